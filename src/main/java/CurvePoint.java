/**
 * Holds one curve keyframe: an integer position in index, kept in scaled form, a time, and four
 * float values that stay Float.MAX_VALUE until read. Each reader consumes a signed short and then
 * five floats, in the order time, minValue, maxValue, midValue, tangent. The Constants loaders
 * keep the points in an array and chain them through next.
 */
public class CurvePoint {

	int index;
	float time;
	float minValue = Float.MAX_VALUE;
	float maxValue = Float.MAX_VALUE;
	float midValue = Float.MAX_VALUE;
	float tangent = Float.MAX_VALUE;
	CurvePoint next;
	static CacheSlot pool;
	static final int VERSION = 286331153;
	static final int TYPE_COUNT = 53;

	CurvePoint() {
	}
	/**
	 * Builds a new four-element array on each call, in the order ABSENT, ONE, TWO, ZERO; the
	 * argument is ignored.
	 */
	public static KeyType2[] values(int unused) {
		try {
			return new KeyType2[]{KeyType2.ABSENT, KeyType2.ONE, KeyType2.TWO, KeyType2.ZERO};
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fr.al(" + ')');
		}
	}
	void readFrom(PacketBuffer2 buffer, int type, int check) {
		try {
			this.index = PacketBuffer2.readSignedShortStatic(buffer, 1542010107) * -1191690203;
			this.time = buffer.readFloat(-326165211);
			this.minValue = buffer.readFloat(-471788211);
			this.maxValue = buffer.readFloat(-1476913481);
			this.midValue = buffer.readFloat(-1059001941);
			this.tangent = buffer.readFloat(-720760115);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fr.al(" + ')');
		}
	}
	void readFields(PacketBuffer2 buffer, int optFlag) {
		this.index = PacketBuffer2.readSignedShortStatic(buffer, 529638939) * -1191690203;
		this.time = buffer.readFloat(-1803062325);
		this.minValue = buffer.readFloat(-2037709949);
		this.maxValue = buffer.readFloat(-873376596);
		this.midValue = buffer.readFloat(-472868909);
		this.tangent = buffer.readFloat(-1948112467);
	}
	void readBounds(PacketBuffer2 buffer, int unusedFlag) {
		this.index = PacketBuffer2.readSignedShortStatic(buffer, 1425446711) * 1822745035;
		this.time = buffer.readFloat(-1655251015);
		this.minValue = buffer.readFloat(-1803998315);
		this.maxValue = buffer.readFloat(-733831513);
		this.midValue = buffer.readFloat(-1749852485);
		this.tangent = buffer.readFloat(-960490035);
	}
}
