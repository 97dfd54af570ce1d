/**
 * A movement that starts at a given client cycle and runs for DURATION cycles. Subclasses such as
 * Ramp compute their coordinates as start + progress * (end - start).
 */
public abstract class Transition {

	/** Length of a transition in client cycles. */
	static final int DURATION = 50;

	/** Id of the node this transition moves. */
	final int nodeId;

	/** Client cycle at which the transition starts. */
	final int startTime;

	Transition(int nodeId, int startTime) {
		this.nodeId = nodeId;
		this.startTime = startTime;
	}

	/**
	 * Elapsed part of the transition, 0 before the start and 1 from the end on.
	 */
	double getProgress(int unused) {
		double elapsed = (double) (client.cycle * 939764361 - startTime) / DURATION;
		return Math.max(0.0, Math.min(1.0, elapsed));
	}

	public abstract int computeFirst(byte dummy);

	public abstract int computeSecond();

	public abstract int computeThird(byte dummy);

	public abstract int computeFourth(int dummy);

	public abstract int computeFifth();

	public abstract int computeSixth();

	public abstract int computeSeventh();

	public abstract int computeEighth();

	public abstract int computeNinth();

	public abstract int computeTenth();
}
