/**
 * Static holder whose constructor throws Error, so it cannot be instantiated. tryLoadModel
 * requires every file of group modelId in modelArchive to be readable. It takes a group id from
 * the first two bytes of the first readable file, read big-endian (bytes 1 and 44 give 300), and
 * requires file 0 of that group in the second archive. It then builds an AnimationSet. Any missing
 * piece, no files at all, or an exception from that constructor gives null. Every path throws a
 * rewrapped IllegalStateException unless archiveIndexSecondaryId is below -792387011.
 */
public class ModelLoader extends BaseHolder {

	static final byte BYTE_20 = 20;

	static final int VALUE_20 = 20;

	static final int VALUE_27 = 27;

	public static final int VALUE_30000 = 30000;

	public static LruCache modelCache;

	static PageLoader archiveCache;

	static Drawer sharedCache;

	static int loadCounter;

	static {
		modelCache = new LruCache(64);
	}

	ModelLoader() throws Throwable {
		throw new Error();
	}

	public static AnimationSet tryLoadModel(Archive modelArchive, Archive skeletalAnimationArchive, int modelId, int archiveIndexSecondaryId) {
		try {
			boolean complete = true;
			int groupId = -1;

			int[] fileIds;
			fileIds = modelArchive.listFiles(modelId, -1896494913);

			for (int i = 0; i < fileIds.length; ++i) {
				byte[] data = modelArchive.readFile(modelId, fileIds[i], 1300448010);
				if (null == data) {
					if (archiveIndexSecondaryId >= -792387011) {
						throw new IllegalStateException();
					}

					complete = false;
				} else if (-1 == groupId) {
					if (archiveIndexSecondaryId >= -792387011) {
						throw new IllegalStateException();
					}

					// the first two bytes name the group to check in the second archive
					groupId = (data[0] & 255) << 8 | data[1] & 255;
				}
			}

			if (groupId != -1) {
				if (archiveIndexSecondaryId >= -792387011) {
					throw new IllegalStateException();
				}

				byte[] data = skeletalAnimationArchive.readFile(groupId, 0, 1300448010);
				if (null == data) {
					if (archiveIndexSecondaryId >= -792387011) {
						throw new IllegalStateException();
					}

					complete = false;
				}
			} else {
				complete = false;
			}

			if (!complete) {
				if (archiveIndexSecondaryId >= -792387011) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				try {
					return new AnimationSet(modelArchive, skeletalAnimationArchive, modelId);
				} catch (Exception ex) {
					return null;
				}
			}
		} catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, "hl.al(" + ')');
		}
	}
}
