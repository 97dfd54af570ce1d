import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Decoding a sequence from the config archive, and its frames from the frame archive with
 * the skeleton they name (cache-src/0-config.txt, 1-frames.txt, 2-skeletons.txt).
 */
class SequenceDecodeTest {
	@BeforeEach
	void loadArchives() throws Exception {
		CacheFixture.load();
	}

	@Test
	void sequenceWithItsFramesAndSkeleton() {
		AnimationDefinition sequence = AnimationDefinition.getById(0);
		assertArrayEquals(new int[] {4, 4, 6}, sequence.getFrameLengths());
		assertArrayEquals(new int[] {0, 1, 2}, sequence.frameData);
		assertEquals(3, sequence.getNumFrames());

		AnimationSet frames = AnimationDefinition.getAnimationSet(sequence.frameData[2] >> 16);
		AnimFrameSet last = frames.frames[sequence.frameData[2] & 0xffff];
		assertArrayEquals(new int[] {0, 1, 2}, last.skeleton.types);
		assertArrayEquals(new int[] {1, 2}, last.skeleton.labels[1]);
		assertSame(last.skeleton, frames.frames[0].skeleton);
		// The translate group moves by (8, -4, 2) and the rotate group by (0, 0, 16); the origin
		// group before the translate is put in with no change.
		assertArrayEquals(new int[] {0, 1, 2}, last.groupIds);
		assertArrayEquals(new int[] {0, 8, 0}, last.transformX);
		assertArrayEquals(new int[] {0, -4, 0}, last.transformY);
		assertArrayEquals(new int[] {0, 2, 16}, last.transformZ);
		// Frame 0 moves the translate group by 0 in x alone.
		assertArrayEquals(new int[] {0, 1}, frames.frames[0].groupIds);

		assertNull(AnimationDefinition.getById(999).frameData);
	}
}
