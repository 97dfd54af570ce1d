/*
 * A versioned setting holding one int value, plus openUrl, which opens a URL in one of four modes.
 * Most read variants take an unsigned short as the value, skip a byte and read one more. When that
 * second byte is not 255 they adjust the buffer position and read a long. Each write variant
 * passes the value times a constant to PacketWriter.writeValue. openUrl returns true or false, and
 * unknown modes or a wrong check value in modes 1 to 3 surface as decorated exceptions.
 */
import java.net.URL;

public class WindowSetting extends VersionedSetting {
   int value;
   final Layout layout;
   static short[] shortValues;
   static TileStore tileStore;

   @Override
   void writeDefault(PacketWriter writer) {
      writer.writeValue(1167216397 * this.value, 1364400455);
   }

   @Override
   void readVersioned(PacketBuffer2 buffer, int check) {
      try {
         this.value = buffer.readUnsignedShort(52624560) * -1429530683;
         // This byte is read only to advance the buffer.
         buffer.readUnsignedByte((byte)5);
         if(buffer.readUnsignedByte((byte)5) != 255) {
            // In this variant, a check of -542420992 or more throws before the long is read.
            if(check >= -542420992) {
               throw new IllegalStateException();
            }

            // step back over the byte just read and read it as part of the value
            buffer.position -= 944624261;
            buffer.readLong((byte)8);
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "gj.al(" + ')');
      }
   }

   WindowSetting(Layout layout) {
      this.value = 1429530683;
      this.layout = layout;
   }

   @Override
   void readBody(PacketBuffer2 buffer) {
      this.value = buffer.readUnsignedShort(115973342) * -1429530683;
      buffer.readUnsignedByte((byte)5);
      if(buffer.readUnsignedByte((byte)5) != 255) {
         buffer.position -= 944624261;
         buffer.readLong((byte)8);
      }
   }

   static void handleCurrentList(int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int eighth, int ninth, boolean enabled, byte check) {
      try {
         // The call always acts on GameContext.current as it is at call time, with all nine ints
         // and the flag forwarded unchanged.
         client.handleList(GameContext.current, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, enabled, 1825385275);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "gj.ke(" + ')');
      }
   }

   @Override
   void readMarker(PacketBuffer2 buffer) {
      this.value = buffer.readUnsignedShort(433957961) * -1952644158;
      buffer.readUnsignedByte((byte)5);
      if(buffer.readUnsignedByte((byte)5) != 255) {
         buffer.position -= 125157280;
         buffer.readLong((byte)8);
      }
   }

   @Override
   void writeVersioned(PacketWriter writer, byte check) {
      try {
         writer.writeValue(1167216397 * this.value, 1874871283);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "gj.ab(" + ')');
      }
   }

   @Override
   void writeOffset(PacketWriter writer) {
      writer.writeValue(-2019314020 * this.value, 1247053057);
   }

   @Override
   void writeAlt(PacketWriter writer) {
      writer.writeValue(1167216397 * this.value, 1601054471);
   }

   @Override
   void readOptional(PacketBuffer2 buffer) {
      this.value = buffer.readUnsignedShort(140347102) * -1429530683;
      buffer.readUnsignedByte((byte)5);
      if(buffer.readUnsignedByte((byte)5) != -392416715) {
         buffer.position -= -1059346963;
         buffer.readLong((byte)8);
      }
   }

   @Override
   void writeFlagged(PacketWriter writer) {
      writer.writeValue(1167216397 * this.value, 1511648271);
   }

   @Override
   void writeCounted(PacketWriter writer) {
      writer.writeValue(-1163606814 * this.value, 1928669392);
   }

   // mode 0: system browser (Windows only), 1: script call, 2: new window, 3: log out and replace page
   static boolean openUrl(String url, int mode, String function, int check) {
      try {
         if(0 == mode) {
            try {
               // Every refusal in mode 0 throws, and the catch below turns it into false. That
               // includes the IllegalStateException from a wrong check, because it is raised
               // inside this try.
               if(!AppletHost.osName.startsWith("win")) {
                  if(check != 834324396) {
                     throw new IllegalStateException();
                  }

                  throw new Exception();
               }

               if(!url.startsWith("http://")) {
                  if(check != 834324396) {
                     throw new IllegalStateException();
                  }

                  if(!url.startsWith("https://")) {
                     if(check != 834324396) {
                        throw new IllegalStateException();
                     }

                     throw new Exception();
                  }
               }

               // Every character must be in this set. A URL with a space, a double quote or a
               // backslash returns false before any command is built.
               String allowed = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789?&=,.%+-_#:/*";

               for(int i = 0; i < url.length(); ++i) {
                  if(allowed.indexOf(url.charAt(i)) == -1) {
                     if(check != 834324396) {
                        throw new IllegalStateException();
                     }

                     throw new Exception();
                  }
               }

               // The URL is passed in double quotes to the Windows start command, and the first
               // quoted "j" fills start's window-title slot.
               Runtime.getRuntime().exec("cmd /c start \"j\" \"" + url + "\"");
               return true;
            } catch (Throwable e) {
               return false;
            }
         } else if(mode == 1) {
            // In modes 1 to 3, the check test sits outside the inner try, so a wrong check escapes
            // as a decorated exception rather than false.
            if(check != 834324396) {
               throw new IllegalStateException();
            }

            try {
               // A relative URL is resolved against the applet's code base, so "help.html" becomes
               // help.html in the code base's directory.
               URL target = new URL(AppletHost.applet.getCodeBase(), url);
               // Success means the named browser-side function returned a non-null result. A null
               // result, or any failure, gives false.
               if(BrowserScript.call(AppletHost.applet, function, new Object[]{target.toString()}, 1809666039) != null) {
                  if(check != 834324396) {
                     throw new IllegalStateException();
                  }

                  return true;
               }

               return false;
            } catch (Throwable e) {
               return false;
            }
         } else if(mode == 2) {
            if(check != 834324396) {
               throw new IllegalStateException();
            }

            try {
               URL target = new URL(AppletHost.applet.getCodeBase(), url);
               // The "_blank" target asks the applet context to show the page in a new window.
               AppletHost.applet.getAppletContext().showDocument(target, "_blank");
               return true;
            } catch (Exception e) {
               return false;
            }
         } else if(3 == mode) {
            if(check != 834324396) {
               throw new IllegalStateException();
            }

            try {
               // A failure of the "loggedout" call is ignored, so the page change below still
               // happens.
               BrowserScript.invoke(AppletHost.applet, "loggedout", -888801130);
            } catch (Throwable e) {
               ;
            }

            try {
               URL target = new URL(AppletHost.applet.getCodeBase(), url);
               // The "_top" target replaces the whole page that holds the applet.
               AppletHost.applet.getAppletContext().showDocument(target, "_top");
               return true;
            } catch (Exception e) {
               return false;
            }
         } else {
            // An unknown mode throws IllegalArgumentException, which the outer catch decorates
            // like any other runtime failure.
            throw new IllegalArgumentException();
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "gj.av(" + ')');
      }
   }
}
