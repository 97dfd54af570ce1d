/*
 * Reads a server-sent reflection request from a packet buffer into a FrameReader and queues it on
 * ReflectionUtil.lookupCache. Each entry resolves either a declared field (kinds 0, 1, 2) or a
 * declared method (kinds 3, 4) by name and exact signature. A lookup failure in one entry is
 * recorded as a negative error code and does not abort the batch. decodeConfig hands a buffer to a
 * ConfigDefinition and, for stream 249, replaces its table. requestServerValue posts a fixed form
 * body to a services URL and parses a long from the reply. Subclasses supply the abstract process
 * handlers and share the plane, flags and position fields.
 */
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;

public abstract class ClientCacheBase {

    protected abstract boolean processOp(int first, int second, int third, CollisionMap context, int flags);

    protected ClientCacheBase() {
    }

    public static void loadReflectionTable(PacketBuffer2 buf, int level, byte mode) {
        try {
            FrameReader frameReader = new FrameReader();
            // The count byte sizes every per-entry array allocated below, so one index i addresses
            // the same entry in all of them.
            frameReader.count = buf.readUnsignedByte((byte) 5) * -1899188503;
            frameReader.seed = PacketBuffer2.readInt(buf, (byte) 5) * -642267619;
            frameReader.kinds = new int[frameReader.count * 1586039129];
            frameReader.errorCodes = new int[frameReader.count * 1586039129];
            frameReader.fields = new Field[frameReader.count * 1586039129];
            frameReader.fieldIndices = new int[frameReader.count * 1586039129];
            frameReader.methods = new Method[frameReader.count * 1586039129];
            frameReader.paramBytes = new byte[frameReader.count * 1586039129][][];

            for (int i = 0; i < frameReader.count * 1586039129; ++i) {
                // Any mode other than 111 returns before the first entry is read, so the
                // FrameReader is never queued.
                if (mode != 111) {
                    return;
                }

                try {
                    int mode_ = buf.readUnsignedByte((byte) 5);
                    // kinds 3 and 4 resolve a method; kinds 0, 1 and 2 resolve a field
                    if (mode_ != 0 && 1 != mode_) {
                        if (mode != 111) {
                            throw new IllegalStateException();
                        }

                        if (2 != mode_) {
                            if (3 != mode_) {
                                if (mode != 111) {
                                    throw new IllegalStateException();
                                }

                                if (mode_ != 4) {
                                    // Kinds above 4 read no further bytes and leave the entry's
                                    // slots at their defaults: kind 0, no field or method, and
                                    // error code 0.
                                    continue;
                                }

                                if (mode != 111) {
                                    return;
                                }
                            }

                            // A method entry carries, in this order, a class name, a method name,
                            // a parameter count byte, that many parameter type names and a return
                            // type name.
                            String className = PacketBuffer2.readString(buf, (byte) 112);
                            String methodName = PacketBuffer2.readString(buf, (byte) 62);
                            int length = buf.readUnsignedByte((byte) 5);
                            String[] paramTypeNames = new String[length];

                            for (int i2 = 0; i2 < length; ++i2) {
                                if (mode != 111) {
                                    throw new IllegalStateException();
                                }

                                paramTypeNames[i2] = PacketBuffer2.readString(buf, (byte) -14);
                            }

                            String returnTypeName = PacketBuffer2.readString(buf, (byte) 105);
                            byte[][] paramBlobs = new byte[length][];
                            // Only kind 3 carries argument data: for each parameter, a four-byte
                            // length followed by that many raw bytes.
                            if (3 == mode_) {
                                if (mode != 111) {
                                    return;
                                }


                                for (int i2 = 0; i2 < length; ++i2) {
                                    if (mode != 111) {
                                        throw new IllegalStateException();
                                    }

                                    int chunkLen = PacketBuffer2.readInt(buf, (byte) 5);
                                    paramBlobs[i2] = new byte[chunkLen];
                                    buf.readBytes(paramBlobs[i2], 0, chunkLen, 422595828);
                                }
                            }

                            // kinds[i] is set before any name is resolved, so the kind is recorded
                            // even when resolution fails below.
                            frameReader.kinds[i] = mode_;
                            Class<?>[] paramTypes = new Class[length];

                            for (int i2 = 0; i2 < length; ++i2) {
                                if (mode != 111) {
                                    throw new IllegalStateException();
                                }

                                // Type names are resolved only after all of the entry's bytes are
                                // consumed, so a ClassNotFoundException here still leaves the
                                // buffer at the start of the next entry.
                                paramTypes[i2] = ReflectionUtil.forName(paramTypeNames[i2]);
                            }

                            Class<?> returnType = ReflectionUtil.forName(returnTypeName);
                            // A null class loader means the bootstrap loader defined the class, as
                            // it does for core platform classes; such lookups are refused with
                            // SecurityException and recorded as -2.
                            if (ReflectionUtil.forName(className).getClassLoader() == null) {
                                if (mode != 111) {
                                    throw new IllegalStateException();
                                }

                                throw new SecurityException();
                            }

                            Method[] methods = ReflectionUtil.forName(className).getDeclaredMethods();

                            // A candidate must match the name, the parameter count, each parameter
                            // class exactly with no subtype matching, and the return type. If
                            // several match, the last in getDeclaredMethods order wins; if none
                            // match, methods[i] stays null and no error code is set.
                            for (int i2 = 0; i2 < methods.length; ++i2) {
                                if (mode != 111) {
                                    throw new IllegalStateException();
                                }

                                Method method = methods[i2];
                                if (method.getName().equals(methodName)) {
                                    Class<?>[] methodParamTypes = method.getParameterTypes();
                                    if (methodParamTypes.length == paramTypes.length) {
                                        if (mode != 111) {
                                            throw new IllegalStateException();
                                        }

                                        boolean matches = true;

                                        for (int i3 = 0; i3 < paramTypes.length; ++i3) {
                                            if (mode != 111) {
                                                throw new IllegalStateException();
                                            }

                                            if (methodParamTypes[i3] != paramTypes[i3]) {
                                                if (mode != 111) {
                                                    throw new IllegalStateException();
                                                }

                                                matches = false;
                                                break;
                                            }
                                        }

                                        if (matches && returnType == method.getReturnType()) {
                                            if (mode != 111) {
                                                throw new IllegalStateException();
                                            }

                                            frameReader.methods[i] = method;
                                        }
                                    }
                                }
                            }

                            // paramBytes is stored for kinds 3 and 4 alike; for kind 4 every slot
                            // is null because no argument data was read.
                            frameReader.paramBytes[i] = paramBlobs;
                            continue;
                        }

                        if (mode != 111) {
                            throw new IllegalStateException();
                        }
                    }

                    // A field entry carries a class name and a field name. Kind 1 adds a four-byte
                    // integer kept in fieldIndices, while kinds 0 and 2 store 0.
                    String string1 = PacketBuffer2.readString(buf, (byte) -15);
                    String string2 = PacketBuffer2.readString(buf, (byte) 27);
                    int index = 0;
                    if (1 == mode_) {
                        if (mode != 111) {
                            throw new IllegalStateException();
                        }

                        index = PacketBuffer2.readInt(buf, (byte) 5);
                    }

                    frameReader.kinds[i] = mode_;
                    frameReader.fieldIndices[i] = index;
                    if (ReflectionUtil.forName(string1).getClassLoader() == null) {
                        if (mode != 111) {
                            throw new IllegalStateException();
                        }

                        throw new SecurityException();
                    }

                    // getDeclaredField finds only fields declared on that class itself, not
                    // inherited ones; a missing field throws NoSuchFieldException, which the
                    // generic handler records as -4.
                    frameReader.fields[i] = ReflectionUtil.forName(string1).getDeclaredField(string2);
                } catch (ClassNotFoundException e) {
                    // Handlers run from most to least specific: -1 for a missing class, -2 for a
                    // refused lookup, -3 for a null reference, -4 for any other exception and -5
                    // for errors. An entry that succeeds keeps 0.
                    frameReader.errorCodes[i] = -1;
                } catch (SecurityException e) {
                    frameReader.errorCodes[i] = -2;
                } catch (NullPointerException e) {
                    frameReader.errorCodes[i] = -3;
                } catch (Exception e) {
                    frameReader.errorCodes[i] = -4;
                } catch (Throwable e) {
                    frameReader.errorCodes[i] = -5;
                }
            }

            // The per-entry handlers absorb every failure, so only a failure while reading the
            // header or allocating the arrays keeps the reader off the queue.
            ReflectionUtil.lookupCache.add(frameReader);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "kq.ac(" + ')');
        }
    }

    public static void decodeConfig(ConfigDefinition buf, PacketBuffer2 cfg, int stream) {
        if (buf == null) {
            buf.decode(cfg);
        }

        // Only a stream value of 249 decodes the table; any other value leaves buf.table
        // unchanged.
        if (249 == stream) {
            buf.table = SolverMode.decodeTable(cfg, buf.table, 1325004685);
        }

    }

    protected abstract boolean processDrop(int first, int second, int third, CollisionMap context);

    protected abstract boolean processMove(int first, int second, int third, CollisionMap context);

    protected abstract boolean processUse(int first, int second, int third, CollisionMap context);

    protected abstract boolean processSelect(int first, int second, int third, CollisionMap context);

    static long requestServerValue(int stub) {
        try {
            try {
                // The endpoint path is appended to the base URL that ServiceUrls.getUrl returns.
                URL url = new URL(ServiceUrls.getUrl("services", false, (byte) 38) + "m=accountappeal/login.ws");
                URLConnection urlConnection = url.openConnection();
                // The close header asks the server to end the connection after replying, which
                // lets the read loop reach end of stream and get -1.
                urlConnection.setRequestProperty("connection", "close");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setConnectTimeout(5000);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(urlConnection.getOutputStream());
                // The body is written and flushed before getInputStream is called, and that call
                // is what sends the request and waits for the reply.
                outputStreamWriter.write("data1=req");
                outputStreamWriter.flush();
                InputStream inputStream = urlConnection.getInputStream();
                PacketBuffer2 buffer2 = new PacketBuffer2(new byte[1000]);

                while (true) {
                    // Each read fills from the current position up to the 1000-byte limit; the
                    // position is stored scaled and converted back with a fixed multiplier at each
                    // use.
                    int count = inputStream.read(buffer2.buffer, buffer2.position * -602712499, 1000 - buffer2.position * -602712499);
                    if (-1 == count) {
                        if (stub >= -430864134) {
                            throw new IllegalStateException();
                        }

                        // Resetting the position to 0 makes readLong start at the first byte
                        // received rather than after the end of the reply.
                        buffer2.position = 0;
                        return buffer2.readLong((byte) 8);
                    }

                    buffer2.position += count * 944624261;
                    // A reply that fills all 1000 bytes is not parsed and yields 0.
                    if (buffer2.position * -602712499 >= 1000) {
                        if (stub >= -430864134) {
                            throw new IllegalStateException();
                        }

                        return 0L;
                    }

                }
            } catch (Exception e) {
                // Any URL or I/O failure, including a connect timeout after 5000 ms, also yields
                // 0, so callers cannot tell a failure from a server value of 0.
                return 0L;
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "kq.al(" + ')');
        }
    }

    protected abstract boolean processCast(int first, int second, int third, CollisionMap context);

    public int plane;
    static final String MAIN_FILE_CACHE_NAME = "main_file_cache.idx255";
    public int flags;
    public int xPos;
    public int yPos;
}
