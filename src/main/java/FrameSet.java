import java.util.concurrent.ThreadPoolExecutor;

/**
 * The frames of a frame-set sequence: group id of the skeletal frame archive, one frame per file
 * in the AnimFrameSet layout (the first two bytes of each naming the skeleton group). The files
 * are decoded on loaderPool; isLoaded turns true when that is done.
 */
public class FrameSet {

	/** Worker count of loaderPool, read as threadCount * 514088199. */
	static int threadCount;
	static ThreadPoolExecutor loaderPool;
	/** The skeleton the frames move. */
	FrameGroup frameGroup;
	AnimFrameSet[] frames = new AnimFrameSet[0];
	volatile boolean loaded;

	FrameSet(Archive framesArchive, Archive skeletonArchive, int id) {
		int[] fileIds = framesArchive.getFileIds(id, 0);
		byte[][] files = new byte[Archive.countEntries(framesArchive, id, 0)][];
		for (int fileId : fileIds) {
			files[fileId] = framesArchive.getFile(id, fileId, 0);
		}

		byte[] first = files[fileIds[0]];
		int skeletonId = (first[0] & 255) << 8 | first[1] & 255;
		byte[] skeletonData = skeletonArchive.getFileOrNull(skeletonId, 0, 1300448010);
		loaderPool.submit(() -> {
			FrameGroup skeleton = new FrameGroup(skeletonId, skeletonData);
			AnimFrameSet[] decoded = new AnimFrameSet[files.length];
			synchronized (AnimFrameSet.class) {
				for (int fileId : fileIds) {
					decoded[fileId] = new AnimFrameSet(files[fileId], skeleton);
				}
			}

			this.frameGroup = skeleton;
			this.frames = decoded;
			this.loaded = true;
		});
	}

	public boolean isLoaded(int guard) {
		return this.loaded;
	}

	public boolean isReady(int guard) {
		return this.loaded;
	}

	/** True when any frame changes face alpha (so posed copies need their own alphas). */
	public static boolean isFrameReady(FrameSet set, int guard) {
		for (AnimFrameSet frame : set.frames) {
			if (frame != null && frame.hasFrameGroup5) {
				return true;
			}
		}

		return false;
	}

	/** Number of frame slots. */
	public int getSize(byte guard) {
		return this.frames.length;
	}

	/**
	 * Writes the frame's transform of skeleton group index into the bone's pose row for that
	 * frame as a row-major 4x4 matrix: a translation (type 1), a rotation (type 2, 1/256 turns),
	 * a scale (type 3, 128 = 1) or the identity.
	 */
	public void writeNode(int frame, Node2 node, int index, int size, byte guard) {
		if (frame < 0 || frame >= this.frames.length || this.frames[frame] == null || frame >= node.rows.length) {
			return;
		}

		AnimFrameSet frames = this.frames[frame];
		float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
		for (int i = 0; i < frames.groupCount; ++i) {
			if (frames.groupIds[i] != index) {
				continue;
			}

			int type = this.frameGroup.types[index];
			float x = frames.transformX[i];
			float y = frames.transformY[i];
			float z = frames.transformZ[i];
			if (type == 1) {
				m[3] = x;
				m[7] = y;
				m[11] = z;
			} else if (type == 2) {
				double a = x * Math.PI / 128.0;
				double b = y * Math.PI / 128.0;
				double c = z * Math.PI / 128.0;
				float sa = (float) Math.sin(a), ca = (float) Math.cos(a);
				float sb = (float) Math.sin(b), cb = (float) Math.cos(b);
				float sc = (float) Math.sin(c), cc = (float) Math.cos(c);
				m[0] = cb * cc + sb * sa * sc;
				m[1] = -cb * sc + sb * sa * cc;
				m[2] = sb * ca;
				m[4] = ca * sc;
				m[5] = ca * cc;
				m[6] = -sa;
				m[8] = -sb * cc + cb * sa * sc;
				m[9] = sb * sc + cb * sa * cc;
				m[10] = cb * ca;
			} else if (type == 3) {
				m[0] = x / 128.0F;
				m[5] = y / 128.0F;
				m[10] = z / 128.0F;
			}
		}

		node.rows[frame] = m;
	}
}
