import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;

import org.junit.jupiter.api.Test;

/**
 * Encoding, securing and framing bytes: each codec family of PacketBuffer2 written and read back
 * through the methods the program calls, with guard values that pass their checks.
 */
class BufferCodecTest {

	private static PacketBuffer2 rewound(PacketBuffer2 written) {
		PacketBuffer2 in = new PacketBuffer2(written.buffer);
		in.setPosition(0);
		return in;
	}

	@Test
	void intsRoundTripInEveryByteOrderAndTransform() {
		PacketBuffer2 out = new PacketBuffer2(new byte[64]);
		out.writeInt(0x89ABCDEF, (byte) 0);
		out.writeShort(0xFFFE, 0);
		out.writeShort(0xBEEF, 0);
		out.writeMedium(0xABCDEF, 0);
		out.writeLongBE(0x8123456789ABCDEFL);
		out.writeIntLittle(0x89ABCDEF, 0);
		out.writeShortMixedB2(0x89ABCDEF, 0);
		PacketBuffer2.writeShortLE2(out, 0xBEEF, (byte) 0);
		out.writeMediumOffset(0xFEDCBA);
		out.writeShortOffset(0xBEEF, (byte) 0);
		out.writeByteOffset(200);
		out.writeNegatedByteB2(200, 0);
		PacketBuffer2.writeNegatedByteStatic(out, 200, 0);
		int written = out.getPosition();
		assertEquals(4 + 2 + 2 + 3 + 8 + 4 + 4 + 2 + 3 + 2 + 1 + 1 + 1, written);

		PacketBuffer2 in = rewound(out);
		assertEquals(0x89ABCDEF, PacketBuffer2.readInt(in, (byte) 0));
		assertEquals(-2, PacketBuffer2.readSignedShortStatic(in, 0));
		assertEquals(0xBEEF, in.readUnsignedShort(0));
		assertEquals(0xABCDEF, PacketBuffer2.readMediumMixedStatic(in, (byte) 0));
		assertEquals(0x8123456789ABCDEFL, in.readLong((byte) 0));
		assertEquals(0x89ABCDEF, in.readIntMixedAlt(0));
		assertEquals(0x89ABCDEF, in.readIntMixedB((short) 0));
		assertEquals(0xBEEF, PacketBuffer2.readUnsignedShortStatic(in, (byte) 0));
		assertEquals(0xFEDCBA - 0x1000000, in.readMediumSigned((byte) 0));
		assertEquals(0xBEEF, in.readUnsignedShortSmartB(0));
		assertEquals(200, in.readUnsignedByteOffset((byte) 0));
		assertEquals(200, in.readUnsignedByteNeg((byte) 0));
		assertEquals(200, in.readNegatedUnsignedByteB());
		assertEquals(written, in.getPosition());
	}

	@Test
	void smartsAndVarIntsRoundTripAcrossTheirWidths() {
		PacketBuffer2 out = new PacketBuffer2(new byte[64]);
		out.writeSmart(127, 0);
		out.writeSmart(300, 0);
		// 40000 does not fit one smart: a full 32767 chunk, then the rest.
		out.writeSmart(32767, 0);
		out.writeSmart(40000 - 32767, 0);
		out.writeVarInt(300, 0);
		out.writeVarInt(-1, 0);
		PacketBuffer2.writeVarIntStatic(out, 0x12345678, 0);
		out.writeZigZagInt(-2, (byte) 0);
		// The int-or-short smart: top bit set means an int, else a short.
		out.writeInt(0x80000000 | 70000, (byte) 0);
		out.writeShort(256, 0);
		// 32767 is the short form's marker for none.
		out.writeShort(32767, 0);
		assertArrayEquals(new byte[] {127, (byte) 0x81, 0x2C}, Arrays.copyOf(out.buffer, 3));

		PacketBuffer2 in = rewound(out);
		assertEquals(127, in.readUnsignedByteB((byte) 0));
		assertEquals(300, in.readUnsignedByteB((byte) 0));
		assertEquals(40000, in.readExtendedSmart((byte) 0));
		assertEquals(300, in.readVarIntChecked(Integer.MAX_VALUE));
		assertEquals(-1, in.readVarIntChecked(Integer.MAX_VALUE));
		assertEquals(0x12345678, in.readVarInt((byte) 0));
		assertEquals(-2, in.readZigZagInt((byte) 0));
		assertEquals(70000, in.readSignedIntSmart((byte) 0));
		assertEquals(256, in.readSignedIntSmart((byte) 0));
		assertEquals(-1, PacketBuffer2.readBigSmartStatic(in, Integer.MIN_VALUE));
		assertEquals(out.getPosition(), in.getPosition());
	}

