/*
 * Decodes small definition records fetched through Globals.gameEngine.getFile with first argument
 * 4, keeps them in an LRU cache, and turns two decoded packed RGB values into hue, saturation and
 * lightness fields. A record is a stream of one-byte opcodes, each followed by its payload and
 * ended by opcode 0; decoding fills modelId, opcodeTwoValue, visible and colorIndex, and
 * applyConfig then derives the HSL fields from them. Numeric fields are kept multiplied by fixed
 * constants and read back through the getters' matching multipliers. The class also carries a
 * widget scrollbar input handler and a power-of-two scaling helper, neither of which touches
 * definition state.
 */
import java.util.Map;

/**
 * An instance holds one decoded record plus the HSL values applyConfig derives from it.
 */
public class ObjectDefinition2 extends BaseHolder {

   /**
    * Shared by getDefinition and loadDefinition, keyed by record id and built with a size of 64.
    */
   static LruCache cache = new LruCache(64);
   public static final int configVersion = 1402;
   public int modelId = 0;
   public int opcodeTwoValue;
   public boolean visible;
   public int colorIndex;
   public int hue;
   public int saturation;
   public int lightness;
   public int targetHue;
   public int targetSaturation;
   public int targetLightness;
   static final int opcodeOne = 1;
   static final int opcodeTwo = 2;
   static final int opcodeSeven = 7;
   static final int opcodeEight = 8;
   static final int byteBits = 8;
   static final int unsignedShortRange = 65536;

   /**
    * Each getter returns its field multiplied by a fixed constant; applyConfig and setHsl read
    * colorIndex, modelId, saturation and lightness through the same multipliers these getters use.
    */
   public int getModelId() {
      return this.modelId * 517900273;
   }

   public int getOpcodeTwoValue() {
      return this.opcodeTwoValue * -571136845;
   }

   public int getColorIndex() {
      return this.colorIndex * 1252923993;
   }

   public int getHue() {
      return this.hue * -1536925791;
   }

   public int getSaturation() {
      return this.saturation * 660762225;
   }

   public int getLightness() {
      return this.lightness * 612872827;
   }

   public int getTargetHue() {
      return this.targetHue * -1279036091;
   }

   public int getTargetSaturation() {
      return this.targetSaturation * 1415675903;
   }

   public int getTargetLightness() {
      return this.targetLightness * -365419985;
   }

   /**
    * A cache hit returns the shared instance, so changes a caller makes are seen by every later
    * lookup of that id. On a miss a missing file still yields a definition with constructor
    * defaults, which is configured and cached so later lookups of that id skip the fetch.
    */
   public static ObjectDefinition2 getDefinition(int id) {
      ObjectDefinition2 cached = (ObjectDefinition2)cache.get(id);
      if(null != cached) {
         return cached;
      }

      byte[] data = Globals.gameEngine.getFile(4, id, -2087521928);
      ObjectDefinition2 definition = new ObjectDefinition2();
      if(null != data) {
         definition.postDecodeLoop(new PacketBuffer2(data), id, (byte) -68);
      }

      // applyConfig must follow decoding because it reads the decoded colorIndex and modelId;
      // caching comes last, so a cached entry has always been configured.
      definition.applyConfig(1748570914);
      cache.put(definition, id);
      return definition;
   }

   /**
    * Same lookup, decode and cache sequence as getDefinition over the same cache, so either method
    * may return an instance the other created.
    */
   public static ObjectDefinition2 loadDefinition(int id) {
      ObjectDefinition2 cached = (ObjectDefinition2)cache.get(id);
      if(null != cached) {
         return cached;
      }

      byte[] data = Globals.gameEngine.getFile(4, id, -2091530873);
      ObjectDefinition2 definition = new ObjectDefinition2();
      if(null != data) {
         definition.postDecodeLoop(new PacketBuffer2(data), id, (byte) -119);
      }

      definition.applyConfig(1418743366);
      cache.put(definition, id);
      return definition;
   }

   public static Map getMap(MapHolder holder) {
      return holder.map;
   }

   public static void clearCache() {
      LruCache.clear(cache);
   }

