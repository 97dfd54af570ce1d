/**
 * Holds a shared 64-entry LruCache, which clearCache, resetCache, flushCache and purgeCache each
 * empty, a sender for a one-byte packet, and a radix formatter that can prefix '+'. The
 * constructor always throws.
 */
public class ResetUtil extends BaseHolder {
    static LruCache buffer = new LruCache(64);

    public static void clearCache() {
        LruCache.clear(ResetUtil.buffer);
    }

    ResetUtil() throws Throwable {
        throw new Error();
    }

    // Builds a packet whose payload is a single zero and queues it on the connection.
    static final void sendPacket(final int ignored) {
        try {
            // client.connection must be non-null; otherwise the resulting exception is decorated
            // and rethrown like any other runtime failure.
            final OutgoingPacket packet = ObjectLayer.createPacket(PacketType.SINGLE_BYTE, client.connection.cipher,
                    -333152089);
            PacketBuffer2.writeByteStatic(packet.buffer, 0, -1562455957);
            client.connection.queuePacket(packet, (byte) -87);
        } catch (RuntimeException ex) {
            throw SolverMode.decorateException(ex, "hr.oj(" + ')');
        }
    }

    public static void resetCache() {
        LruCache.clear(ResetUtil.buffer);
    }

    public static void flushCache() {
        LruCache.clear(ResetUtil.buffer);
    }

    // Formats the value in the given radix; with withSign set, non-negative values get a leading '+'.
    static String toRadixString(int value, int radix, boolean withSign
            , int ignored) {
        try {
            // Without these checks Integer.toString would quietly fall back to radix 10 for an
            // out-of-range radix.
            if (radix < 2) {
                throw new IllegalArgumentException("" + radix);
            } else if (radix > 36) {
                // For radix above 36 the exception type depends on ignored: at or above -251084610
                // it is IllegalStateException, otherwise IllegalArgumentException.
                if (ignored >= -251084610) {
                    throw new IllegalStateException();
                } else {
                    throw new IllegalArgumentException("" + radix);
                }
            } else if (withSign) {
                // The signed path formats only when ignored is below -251084610; each guard in it
                // throws IllegalStateException otherwise.
                if (ignored >= -251084610) {
                    throw new IllegalStateException();
                } else {
                    if (value >= 0) {
                        // Starts at 2 for the '+' and the lowest digit, adding one per further
                        // division; 255 in radix 16 gives 3.
                        int length = 2;
                        for (int remaining = value / radix; 0 != remaining; remaining /= radix) {
                            if (ignored >= -251084610) {
                                throw new IllegalStateException();
                            } else {
                                ++length;
                            }
                        }
                        final char[] chars = new char[length];
                        chars[0] = '+';

                        // Digits fill from the right, each the remainder of one division; 255 in
                        // radix 16 yields 15 then 15, giving "+ff".
                        for (int position = length - 1; position > 0; --position) {
                            if (ignored >= -251084610) {
                                throw new IllegalStateException();
                            } else {
                                final int previous = value;
                                value /= radix;
                                final int digit = previous - value * radix;
                                if (digit >= 10) {
                                    if (ignored >= -251084610) {
                                        throw new IllegalStateException();
                                    } else {
                                        // Adding 87 maps 10 to 'a', so letter digits are
                                        // lowercase.
                                        final char digitChar = (char) (digit + 87);
                                        chars[position] = digitChar;
                                    }
                                } else {
                                    final char digitChar = (char) (digit + 48);
                                    chars[position] = digitChar;
                                }
                            }
                        }

                        return new String(chars);
                    } else if (ignored >= -251084610) {
                        throw new IllegalStateException();
                    }
                }
            }

            // Reached when withSign is false and for negative values, which get '-' rather than
            // '+'; -10 in radix 16 gives "-a".
            return Integer.toString(value, radix);
        } catch (RuntimeException ex) {
            // Runtime failures are passed with a method tag to SolverMode.decorateException, and
            // its result is thrown.
            throw SolverMode.decorateException(ex, "hr.ap(" + ')');
        }
    }

    public static void purgeCache() {
        LruCache.clear(ResetUtil.buffer);
    }
}
