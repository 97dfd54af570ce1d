import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Playback: a sequence decoded from config group 12 steps through its frames by their
 * lengths, loops back by its frame step, and reports the end after its loop count.
 */
class SequencePlaybackTest {
	/** A sequence with its frames; spot animations in SpotAnimationTest use it too. */
	static final int SEQUENCE = 3;

	/**
	 * Three frames of 2 ticks each (frame group 1), frame step 2, two loops: opcode 1, 2 and 8.
	 */
	static MemoryArchive configWithSequence() {
		MemoryArchive config = new MemoryArchive();
		config.put(12, SEQUENCE, MemoryArchive.bytes(1, 1, 2, 3, 2, 2, 2, 2, 2, 2, 2, 0, 2, 1, 2, 2, 2, 1, 2, 1, 2, 1,
				1, 2, 2, 2, 1, 8, 1, 2, 1, 0));
		Globals.gameEngine = config;
		FrameArchives.frames = new MemoryArchive();
		LruCache.clear(AnimationDefinition.animCache);
		return config;
	}

	/** Drops the definitions decoded from the test's files. */
	@AfterEach
	void dropDefinitions() {
		LruCache.clear(AnimationDefinition.animCache);
		LruCache.clear(FrameGroup.definitions);
	}

	@Test
	void sequenceStepsThroughItsFramesAndLoopsAsDefined() {
		configWithSequence();
		RankHolder holder = new RankHolder();
		holder.setSequence(SEQUENCE, (short) 0);

		int[] frames = new int[11];
		int[] flags = new int[11];
		for (int tick = 0; tick < 11; tick++) {
			flags[tick] = RouteWalker.walkRoute(holder, 1, null);
			frames[tick] = holder.getFrame(0);
		}
		// Two ticks a frame; past the last frame it steps back 2 frames, to frame 1.
		assertArrayEquals(new int[] {0, 0, 1, 1, 2, 2, 1, 1, 2, 2, 1}, frames);
		assertEquals(RouteWalker.FLAG_LOOPED, flags[6] & 3, "first loop");
		assertEquals(0, flags[7] & 3);
		assertEquals(RouteWalker.FLAG_LOOPED | RouteWalker.FLAG_FINISHED, flags[10] & 3, "second loop ends it");
	}
}
