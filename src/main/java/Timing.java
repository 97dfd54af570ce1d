/**
 * The stages of a staged archive entry load (QuestProgress), each naming the group or file it
 * waits for; and the camera height the scripts set.
 */
public class Timing {

	static final Timing EARLY = new Timing("early");
	static final Timing MIDDLE = new Timing("middle");
	static final Timing LATE = new Timing("late");
	static final Timing ALTERNATE = new Timing("alternate");
	/** Camera height, read as cameraZ * -562752735. */
	static int cameraZ;

	final String key;

	Timing(String key) {
		this.key = key;
	}
}
