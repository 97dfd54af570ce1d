/*
 * Base for scene objects drawn through a model that a subclass supplies from getModelSource, which
 * returns null here, so every draw path does nothing by default. Each draw method fetches that
 * model, copies its height into modelHeight, sets the mode from getDefaultFlags, draws or queues
 * faces, then restores RenderMode.MODE_ZERO. The public getModel, addFaces and addTransformed
 * forward to these methods. Two static helpers sit alongside: one picks an actor's action text,
 * one builds and queues an option-select packet.
 */
import net.runelite.api.Model;
import net.runelite.api.Renderable;

public abstract class SceneModelEntity extends LinkedEntry implements Renderable {
	public int modelHeight = -411762152;

	/**
	 * Returns the actor's action text at index, or null. If the bit for index is clear in the
	 * value from getFrameIndexFromEntry and the actor has no actionHandler, null returns at once;
	 * otherwise actions must be non-null, long enough, and hold a non-null entry there.
	 */
	static String getAction(Actor2 actor, int index, byte check) {
		try {
			if (!WorldMapIconBase.isBitSet(AnimationDefinition.getFrameIndexFromEntry(actor, (byte) 94), index, -730566082)) {
				if (check != 1)
					throw new IllegalStateException();
				if (actor.actionHandler == null)
					if (check != 1)
						throw new IllegalStateException();
					else
						return null;
			}

			if (actor.actions != null) {
				if (check != 1)
					throw new IllegalStateException();
				if (actor.actions.length > index) {
					if (check != 1)
						throw new IllegalStateException();
					if (actor.actions[index] != null) {
						if (check != 1)
							throw new IllegalStateException();
						// Blankness is tested on the trimmed text, but the entry is returned with
						// its whitespace intact.
						if (!actor.actions[index].trim().isEmpty())
							return actor.actions[index];

						if (check != 1)
							throw new IllegalStateException();
					}
				}
			}

			return null;
		} catch (RuntimeException exception) {
			// Runtime failures are rethrown through SolverMode.decorateException with a tag
			// string, as in every try-wrapped method here.
			throw SolverMode.decorateException(exception, "iq.op(" + ')');
		}
	}

	/**
	 * Draws the model offset from the origin, passing x - originX, y - originY and z - originZ
	 * with the rotation and pitch values; for x 500 and originX 200 the model gets 300.
	 */
	void addTransformedPart(int rotation, int pitchSin, int pitchCos, int x, int y, int z, int originX, int originY, int originZ, long tag, int boundX, int boundY, boolean clipped) {
		try {
			Model2 source = this.getModelSource((byte) 15);
			if (source != null) {
				this.modelHeight = 1 * source.modelHeight;
				// The mode is set just before drawing and reset to MODE_ZERO right after, so the
				// choice from getDefaultFlags holds only for this draw.
				source.setRenderMode(this.getDefaultFlags(1952103211));
				source.drawAt(rotation, pitchSin, pitchCos, x - originX, y - originY, z - originZ, tag);
				source.setRenderMode(RenderMode.MODE_ZERO);
			}

		} catch (RuntimeException exception) {
			throw SolverMode.decorateException(exception, "iq.fz(" + ')');
		}
	}

	/**
	 * Follows the same steps as addTransformedPart, but hands absolute coordinates and the camera
	 * to the model's queueModelFaces instead of drawing relative to an origin.
	 */
	void queueModelFaces(int rotation, Camera2 context, int x, int y, int z, long tag) {
		try {
			Model2 source = this.getModelSource((byte) 15);
			if (source != null) {
				this.modelHeight = 1 * source.modelHeight;
				source.setRenderMode(this.getDefaultFlags(2137374627));
				source.queueModelFaces(rotation, context, x, y, z, tag);
				source.setRenderMode(RenderMode.MODE_ZERO);
			}

		} catch (RuntimeException exception) {
			throw SolverMode.decorateException(exception, "iq.kt(" + ')');
		}
	}

