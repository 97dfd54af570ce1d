/*
 * Writes values with PacketBuffer2's writers into a byte array, then reads the same array from
 * offset 0 with the matching readers. Nothing on the wire records a length or a type, so each read
 * sequence must mirror its write sequence exactly. Each test ends by comparing the two positions,
 * which shows every reader consumed as many bytes as its writer produced.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Encoding bytes: the codecs of PacketBuffer2 that the program reads and writes, each written and
 * read back with guard values that pass their checks.
 */
class BufferCodecTest {

	/**
	 * Builds a reader over the writer's backing array and moves it to 0, so reads start at the
	 * first written byte.
	 */
	private static PacketBuffer2 rewound(PacketBuffer2 written) {
		PacketBuffer2 in = new PacketBuffer2(written.buffer);
		in.setPosition(0);
		return in;
	}

	@Test
	void intsRoundTripInTheirByteOrders() {
		PacketBuffer2 out = new PacketBuffer2(new byte[64]);
		out.writeInt(0x89ABCDEF, (byte) 0);
		out.writeShort(0xFFFE, 0);
		out.writeShort(0xBEEF, 0);
		out.writeMedium(0xABCDEF, 0);
		out.writeLongBE(0x8123456789ABCDEFL);
		PacketBuffer2.writeShortLE2(out, 0xBEEF, (byte) 0);
		out.writeShortOffset(0xBEEF, (byte) 0);
		int written = out.getPosition();
		// 4 (int) + 2 + 2 (shorts) + 3 (medium) + 8 (long) + 2 + 2 (the two other short forms) =
		// 23 bytes.
		assertEquals(4 + 2 + 2 + 3 + 8 + 2 + 2, written);

		PacketBuffer2 in = rewound(out);
		assertEquals(0x89ABCDEF, PacketBuffer2.readInt(in, (byte) 0));
		// 0xFFFE has its top bit set, so the signed reader gives 0xFFFE - 0x10000 = -2.
		assertEquals(-2, PacketBuffer2.readSignedShortStatic(in, 0));
		assertEquals(0xBEEF, in.readUnsignedShort(0));
		assertEquals(0xABCDEF, PacketBuffer2.readMediumMixedStatic(in, (byte) 0));
		assertEquals(0x8123456789ABCDEFL, in.readLong((byte) 0));
		// Both extra copies of 0xBEEF use a different byte layout, so each comes back only through
		// its own matching reader.
		assertEquals(0xBEEF, PacketBuffer2.readUnsignedShortStatic(in, (byte) 0));
		assertEquals(0xBEEF, in.readUnsignedShortSmartB(0));
		assertEquals(written, in.getPosition());
	}

	@Test
	void smartsAndVarIntsRoundTrip() {
		PacketBuffer2 out = new PacketBuffer2(new byte[64]);
		out.writeSmart(127, 0);
		out.writeSmart(300, 0);
		PacketBuffer2.writeVarIntStatic(out, 0x12345678, 0);
		// 32767 is the short form's marker for none.
		out.writeShort(32767, 0);
		// 127 fits in one byte; 300 takes two bytes with the top bit set: 0x8000 | 0x12C = 0x812C,
		// which gives 0x81 then 0x2C.
		assertArrayEquals(new byte[] {127, (byte) 0x81, 0x2C}, Arrays.copyOf(out.buffer, 3));

		PacketBuffer2 in = rewound(out);
		assertEquals(127, in.readUnsignedByteB((byte) 0));
		assertEquals(300, in.readUnsignedByteB((byte) 0));
		assertEquals(0x12345678, in.readVarInt((byte) 0));
		// The big-smart reader turns that marker into -1.
		assertEquals(-1, PacketBuffer2.readBigSmartStatic(in, Integer.MIN_VALUE));
		assertEquals(out.getPosition(), in.getPosition());
	}

	@Test
	void stringsRoundTripInCp1252() {
		String cp1252 = "Caf\u00e9 \u20ac5";
		PacketBuffer2 out = new PacketBuffer2(new byte[256]);
		out.writeCString(cp1252, (byte) 0);
		// The one character here has no cp1252 slot.
		out.writeCString("\u0101", (byte) 0);
		// One byte per char, with the euro sign at its code page slot 0x80.
		assertArrayEquals("Caf\u00e9 \u00805\0".getBytes(StandardCharsets.ISO_8859_1), Arrays.copyOf(out.buffer, 8));

		PacketBuffer2 in = rewound(out);
		assertEquals(cp1252, PacketBuffer2.readString(in, (byte) 0));
		// The character that cp1252 cannot hold comes back as a question mark.
		assertEquals("?", PacketBuffer2.readString(in, (byte) 0));
		assertEquals(out.getPosition(), in.getPosition());
	}
}
