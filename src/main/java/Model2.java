import net.runelite.api.Model;

/**
 * A posable model: vertices with a group label each, and triangles with a colour, an alpha and a
 * group label each. Animation frames move labelled vertex groups (see AnimFrameSet and
 * FrameGroup): type 0 sets the origin to the centre of the groups, 1 translates, 2 rotates about
 * the origin (angles in 1/256 turns, applied z, x, then y), 3 scales about the origin (128 = 1)
 * and 5 adds to the alpha of labelled faces. Drawing hands the projected triangles to the
 * triangle rasterizer stand-in.
 */
public class Model2 implements Model {

	public int vertexCount;
	public float[] verticesX;
	public float[] verticesY;
	public float[] verticesZ;
	/** Group label of each vertex. */
	int[] vertexLabels;
	int faceCount;
	int[] faceA;
	int[] faceB;
	int[] faceC;
	int[] faceColors;
	/** Alpha of each face (0 opaque), or null. */
	byte[] faceAlphas;
	/** Group label of each face, or null. */
	int[] faceLabels;
	/** Height above the base, read as modelHeight * 1899900991. */
	public int modelHeight;
	public int bottomY;
	public int xzRadius;
	public int radius;
	public int diameter;
	/** 1 once computeBounds has run over the current vertices. */
	public int boundsType;
	public boolean cached;
	RenderMode renderMode = RenderMode.MODE_ZERO;
	/** The model buildSharedModel fills, reused for one-off posed copies. */
	static Model2 sharedModel = new Model2(new float[0], new float[0], new float[0], new int[0], new int[0], new int[0], new int[0], new int[0],
			null, null);
	/** Face alphas of sharedModel when it does not keep the source's. */
	static byte[] sharedFaceAlphas = new byte[1];
	private int[][] vertexGroups;
	private int[][] faceGroups;
	private static float originX;
	private static float originY;
	private static float originZ;

	public Model2(float[] verticesX, float[] verticesY, float[] verticesZ, int[] vertexLabels, int[] faceA, int[] faceB, int[] faceC,
			int[] faceColors, byte[] faceAlphas, int[] faceLabels) {
		this.vertexCount = verticesX.length;
		this.verticesX = verticesX;
		this.verticesY = verticesY;
		this.verticesZ = verticesZ;
		this.vertexLabels = vertexLabels;
		this.faceCount = faceA.length;
		this.faceA = faceA;
		this.faceB = faceB;
		this.faceC = faceC;
		this.faceColors = faceColors;
		this.faceAlphas = faceAlphas;
		this.faceLabels = faceLabels;
	}

	/**
	 * A copy with its own vertex arrays, so posing it leaves this model alone. Face alphas are
	 * shared when shareAlpha is set (the frames do not change alpha) and copied otherwise.
	 */
	public Model2 copy(boolean shareAlpha) {
		Model2 copy = new Model2(this.verticesX.clone(), this.verticesY.clone(), this.verticesZ.clone(), this.vertexLabels, this.faceA,
				this.faceB, this.faceC, this.faceColors,
				shareAlpha || this.faceAlphas == null ? this.faceAlphas : this.faceAlphas.clone(), this.faceLabels);
		copy.vertexGroups = this.vertexGroups;
		copy.faceGroups = this.faceGroups;
		copy.renderMode = this.renderMode;
		return copy;
	}

