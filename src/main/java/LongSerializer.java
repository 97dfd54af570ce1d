/**
 * Encodes Long values for MessageCodec. Every write casts its argument to Long and hands it to
 * PacketBuffer2.writeLongBE, and every read variant returns readLong called with 8. A value that
 * is not a Long fails the cast; writeObject and readObjectWithTag rethrow such runtime failures
 * through SolverMode.decorateException with a tag.
 */
final class LongSerializer implements MessageCodec {
	static final int SIZE = 18;
	static final int MAX_LIMIT = 100;

	void writeLong(Long value, PacketBuffer2 message, byte b) {
		try {
			message.writeLongBE(value);
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("vq.ah(").append(')').toString());
		}
	}

	@Override
	public void writeObject(Object value, PacketBuffer2 message, int i) {
		try {
			this.writeLong((Long) value, message, (byte) -105);
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("vq.al(").append(')').toString());
		}
	}

	@Override
	public void writeSimple(Object message, PacketBuffer2 key) {
		this.writeLong((Long) message, key, (byte) -53);
	}

	@Override
	public Object readValue(PacketBuffer2 message) {
		return message.readLong((byte) 8);
	}

	@Override
	public Object readValueAlt(PacketBuffer2 message) {
		return message.readLong((byte) 8);
	}

	@Override
	public Object readObject(PacketBuffer2 message) {
		return message.readLong((byte) 8);
	}

	@Override
	public Object readObjectWithTag(PacketBuffer2 message, short dummy) {
		try {
			return message.readLong((byte) 8);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("vq.ab(").append(')').toString());
		}
	}
}
