/*
 * Orders NameRecord objects by the keys that getNameRef returns, with the reversed flag deciding
 * which record's key calls compareKey. compare and compareObjects both cast their arguments and
 * hand them to compareItems. The equality methods all fall back to Object identity, since the
 * class extends nothing else. The static sendCameraPacket caps the time since the last click,
 * clamps the click point to the canvas and queues one of two packet layouts.
 */
import java.util.Comparator;

/**
 * Orders NameRecord values by their name references. reversed=true compares lhs to rhs; false
 * swaps the arguments.
 */
public class ReverseComparator implements Comparator {
    final boolean reversed;

    public static boolean equalsStaticChecked(ReverseComparator base, Object other) {
        if (null == base) {
            return base.isEqual(other);
        }
        return base.superEquals(other);
    }

    /**
     * Same ordering as the reversed and unreversed branches of compareItems, without the guard or
     * the exception wrapping.
     */
    int compareAsc(NameRecord lhs, NameRecord rhs) {
        return this.reversed ? lhs.getNameRef((byte) 4).compareKey(rhs.getNameRef((byte) -125), (short) -7902) : rhs.getNameRef((byte) -69).compareKey(lhs.getNameRef((byte) -30), (short) 7943);
    }

    int compareDesc(NameRecord lhs, NameRecord rhs) {
        return this.reversed ? lhs.getNameRef((byte) -106).compareKey(rhs.getNameRef((byte) 12), (short) -23325) : rhs.getNameRef((byte) -10).compareKey(lhs.getNameRef((byte) 8), (short) -9745);
    }

    int compareItems(NameRecord lhs, NameRecord rhs, byte unused) {
        try {
            int result;
            if (this.reversed) {
                // A byte of -1 makes the reversed path throw; compare passes 46 and compareObjects
                // passes -3, so neither one triggers it.
                if (-1 == unused) {
                    throw new IllegalStateException();
                }

                result = lhs.getNameRef((byte) -74).compareKey(rhs.getNameRef((byte) 12), (short) 13627);
            } else {
                result = rhs.getNameRef((byte) -58).compareKey(lhs.getNameRef((byte) -94), (short) 3999);
            }

            return result;
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wl.al(" + ')');
        }
    }

    public boolean isEqual(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wl.equals(" + ')');
        }
    }

    public boolean equalsObject(Object other) {
        return super.equals(other);
    }

    public boolean equalsObjectAlt(Object other) {
        return super.equals(other);
    }

    public static boolean equalsStatic(ReverseComparator base, Object other) {
        if (null == base) {
            base.compare(other, other);
        }
        return base.superEquals(other);
    }

    @Override
    public boolean equals(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wl.equals(" + ')');
        }
    }

    public ReverseComparator(boolean reversed) {
        this.reversed = reversed;
    }

    public int compareObjects(Object lhs, Object rhs) {
        // Both arguments must be NameRecord, or the cast throws ClassCastException.
        return compareItems((NameRecord) lhs, (NameRecord) rhs, (byte) -3);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        try {
            return compareItems((NameRecord) lhs, (NameRecord) rhs, (byte) 46);
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wl.compare(" + ')');
        }
    }

    public static void sendCameraPacket(client gameClient) {
        if (gameClient == null) {
            gameClient.tick();
        }
        // Acts only when the click-state expression is 1 or 2, or 4 while input is not blocked.
        if (1 == ClientInput.clickState * -570635915 || !ClientFlags.inputBlocked && 4 == -570635915 * ClientInput.clickState || 2 == ClientInput.clickState * -570635915) {
            long elapsed = 4013550640572753771L * ClientInput.clickTime - client.lastClickTime * 7881463686914378693L;
            // The cap keeps (delta << 1) plus the one-bit flag at most 65535.
            if (elapsed > 32767L) {
                elapsed = 32767L;
            }
            // Stores this click's time so the next click measures its gap from here.
            client.lastClickTime = ClientInput.clickTime * -1496312983244314257L;
            int x = -134735055 * ClientInput.clickX;
            // Clamps x into 0 to canvas width, and y below into 0 to canvas height, so off-canvas
            // clicks are sent as edge points.
            if (x < 0) {
                x = 0;
            } else if (x > -1448943647 * CanvasInfo.canvasWidth) {
                x = CanvasInfo.canvasWidth * -1448943647;
            }
            int y = 2120075361 * ClientInput.clickY;
            if (y < 0) {
                y = 0;
            } else if (y > client.canvasHeight * -984168365) {
                y = client.canvasHeight * -984168365;
            }
            int delta = (int) elapsed;
            // The threshold of 232 chooses the layout: the newer one writes y, the packed time and
            // flag, a zero byte and then x, while the legacy one writes the packed value, y and
            // then x.
            if (Constants4.hashSeed * -483356857 >= 232) {
                OutgoingPacket packet = ObjectLayer.createPacket(PacketType.inputEvent, client.connection.cipher, -1932098407);
                PacketBuffer2.writeShortLE2(packet.buffer, y, (byte) 11);
                // The low bit is set for click state 2 and the rest holds the gap: a gap of 100
                // with state 2 packs to 201.
                packet.buffer.writeShortOffset((ClientInput.clickState * -570635915 == 2 ? 1 : 0) + (delta << 1), (byte) 3);
                PacketBuffer2.writeByteStatic(packet.buffer, 0, -1194843321);
                packet.buffer.writeShortOffset(x, (byte) 0);
                client.connection.queuePacket(packet, (byte) -103);
            } else {
                OutgoingPacket packet = ObjectLayer.createPacket(PacketType.inputEventLegacy, client.connection.cipher, 2081135009);
                packet.buffer.writeShort((ClientInput.clickState * -570635915 == 2 ? 1 : 0) + (delta << 1), -1647533145);
                packet.buffer.writeShort(y, -502748358);
                packet.buffer.writeShort(x, -1439289117);
                client.connection.queuePacket(packet, (byte) -99);
            }
        }
    }

    private boolean superEquals(Object other) {
        // Backs the static equality helpers with the same identity test as equals.
        return super.equals(other);
    }
}
