import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.events.GraphicsObjectCreated;
import org.junit.jupiter.api.Test;

/**
 * A graphics object plays its spot animation's sequence (config group 13 names it) and
 * ends after the sequence's frames; its creation reaches the host as GraphicsObjectCreated.
 */
class SpotAnimationTest {
	@org.junit.jupiter.api.AfterEach
	void dropDefinitions() {
		new SequencePlaybackTest().dropDefinitions();
	}

	@Test
	void spotAnimationIsAnnouncedAndEndsAfterItsFrames() {
		TestClient host = TestClient.start();
		MemoryArchive config = SequencePlaybackTest.configWithSequence();
		// Spot animation 4: opcode 2, sequence 3.
		config.put(FrameGroup.GROUP, 4, MemoryArchive.bytes(1, 2, 2, SequencePlaybackTest.SEQUENCE, 1, 0));
		LruCache.clear(FrameGroup.definitions);
		EntityList view = new EntityList(-1, 104, 104, 0, ToggleMode.ON);

		SpotAnimation graphic = new SpotAnimation(view, 4, 0, 640, 640, 0, 10, 0);
		assertEquals(1, host.events.size());
		assertSame(graphic, ((GraphicsObjectCreated) host.events.get(0)).getGraphicsObject());
		assertSame(AnimationDefinition.getById(SequencePlaybackTest.SEQUENCE), graphic.getAnimationState());

		// Three frames of two ticks: the sixth tick is still on the last frame, the seventh ends it.
		for (int tick = 0; tick < 6; tick++) {
			graphic.advance(1);
		}
		assertFalse(graphic.finished());
		assertEquals(2, graphic.getAnimationFrame());
		graphic.advance(1);
		assertTrue(graphic.finished());
	}
}