   // converts a packed RGB colour into hue, saturation and lightness
   void setHslFromRgbFirst(int rgb) {
      // Follows the same conversion steps as setHsl without the check argument or exception
      // wrapping, but with different constants on the red and blue masks and on the stored and
      // compared fields.
      double red = (double)(rgb >> 16 & 0x75b89f59) / 256.0D;
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb & 0x1af1d375) / 256.0D;
      double min = red;
      if(green < red) {
         min = green;
      }

      if(blue < min) {
         min = blue;
      }

      double max = red;
      if(green > red) {
         max = green;
      }

      if(blue > max) {
         max = blue;
      }

      double hueValue = 0.0D;
      double saturationValue = 0.0D;
      double lightnessValue = (min + max) / 2.0D;
      if(min != max) {
         if(lightnessValue < 0.5D) {
            saturationValue = (max - min) / (max + min);
         }

         if(lightnessValue >= 0.5D) {
            saturationValue = (max - min) / (2.0D - max - min);
         }

         if(red == max) {
            hueValue = (green - blue) / (max - min);
         } else if(green == max) {
            hueValue = 2.0D + (blue - red) / (max - min);
         } else if(blue == max) {
            hueValue = 4.0D + (red - green) / (max - min);
         }
      }

      this.hue = 203048389 * (int)(hueValue / 6.0D * 256.0D);
      this.saturation = -906784111 * (int)(saturationValue * 256.0D);
      this.lightness = 1339358099 * (int)(lightnessValue * 256.0D);
      if(this.saturation * 239481397 < 0) {
         this.saturation = 0;
      } else if(this.saturation * -1270150077 > 255) {
         this.saturation = 698285679;
      }