	/**
	 * Copies this model's geometry into shared (reusing its arrays when large enough); face
	 * alphas are this model's own when keepAlphas is set, else copied into alphaBuffer. Returns
	 * shared.
	 */
	public Model2 buildSharedModel(boolean keepAlphas, Model2 shared, byte[] alphaBuffer) {
		if (shared.verticesX.length < this.vertexCount) {
			shared.verticesX = new float[this.vertexCount];
			shared.verticesY = new float[this.vertexCount];
			shared.verticesZ = new float[this.vertexCount];
		}

		System.arraycopy(this.verticesX, 0, shared.verticesX, 0, this.vertexCount);
		System.arraycopy(this.verticesY, 0, shared.verticesY, 0, this.vertexCount);
		System.arraycopy(this.verticesZ, 0, shared.verticesZ, 0, this.vertexCount);
		shared.vertexCount = this.vertexCount;
		shared.vertexLabels = this.vertexLabels;
		shared.faceCount = this.faceCount;
		shared.faceA = this.faceA;
		shared.faceB = this.faceB;
		shared.faceC = this.faceC;
		shared.faceColors = this.faceColors;
		shared.faceLabels = this.faceLabels;
		shared.vertexGroups = this.vertexGroups;
		shared.faceGroups = this.faceGroups;
		if (keepAlphas || this.faceAlphas == null) {
			shared.faceAlphas = this.faceAlphas;
		} else {
			System.arraycopy(this.faceAlphas, 0, alphaBuffer, 0, this.faceCount);
			shared.faceAlphas = alphaBuffer;
		}

		shared.boundsType = 0;
		return shared;
	}

	/** The models carry no textures: every face is flat coloured. */
	public int[] getFaceTextures() {
		return null;
	}

	public Model2 copyForAnimation(boolean shareAlpha) {
		return this.copy(shareAlpha);
	}

	public Model2 copyForSkeletal(boolean shareAlpha) {
		return this.copy(shareAlpha);
	}

	public Model2 copyForOverlay(boolean shareAlpha) {
		return this.copy(shareAlpha);
	}

	public Model2 copyForInterpolation(boolean shareAlpha) {
		return this.copy(shareAlpha);
	}

	public Model2 copyForBase(boolean shareAlpha) {
		return this.copy(shareAlpha);
	}

	public Model2 copyForFrameSet(boolean shareAlpha) {
		return this.copy(shareAlpha);
	}

	@Override
	public int getVerticesCount() {
		return this.vertexCount;
	}

	@Override
	public float[] getVerticesX() {
		return this.verticesX;
	}

	@Override
	public float[] getVerticesY() {
		return this.verticesY;
	}

	@Override
	public float[] getVerticesZ() {
		return this.verticesZ;
	}

	public void setRenderMode(RenderMode mode) {
		this.renderMode = mode;
	}

	/** Vertex indices by label. */
	private int[][] vertexGroups() {
		if (this.vertexGroups == null) {
			this.vertexGroups = groupByLabel(this.vertexLabels, this.vertexCount);
		}

		return this.vertexGroups;
	}

	/** Face indices by label. */
	private int[][] faceGroups() {
		if (this.faceGroups == null) {
			this.faceGroups = this.faceLabels == null ? new int[0][] : groupByLabel(this.faceLabels, this.faceCount);
		}

		return this.faceGroups;
	}

	private static int[][] groupByLabel(int[] labels, int count) {
		int max = -1;
		for (int i = 0; i < count; ++i) {
			max = Math.max(max, labels[i]);
		}

		int[] sizes = new int[max + 1];
		for (int i = 0; i < count; ++i) {
			if (labels[i] >= 0) {
				++sizes[labels[i]];
			}
		}

		int[][] groups = new int[max + 1][];
		for (int label = 0; label <= max; ++label) {
			groups[label] = new int[sizes[label]];
			sizes[label] = 0;
		}

		for (int i = 0; i < count; ++i) {
			int label = labels[i];
			if (label >= 0) {
				groups[label][sizes[label]++] = i;
			}
		}

		return groups;
	}

	/** Poses the model in one frame of the set. */
	public void animate(AnimationSet set, int frame) {
		if (set == null || frame == -1) {
			return;
		}

		AnimFrameSet frames = set.frames[frame];
		for (int i = 0; i < frames.groupCount; ++i) {
			int group = frames.groupIds[i];
			this.transform(frames.skeleton.types[group], frames.skeleton.labels[group], null, false, frames.transformX[i], frames.transformY[i],
					frames.transformZ[i]);
		}

		this.boundsType = 0;
	}

