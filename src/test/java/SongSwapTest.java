import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The first task of a song list that ImageDecoder.buildSceneOverlays starts is the swap,
 * which exchanges the first two songs of the list (ListManager.activeOverlays) once both are loaded.
 */
class SongSwapTest {
	@Test
	void newSongListSwapsTheFirstTwoSongsOnceBothAreLoaded() {
		ResourceCache samples = new ResourceCache(new MemoryArchive().put(0, 0, SoundTest.sample(1000, 10))
				.put(1, 0, SoundTest.sample(500, 10)), new MemoryArchive());
		ListManager.frameSprite = samples;
		Overlay playing = new Overlay(samples, 0, 0, 100);
		Overlay next = new Overlay(samples, 1, 0, 100);
		Overlay unloaded = new Overlay(samples, 2, 0, 100);

		// Song 2 has no sample, so it never loads: the list stays as it is.
		ImageDecoder.buildSceneOverlays(new ArrayList<>(List.of(playing, unloaded)), 0, 0, 0, 0, false, -1379003321);
		ListManager.processTasks();
		assertEquals(List.of(playing, unloaded), ListManager.activeOverlays);

		ImageDecoder.buildSceneOverlays(new ArrayList<>(List.of(playing, next)), 0, 0, 0, 0, false, -1379003321);
		ListManager.processTasks();
		assertEquals(List.of(next, playing), ListManager.activeOverlays);

		ListManager.activeOverlays.clear();
		ListManager.tasks.clear();
	}
}
