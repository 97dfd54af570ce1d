/*
 * Resolves type names to Class objects and reads batches of field and method lookups from a packet
 * buffer. Each batch becomes a FrameReader appended to lookupCache, and the isCache methods test
 * whether one is pending. handleStateUpdate recenters the camera focus on the local player while a
 * reset is pending. The four resolver methods map the same type codes in the same way.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtil {
    static final int MAX_ARG_SLOTS = 57;
    /**
     * Queue of FrameReader batches built by loadReflectionCache, each new batch added at the end.
     */
    public static LinkedNodeList lookupCache = new LinkedNodeList();
    static CacheSlot[] slots;
    static final int MAX_SCENE_SIZE = 70;
    static final int BUFFER_SIZE = 512;
    public static final String DATE_FORMAT_MESSAGE = "DD/MM/YYYY and is after 01/01/1900";
    public static final int FIELD_LIMIT = 5;
    static int pendingCount;
    public static final int DEFAULT_MODE = 1;
    static ClientState clientState;
    static PageLoader serverState;

    /**
     * Single-letter JVM descriptor codes map to primitive classes, and the literal word void maps
     * to Void.TYPE. Anything else goes to Class.forName, so "V" or "int" is looked up as a class
     * name and throws ClassNotFoundException.
     */
    static Class forName(String typeCode) throws ClassNotFoundException {
        if (typeCode.equals("B")) return Byte.TYPE;
        if (typeCode.equals("I")) return Integer.TYPE;
        if (typeCode.equals("S")) return Short.TYPE;
        if (typeCode.equals("J")) return Long.TYPE;
        if (typeCode.equals("Z")) return Boolean.TYPE;
        if (typeCode.equals("F")) return Float.TYPE;
        if (typeCode.equals("D")) return Double.TYPE;
        if (typeCode.equals("C")) return Character.TYPE;
        if (typeCode.equals("void")) return Void.TYPE;
        return Class.forName(typeCode);
    }

    /**
     * True when lookupCache has a FrameReader at its head.
     */
    public static boolean isCacheLoaded() {
        return (FrameReader) (ReflectionUtil.lookupCache.peekNext()) != null;
    }

    public static boolean isCacheReady() {
        return (FrameReader) (ReflectionUtil.lookupCache.peekNext()) != null;
    }

    public static boolean isCacheFilled() {
        return (FrameReader) (ReflectionUtil.lookupCache.peekNext()) != null;
    }

    public static boolean isCacheAvailable() {
        return (FrameReader) (ReflectionUtil.lookupCache.peekNext()) != null;
    }

    static Class forNameOrPrimitive(String name) throws ClassNotFoundException {
        if (name.equals("B")) return Byte.TYPE;
        if (name.equals("I")) return Integer.TYPE;
        if (name.equals("S")) return Short.TYPE;
        if (name.equals("J")) return Long.TYPE;
        if (name.equals("Z")) return Boolean.TYPE;
        if (name.equals("F")) return Float.TYPE;
        if (name.equals("D")) return Double.TYPE;
        if (name.equals("C")) return Character.TYPE;
        if (name.equals("void")) return Void.TYPE;
        return Class.forName(name);
    }

    /**
     * While a focus reset is pending and modifier is below 69, moves the camera focus to the local
     * player. X and Y come from the player's local position. Focus height drops to the terrain
     * height minus the follow height when that is lower, and is never raised. A modifier of 69 or
     * more throws IllegalStateException.
     */
    static void handleStateUpdate(byte modifier) {
        try {
            if (client.focusResetPending) {
                if (modifier >= 69) {
                    throw new IllegalStateException();
                } else {
                    if (null != GlobalState.localPlayer) {
                        int startX = GlobalState.localPlayer.pathX[0];
                        int startY = GlobalState.localPlayer.pathY[0];
                        // The player's first path tile must lie in 0 to 103 on both axes.
                        // Otherwise nothing changes and the flag stays set, so a later call tries
                        // again; a pathX[0] of 104 leaves the focus untouched.
                        if (startX >= 0) {
                            if (modifier >= 69) {
                                throw new IllegalStateException();
                            }

                            if (104 > startX) {
                                if (modifier >= 69) {
                                    throw new IllegalStateException();
                                }

                                if (startY >= 0) {
                                    if (modifier >= 69) {
                                        throw new IllegalStateException();
                                    }

                                    if (104 > startY) {
                                        CameraFocus.focusX = GlobalState.localPlayer.localX * -571342819;
                                        client.onFocusXChanged(-1);
                                        int height = ItemSlotType.heightAt(GameContext.current, GlobalState.localPlayer.localX * -678502515, 502098815 * GlobalState.localPlayer.localY, GameContext.current.count * -978921491, -1338942374) - client.cameraFollowHeight * -1883016301;
                                        if (height < -49433637 * CameraHeight.focusHeight) {
                                            if (modifier >= 69) {
                                                throw new IllegalStateException();
                                            }

                                            CameraHeight.focusHeight = height * 1162022995;
                                            client.onFocusHeightChanged(-1);
                                        }

                                        CameraTarget.focusY = GlobalState.localPlayer.localY * -468695881;
                                        client.onFocusYChanged(-1);
                                        // The flag is cleared only after X, height and Y have all
                                        // been updated.
                                        client.focusResetPending = false;
                                    }

                                }
                            }
                        }

                    }
                }
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "bl.pg(" + ')');
        }
    }

    /**
     * Returns the output stream of the context's TLS protocol object.
     */
    public static OutputStream getTlsOutput(TlsContext context) throws IOException {
        return context.tlsClientProtocol.getOutputStream();
    }

    static Class resolveClass(String typeCode) throws ClassNotFoundException {
        if (typeCode.equals("B")) return Byte.TYPE;
        if (typeCode.equals("I")) return Integer.TYPE;
        if (typeCode.equals("S")) return Short.TYPE;
        if (typeCode.equals("J")) return Long.TYPE;
        if (typeCode.equals("Z")) return Boolean.TYPE;
        if (typeCode.equals("F")) return Float.TYPE;
        if (typeCode.equals("D")) return Double.TYPE;
        if (typeCode.equals("C")) return Character.TYPE;
        if (typeCode.equals("void")) return Void.TYPE;
        return Class.forName(typeCode);
    }

    // Reads a batch of lookups: kinds 0-2 resolve a declared field, kinds 3-4 a declared method.
    public static void loadReflectionCache(PacketBuffer2 buffer, int dummy) {
        // A batch starts with an entry-count byte and an int seed, and every per-entry array is
        // sized to that count before any entry is read.
        FrameReader frameReader = new FrameReader();
        frameReader.count = -1899188503 * buffer.readUnsignedByte((byte) 5);
        frameReader.seed = -642267619 * PacketBuffer2.readInt(buffer, (byte) 5);
        frameReader.kinds = new int[frameReader.count * 1586039129];
        frameReader.errorCodes = new int[frameReader.count * 1586039129];
        frameReader.fields = new Field[frameReader.count * 1586039129];
        frameReader.fieldIndices = new int[frameReader.count * 1586039129];
        frameReader.methods = new Method[frameReader.count * 1586039129];
        frameReader.paramBytes = new byte[1586039129 * frameReader.count][][];
        for (int idx = 0; idx < frameReader.count * 1586039129; ++idx) {
            try {
                // A field entry holds a class name and a field name, and kind 1 adds an int that
                // is stored in fieldIndices. Kinds outside 0 to 4 read nothing more and leave the
                // slot empty.
                int kind = buffer.readUnsignedByte((byte) 5);
                if (0 == kind || 1 == kind || 2 == kind) {
                    String className = PacketBuffer2.readString(buffer, (byte) -3);
                    String fieldName = PacketBuffer2.readString(buffer, (byte) 9);
                    int fieldIndex = 0;
                    if (1 == kind) fieldIndex = PacketBuffer2.readInt(buffer, (byte) 5);
                    frameReader.kinds[idx] = kind;
                    frameReader.fieldIndices[idx] = fieldIndex;
                    Class clazz = forName(className);
                    // Classes with no class loader, such as the core java.lang types, are refused
                    // with SecurityException, which is recorded as error -2.
                    if (clazz.getClassLoader() == null) throw new SecurityException();
                    frameReader.fields[idx] = forName(className).getDeclaredField(fieldName);
                } else if (3 == kind || kind == 4) {
                    String className = PacketBuffer2.readString(buffer, (byte) 98);
                    String methodName = PacketBuffer2.readString(buffer, (byte) -85);
                    // A method entry holds a class name, a method name, a parameter-count byte,
                    // that many type names and a return type name. Kind 3 also reads one
                    // int-length-prefixed byte array per parameter.
                    int paramCount = buffer.readUnsignedByte((byte) 5);
                    String[] paramTypes = new String[paramCount];
                    int k = 0;
                    for (; k < paramCount; ++k) paramTypes[k] = PacketBuffer2.readString(buffer, (byte) 68);
                    String returnType = PacketBuffer2.readString(buffer, (byte) 30);
                    byte[][] paramBytes = new byte[paramCount][];
                    if (3 == kind) {
                        for (k = 0; k < paramCount; ++k) {
                            int len = PacketBuffer2.readInt(buffer, (byte) 5);
                            paramBytes[k] = new byte[len];
                            buffer.readBytes(paramBytes[k], 0, len, 673353917);
                        }
                    }
                    frameReader.kinds[idx] = kind;
                    Class[] paramTypeObjs = new Class[paramCount];
                    k = 0;
                    for (; k < paramCount; ++k) paramTypeObjs[k] = forName(paramTypes[k]);
                    Class returnTypeObj = forName(returnType);
                    Class clazz = forName(className);
                    if (clazz.getClassLoader() == null) throw new SecurityException();
                    // A declared method is stored only when its name, its parameter classes in
                    // order and its return class all match. If none matches, methods[idx] stays
                    // null; if several match, the last one found wins.
                    Method[] methods = forName(className).getDeclaredMethods();
                    for (k = 0; k < methods.length; ++k) {
                        Method methodobj = methods[k];
                        if (methodobj.getName().equals(methodName)) {
                            Class[] methodParamTypes = methodobj.getParameterTypes();
                            if (methodParamTypes.length == paramTypeObjs.length) {
                                boolean match = true;
                                for (int m = 0; m < paramTypeObjs.length; ++m) {
                                    if (methodParamTypes[m] != paramTypeObjs[m]) {
                                        match = false;
                                        break;
                                    }
                                }
                                if (match && returnTypeObj == methodobj.getReturnType()) {
                                    frameReader.methods[idx] = methodobj;
                                }
                            }
                        }
                    }
                    frameReader.paramBytes[idx] = paramBytes;
                }
            } catch (ClassNotFoundException e) {
                frameReader.errorCodes[idx] = -1;
            } catch (SecurityException e) {
                frameReader.errorCodes[idx] = -2;
            } catch (NullPointerException e) {
                frameReader.errorCodes[idx] = -3;
            } catch (Exception e) {
                frameReader.errorCodes[idx] = -4;
            } catch (Throwable e) {
                frameReader.errorCodes[idx] = -5;
            }
        }
        // The whole batch is queued even when some of its entries failed.
        lookupCache.addLast(frameReader);
    }

    /**
     * Uses the same mapping as forName, written as an else-if chain.
     */
    static Class classOrPrimitive(String classLabel) throws ClassNotFoundException {
        if (classLabel.equals("B")) return Byte.TYPE;
        else if (classLabel.equals("I")) return Integer.TYPE;
        else if (classLabel.equals("S")) return Short.TYPE;
        else if (classLabel.equals("J")) return Long.TYPE;
        else if (classLabel.equals("Z")) return Boolean.TYPE;
        else if (classLabel.equals("F")) return Float.TYPE;
        else if (classLabel.equals("D")) return Double.TYPE;
        else if (classLabel.equals("C")) return Character.TYPE;
        else return classLabel.equals("void") ? Void.TYPE : Class.forName(classLabel);
    }
}