	@Test
	void stringsRoundTripInCp1252AndUtf8() {
		String cp1252 = "Caf\u00e9 \u20ac5";
		String utf8 = "\u00e9\u20ac\u0101" + "x".repeat(130);
		PacketBuffer2 out = new PacketBuffer2(new byte[256]);
		out.writeCString(cp1252, (byte) 0);
		out.writeString(cp1252, 0);
		out.writeCString("\u0101", (byte) 0);
		out.writeUtf8String(utf8);
		// One byte per char, with the euro sign at its code page slot 0x80.
		assertArrayEquals("Caf\u00e9 \u00805\0".getBytes(StandardCharsets.ISO_8859_1), Arrays.copyOf(out.buffer, 8));

		PacketBuffer2 in = rewound(out);
		assertEquals(cp1252, PacketBuffer2.readString(in, (byte) 0));
		assertEquals(cp1252, PacketBuffer2.readJStringStatic(in, 0));
		assertEquals("?", PacketBuffer2.readString(in, (byte) 0));
		assertEquals(utf8, in.readUtf8String());
		assertEquals(out.getPosition(), in.getPosition());
	}

	@Test
	void xteaEncryptsWholeBlocksAndDecryptsBack() {
		int[] key = {0x01234567, 0x89ABCDEF, 0xFEDCBA98, 0x76543210};
		byte[] plain = new byte[21];
		for (int i = 0; i < plain.length; i++) {
			plain[i] = (byte) (i * 37 + 1);
		}
		PacketBuffer2 whole = new PacketBuffer2(plain.clone());
		whole.setPosition(plain.length);
		PacketBuffer2.teaEncryptBuffer(whole, key);
		// The 5-byte tail is no whole block and stays plain.
		assertArrayEquals(Arrays.copyOfRange(plain, 16, 21), Arrays.copyOfRange(whole.buffer, 16, 21));
		whole.setPosition(plain.length);
		whole.teaDecrypt(key, Integer.MIN_VALUE);
		assertArrayEquals(plain, whole.buffer);

		// The ranged pair keeps the cursor and leaves bytes outside [2, 18) alone.
		PacketBuffer2 range = new PacketBuffer2(plain.clone());
		range.setPosition(7);
		range.teaEncryptRange(key, 2, 21, 0);
		assertEquals(7, range.getPosition());
		assertArrayEquals(Arrays.copyOf(plain, 2), Arrays.copyOf(range.buffer, 2));
		assertArrayEquals(Arrays.copyOfRange(plain, 18, 21), Arrays.copyOfRange(range.buffer, 18, 21));
		assertFalse(Arrays.equals(plain, range.buffer));
		PacketBuffer2.teaDecryptRange(range, key, 2, 21, (byte) 0);
		assertEquals(7, range.getPosition());
		assertArrayEquals(plain, range.buffer);

		// Known answer for the all-zero key and block.
		PacketBuffer2 zero = new PacketBuffer2(new byte[8]);
		zero.setPosition(8);
		PacketBuffer2.teaEncryptBuffer(zero, new int[4]);
		assertEquals(0xdee9d4d8f7131ed9L, rewound(zero).readLong((byte) 0));
	}

	@Test
	void rsaEncryptedBlockDecryptsWithThePrivateExponent() {
		Random random = new Random(3);
		BigInteger p = BigInteger.probablePrime(256, random);
		BigInteger q = BigInteger.probablePrime(256, random);
		BigInteger modulus = p.multiply(q);
		BigInteger publicExponent = BigInteger.valueOf(65537);
		BigInteger privateExponent = publicExponent.modInverse(p.subtract(BigInteger.ONE).multiply(q.subtract(BigInteger.ONE)));
		byte[] message = "\u0010login block".getBytes(StandardCharsets.US_ASCII);

		PacketBuffer2 block = new PacketBuffer2(new byte[100]);
		block.writeBytes(message, 0, message.length, (byte) 0);
		block.rsaEncrypt(publicExponent, modulus, (byte) 0);
		int end = block.getPosition();
		block.setPosition(0);
		int length = block.readUnsignedShort(0);
		assertEquals(2 + length, end);
		byte[] cipher = Arrays.copyOfRange(block.buffer, 2, 2 + length);
		assertNotEquals(new BigInteger(message), new BigInteger(cipher));

		// The receiver holds the ciphertext alone, without the length in front.
		PacketBuffer2 received = new PacketBuffer2(Arrays.copyOf(cipher, 100));
		received.setPosition(length);
		received.rsaDecrypt(privateExponent, modulus);
		received.setPosition(0);
		byte[] decrypted = new byte[received.readUnsignedShort(0)];
		received.readBytes(decrypted, 0, decrypted.length, 0);
		assertArrayEquals(message, decrypted);
	}

	@Test
	void framedBlockCarriesItsLengthAndCrcTrailer() {
		assertEquals(0xCBF43926, PacketBuffer2.crc32("123456789".getBytes(StandardCharsets.US_ASCII), 9));

		PacketBuffer2 out = new PacketBuffer2(new byte[32]);
		out.writeShort(0, 0);
		out.writeCString("payload", (byte) 0);
		out.writeShortBackward(8, 0);
		int crc = out.computeCrc(0, Integer.MAX_VALUE);
		assertEquals(PacketBuffer2.crc32(out.buffer, 10), crc);
		assertEquals(14, out.getPosition());
		assertTrue(out.verifyChecksum(171155541));
		assertEquals(14, out.getPosition());
		PacketBuffer2 in = rewound(out);
		assertEquals(8, in.readUnsignedShort(0));
		assertEquals("payload", PacketBuffer2.readString(in, (byte) 0));

		out.buffer[3] ^= 1;
		assertFalse(out.verifyChecksum(171155541));
	}
}
