/**
 * Checks that a frame set can be built now.
 */
public final class LoaderHelper {

	/**
	 * True when every file of frame group id has arrived, and the skeleton its first file names.
	 */
	public static boolean isAvailable(Archive framesArchive, Archive skeletonArchive, int id, byte guard) {
		if (Archive.countEntries(framesArchive, id, 0) == 0 || !framesArchive.unpack(id)) {
			return false;
		}

		int[] fileIds = framesArchive.getFileIds(id, 0);
		byte[] first = (byte[]) framesArchive.pageFiles[id][fileIds[0]];
		if (first == null) {
			return false;
		}

		int skeletonId = (first[0] & 255) << 8 | first[1] & 255;
		return skeletonArchive.unpack(skeletonId);
	}
}