	/**
	 * Poses the model step/length of the way from frame from of set fromSet to frame to of toSet.
	 * Groups that only the first frame moves keep its values.
	 */
	public void animateInterpolated(AnimationSet fromSet, int from, AnimationSet toSet, int to, int step, int length) {
		if (fromSet == null || from == -1) {
			return;
		}

		if (toSet == null || to == -1 || length <= 0) {
			this.animate(fromSet, from);
			return;
		}

		AnimFrameSet first = fromSet.frames[from];
		AnimFrameSet second = toSet.frames[to];
		for (int i = 0; i < first.groupCount; ++i) {
			int group = first.groupIds[i];
			int x = first.transformX[i];
			int y = first.transformY[i];
			int z = first.transformZ[i];
			for (int j = 0; j < second.groupCount; ++j) {
				if (second.groupIds[j] == group) {
					x += (second.transformX[j] - x) * step / length;
					y += (second.transformY[j] - y) * step / length;
					z += (second.transformZ[j] - z) * step / length;
					break;
				}
			}

			this.transform(first.skeleton.types[group], first.skeleton.labels[group], null, false, x, y, z);
		}

		this.boundsType = 0;
	}

	/**
	 * Poses only part of the model: labels listed in mask when inMask is set, the others when it
	 * is not. Origins always take every label.
	 */
	public static void animateMasked(Model2 model, AnimationSet set, int frame, int[] mask, boolean inMask) {
		if (set == null || frame == -1) {
			return;
		}

		AnimFrameSet frames = set.frames[frame];
		for (int i = 0; i < frames.groupCount; ++i) {
			int group = frames.groupIds[i];
			model.transform(frames.skeleton.types[group], frames.skeleton.labels[group], mask, inMask, frames.transformX[i], frames.transformY[i],
					frames.transformZ[i]);
		}
	}

	/** Poses the model in one frame of a frame set (frame-set sequences). */
	public void animateSkeletal(FrameSet set, int frame) {
		if (set != null && set.isLoaded(0) && frame >= 0 && frame < set.frames.length) {
			AnimFrameSet frames = set.frames[frame];
			for (int i = 0; i < frames.groupCount; ++i) {
				int group = frames.groupIds[i];
				this.transform(set.frameGroup.types[group], set.frameGroup.labels[group], null, false, frames.transformX[i], frames.transformY[i],
						frames.transformZ[i]);
			}

			this.boundsType = 0;
		}
	}

	public void animateSkeletalDirect(FrameSet set, int frame) {
		this.animateSkeletal(set, frame);
	}

	/**
	 * Poses the groups of the skeleton whose mask entry equals flag (all groups without a mask).
	 * extra is not used.
	 */
	public void animateSkeletalMasked(FrameGroup skeleton, FrameSet set, int frame, boolean[] mask, boolean flag, boolean extra) {
		if (set == null || !set.isLoaded(0) || frame < 0 || frame >= set.frames.length) {
			return;
		}

		AnimFrameSet frames = set.frames[frame];
		for (int i = 0; i < frames.groupCount; ++i) {
			int group = frames.groupIds[i];
			if (mask == null || group >= mask.length || mask[group] == flag || skeleton.types[group] == 0) {
				this.transform(skeleton.types[group], skeleton.labels[group], null, false, frames.transformX[i], frames.transformY[i],
						frames.transformZ[i]);
			}
		}
	}

	/** Ends a masked pose: bounds are measured again on next use. */
	public void finishBlend() {
		this.boundsType = 0;
	}

	private static boolean listed(int[] mask, int label) {
		for (int entry : mask) {
			if (entry == label) {
				return true;
			}
		}

		return false;
	}

