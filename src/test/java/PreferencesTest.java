/*
 * Points the preference store at a temporary folder through the client.store.dir system property.
 * It then checks the defaults, the change events, saving across a reload and a cut-off file. Each
 * test puts back the property's old value in finally, or clears it if there was none, so later
 * tests read the usual folder.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.events.VolumeChanged;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The preferences are read from the preferences file (PreferenceStore, in the folder the
 * setting client.store.dir names) and saved on each change; a volume change posts VolumeChanged.
 * Needs a display (the client, to which the events are posted).
 */
class PreferencesTest {
	@Test
	void aVolumeChangePostsVolumeChangedAndSurvivesAReload(@TempDir Path store) {
		String previous = System.getProperty("client.store.dir");
		System.setProperty("client.store.dir", store.toString());
		try {
			TestClient host = TestClient.start();
			UserPreferences preferences = PreferenceStore.load();
			assertEquals(127, preferences.getMusicVolume(), "the default without a file");
			// Clearing the host's recorded events first leaves only those the two setters post, in
			// call order.
			host.events.clear();
			preferences.setMusicVolumeInternal(37, (byte) 0);
			preferences.setSoundEffectVolumeInternal(12, 0);
			assertEquals(List.of(VolumeChanged.Type.MUSIC, VolumeChanged.Type.EFFECTS), types(host.events));

			// A second load reads the file the setters wrote, so 37 and 12 come back. The area
			// sound volume was never set and keeps its default of 127.
			UserPreferences reloaded = PreferenceStore.load();
			assertEquals(37, reloaded.getMusicVolume());
			assertEquals(12, reloaded.getSoundEffectVolumeInternal(0));
			assertEquals(127, reloaded.getAreaSoundEffectVolume());
		} finally {
			if (previous == null) {
				System.clearProperty("client.store.dir");
			} else {
				System.setProperty("client.store.dir", previous);
			}
		}
	}

	@Test
	void aCutOffFileGivesTheDefaults(@TempDir Path store) throws Exception {
		String previous = System.getProperty("client.store.dir");
		System.setProperty("client.store.dir", store.toString());
		try {
			TestClient.start();
			// version 12, sound on, then nothing
			java.nio.file.Files.write(store.resolve(ClientState.storeName), new byte[] {12, 1});
			assertEquals(127, PreferenceStore.load().getMusicVolume());
		} finally {
			if (previous == null) {
				System.clearProperty("client.store.dir");
			} else {
				System.setProperty("client.store.dir", previous);
			}
		}
	}

	/**
	 * Keeps only VolumeChanged events, mapped to their type, so other events the client posts
	 * don't affect the comparison.
	 */
	private static List<VolumeChanged.Type> types(List<Object> events) {
		return events.stream().filter(e -> e instanceof VolumeChanged).map(e -> ((VolumeChanged) e).getType()).collect(Collectors.toList());
	}
}
