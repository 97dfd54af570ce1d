public class ScriptUtils extends ClientCacheBase {
   static final int ONE = 1;
   public static final int SIZE_1024 = 1024;
   static String text;
   static final int SEVEN = 7;

   // Fills a thick line between two points as two triangles.
   static final void drawLine(int x0, int y0, int x1, int y1, int color, int lineWidth, byte guard) {
      try {
         int dx = x1 - x0;
         int absDx;
         if(0 <= dx) {
            if(guard == 0) {
               throw new IllegalStateException();
            }
            absDx = dx;
         } else {
            absDx = -dx;
         }
         int dy = y1 - y0;
         int absDy;
         if(0 <= dy) {
            if(guard == 0) {
               throw new IllegalStateException();
            }
            absDy = dy;
         } else {
            absDy = -dy;
         }
         // length is the longer of |dx| and |dy|. Equal endpoints draw nothing, which also keeps
         // the division below from dividing by zero.
         int length = absDx;
         if(length < absDy) {
            if(guard == 0) {
               throw new IllegalStateException();
            }
            length = absDy;
         }
         if(0 == length) {
            if(guard == 0) {
               throw new IllegalStateException();
            }
            return;
         }

         // Direction in 16.16 fixed point over the longer axis. For example, dx=10 and dy=5 give
         // 65536 and 32768; negating one component then turns the direction into a perpendicular.
         int dirX = (dx << 16) / length;
         int dirY = (dy << 16) / length;
         if(dirY > dirX) {
            dirY = -dirY;
         } else {
            if(guard == 0) {
               return;
            }
            dirX = -dirX;
         }

         // Shifting by 17 removes the 16 fraction bits and halves the product, giving half the
         // width lineWidth on each side. The +1 forms round the opposite side. For example, 32768*4 >>
         // 17 = 1.
         int offsetX = dirY * lineWidth >> 17;
         int offsetXRounded = 1 + dirY * lineWidth >> 17;
         int offsetY = dirX * lineWidth >> 17;
         int offsetYRounded = 1 + dirX * lineWidth >> 17;
         // Corners are relative to the raster origin.
         int startX = x0 - ColorMath.centerX;
         int startY = y0 - ColorMath.centerY;
         int cornerX0 = startX + offsetX;
         int cornerX1 = startX - offsetXRounded;
         int cornerX2 = startX + dx - offsetXRounded;
         int cornerX3 = startX + dx + offsetX;
         int cornerY0 = startY + offsetY;
         int cornerY1 = startY - offsetYRounded;
         int cornerY2 = startY + dy - offsetYRounded;
         int cornerY3 = startY + dy + offsetY;
         // Corners cornerX0-3 (x) and cornerY0-3 (y) form a quad, drawn as triangles (0,1,2) and (0,2,3).
         ColorMath.prepareTriangle(cornerX0, cornerX1, cornerX2);
         ColorMath.fillTriangle(cornerY0, cornerY1, cornerY2, cornerX0, cornerX1, cornerX2, 0.0F, 0.0F, 0.0F, color);
         ColorMath.prepareTriangle(cornerX0, cornerX2, cornerX3);
         ColorMath.fillTriangle(cornerY0, cornerY2, cornerY3, cornerX0, cornerX2, cornerX3, 0.0F, 0.0F, 0.0F, color);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "br.mi(" + ')');
      }
   }

   /**
    * Always returns 2, whatever the arguments.
    */
   static int getConstantTwo(int unused, LandscapeHeights heights, boolean flag, byte guard) {
      try {
         return 2;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "br.cs(" + ')');
      }
   }

   /**
    * True when level matches plane and y matches yPos; unused and collisionMap are ignored.
    */
   @Override
   protected boolean processCast(int unused, int level, int y, CollisionMap collisionMap) {
      return level == 850654573 * this.plane && 977960119 * this.yPos == y;
   }

   @Override
   protected boolean processDrop(int unused, int level, int y, CollisionMap collisionMap) {
      return level == 850654573 * this.plane && 977960119 * this.yPos == y;
   }

   @Override
   protected boolean processMove(int unused, int level, int y, CollisionMap collisionMap) {
      return level == 1401737615 * this.plane && 977960119 * this.yPos == y;
   }

   @Override
   protected boolean processUse(int unused, int level, int y, CollisionMap collisionMap) {
      return level == 850654573 * this.plane && -841501988 * this.yPos == y;
   }

   @Override
   protected boolean processSelect(int unused, int level, int y, CollisionMap collisionMap) {
      return level == 850654573 * this.plane && 977960119 * this.yPos == y;
   }

   /**
    * A null actor does nothing. guard must be 2 or IllegalStateException is thrown. The slot is
    * flagged only when the actor's lastCycle equals the current cycle.
    */
   public static void markNotified(Actor2 actor, byte guard) {
      try {
         if(actor != null) {
            if(guard != 2) {
               throw new IllegalStateException();
            }
            if(-1735642619 * client.currentCycle == actor.lastCycle * 817168159) {
               if(guard != 2) {
                  throw new IllegalStateException();
               }
               client.updatedSlots[-1518473373 * actor.slot] = true;
            }
         }

      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "br.nk(" + ')');
      }
   }

   /**
    * Same match as processCast, with guard required below 529862177.
    */
   @Override
   protected boolean processOp(int unused, int level, int y, CollisionMap collisionMap, int guard) {
      try {
         if(level == 850654573 * this.plane) {
            if(guard >= 529862177) {
               throw new IllegalStateException();
            }
            if(977960119 * this.yPos == y) {
               if(guard >= 529862177) {
                  throw new IllegalStateException();
               }
               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "br.al(" + ')');
      }
   }

   /**
    * Sets position first, then angle, because the unscripted angle is aimed from the new position.
    * guard of 16 or more stops the update at the first scripted step. Each source is released after
    * it is read.
    */
   static final void updateCamera(byte guard) {
      try {
         if(!client.scriptedCameraPosition) {
            int posX = Coordinate.toLocalCenter(1249372231 * WorldViewStore.tickCounter, -908395314);
            int posY = Coordinate.toLocalCenter(1054088091 * LayerDefinition.positionY, -1615330840);
            int groundHeight = ItemSlotType.heightAt(GameContext.current, posX, posY, GameContext.current.count * -978921491, (byte)1);
            CameraControl.setPosition(posX, groundHeight - GlobalState2.heightOffset * -1075704077, posY, -801758302);
         } else if(client.cameraPositionSource != null) {
            if(guard >= 16) {
               return;
            }
            ClientHolder.cameraX = client.cameraPositionSource.getX((byte)0) * -1880487343;
            Camera.cameraY = client.cameraPositionSource.getY((byte)31) * 519556601;
            if(client.absoluteCameraHeight) {
               if(guard >= 16) {
                  return;
               }
               Timing.cameraZ = client.cameraPositionSource.getZ(-170491900) * -620482335;
            } else {
               int groundHeight = ItemSlotType.heightAt(GameContext.current, ClientHolder.cameraX * 1252753073, -232168375 * Camera.cameraY, -978921491 * GameContext.current.count, (byte)1);
               // A relative source height is measured down from the ground height under the
               // camera.
               int height = groundHeight - client.cameraPositionSource.getZ(-170491900);
               Timing.cameraZ = height * -620482335;
            }

            client.cameraPositionSource.release(1576124590);
         }

         if(!client.scriptedCameraAngle) {
            if(guard >= 16) {
               return;
            }
            // Aim the camera at the focus point: pitch from height over ground distance, yaw from the x/y offset.
            int focusX = Coordinate.toLocalCenter(253812281 * CameraFocus.targetX, -1407584261);
            int focusY = Coordinate.toLocalCenter(-1364486313 * PacketWriter.targetY, -1743175905);
            int focusGround = ItemSlotType.heightAt(GameContext.current, focusX, focusY, -978921491 * GameContext.current.count, (byte)1);
            int focusHeight = focusGround - -648383669 * MapElementDefinition.loadedCount;
            int dx = focusX - 1252753073 * ClientHolder.cameraX;
            int dz = focusHeight - -562752735 * Timing.cameraZ;
            int dy = focusY - Camera.cameraY * -232168375;
            // The ground distance is truncated to an int before atan2.
            double distance = (int)Math.sqrt((double)(dx * dx + dy * dy));
            double pitchRadians = Math.atan2((double)dz, distance);
            // 325.949 is 2048/(2π), converting radians to 2048 units per turn; for example, π/2
            // maps to 512. The & 2047 wraps the result, and the negative factor reverses the yaw
            // direction.
            double yawScale = -325.9490051269531D;
            double pitchScale = 325.9490051269531D;
            int pitch = (int)(pitchRadians * pitchScale) & 2047;
            int yaw = (int)(Math.atan2((double)dx, (double)dy) * yawScale) & 2047;
            CameraOrientation.apply(pitch, yaw, 1954621119);
         } else {
            if(client.pitchSource != null) {
               if(guard >= 16) {
                  return;
               }
               ActorUtils.cameraPitch = client.pitchSource.getValue(842089418) * -680578115;
               // Pitch is clamped to 128..383 after being read.
               ActorUtils.cameraPitch = Math.min(Math.max(-406904939 * ActorUtils.cameraPitch, 128), 383) * -680578115;
               client.pitchSource.release(-168098177);
            }

            if(null != client.yawSource) {
               if(guard >= 16) {
                  throw new IllegalStateException();
               }
               // Yaw is wrapped to 0..2047.
               int storedYaw = (client.yawSource.getValue(842089418) & 2047) * 1968509423;
               TileAttributes.cameraYaw = storedYaw;
               client.yawSource.release(1370001777);
            }
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "br.iw(" + ')');
      }
   }

   /**
    * The unsigned shift drops the low 4 bits, so a negative index yields a large positive value
    * before masking. The last argument is unused.
    */
   public static int maskIndex(int index, int unused) {
      try {
         return index >>> 4 & -1437594587 * BitUtils.LOW_MASK;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "br.ab(" + ')');
      }
   }

   ScriptUtils() {
   }

   public static void applyNormals(Model2 model, NodeList bones, int frame) {
      if(model == null) {
         model.getVertexNormalsZ();
      }

      model.transform(bones, frame);
   }

   /**
    * Null returns null. An array longer than 136 bytes (for example, 137) is wrapped in a
    * DirectByteHolder. A shorter one is copied when copy is true, and otherwise returned as the
    * same array.
    */
   public static Object decodeBytes(byte[] bytes, boolean copy, int guard) {
      try {
         if(bytes == null) {
            if(guard <= 397408860) {
               throw new IllegalStateException();
            }
            return null;
         } else if(bytes.length > 136) {
            if(guard <= 397408860) {
               throw new IllegalStateException();
            }
            ByteHolder holder = new DirectByteHolder();
            holder.set(bytes, -223658194);
            return holder;
         } else if(copy) {
            return bytes.clone();
         } else {
            return bytes;
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "br.al(" + ')');
      }
   }
}
