import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Server packets: bit fields read between byte reads, and the ISAAC-enciphered byte stream that
 * the client and the server each run with a pair of seeded ciphers.
 */
class BitBufferTest {

	@Test
	void bitFieldsReadMostSignificantFirstAndRealignToTheNextByte() {
		int[] widths = {1, 26, 2, 5, 11, 8};
		int[] values = {1, 0x2ABCDEF, 2, 17, 1500, 0xA5};
		long packed = 0;
		int bits = 0;
		for (int i = 0; i < widths.length; i++) {
			packed = packed << widths[i] | values[i];
			bits += widths[i];
		}
		// 53 bits fill 7 bytes, the last one partly.
		packed <<= 56 - bits;

		BitBuffer buffer = new BitBuffer(16);
		PacketBuffer2.writeByteStatic(buffer, 0x33, 0);
		for (int shift = 48; shift >= 0; shift -= 8) {
			PacketBuffer2.writeByteStatic(buffer, (int) (packed >>> shift), 0);
		}
		PacketBuffer2.writeByteStatic(buffer, 0x5A, 0);
		buffer.setPosition(0);

		assertEquals(0x33, buffer.readUnsignedByte((byte) 0));
		buffer.beginBitAccess((byte) 0);
		for (int i = 0; i < widths.length; i++) {
			assertEquals(values[i], buffer.readBitsChecked(widths[i], 0), "field " + i);
		}
		assertEquals(9 * 8 - 8 - bits, buffer.bitsRemaining(9, 0));
		buffer.alignToByte((byte) 0);
		assertEquals(8, buffer.getPosition());
		assertEquals(0x5A, buffer.readUnsignedByte((byte) 0));
	}

	@Test
	void bufferWithTheSameSeedsDeciphersWhatTheOtherEnciphered() {
		int[] seeds = {0x12345678, -7, 42, 0x7EADBEEF};
		// More than one block of 256 keys, so the cipher also has to refill in step.
		byte[] sent = new byte[300];
		for (int i = 0; i < sent.length; i++) {
			sent[i] = (byte) (i * 7);
		}
		BitBuffer sender = new BitBuffer(sent.length);
		sender.setCipher(new IsaacCipher(seeds), (byte) 0);
		for (byte value : sent) {
			BitBuffer.writeByteStatic(sender, value & 0xff, 0);
		}
		assertFalse(Arrays.equals(sent, sender.buffer));

		assertArrayEquals(sent, receive(sender.buffer, seeds));
		int[] otherSeeds = seeds.clone();
		otherSeeds[3]++;
		assertFalse(Arrays.equals(sent, receive(sender.buffer, otherSeeds)));
	}

	private static byte[] receive(byte[] wire, int[] seeds) {
		BitBuffer receiver = new BitBuffer(wire.length);
		receiver.writeBytes(wire, 0, wire.length, (byte) 0);
		receiver.setPosition(0);
		receiver.setCipher(new IsaacCipher(seeds), (byte) 0);
		byte[] received = new byte[wire.length];
		for (int i = 0; i < received.length; i++) {
			received[i] = (byte) receiver.readUnsignedByte(0);
		}
		return received;
	}
}