	/** Applies one transform to the vertices (or, for type 5, faces) with the given labels. */
	void transform(int type, int[] labels, int[] mask, boolean inMask, int dx, int dy, int dz) {
		int[][] groups = type == 5 ? this.faceGroups() : this.vertexGroups();
		if (type == 0) {
			int count = 0;
			originX = originY = originZ = 0.0F;
			for (int label : labels) {
				if (label < groups.length) {
					for (int vertex : groups[label]) {
						originX += this.verticesX[vertex];
						originY += this.verticesY[vertex];
						originZ += this.verticesZ[vertex];
						++count;
					}
				}
			}

			if (count > 0) {
				originX = originX / count + dx;
				originY = originY / count + dy;
				originZ = originZ / count + dz;
			} else {
				originX = dx;
				originY = dy;
				originZ = dz;
			}

			return;
		}

		double sinX = Math.sin(dx * Math.PI / 128.0);
		double cosX = Math.cos(dx * Math.PI / 128.0);
		double sinY = Math.sin(dy * Math.PI / 128.0);
		double cosY = Math.cos(dy * Math.PI / 128.0);
		double sinZ = Math.sin(dz * Math.PI / 128.0);
		double cosZ = Math.cos(dz * Math.PI / 128.0);
		for (int label : labels) {
			if (label >= groups.length || mask != null && listed(mask, label) != inMask) {
				continue;
			}

			for (int index : groups[label]) {
				if (type == 1) {
					this.verticesX[index] += dx;
					this.verticesY[index] += dy;
					this.verticesZ[index] += dz;
				} else if (type == 2) {
					double x = this.verticesX[index] - originX;
					double y = this.verticesY[index] - originY;
					double z = this.verticesZ[index] - originZ;
					double rx = x * cosZ - y * sinZ;
					double ry = x * sinZ + y * cosZ;
					double ry2 = ry * cosX - z * sinX;
					double rz = ry * sinX + z * cosX;
					double rx2 = rx * cosY + rz * sinY;
					double rz2 = rz * cosY - rx * sinY;
					this.verticesX[index] = (float) rx2 + originX;
					this.verticesY[index] = (float) ry2 + originY;
					this.verticesZ[index] = (float) rz2 + originZ;
				} else if (type == 3) {
					this.verticesX[index] = (this.verticesX[index] - originX) * dx / 128.0F + originX;
					this.verticesY[index] = (this.verticesY[index] - originY) * dy / 128.0F + originY;
					this.verticesZ[index] = (this.verticesZ[index] - originZ) * dz / 128.0F + originZ;
				} else if (type == 5 && this.faceAlphas != null) {
					int alpha = (this.faceAlphas[index] & 0xff) + dx * 8;
					this.faceAlphas[index] = (byte) Math.max(0, Math.min(255, alpha));
				}
			}
		}
	}

	/**
	 * Moves each vertex by the pose matrix of its bone (the vertex label indexes the bones):
	 * pose row of the frame, a row-major 4x4 matrix with the translation in its last column.
	 */
	public void transform(NodeList bones, int frame) {
		Node2[] nodes = bones.getNodes();
		for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
			int label = this.vertexLabels[vertex];
			if (label < 0 || label >= nodes.length || nodes[label].rows.length == 0) {
				continue;
			}

			float[] m = nodes[label].rows[Math.min(frame, nodes[label].rows.length - 1)];
			float x = this.verticesX[vertex];
			float y = this.verticesY[vertex];
			float z = this.verticesZ[vertex];
			this.verticesX[vertex] = m[0] * x + m[1] * y + m[2] * z + m[3];
			this.verticesY[vertex] = m[4] * x + m[5] * y + m[6] * z + m[7];
			this.verticesZ[vertex] = m[8] * x + m[9] * y + m[10] * z + m[11];
		}