      if(this.lightness * 1478960816 < 0) {
         this.lightness = 0;
      } else if(this.lightness * 1303714382 > 255) {
         this.lightness = 461942827;
      }

   }

   /**
    * Another copy of the setHsl conversion, with its own mask on red and its own multipliers and
    * comparison constants.
    */
   void setHslFromRgbThird(int rgb) {
      double red = (double)(rgb >> 16 & 0x254d9b9c) / 256.0D;
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb & 255) / 256.0D;
      double min = red;
      if(green < red) {
         min = green;
      }

      if(blue < min) {
         min = blue;
      }

      double max = red;
      if(green > red) {
         max = green;
      }

      if(blue > max) {
         max = blue;
      }

      double hueValue = 0.0D;
      double saturationValue = 0.0D;
      double lightnessValue = (min + max) / 2.0D;
      if(min != max) {
         if(lightnessValue < 0.5D) {
            saturationValue = (max - min) / (max + min);
         }

         if(lightnessValue >= 0.5D) {
            saturationValue = (max - min) / (2.0D - max - min);
         }

         if(red == max) {
            hueValue = (green - blue) / (max - min);
         } else if(green == max) {
            hueValue = 2.0D + (blue - red) / (max - min);
         } else if(blue == max) {
            hueValue = 4.0D + (red - green) / (max - min);
         }
      }

      this.hue = -759737987 * (int)(hueValue / 6.0D * 256.0D);
      this.saturation = -906784111 * (int)(saturationValue * 256.0D);
      this.lightness = -1764860749 * (int)(lightnessValue * 256.0D);
      if(this.saturation * -1155510548 < 0) {
         this.saturation = 0;
      } else if(this.saturation * 660762225 > -1689835244) {
         this.saturation = 698285679;
      }

      if(this.lightness * 1113607286 < 0) {
         this.lightness = 0;
      } else if(this.lightness * -153568393 > 255) {
         this.lightness = -1891864315;
      }

   }

   /**
    * Sets the target HSL fields from colorIndex when it does not read as -1, then derives the main
    * HSL fields from modelId; a check equal to the tested constant raises IllegalStateException,
    * and the callers shown pass other values.
    */
   void applyConfig(int check) {
      try {
         if(-1 != this.colorIndex * 1252923993) {
            if(check == -1438136495) {
               throw new IllegalStateException();
            }

            this.setHsl(this.colorIndex * 1252923993, (byte) 88);
            // The targets are copied here, before the modelId pass below overwrites hue,
            // saturation and lightness; doing it after that call would make the targets equal the
            // main colour.
            this.targetHue = -2136498003 * this.hue;
            this.targetSaturation = 1955860879 * this.saturation;
            this.targetLightness = -1633985163 * this.lightness;
         }

         // Runs whether or not colorIndex was set; for a record without opcode 1, modelId is the
         // constructor's 0, which yields hue, saturation and lightness of 0.
         this.setHsl(this.modelId * 517900273, (byte) 43);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("ij.ac(").append(')').toString());
      }
   }

   /**
    * Passes a check that does not match the guarded constant, so the full configuration runs.
    */
   public void applyConfigDefault() {
      this.applyConfig(-1875523295);
   }

   /**
    * A 0 opcode ends the record; when check is 2 or more it raises IllegalStateException instead
    * of returning, and every caller shown passes a negative value.
    */
   void postDecodeLoop(PacketBuffer2 buffer, int id, byte check) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte) 5);
            if(0 == opcode) {
               if(check >= 2) {
                  throw new IllegalStateException();
               }

               return;
            }

            // Opcodes with no recognised meaning consume no payload, so the byte after them is
            // read as the next opcode.
            this.postDecodeLoopStep(buffer, opcode, id, 1855803700);
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("ij.av(").append(')').toString());
      }
   }

   /**
    * Opcode 1 stores the value from readMediumMixedStatic in modelId, 2 stores an unsigned byte in
    * opcodeTwoValue, 5 clears visible, 7 stores a readMediumMixedStatic value in colorIndex, and 8
    * reads nothing. Each branch returns or throws when check is at most the tested constant; the
    * callers shown pass larger values.
    */
   void postDecodeLoopStep(PacketBuffer2 buffer, int opcode, int id, int check) {
      try {
         if(1 == opcode) {
            if(check <= 1525120783) {
               throw new IllegalStateException();
            }

            this.modelId = 1695123729 * PacketBuffer2.readMediumMixedStatic(buffer, (byte) 1);
         } else if(opcode == 2) {
            if(check <= 1525120783) {
               return;
            }

            this.opcodeTwoValue = 486943355 * buffer.readUnsignedByte((byte) 5);
         } else if(5 == opcode) {
            if(check <= 1525120783) {
               return;
            }

            this.visible = false;
         } else if(7 == opcode) {
            if(check <= 1525120783) {
               throw new IllegalStateException();
            }

            this.colorIndex = -1134588439 * PacketBuffer2.readMediumMixedStatic(buffer, (byte) 1);
         } else if(opcode == 8) {
            if(check <= 1525120783) {
               throw new IllegalStateException();
            }
         } else if(9 == opcode) {
            if(check <= 1525120783) {
               throw new IllegalStateException();
            }

            // The byte is read only to step past the payload of opcode 9.
            buffer.readUnsignedByte((byte) 5);
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("ij.au(").append(')').toString());
      }
   }

   /**
    * Passes a negative check, so a 0 opcode returns normally.
    */
   public void applyDecodeInto(PacketBuffer2 buffer, int id) {
      this.postDecodeLoop(buffer, id, (byte) -30);
   }

   /**
    * Same steps as applyConfig, with no check argument and no exception wrapping.
    */
   void applyConfigDefaultInline() {
      if(-1 != this.colorIndex * 1252923993) {
         this.setHsl(this.colorIndex * 1252923993, (byte) 115);
         this.targetHue = -2136498003 * this.hue;
         this.targetSaturation = 1955860879 * this.saturation;
         this.targetLightness = -1633985163 * this.lightness;
      }

      this.setHsl(this.modelId * 517900273, (byte) 13);
   }

   /**
    * Computes 2 to the power 7 + value / 256 and truncates to int: value 0 gives 128, 256 gives
    * 256, -256 gives 64 and 128 gives 181 (from about 181.02).
    */
   static int powerScale(int value, int unused) {
      try {
         return (int)Math.pow(2.0D, 7.0F + value / 256.0F);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("ij.bu(").append(')').toString());
      }
   }

   /**
    * Handles one input pass over a vertical scrollbar whose column starts at x and is 16 pixels
    * wide, spanning y to y + height, with 16-pixel arrow areas at each end and the thumb track
    * between them. A check equal to the tested constant makes it return early or throw; other
    * values let it run through.
    */
   static final void handleScrollbar(Actor2 widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, int check) {
      try {
         // The slack depends on the previous call: it is non-zero only if that call left
         // scrollbarDragging set, and it widens the thumb's hit area on both sides so a drag
         // continues when the pointer drifts off the column.
         if(client.scrollbarDragging) {
            if(check == -839316964) {
               return;
            }

            client.scrollbarDragSlack = 1570514016;
         } else {
            client.scrollbarDragSlack = 0;
         }

         // Dragging is cleared on every call and set again only when the thumb area is hit below,
         // so a drag ends on the first call that misses it.
         client.scrollbarDragging = false;
         // Leaving this block skips the remaining click checks, so at most one of the up arrow,
         // down arrow and thumb acts per call; the wheel check after it still runs.
         handled: {
            // Click handling goes on when the button state reads as 1, or as 4 while
            // ClientFlags.inputBlocked is false; any other state skips to the wheel check.
            if(1 != MouseInput.buttonState * -1911959133) {
               if(check == -839316964) {
                  return;
               }

               if(ClientFlags.inputBlocked) {
                  break handled;
               }

               if(check == -839316964) {
                  throw new IllegalStateException();
               }

               if(4 != MouseInput.buttonState * -1911959133) {
                  break handled;
               }

               if(check == -839316964) {
                  throw new IllegalStateException();
               }
            }

            // scroll up arrow
            if(mouseX >= x) {
               if(check == -839316964) {
                  throw new IllegalStateException();
               }

               if(mouseX < x + 16) {
                  if(check == -839316964) {
                     return;
                  }

                  if(mouseY >= y) {
                     if(check == -839316964) {
                        return;
                     }

                     if(mouseY < 16 + y) {
                        widget.scrollY -= -75185052;
                        WidgetUpdates.invalidate(widget, (byte) 2);
                        break handled;
                     }
                  }
               }
            }

            // scroll down arrow
            if(mouseX >= x && mouseX < x + 16 && mouseY >= height + y - 16) {
               if(check == -839316964) {
                  throw new IllegalStateException();
               }

               if(mouseY < height + y) {
                  if(check == -839316964) {
                     throw new IllegalStateException();
                  }

                  widget.scrollY -= 75185052;
                  WidgetUpdates.invalidate(widget, (byte) 2);
                  break handled;
               }
            }

            // dragging the thumb
            if(mouseX >= x - client.scrollbarDragSlack * -1623173493) {
               if(check == -839316964) {
                  throw new IllegalStateException();
               }

               if(mouseX < client.scrollbarDragSlack * -1623173493 + (16 + x) && mouseY >= 16 + y) {
                  if(check == -839316964) {
                     throw new IllegalStateException();
                  }

                  if(mouseY < y + height - 16) {
                     if(check == -839316964) {
                        throw new IllegalStateException();
                     }

                     // The track, 32 pixels shorter than height, is scaled by height /
                     // scrollHeight with a floor of 8, so scrollHeight must be non-zero; for
                     // height 100 and scrollHeight 400 the thumb is 100 * 68 / 400 = 17.
                     int thumbLength = height * (height - 32) / scrollHeight;
                     if(thumbLength < 8) {
                        if(check == -839316964) {
                           throw new IllegalStateException();
                        }

                        thumbLength = 8;
                     }

                     // Maps the pointer, centred on the thumb, from the free track length onto the
                     // scroll range: with the values above and mouseY = y + 50 this is (50 - 16 -
                     // 8) * 300 / (68 - 17) = 7800 / 51 = 152, then stored multiplied by a
                     // constant.
                     widget.scrollY = (mouseY - y - 16 - thumbLength / 2) * (scrollHeight - height) / (height - 32 - thumbLength) * 1054945561;
                     WidgetUpdates.invalidate(widget, (byte) 2);
                     client.scrollbarDragging = true;
                  }
               }
            }
         }

         // mouse wheel
         if(0 != client.mouseWheelRotation * 1650377937) {
            if(check == -839316964) {
               return;
            }

            if(mouseX >= x - -540565877 * widget.width) {
               if(check == -839316964) {
                  throw new IllegalStateException();
               }

               if(mouseY >= y) {
                  if(check == -839316964) {
                     throw new IllegalStateException();
                  }

                  if(mouseX < 16 + x) {
                     if(check == -839316964) {
                        throw new IllegalStateException();
                     }

                     if(mouseY <= height + y) {
                        if(check == -839316964) {
                           throw new IllegalStateException();
                        }

                        widget.scrollY += -1815079051 * client.mouseWheelRotation;
                        WidgetUpdates.invalidate(widget, (byte) 2);
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("ij.ml(").append(')').toString());
      }
   }

   public static void setHslFromRGB(ObjectDefinition2 definition, int rgb) {
      if(definition == null) {
         definition.applyConfig(rgb);
         return;
      }

      // Performs the setHsl conversion on the given definition without check guards or exception
      // wrapping, using the same multipliers and clamp replacements as setHsl.
      double red = (double)(rgb >> 16 & 255) / 256.0D;
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb & 255) / 256.0D;
      double min = red;
      if(green < red) {
         min = green;
      }

      if(blue < min) {
         min = blue;
      }

      double max = red;
      if(green > red) {
         max = green;
      }

      if(blue > max) {
         max = blue;
      }

      double hueValue = 0.0D;
      double saturationValue = 0.0D;
      double lightnessValue = (min + max) / 2.0D;
      if(min != max) {
         if(lightnessValue < 0.5D) {
            saturationValue = (max - min) / (max + min);
         }

         if(lightnessValue >= 0.5D) {
            saturationValue = (max - min) / (2.0D - max - min);
         }

         if(red == max) {
            hueValue = (green - blue) / (max - min);
         } else if(green == max) {
            hueValue = 2.0D + (blue - red) / (max - min);
         } else if(blue == max) {
            hueValue = 4.0D + (red - green) / (max - min);
         }
      }

      definition.hue = 1190216801 * (int)(hueValue / 6.0D * 256.0D);
      definition.saturation = -906784111 * (int)(saturationValue * 256.0D);
      definition.lightness = -1764860749 * (int)(lightnessValue * 256.0D);
      if(definition.saturation * 660762225 < 0) {
         definition.saturation = 0;
      } else if(definition.saturation * 660762225 > 255) {
         definition.saturation = 698285679;
      }

      if(definition.lightness * 612872827 < 0) {
         definition.lightness = 0;
      } else if(definition.lightness * 612872827 > 255) {
         definition.lightness = 932075085;
      }

   }

   /**
    * Converts a packed 0xRRGGBB value into HSL fields: each channel is divided by 256, lightness
    * is the mean of the largest and smallest channel, saturation is their spread relative to
    * lightness, and hue is the dominant channel's sextant position scaled from 0..6 to 0..256.
    * Each check guard throws or returns when check is at most 1; the callers shown pass larger
    * values.
    */
   void setHsl(int rgb, byte check) {
      try {
         double red = (double)(rgb >> 16 & 255) / 256.0D;
         double green = (double)(rgb >> 8 & 255) / 256.0D;
         double blue = (double)(rgb & 255) / 256.0D;
         double min = red;
         if(green < red) {
            min = green;
         }

         if(blue < min) {
            if(check <= 1) {
               throw new IllegalStateException();
            }

            min = blue;
         }

         double max = red;
         if(green > red) {
            max = green;
         }

         if(blue > max) {
            if(check <= 1) {
               throw new IllegalStateException();
            }

            max = blue;
         }

         double hueValue = 0.0D;
         double saturationValue = 0.0D;
         // Equal largest and smallest channels mean a grey, so hue and saturation stay 0; 0xFFFFFF
         // gives lightness 255/256, which scales to 255.
         double lightnessValue = (min + max) / 2.0D;
         if(min != max) {
            if(lightnessValue < 0.5D) {
               if(check <= 1) {
                  throw new IllegalStateException();
               }

               saturationValue = (max - min) / (max + min);
            }

            // The divisor switches at lightness 0.5 so it stays positive: for 0xFF0000 the max is
            // 255/256, the min 0, lightness just under 0.5, and saturation (max - min) / (max +
            // min) = 1.0.
            if(lightnessValue >= 0.5D) {
               if(check <= 1) {
                  throw new IllegalStateException();
               }

               saturationValue = (max - min) / (2.0D - max - min);
            }

            // Ties go to the earlier branch, so red wins over green and green over blue. When red
            // dominates and blue exceeds green the hue is negative: 0xFF0080 gives (0 - 0.5) /
            // 0.996, about -0.502, which scales to -21, and hue has no clamp.
            if(red == max) {
               if(check <= 1) {
                  throw new IllegalStateException();
               }

               hueValue = (green - blue) / (max - min);
            } else if(green == max) {
               if(check <= 1) {
                  throw new IllegalStateException();
               }

               hueValue = 2.0D + (blue - red) / (max - min);
            } else if(blue == max) {
               if(check <= 1) {
                  throw new IllegalStateException();
               }

               hueValue = 4.0D + (red - green) / (max - min);
            }
         }

         // The casts truncate toward zero; saturation 1.0 scales to 256, one past the 255 bound
         // the clamps below compare against.
         this.hue = 1190216801 * (int)(hueValue / 6.0D * 256.0D);
         this.saturation = -906784111 * (int)(saturationValue * 256.0D);
         this.lightness = -1764860749 * (int)(lightnessValue * 256.0D);
         // Values read below 0 through the getter multipliers are set to 0, and values read above
         // 255 are replaced by a fixed constant.
         if(this.saturation * 660762225 < 0) {
            if(check <= 1) {
               return;
            }

            this.saturation = 0;
         } else if(this.saturation * 660762225 > 255) {
            if(check <= 1) {
               return;
            }

            this.saturation = 698285679;
         }

         if(this.lightness * 612872827 < 0) {
            this.lightness = 0;
         } else if(this.lightness * 612872827 > 255) {
            if(check <= 1) {
               throw new IllegalStateException();
            }

            this.lightness = 932075085;
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("ij.as(").append(')').toString());
      }
   }

   /**
    * Stores -1 in opcodeTwoValue and colorIndex with the same multipliers opcodes 2 and 7 use when
    * writing them, and sets visible to true so opcode 5 can clear it; modelId and the HSL fields
    * start at 0.
    */
   ObjectDefinition2() {
      this.opcodeTwoValue = -1 * 486943355;
      this.visible = true;
      this.colorIndex = -1 * -1134588439;
   }

   /**
    * Same configuration steps as applyConfig, for a passed-in definition, without the check
    * argument or exception wrapping.
    */
   public static void applyConfigTo(ObjectDefinition2 definition) {
      if(-1 != definition.colorIndex * 1252923993) {
         definition.setHsl(definition.colorIndex * 1252923993, (byte) 48);
         definition.targetHue = -2136498003 * definition.hue;
         definition.targetSaturation = 1955860879 * definition.saturation;
         definition.targetLightness = -1633985163 * definition.lightness;
      }

      definition.setHsl(517900273 * definition.modelId, (byte) 4);
   }

   void setHslFromRgbSecond(int rgb) {
      double red = (double)(rgb >> 16 & 0xdcd40b6f) / 256.0D;
      double green = (double)(rgb >> 8 & 0x8fa612a7) / 256.0D;
      double blue = (double)(rgb & 255) / 256.0D;
      double min = red;
      if(green < red) {
         min = green;
      }

      if(blue < min) {
         min = blue;
      }

      double max = red;
      if(green > red) {
         max = green;
      }

      if(blue > max) {
         max = blue;
      }

      double hueValue = 0.0D;
      double saturationValue = 0.0D;
      double lightnessValue = (min + max) / 2.0D;
      if(min != max) {
         if(lightnessValue < 0.5D) {
            saturationValue = (max - min) / (max + min);
         }

         if(lightnessValue >= 0.5D) {
            saturationValue = (max - min) / (2.0D - max - min);
         }

         if(red == max) {
            hueValue = (green - blue) / (max - min);
         } else if(green == max) {
            hueValue = 2.0D + (blue - red) / (max - min);
         } else if(blue == max) {
            hueValue = 4.0D + (red - green) / (max - min);
         }
      }

      this.hue = 1190216801 * (int)(hueValue / 6.0D * 256.0D);
      this.saturation = -1884610672 * (int)(saturationValue * 256.0D);
      this.lightness = -1764860749 * (int)(lightnessValue * 256.0D);
      if(this.saturation * -1468439811 < 0) {
         this.saturation = 0;
      } else if(this.saturation * 660762225 > 255) {
         this.saturation = 1101032158;
      }

      if(this.lightness * 612872827 < 0) {
         this.lightness = 0;
      } else if(this.lightness * 612872827 > 255) {
         this.lightness = -1332619537;
      }

   }

   /**
    * Same opcode handling as postDecodeLoopStep without check guards or exception wrapping; opcode
    * 8 and unknown opcodes read nothing.
    */
   void readOpcode(PacketBuffer2 buffer, int opcode, int id) {
      if(1 == opcode) {
         this.modelId = 1695123729 * PacketBuffer2.readMediumMixedStatic(buffer, (byte) 1);
      } else if(opcode == 2) {
         this.opcodeTwoValue = 486943355 * buffer.readUnsignedByte((byte) 5);
      } else if(5 == opcode) {
         this.visible = false;
      } else if(7 == opcode) {
         this.colorIndex = -1134588439 * PacketBuffer2.readMediumMixedStatic(buffer, (byte) 1);
      } else if(opcode != 8) {
         if(9 == opcode) {
            buffer.readUnsignedByte((byte) 5);
         }
      }

   }

   public static void applyConfigOf(ObjectDefinition2 definition) {
      if(-1 != definition.colorIndex * 1252923993) {
         definition.setHsl(definition.colorIndex * 1252923993, (byte) 51);
         definition.targetHue = -2136498003 * definition.hue;
         definition.targetSaturation = 1955860879 * definition.saturation;
         definition.targetLightness = -1633985163 * definition.lightness;
      }

      definition.setHsl(517900273 * definition.modelId, (byte) 15);
   }

   public static void decodeAll(ObjectDefinition2 definition, PacketBuffer2 buffer, int id) {
      if(definition == null) {
         definition.postDecodeLoopStep(buffer, id, id, id);
         return;
      }

      // Applies opcodes to a non-null definition until a 0 opcode, passing a check above the guard
      // so every opcode takes effect.
      while(true) {
         int opcode = buffer.readUnsignedByte((byte) 5);
         if(0 == opcode) {
            return;
         }

         definition.postDecodeLoopStep(buffer, opcode, id, 1527579024);
      }
   }

   /**
    * Same opcode layout as readOpcode, but stores modelId, opcodeTwoValue and colorIndex with
    * different multipliers from the other decoders.
    */
   void readOpcodeScaled(PacketBuffer2 buffer, int opcode, int id) {
      if(1 == opcode) {
         this.modelId = 1788642818 * PacketBuffer2.readMediumMixedStatic(buffer, (byte) 1);
      } else if(opcode == 2) {
         this.opcodeTwoValue = -1326877385 * buffer.readUnsignedByte((byte) 5);
      } else if(5 == opcode) {
         this.visible = false;
      } else if(7 == opcode) {
         this.colorIndex = 259386444 * PacketBuffer2.readMediumMixedStatic(buffer, (byte) 1);
      } else if(opcode != 8) {
         if(9 == opcode) {
            buffer.readUnsignedByte((byte) 5);
         }
      }

   }

   /**
    * Tests colorIndex as applyConfigTo does, but reads it for setHsl and copies the targets with
    * different multipliers.
    */
   public static void applyConfigScrambled(ObjectDefinition2 definition) {
      if(-1 != definition.colorIndex * 1252923993) {
         definition.setHsl(definition.colorIndex * -1678148810, (byte) 35);
         definition.targetHue = -2119588464 * definition.hue;
         definition.targetSaturation = -1194827351 * definition.saturation;
         definition.targetLightness = 861935702 * definition.lightness;
      }

      definition.setHsl(517900273 * definition.modelId, (byte) 69);
   }
}
