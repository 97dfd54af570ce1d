public class ScriptUtils extends ClientCacheBase {
   static final int ONE = 1;
   public static final int SIZE_1024 = 1024;
   static String text;
   static final int SEVEN = 7;

   // Fills a thick line between two points as two triangles.
   static final void drawLine(int var0, int var1, int var2, int var3, int var4, int var5, byte var6) {
      try {
         int var9 = var2 - var0;
         int var10;
         if(0 <= var9) {
            if(var6 == 0) {
               throw new IllegalStateException();
            }
            var10 = var9;
         } else {
            var10 = -var9;
         }
         int var8 = var3 - var1;
         int var11;
         if(0 <= var8) {
            if(var6 == 0) {
               throw new IllegalStateException();
            }
            var11 = var8;
         } else {
            var11 = -var8;
         }
         // var12 is the longer of |dx| and |dy|. Equal endpoints draw nothing, which also keeps
         // the division below from dividing by zero.
         int var12 = var10;
         if(var12 < var11) {
            if(var6 == 0) {
               throw new IllegalStateException();
            }
            var12 = var11;
         }
         if(0 == var12) {
            if(var6 == 0) {
               throw new IllegalStateException();
            }
            return;
         }

         // Direction in 16.16 fixed point over the longer axis. For example, dx=10 and dy=5 give
         // 65536 and 32768; negating one component then turns the direction into a perpendicular.
         int var13 = (var9 << 16) / var12;
         int var14 = (var8 << 16) / var12;
         if(var14 > var13) {
            var14 = -var14;
         } else {
            if(var6 == 0) {
               return;
            }
            var13 = -var13;
         }

         // Shifting by 17 removes the 16 fraction bits and halves the product, giving half the
         // width var5 on each side. The +1 forms round the opposite side. For example, 32768*4 >>
         // 17 = 1.
         int var15 = var14 * var5 >> 17;
         int var16 = 1 + var14 * var5 >> 17;
         int var17 = var13 * var5 >> 17;
         int var18 = 1 + var13 * var5 >> 17;
         // Corners are relative to the raster origin.
         int var19 = var0 - ColorMath.centerX;
         int var20 = var1 - ColorMath.centerY;
         int var21 = var19 + var15;
         int var22 = var19 - var16;
         int var23 = var19 + var9 - var16;
         int var24 = var19 + var9 + var15;
         int var25 = var20 + var17;
         int var26 = var20 - var18;
         int var27 = var20 + var8 - var18;
         int var28 = var20 + var8 + var17;
         // Corners 21-24 (x) and 25-28 (y) form a quad, drawn as triangles (0,1,2) and (0,2,3).
         ColorMath.prepareTriangle(var21, var22, var23);
         ColorMath.fillTriangle(var25, var26, var27, var21, var22, var23, 0.0F, 0.0F, 0.0F, var4);
         ColorMath.prepareTriangle(var21, var23, var24);
         ColorMath.fillTriangle(var25, var27, var28, var21, var23, var24, 0.0F, 0.0F, 0.0F, var4);
      } catch (RuntimeException var29) {
         throw SolverMode.decorateException(var29, "br.mi(" + ')');
      }
   }

   /**
    * Always returns 2, whatever the arguments.
    */
   static int getConstantTwo(int var0, LandscapeHeights var1, boolean var2, byte var3) {
      try {
         return 2;
      } catch (RuntimeException var5) {
         throw SolverMode.decorateException(var5, "br.cs(" + ')');
      }
   }

   /**
    * True when var2 matches plane and var3 matches yPos; var1 and var4 are ignored.
    */
   @Override
   protected boolean processCast(int var1, int var2, int var3, CollisionMap var4) {
      return var2 == 850654573 * this.plane && 977960119 * this.yPos == var3;
   }

   @Override
   protected boolean processDrop(int var1, int var2, int var3, CollisionMap var4) {
      return var2 == 850654573 * this.plane && 977960119 * this.yPos == var3;
   }

   @Override
   protected boolean processMove(int var1, int var2, int var3, CollisionMap var4) {
      return var2 == 1401737615 * this.plane && 977960119 * this.yPos == var3;
   }

   @Override
   protected boolean processUse(int var1, int var2, int var3, CollisionMap var4) {
      return var2 == 850654573 * this.plane && -841501988 * this.yPos == var3;
   }

   @Override
   protected boolean processSelect(int var1, int var2, int var3, CollisionMap var4) {
      return var2 == 850654573 * this.plane && 977960119 * this.yPos == var3;
   }

   /**
    * A null actor does nothing. var1 must be 2 or IllegalStateException is thrown. The slot is
    * flagged only when the actor's lastCycle equals the current cycle.
    */
   public static void markNotified(Actor2 var0, byte var1) {
      try {
         if(var0 != null) {
            if(var1 != 2) {
               throw new IllegalStateException();
            }
            if(-1735642619 * client.currentCycle == var0.lastCycle * 817168159) {
               if(var1 != 2) {
                  throw new IllegalStateException();
               }
               client.updatedSlots[-1518473373 * var0.slot] = true;
            }
         }

      } catch (RuntimeException var3) {
         throw SolverMode.decorateException(var3, "br.nk(" + ')');
      }
   }

   /**
    * Same match as processCast, with var5 required below 529862177.
    */
   @Override
   protected boolean processOp(int var1, int var2, int var3, CollisionMap var4, int var5) {
      try {
         if(var2 == 850654573 * this.plane) {
            if(var5 >= 529862177) {
               throw new IllegalStateException();
            }
            if(977960119 * this.yPos == var3) {
               if(var5 >= 529862177) {
                  throw new IllegalStateException();
               }
               return true;
            }
         }

         return false;
      } catch (RuntimeException var6) {
         throw SolverMode.decorateException(var6, "br.al(" + ')');
      }
   }

   /**
    * Sets position first, then angle, because the unscripted angle is aimed from the new position.
    * var0 of 16 or more stops the update at the first scripted step. Each source is released after
    * it is read.
    */
   static final void updateCamera(byte var0) {
      try {
         if(!client.scriptedCameraPosition) {
            int var31 = Coordinate.toLocalCenter(1249372231 * WorldViewStore.tickCounter, -908395314);
            int var33 = Coordinate.toLocalCenter(1054088091 * LayerDefinition.positionY, -1615330840);
            int var35 = ItemSlotType.heightAt(GameContext.current, var31, var33, GameContext.current.count * -978921491, (byte)1);
            CameraControl.setPosition(var31, var35 - GlobalState2.heightOffset * -1075704077, var33, -801758302);
         } else if(client.cameraPositionSource != null) {
            if(var0 >= 16) {
               return;
            }
            ClientHolder.cameraX = client.cameraPositionSource.getX((byte)0) * -1880487343;
            Camera.cameraY = client.cameraPositionSource.getY((byte)31) * 519556601;
            if(client.absoluteCameraHeight) {
               if(var0 >= 16) {
                  return;
               }
               Timing.cameraZ = client.cameraPositionSource.getZ(-170491900) * -620482335;
            } else {
               int var1 = ItemSlotType.heightAt(GameContext.current, ClientHolder.cameraX * 1252753073, -232168375 * Camera.cameraY, -978921491 * GameContext.current.count, (byte)1);
               // A relative source height is measured down from the ground height under the
               // camera.
               int var2 = var1 - client.cameraPositionSource.getZ(-170491900);
               Timing.cameraZ = var2 * -620482335;
            }

            client.cameraPositionSource.release(1576124590);
         }

         if(!client.scriptedCameraAngle) {
            if(var0 >= 16) {
               return;
            }
            // Aim the camera at the focus point: pitch from height over ground distance, yaw from the x/y offset.
            int var30 = Coordinate.toLocalCenter(253812281 * CameraFocus.targetX, -1407584261);
            int var32 = Coordinate.toLocalCenter(-1364486313 * PacketWriter.targetY, -1743175905);
            int var34 = ItemSlotType.heightAt(GameContext.current, var30, var32, -978921491 * GameContext.current.count, (byte)1);
            int var36 = var34 - -648383669 * MapElementDefinition.loadedCount;
            int var3 = var30 - 1252753073 * ClientHolder.cameraX;
            int var4 = var36 - -562752735 * Timing.cameraZ;
            int var5 = var32 - Camera.cameraY * -232168375;
            // The ground distance is truncated to an int before atan2.
            double var6 = (int)Math.sqrt((double)(var3 * var3 + var5 * var5));
            double var8 = Math.atan2((double)var4, var6);
            // 325.949 is 2048/(2π), converting radians to 2048 units per turn; for example, π/2
            // maps to 512. The & 2047 wraps the result, and the negative factor reverses the yaw
            // direction.
            double var10 = -325.9490051269531D;
            double var12 = 325.9490051269531D;
            int var14 = (int)(var8 * var12) & 2047;
            int var15 = (int)(Math.atan2((double)var3, (double)var5) * var10) & 2047;
            CameraOrientation.apply(var14, var15, 1954621119);
         } else {
            if(client.pitchSource != null) {
               if(var0 >= 16) {
                  return;
               }
               ActorUtils.cameraPitch = client.pitchSource.getValue(842089418) * -680578115;
               // Pitch is clamped to 128..383 after being read.
               ActorUtils.cameraPitch = Math.min(Math.max(-406904939 * ActorUtils.cameraPitch, 128), 383) * -680578115;
               client.pitchSource.release(-168098177);
            }

            if(null != client.yawSource) {
               if(var0 >= 16) {
                  throw new IllegalStateException();
               }
               // Yaw is wrapped to 0..2047.
               int var16 = (client.yawSource.getValue(842089418) & 2047) * 1968509423;
               TileAttributes.cameraYaw = var16;
               client.yawSource.release(1370001777);
            }
         }
      } catch (RuntimeException var18) {
         throw SolverMode.decorateException(var18, "br.iw(" + ')');
      }
   }

   /**
    * The unsigned shift drops the low 4 bits, so a negative var0 yields a large positive value
    * before masking. var1 is unused.
    */
   public static int maskIndex(int var0, int var1) {
      try {
         return var0 >>> 4 & -1437594587 * BitUtils.LOW_MASK;
      } catch (RuntimeException var3) {
         throw SolverMode.decorateException(var3, "br.ab(" + ')');
      }
   }

   ScriptUtils() {
   }

   public static void applyNormals(Model2 var0, NodeList var1, int var2) {
      if(var0 == null) {
         var0.getVertexNormalsZ();
      }

      var0.transform(var1, var2);
   }

   /**
    * Null returns null. An array longer than 136 bytes (for example, 137) is wrapped in a
    * DirectByteHolder. A shorter one is copied when var1 is true, and otherwise returned as the
    * same array.
    */
   public static Object decodeBytes(byte[] var0, boolean var1, int var2) {
      try {
         if(var0 == null) {
            if(var2 <= 397408860) {
               throw new IllegalStateException();
            }
            return null;
         } else if(var0.length > 136) {
            if(var2 <= 397408860) {
               throw new IllegalStateException();
            }
            ByteHolder var3 = new DirectByteHolder();
            var3.set(var0, -223658194);
            return var3;
         } else if(var1) {
            return var0.clone();
         } else {
            return var0;
         }
      } catch (RuntimeException var5) {
         throw SolverMode.decorateException(var5, "br.al(" + ')');
      }
   }
}