		this.boundsType = 0;
	}

	/** Turns the model a quarter turn clockwise seen from above: (x, z) becomes (z, -x). */
	public void rotateQuarter() {
		for (int i = 0; i < this.vertexCount; ++i) {
			float x = this.verticesX[i];
			this.verticesX[i] = this.verticesZ[i];
			this.verticesZ[i] = -x;
		}

		this.boundsType = 0;
	}

	/** Half a turn: (x, z) becomes (-x, -z). */
	public void rotateHalf() {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.verticesX[i] = -this.verticesX[i];
			this.verticesZ[i] = -this.verticesZ[i];
		}

		this.boundsType = 0;
	}

	/** Three quarter turns: (x, z) becomes (-z, x). */
	public static void rotateThreeQuarters(Model2 model) {
		for (int i = 0; i < model.vertexCount; ++i) {
			float z = model.verticesZ[i];
			model.verticesZ[i] = model.verticesX[i];
			model.verticesX[i] = -z;
		}

		model.boundsType = 0;
	}

	public void rotateSkeletalQuarter() {
		this.rotateQuarter();
	}

	public void rotateSkeletalHalf() {
		this.rotateHalf();
	}

	public void rotateSkeletalThreeQuarters() {
		rotateThreeQuarters(this);
	}

	/** The z part of each vertex's normal, summed over its faces (unnormalised). */
	public int[] getVertexNormalsZ() {
		int[] normals = new int[this.vertexCount];
		for (int face = 0; face < this.faceCount; ++face) {
			int a = this.faceA[face];
			int b = this.faceB[face];
			int c = this.faceC[face];
			float ux = this.verticesX[b] - this.verticesX[a];
			float uy = this.verticesY[b] - this.verticesY[a];
			float vx = this.verticesX[c] - this.verticesX[a];
			float vy = this.verticesY[c] - this.verticesY[a];
			int nz = (int) (ux * vy - uy * vx);
			normals[a] += nz;
			normals[b] += nz;
			normals[c] += nz;
		}

		return normals;
	}

	/**
	 * Draws the model turned by rotation (0..2047 about the vertical axis) and pitched by the
	 * given sine and cosine (16.16), at x, y, z from the camera, through the triangle rasterizer.
	 */
	public void drawAt(int rotation, int pitchSin, int pitchCos, int x, int y, int z, long tag) {
		this.project(rotation * Math.PI / 1024.0, 0.0, Math.atan2(pitchSin, pitchCos), x, y, z, tag);
	}

	/**
	 * Draws the model turned by yaw, roll and pitch (0..2047 per turn) at x, y, z from the camera
	 * (an item icon); the first argument is not used.
	 */
	public void draw(int unused, int yaw, int roll, int pitch, int x, int y, int z) {
		this.project(yaw * Math.PI / 1024.0, roll * Math.PI / 1024.0, pitch * Math.PI / 1024.0, x, y, z, 0L);
	}

	/** Turns (yaw about y, roll about z, then pitch about x), moves and projects every face. */
	private void project(double yaw, double roll, double pitch, int x, int y, int z, long tag) {
		double sinYaw = Math.sin(yaw), cosYaw = Math.cos(yaw);
		double sinRoll = Math.sin(roll), cosRoll = Math.cos(roll);
		double sinPitch = Math.sin(pitch), cosPitch = Math.cos(pitch);
		int[] screenX = new int[this.vertexCount];
		int[] screenY = new int[this.vertexCount];
		int[] depth = new int[this.vertexCount];
		for (int i = 0; i < this.vertexCount; ++i) {
			double vx = this.verticesX[i] * cosYaw + this.verticesZ[i] * sinYaw;
			double vz = this.verticesZ[i] * cosYaw - this.verticesX[i] * sinYaw;
			double vy = this.verticesY[i];
			double rx = vx * cosRoll - vy * sinRoll;
			double ry = vx * sinRoll + vy * cosRoll;
			double py = ry * cosPitch - vz * sinPitch + y;
			double pz = ry * sinPitch + vz * cosPitch + z;
			double px = rx + x;
			depth[i] = (int) pz;
			screenX[i] = pz > 50 ? (int) (px * 512 / pz) : Integer.MIN_VALUE;
			screenY[i] = pz > 50 ? (int) (py * 512 / pz) : Integer.MIN_VALUE;
		}

		for (int face = 0; face < this.faceCount; ++face) {
			int a = this.faceA[face];
			int b = this.faceB[face];
			int c = this.faceC[face];
			if (screenX[a] != Integer.MIN_VALUE && screenX[b] != Integer.MIN_VALUE && screenX[c] != Integer.MIN_VALUE) {
				ModelRasterizer.fillTriangle(screenX[a], screenY[a], screenX[b], screenY[b], screenX[c], screenY[c],
						(depth[a] + depth[b] + depth[c]) / 3, this.faceColors[face], this.faceAlphas == null ? 0 : this.faceAlphas[face] & 0xff, tag);
			}
		}
	}

	/** Queues the faces for the scene pass; drawn straight away with no pitch. */
	public void queueModelFaces(int rotation, Camera2 context, int x, int y, int z, long tag) {
		this.drawAt(rotation, 0, 65536, x, y, z, tag);
	}
}