	public Model getModel() {
		return this.getRenderModel();
	}

	public void addFaces(int rotation, Camera2 context, int x, int y, int z, long tag) {
		this.queueModelFaces(rotation, context, x, y, z, tag);
	}

	public void addTransformed(int rotation, int pitchSin, int pitchCos, int x, int y, int z, int originX, int originY, int originZ, long tag, int boundX, int boundY, boolean clipped) {
		this.addTransformedPart(rotation, pitchSin, pitchCos, x, y, z, originX, originY, originZ, tag, boundX, boundY, clipped);
	}

	protected SceneModelEntity() {
	}

	/**
	 * Mode applied by every draw path; it is MODE_ZERO here, so one override changes the mode for
	 * all of them at once.
	 */
	protected RenderMode getDefaultFlags(int check) {
		try {
			return RenderMode.MODE_ZERO;
		} catch (RuntimeException exception) {
			throw SolverMode.decorateException(exception, "iq.aw(" + ')');
		}
	}

	public Model2 getRenderModel() {
		return this.getModelSource((byte) 15);
	}

	protected Model2 getSecondaryModel() {
		return null;
	}

	protected Model2 getTertiaryModel() {
		return null;
	}

	protected Model2 getQuaternaryModel() {
		return null;
	}

	public void setModelHeight(int height) {
		this.modelHeight = height * -56246337;
	}

	protected RenderMode getRenderFlags() {
		return RenderMode.MODE_ZERO;
	}

	/**
	 * For a non-null holder, zeroes primary, secondary and tertiary directly instead of calling
	 * reset.
	 */
	public static void resetModelState(RankHolder holder) {
		if (holder == null) {
			holder.reset();
		} else {
			holder.primary = 0;
			holder.secondary = 0;
			holder.tertiary = 0;
		}
	}

	protected RenderMode getAltRenderFlags() {
		return RenderMode.MODE_ZERO;
	}

	public int getModelHeight() {
		return this.modelHeight * 1899900991;
	}

	/**
	 * Same steps as addTransformedPart without the exception wrapper; the Alt, Deferred, Cached
	 * and Local versions below repeat them, differing only in the number passed to
	 * getDefaultFlags, which the base version ignores.
	 */
	void addTransformedPartSync(int rotation, int pitchSin, int pitchCos, int x, int y, int z, int originX, int originY, int originZ, long tag, int boundX, int boundY, boolean clipped) {
		Model2 source = this.getModelSource((byte) 15);
		if (source != null) {
			this.modelHeight = 1 * source.modelHeight;
			source.setRenderMode(this.getDefaultFlags(1963503124));
			source.drawAt(rotation, pitchSin, pitchCos, x - originX, y - originY, z - originZ, tag);
			source.setRenderMode(RenderMode.MODE_ZERO);
		}
	}

	void addTransformedPartAlt(int rotation, int pitchSin, int pitchCos, int x, int y, int z, int originX, int originY, int originZ, long tag, int boundX, int boundY, boolean clipped) {
		Model2 source = this.getModelSource((byte) 15);
		if (source != null) {
			this.modelHeight = 1 * source.modelHeight;
			source.setRenderMode(this.getDefaultFlags(1949427309));
			source.drawAt(rotation, pitchSin, pitchCos, x - originX, y - originY, z - originZ, tag);
			source.setRenderMode(RenderMode.MODE_ZERO);
		}
	}

	void addTransformedPartDeferred(int rotation, int pitchSin, int pitchCos, int x, int y, int z, int originX, int originY, int originZ, long tag, int boundX, int boundY, boolean clipped) {
		Model2 source = this.getModelSource((byte) 15);
		if (source != null) {
			this.modelHeight = 1 * source.modelHeight;
			source.setRenderMode(this.getDefaultFlags(1984670368));
			source.drawAt(rotation, pitchSin, pitchCos, x - originX, y - originY, z - originZ, tag);
			source.setRenderMode(RenderMode.MODE_ZERO);
		}
	}

