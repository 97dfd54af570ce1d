/**
 * Abstract base for settings read from a PacketBuffer2 and written through a PacketWriter under
 * several variant methods that subclasses implement. Static helpers beside it update an
 * EntityList, set the sound effect volume and write the settings file, read a map area's external
 * name, and order two ColumnData columns. Ordering puts null first, compares matching INT, LONG or
 * STRING elements pair by pair, and breaks a tie on equal prefixes by length.
 */
public abstract class VersionedSetting extends CacheNode {
   public static final int LATEST_VERSION = 6;
   public static final int PREVIOUS_VERSION = 5;

   abstract void writeOffset(PacketWriter writer);

   abstract void readVersioned(PacketBuffer2 buffer, int check);

   abstract void writeVersioned(PacketWriter writer, byte check);

   abstract void writeDefault(PacketWriter writer);

   abstract void readOptional(PacketBuffer2 buffer);

   abstract void readMarker(PacketBuffer2 buffer);

   VersionedSetting() {
   }

   static final void updateList(EntityList list, int first, int second, int check) {
      try {
         // The list's count is passed scaled by -978921491, together with the two values, to
         // ArrayType.applyUpdate.
         ArrayType.applyUpdate(list, list.count * -978921491, first, second, (byte)1);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "go.lj(" + ')');
      }
   }

   public static void setVolume(UserPreferences preferences, int volume) {
      // a null receiver fails here with a NullPointerException
      if(preferences == null) {
         preferences.setSoundEffectVolumeInternal(volume, volume);
      }

      // The volume is stored scaled, and the settings file is written after every change.
      preferences.soundEffectVolume = volume * 2107711581;
      UserPreferences.writeSettingsFile();
   }

   public static String getExternalName(WorldMapArea area) {
      return area.externalName;
   }

   abstract void writeCounted(PacketWriter writer);

   abstract void readBody(PacketBuffer2 buffer);

   abstract void writeFlagged(PacketWriter writer);

   public static ObjectFlags[] listFlags(int check) {
      try {
         // Each call builds a new one-element array, so a caller can change it without affecting
         // other callers.
         return new ObjectFlags[]{ObjectFlags.DEFAULT};
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "go.al(" + ')');
      }
   }

   abstract void writeAlt(PacketWriter writer);

   // orders by element values first, then by length; both columns must hold the same element type
   public static int compare(ColumnData left, ColumnData right, byte check) {
      try {
         // A check of 1 makes every branch throw IllegalStateException instead of returning a
         // result.
         if(right == left) {
            return 0;
         } else if(null == left) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            return -1;
         } else if(right == null) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            return 1;
         } else {
            int leftLength = left.size(2012681976);
            int rightLength = right.size(2084096652);
            // shared is the count of positions both columns have, so lengths 3 and 5 give 3.
            int shared = Math.min(leftLength, rightLength);
            // An INT left column with a non-INT right falls through the LONG test into the STRING
            // branch. That branch throws RuntimeException for any pair that is not both STRING.
            if(left.type == ArrayType.INT) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               if(ArrayType.INT == right.type) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  int[] leftInts = left.getInts(2072307682);
                  int[] rightInts = right.getInts(2079771015);

                  for(int i = 0; i < shared; ++i) {
                     if(check == 1) {
                        throw new IllegalStateException();
                     }

                     if(leftInts[i] < rightInts[i]) {
                        if(check == 1) {
                           throw new IllegalStateException();
                        }

                        return -1;
                     }

                     if(leftInts[i] > rightInts[i]) {
                        return 1;
                     }
                  }

                  // When the prefixes are equal the shorter column orders first, so [1,2] comes
                  // before [1,2,0].
                  return leftLength < rightLength?-1:(leftLength == rightLength?0:1);
               }
            }

            if(ArrayType.LONG == left.type && right.type == ArrayType.LONG) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               long[] leftLongs = left.getLongs((byte)58);
               long[] rightLongs = right.getLongs((byte)43);

               // This branch has no return of its own after the loop; equal prefixes fall through
               // to the length comparison at the end.
               for(int i = 0; i < shared; ++i) {
                  if(leftLongs[i] < rightLongs[i]) {
                     if(check == 1) {
                        throw new IllegalStateException();
                     }

                     return -1;
                  }

                  if(leftLongs[i] > rightLongs[i]) {
                     if(check == 1) {
                        throw new IllegalStateException();
                     }

                     return 1;
                  }
               }
            } else {
               if(left.type != ArrayType.STRING || ArrayType.STRING != right.type) {
                  throw new RuntimeException();
               }

               if(check == 1) {
                  throw new IllegalStateException();
               }

               Object[] leftObjects = ColumnData.getObjects(left, -1671068294);
               Object[] rightObjects = ColumnData.getObjects(right, -1671068294);

               for(int i = 0; i < shared; ++i) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  // Strings use String.compareTo, so they order by UTF-16 code units and "Z" sorts
                  // before "a". A null element throws.
                  int order = ((String) leftObjects[i]).compareTo((String) rightObjects[i]);
                  if(order < 0) {
                     if(check == 1) {
                        throw new IllegalStateException();
                     }

                     return -1;
                  }

                  if(order > 0) {
                     if(check == 1) {
                        throw new IllegalStateException();
                     }

                     return 1;
                  }
               }
            }

            return leftLength < rightLength?-1:(leftLength == rightLength?0:1);
         }
      } catch (RuntimeException e) {
         // Every runtime failure, including the mixed-type one above, is rethrown decorated with a
         // method tag.
         throw SolverMode.decorateException(e, "go.al(" + ')');
      }
   }
}
