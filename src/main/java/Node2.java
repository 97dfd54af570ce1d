/**
 * One bone of a skeleton (see NodeList). It names its parent bone by index and holds one row of
 * transform values per pose: a 4x4 matrix in row-major order, read as sixteen big-endian floats.
 */
public class Node2 {

	/** Number of floats in one pose row. */
	static final int ROW_LENGTH = 16;

	/**
	 * Index of the parent bone in the same NodeList, or -1 for a root bone. Stored multiplied;
	 * NodeList reads it as parentIndex * -286542191.
	 */
	int parentIndex;

	/** The parent bone, set by NodeList once every bone exists; null for a root. */
	Node2 parent;

	/** One transform row per pose. */
	float[][] rows;

	/**
	 * Reads the parent index as a signed byte, then poseCount rows. The flag is not used.
	 */
	Node2(int poseCount, PacketBuffer2 buffer, boolean unused) {
		this.parentIndex = PacketBuffer2.readByteStatic(buffer, 0) * 1015466609;
		this.rows = new float[poseCount][ROW_LENGTH];
		for (int pose = 0; pose < poseCount; pose++) {
			for (int i = 0; i < ROW_LENGTH; i++) {
				this.rows[pose][i] = Component2.readFloat(buffer);
			}
		}
	}
}
