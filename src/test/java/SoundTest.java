import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * An ambient sound's volume follows the listener's distance, the one-shot effect queue
 * holds at most 50, and a song's volume ramps up over its fade-in task.
 */
class SoundTest {
	/** Each output sample takes one sample of a sample at the output rate. */
	static final int RATE = SoundSystem.sampleRate;

	@BeforeEach
	void emptyMixer() {
		for (CacheNode node = SoundSystem.mixer.children.takeFirst(); node != null; node = SoundSystem.mixer.children.takeFirst()) {
			node.unlinkSelf();
		}
	}

	/** A sample file (BlockReader layout) of count samples of the value level. */
	static byte[] sample(int level, int count) {
		int[] words = new int[10 + count * 2];
		int[] head = {4, RATE, 4, 0, 4, 0, 1, 0, 4, count};
		System.arraycopy(head, 0, words, 0, head.length);
		for (int i = 0; i < count; i++) {
			words[10 + i * 2] = 2;
			words[11 + i * 2] = level;
		}
		return MemoryArchive.bytes(words);
	}

	/** A sound effect file: a delay of 0 cycles, then the sample. */
	static byte[] effect(int level, int count) {
		byte[] sample = sample(level, count);
		byte[] effect = new byte[4 + sample.length];
		System.arraycopy(sample, 0, effect, 4, sample.length);
		return effect;
	}

	static int channelsInMixer() {
		int count = 0;
		for (CacheNode node = SoundSystem.mixer.children.sentinel.nextNode; node != SoundSystem.mixer.children.sentinel; node = node.nextNode) {
			count++;
		}
		return count;
	}

	@Test
	void ambientSoundIsHeardInRangeAndSilentOutOfIt() throws Exception {
		TestClient.start();
		SocialManager.preferences = new UserPreferences();
		client.worldView = new WorldViewStore();
		EntityList view = client.worldView.createSelected(104, 104, 0, (byte) 0);
		Archives.soundEffects = new MemoryArchive().put(7, 0, effect(1000, 4000));
		// An object with ambient sound 7, heard up to 4 tiles away, full within 1.
		ObjectDefinition definition = new ObjectDefinition();
		definition.decode(new PacketBuffer2(MemoryArchive.bytes(1, 3, 2, 7, 1, 4, 1, 1, 1, 0)));
		AmbientSound sound = new AmbientSound(-1, 0, 10, 10, 0, definition);
		EntityList.getNodes(view, 969255450).addLast(sound);
		int[] block = new int[64];

		// The object spans x and y 1280 to 1408; 4 tiles is 512 units, the first 64 outside count
		// as on it. Out of range: nothing plays.
		for (int tick = 0; tick < 3; tick++) {
			AmbientSound.updateAllInArea(null, 0, 1408 + 64 + 600, 1300, 1);
		}
		assertNull(sound.primarySound);
		SoundSystem.mixer.mix(block, 0, block.length);
		assertEquals(0, Arrays.stream(block).map(Math::abs).sum());

		// Half the range away: half the area volume (127).
		for (int tick = 0; tick < 2; tick++) {
			AmbientSound.updateAllInArea(null, 0, 1408 + 64 + 256, 1300, 1);
		}
		assertEquals(63, sound.primarySound.fadeTargetVolume);
		// On the object: the full area volume, reached once the fade-in (300 ms) is over.
		AmbientSound.updateAllInArea(null, 0, 1300, 1300, 1);
		assertEquals(127, sound.primarySound.fadeTargetVolume);
		Thread.sleep(400);
		AmbientSound.updateAllInArea(null, 0, 1300, 1300, 1);
		SoundSystem.mixer.mix(block, 0, block.length);
		assertEquals(1000 * 127 >> 8, block[0]);
		sound.stopPrimaryNow();
	}

	@Test
	void effectQueueHoldsFiftyAndPlaysEachOnce() {
		TestClient.start();
		SocialManager.preferences = new UserPreferences();
		Archives.soundEffects = new MemoryArchive().put(3, 0, effect(1000, 100));
		SpotEffectQueue.count = 0;

		for (int i = 0; i < 60; i++) {
			SpotEffectQueue.playSpotLocal(3, 1, 0);
		}
		assertEquals(50, SpotEffectQueue.count * -1498051649);
		// The next cycle plays each queued effect; the one after retires them all.
		SpotEffectQueue.updateSpots();
		assertEquals(50, channelsInMixer());
		SpotEffectQueue.updateSpots();
		assertEquals(0, SpotEffectQueue.count * -1498051649);
		SpotEffectQueue.playSpotLocal(3, 1, 0);
		assertEquals(1, SpotEffectQueue.count * -1498051649);
		SpotEffectQueue.count = 0;
	}

	@Test
	void songVolumeRampsUpOverItsFadeIn() {
		ListManager.frameSprite = new ResourceCache(new MemoryArchive().put(0, 0, sample(1000, 100)), new MemoryArchive());
		Overlay song = new Overlay(ListManager.frameSprite, 0, 0, 200);
		ArrayList<Overlay> songs = new ArrayList<>();
		songs.add(song);
		ImageDecoder.buildSceneOverlays(songs, 0, 0, 0, 0, false, -1379003321);

		ArrayList<Integer> volumes = new ArrayList<>();
		for (int cycle = 0; cycle < 100 && !ListManager.tasks.isEmpty(); cycle++) {
			ListManager.processTasks();
			if (song.view.channel != null) {
				volumes.add(song.view.channel.getVolume());
			}
		}
		assertTrue(ListManager.tasks.isEmpty());
		// 200 over the 50 cycles of the fade-in: 4 more each cycle.
		assertEquals(4, (int) volumes.get(0));
		for (int i = 1; i < 50; i++) {
			assertEquals(volumes.get(i - 1) + 4, (int) volumes.get(i));
		}
		assertEquals(200, (int) volumes.get(volumes.size() - 1));
		song.view.resetState(0);
	}
}