	void addTransformedPartCached(int rotation, int pitchSin, int pitchCos, int x, int y, int z, int originX, int originY, int originZ, long tag, int boundX, int boundY, boolean clipped) {
		Model2 source = this.getModelSource((byte) 15);
		if (source != null) {
			this.modelHeight = 1 * source.modelHeight;
			source.setRenderMode(this.getDefaultFlags(2102501734));
			source.drawAt(rotation, pitchSin, pitchCos, x - originX, y - originY, z - originZ, tag);
			source.setRenderMode(RenderMode.MODE_ZERO);
		}
	}

	/**
	 * Returns null here; every draw path and getModel depend on a subclass override to get a
	 * model.
	 */
	protected Model2 getModelSource(byte check) {
		try {
			return null;
		} catch (RuntimeException exception) {
			throw SolverMode.decorateException(exception, "iq.ac(" + ')');
		}
	}

	/**
	 * Unwrapped copy of queueModelFaces.
	 */
	void queueModelFacesSync(int rotation, Camera2 context, int x, int y, int z, long tag) {
		Model2 source = this.getModelSource((byte) 15);
		if (source != null) {
			this.modelHeight = 1 * source.modelHeight;
			source.setRenderMode(this.getDefaultFlags(1956034091));
			source.queueModelFaces(rotation, context, x, y, z, tag);
			source.setRenderMode(RenderMode.MODE_ZERO);
		}
	}

	void addTransformedPartLocal(int rotation, int pitchSin, int pitchCos, int x, int y, int z, int originX, int originY, int originZ, long tag, int boundX, int boundY, boolean clipped) {
		Model2 source = this.getModelSource((byte) 15);
		if (source != null) {
			this.modelHeight = 1 * source.modelHeight;
			source.setRenderMode(this.getDefaultFlags(2094043660));
			source.drawAt(rotation, pitchSin, pitchCos, x - originX, y - originY, z - originZ, tag);
			source.setRenderMode(RenderMode.MODE_ZERO);
		}
	}

	/**
	 * Sends an OPTION_SELECT packet for entry optionIndex of optionGroups[groupIndex]; nothing is
	 * sent when the group is null or optionIndex lies outside 0 to size - 1.
	 */
	static final void sendInventoryOption(int groupIndex, int optionIndex, boolean flag, int check) {
		try {
			if (client.optionGroups[groupIndex] == null) {
				if (check >= 1368284075)
					throw new IllegalStateException();
			} else if (optionIndex >= 0) {
				if (check >= 1368284075)
					throw new IllegalStateException();
				if (optionIndex < client.optionGroups[groupIndex].size(-597434475)) {
					Selection selection = (Selection) client.optionGroups[groupIndex].entries.get(optionIndex);
					OutgoingPacket packet = ObjectLayer.createPacket(PacketType.OPTION_SELECT, client.connection.cipher, -70648283);
					// A leading byte of 4 plus the encoded length of the member's display text
					// precedes the fields: the group as a byte, the option index as a short, the
					// flag, then the text as a C string.
					PacketBuffer2.writeByteStatic(packet.buffer, 4 + TextEncoding.encodedLength(MemberKey.toDisplayText(selection.memberKey, -1797967383), 718890769), -1392630105);
					PacketBuffer2.writeByteStatic(packet.buffer, groupIndex, -795644396);
					packet.buffer.writeShort(optionIndex, 202469149);
					packet.buffer.writeBoolean(flag, -480772055);
					packet.buffer.writeCString(MemberKey.toDisplayText(selection.memberKey, -1797967383), (byte) -77);
					client.connection.queuePacket(packet, (byte) -86);
				} else if (check >= 1368284075) {
					throw new IllegalStateException();
				}
			}

		} catch (RuntimeException exception) {
			throw SolverMode.decorateException(exception, "iq.oe(" + ')');
		}
	}
}
