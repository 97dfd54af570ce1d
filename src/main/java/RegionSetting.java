/**
 * A setting that holds an int index and a text string, read from a PacketBuffer2 and handed to
 * Drawer.setText on write. Its main routine, loadRegion, rebuilds the region tables. It reads the
 * base position and a bitmap of packed chunk references for four planes, then four int keys per
 * region. It then lists each distinct region once, looks up map and location archive group ids for
 * it, and finally marks the region as loaded and publishes the world. Smaller helpers return an
 * item id, draw a location marker and load EnumDefinitions through a cache.
 */
public class RegionSetting extends SettingBase {
   static WheelRotationSource wheelSource;
   String text;
   final ConfigGroup group;
   static int sharedValue;
   public static final int TYPE_ID = 49;
   public static final int SUBTYPE_ID = 12;
   public static final int MAX_ID = 99;
   public static BufferedRandomAccess[] files;
   int index;

   static void loadRegion(EntityList list, BitBuffer buffer, int check) {
      // beforeRegionLoad runs first, and afterRegionLoad runs on every path that returns normally,
      // including the two early returns. An exception skips afterRegionLoad.
      client.beforeRegionLoad(list, buffer);

      try {
         EntityList world = GameContext.current;
         world.x = buffer.readUnsignedShort(336299247) * 846849225;
         world.y = buffer.readUnsignedShort(1895281563) * -12382103;
         // The width is counted in 8-tile chunks, and integer division drops a partial chunk, so a
         // width of 100 gives 12 chunk columns.
         int chunksX = 1058891635 * world.width / 8;
         int chunksY = world.height * 471429473 / 8;
         int regionCount = buffer.readUnsignedShort(543946910);
         // Bit-level reads are used for the chunk bitmap, and alignToByte below returns to whole
         // bytes before the int keys are read.
         buffer.beginBitAccess((byte)121);

         for(int plane = 0; plane < 4; ++plane) {
            // A check of 958152892 makes these loops throw IllegalStateException. In the second
            // pass it instead returns early after afterRegionLoad.
            if(check == 958152892) {
               throw new IllegalStateException();
            }

            for(int x = 0; x < chunksX; ++x) {
               if(check == 958152892) {
                  throw new IllegalStateException();
               }

               for(int y = 0; y < chunksY; ++y) {
                  if(check == 958152892) {
                     throw new IllegalStateException();
                  }

                  // Each chunk is a 1-bit presence flag, followed by a 26-bit packed reference
                  // when the flag is set. An absent chunk is recorded as -1 so the second pass
                  // skips it.
                  if(1 == buffer.readBitsChecked(1, -1193341883)) {
                     client.regionChunks[plane][x][y] = buffer.readBitsChecked(26, -1560640295);
                  } else {
                     client.regionChunks[plane][x][y] = -1;
                  }
               }
            }
         }

         buffer.alignToByte((byte)35);
         // The keys are stored per region in stream order, four ints each.
         ZoneData.regionKeys = new int[regionCount][4];

         for(int region = 0; region < regionCount; ++region) {
            if(check == 958152892) {
               throw new IllegalStateException();
            }

            for(int key = 0; key < 4; ++key) {
               if(check == 958152892) {
                  throw new IllegalStateException();
               }

               ZoneData.regionKeys[region][key] = PacketBuffer2.readInt(buffer, (byte)5);
            }
         }

         ProjectionRenderer.sceneSlots = new int[regionCount];
         SoundEngineThread.threadBuffer = new int[regionCount];
         LevelCache.locationIds = new int[regionCount];
         PacketWriter.mapData = new byte[regionCount][];
         ArchiveStore.locationData = new byte[regionCount][];
         // count is both the number of distinct regions found so far and the next free slot in
         // sceneSlots and the two id arrays. Those arrays, like mapData and locationData, are
         // sized by regionCount.
         int count = 0;

         for(int plane = 0; plane < 4; ++plane) {
            if(check == 958152892) {
               throw new IllegalStateException();
            }

            for(int x = 0; x < chunksX; ++x) {
               if(check == 958152892) {
                  throw new IllegalStateException();
               }

               for(int y = 0; y < chunksY; ++y) {
                  if(check == 958152892) {
                     client.afterRegionLoad(list, buffer);
                     return;
                  }

                  int packed = client.regionChunks[plane][x][y];
                  if(-1 != packed) {
                     if(check == 958152892) {
                        throw new IllegalStateException();
                     }

                     int chunkX = TileIndex.unpackX(packed, -1310062891);
                     // The region id puts chunk x / 8 in the high byte and the unpacked y / 8 in
                     // the low byte. For example, chunk x 400 and y 392 give (50 << 8) + 49 =
                     // 12849.
                     int regionId = SettingBase.unpackY(packed, (byte)30) / 8 + (chunkX / 8 << 8);

                     // skip regions that were already listed
                     for(int slot = 0; slot < count; ++slot) {
                        if(check == 958152892) {
                           throw new IllegalStateException();
                        }

                        if(ProjectionRenderer.sceneSlots[slot] == regionId) {
                           if(check == 958152892) {
                              client.afterRegionLoad(list, buffer);
                              return;
                           }

                           // Setting -1 makes the check below skip this chunk. The scan is linear,
                           // so the work grows with the square of the number of distinct regions.
                           regionId = -1;
                           break;
                        }
                     }

                     if(regionId != -1) {
                        if(check == 958152892) {
                           throw new IllegalStateException();
                        }

                        ProjectionRenderer.sceneSlots[count] = regionId;
                        // Unpacking reverses the id, so 12849 gives regionX 50 and regionY 49. The
                        // group names looked up are then "m50_49" and "l50_49".
                        int regionX = regionId >> 8 & 255;
                        int regionY = regionId & 255;
                        SoundEngineThread.threadBuffer[count] = MapArchives.maps.getGroupId("m" + regionX + "_" + regionY, (byte)-35);
                        LevelCache.locationIds[count] = MapArchives.maps.getGroupId("l" + regionX + "_" + regionY, (byte)-46);
                        ++count;
                     }
                  }
               }
            }
         }

         // The state change and the regionLoaded flag come only after all tables are filled. After
         // that the world becomes SocialManager.activeWorld and initWorld runs on it.
         Scheduler.setState(25, -1416977946);
         client.regionLoaded = true;
         SocialManager.activeWorld = world;
         GameLoop.initWorld(world, -982645304);
         client.afterRegionLoad(list, buffer);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "gm.lw(" + ')');
      }
   }

   @Override
   void readState(PacketBuffer2 buffer, int check) {
      try {
         // The index is kept scaled: this read multiplies by -1781771331, and writeState,
         // writeExtra and writeTo multiply by -1594687595 before calling setText.
         this.index = PacketBuffer2.readInt(buffer, (byte)5) * -1781771331;
         this.text = PacketBuffer2.readString(buffer, (byte)-89);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "gm.al(" + ')');
      }
   }

   @Override
   void writeState(Drawer drawer, int check) {
      try {
         drawer.setText(this.index * -1594687595, this.text, 1635494650);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "gm.ab(" + ')');
      }
   }

   @Override
   void readBody(PacketBuffer2 buffer) {
      this.index = PacketBuffer2.readInt(buffer, (byte)5) * -1781771331;
      this.text = PacketBuffer2.readString(buffer, (byte)69);
   }

   @Override
   void readFrom(PacketBuffer2 buffer) {
      this.index = PacketBuffer2.readInt(buffer, (byte)5) * -1781771331;
      this.text = PacketBuffer2.readString(buffer, (byte)-98);
   }

   public static int getItemId(ItemSlot slot) {
      // An empty slot with a null item gives -1, and a filled slot gives the item's id. A null
      // slot throws.
      return null == slot.item?-1:slot.item.getId(1876671742);
   }

   @Override
   void readKey(PacketBuffer2 buffer) {
      this.index = PacketBuffer2.readInt(buffer, (byte)5) * -1781771331;
      this.text = PacketBuffer2.readString(buffer, (byte)22);
   }

   @Override
   void readTail(PacketBuffer2 buffer) {
      this.index = PacketBuffer2.readInt(buffer, (byte)5) * 589671144;
      this.text = PacketBuffer2.readString(buffer, (byte)53);
   }

   @Override
   void writeExtra(Drawer drawer) {
      drawer.setText(this.index * -1594687595, this.text, 1081396899);
   }

   @Override
   void writeBody(Drawer drawer) {
      drawer.setText(this.index * -1324258150, this.text, 2074805227);
   }

   @Override
   void writeTo(Drawer drawer) {
      drawer.setText(this.index * -1594687595, this.text, 1710141401);
   }

   static void drawLocation(EntityList list, MapLocation location, int value, int check) {
      try {
         Coordinate position = location.getPosition(list, (short)253);
         int offsetX = Coordinate.combineOffset(-678502515 * location.sizeX, 2095967375 * location.rotation - 1, 1678880032);
         int offsetY = Coordinate.combineOffset(location.sizeY * 502098815, location.rotation * 2095967375 - 1, -184887643);
         // The marker is drawn at the location's position, with offsets combined from its size and
         // its rotation minus one.
         Renderer.drawMarker(list, position.x * -37082139, -118146823 * position.y, offsetX, offsetY, value, location.getTag(415237351), (byte) -25);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "gm.jn(" + ')');
      }
   }

   RegionSetting(ConfigGroup group) {
      this.group = group;
   }

   /**
    * The cache is checked first. On a miss, the file for this id is fetched with group argument 8
    * and decoded into a new EnumDefinition.
    */
   public static EnumDefinition getDefinition(int id, int check) {
      try {
         EnumDefinition definition = (EnumDefinition)EnumDefinition.cache.get(id);
         if(definition != null) {
            if(check == -1555069307) {
               throw new IllegalStateException();
            }

            return definition;
         } else {
            byte[] data = Globals.gameEngine.getFile(8, id, 1025845895);
            definition = new EnumDefinition();
            if(data != null) {
               if(check == -1555069307) {
                  throw new IllegalStateException();
               }

               definition.decode(new PacketBuffer2(data), (byte)0);
            }

            // A blank definition is cached and returned even when no data came back, so a missing
            // id is not fetched again. A check of -1555069307 throws on the cache-hit and data
            // paths.
            EnumDefinition.cache.put(definition, id);
            return definition;
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "gm.al(" + ')');
      }
   }
}
