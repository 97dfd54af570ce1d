import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The preferences file. It lives in the client's store directory (ChatOwnerHolder: the system
 * property client.store.dir, by default .client-store in the user's home), under the name given
 * by the system property client.preferences, by default preferences.dat. It is read once at
 * start-up; every change is saved through UserPreferences.writeSettingsFile, which opens the same
 * file through ChatOwnerHolder.openFile with ClientState.storeName.
 */
public class PreferenceStore {
	static final String NAME_PROPERTY = "client.preferences";

	/**
	 * The preferences file, relative to the store directory.
	 */
	static File file() {
		return new File(System.getProperty(NAME_PROPERTY, "preferences.dat"));
	}

	/**
	 * Reads the preferences file into the shared preferences, SocialManager.preferences; a
	 * missing, unreadable or damaged (e.g. cut off or empty) file gives the defaults.
	 */
	static UserPreferences load() {
		File directory = new File(System.getProperty(ChatOwnerHolder.DIR_PROPERTY,
				System.getProperty("user.home") + File.separator + ".client-store"));
		byte[] data = null;
		try {
			data = Files.readAllBytes(new File(directory, ClientState.storeName).toPath());
		} catch (IOException e) {
			// no saved preferences yet
		}
		UserPreferences preferences;
		try {
			preferences = new UserPreferences(data == null ? null : new PacketBuffer2(data));
		} catch (RuntimeException e) {
			preferences = new UserPreferences();
		}
		SocialManager.preferences = preferences;
		return preferences;
	}
}
