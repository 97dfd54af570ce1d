/**
 * Archives and region data that the script and region code read.
 */
public final class ArchiveStore {

	/** The client script archive (groups named by script location). */
	static Archive scriptsArchive;
	/** Location data of each loaded region. */
	static byte[][] locationData;
}
