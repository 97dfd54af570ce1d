/**
 * A moving entity's animation sequence ids, one per movement kind. Its definition is the
 * template whose ids Ramp.copyFields copies in (each stored with its own multiplier).
 */
public class Entity {

	/** The template entity; its ids are plain. */
	Entity definition;

	int idleSequence;
	int turnLeftSequence;
	int turnRightSequence;
	int walkSequence;
	int walkBackSequence;
	int walkLeftSequence;
	int walkRightSequence;
	int runSequence;
	int runBackSequence;
	int runLeftSequence;
	int runRightSequence;
	int crawlSequence;
	int crawlBackSequence;
	int crawlLeftSequence;
	int crawlRightSequence;
	int idleRotateLeftSequence;
	int idleRotateRightSequence;
}
