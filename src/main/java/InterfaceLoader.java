/**
 * Loads interfaces from the interface archive: group g holds interface g, and its file i is the
 * definition of component i, whose packed id is g << 16 | i.
 *
 * Component file layout (big-endian):
 * <pre>
 * u8  type              (0 layer, 4 text, 12 view layer, ...)
 * u16 parent index      (within the same interface; 65535 for a root)
 * s16 x, s16 y, u16 width, u16 height
 * u8  x mode, u8 y mode, u8 width mode, u8 height mode   (see DateUtils.layoutComponent)
 * u8  hidden            (0 or 1)
 * u16 content type      (1337 marks the game view, 1340 a map)
 * u8  action count, then that many strings
 * args onLoad, args onUse, args onResize
 * u8  input             (0, or 1 for a text-input field, followed by:)
 *     u8 char mode      (TextEditor: 0 any, 1 letters, 2 letters and digits, 3 digits, 4 amount)
 *     u16 max chars     (65535 for no limit)
 *     u8 max lines
 *     string text
 *     args onToggle, args onSubmit
 * </pre>
 * Strings end with a 0 byte. "args" is a u8 count, then per argument a u8 tag and its value:
 * tag 0 an int, tag 1 a string. A count of 0 means no hook.
 */
public class InterfaceLoader {
	final Archive archive;
	/** Components per interface group, null until the group is loaded. */
	Actor2[][] components;

	public InterfaceLoader(Archive archive, int groupCount) {
		this.archive = archive;
		this.components = new Actor2[groupCount][];
	}

	/**
	 * Loads an interface group; false while its data has not arrived.
	 */
	public boolean load(int group, int guard) {
		if (group < 0 || group >= components.length) {
			return false;
		}
		if (components[group] != null) {
			return true;
		}
		if (!archive.unpack(group)) {
			return false;
		}
		int count = Archive.countEntries(archive, group, 0);
		Actor2[] loaded = new Actor2[count];
		for (int index = 0; index < count; index++) {
			byte[] data = archive.getFile(group, index, 0);
			if (data != null) {
				loaded[index] = decode(group << 16 | index, group, new PacketBuffer2(data));
			}
		}
		components[group] = loaded;
		return true;
	}

	/**
	 * The component with a packed id, or null when absent or not loaded yet.
	 */
	public Actor2 get(int packedId, int guard) {
		int group = packedId >>> 16;
		int index = packedId & 0xffff;
		if (!load(group, guard) || index >= components[group].length) {
			return null;
		}
		return components[group][index];
	}

	static Actor2 decode(int packedId, int group, PacketBuffer2 buffer) {
		Actor2 component = new Actor2();
		component.id = packedId * Actor2.ID_KEY;
		component.type = buffer.readUnsignedByte((byte) 5) * Actor2.TYPE_KEY;
		int parent = buffer.readUnsignedShort(0);
		component.parentId = (parent == 65535 ? -1 : group << 16 | parent) * Actor2.PARENT_KEY;
		int x = (short) buffer.readUnsignedShort(0);
		int y = (short) buffer.readUnsignedShort(0);
		int width = buffer.readUnsignedShort(0);
		int height = buffer.readUnsignedShort(0);
		// The laid-out position and size start as defined; DateUtils.layoutComponent refits the size.
		component.rawX = x * Actor2.RAW_X_KEY;
		component.rawY = y * Actor2.RAW_Y_KEY;
		component.x = x * Actor2.X_KEY;
		component.y = y * Actor2.Y_KEY;
		component.rawWidth = width * Actor2.RAW_WIDTH_KEY;
		component.rawHeight = height * Actor2.RAW_HEIGHT_KEY;
		component.width = width * Actor2.WIDTH_KEY;
		component.height = height * Actor2.HEIGHT_KEY;
		component.xMode = buffer.readUnsignedByte((byte) 5) * Actor2.X_MODE_KEY;
		component.yMode = buffer.readUnsignedByte((byte) 5) * Actor2.Y_MODE_KEY;
		component.widthMode = buffer.readUnsignedByte((byte) 5) * Actor2.WIDTH_MODE_KEY;
		component.heightMode = buffer.readUnsignedByte((byte) 5) * Actor2.HEIGHT_MODE_KEY;
		component.hidden = buffer.readUnsignedByte((byte) 5) == 1;
		component.componentId = buffer.readUnsignedShort(0) * -1054168437;
		int actionCount = buffer.readUnsignedByte((byte) 5);
		if (actionCount > 0) {
			component.actions = new String[actionCount];
			for (int i = 0; i < actionCount; i++) {
				component.actions[i] = PacketBuffer2.readString(buffer, (byte) 0);
			}
		}
		WidgetHooks hooks = Actor2.getHooks(component, (byte) 0);
		hooks.onLoad = readArgs(buffer);
		hooks.onUse = readArgs(buffer);
		component.scriptArgs = readArgs(buffer);
		if (buffer.readUnsignedByte((byte) 5) == 1) {
			TextEditor editor = component.makeInput();
			editor.replaceTextIfChanged(buffer.readUnsignedByte((byte) 5), 1017929049);
			int maxChars = buffer.readUnsignedShort(0);
			editor.setEndOffset(maxChars == 65535 ? Integer.MAX_VALUE : maxChars, (byte) 2);
			editor.setMaxLinesChecked(buffer.readUnsignedByte((byte) 5), (byte) 0);
			editor.setBufferContent(PacketBuffer2.readString(buffer, (byte) 0), 268505361);
			component.record.toggleArgs = readArgs(buffer);
			component.record.submitArgs = readArgs(buffer);
			editor.setEditListener(new ItemLoadAction(component));
			editor.setListener(new ItemUseAction(component));
		}
		return component;
	}

	static Object[] readArgs(PacketBuffer2 buffer) {
		int count = buffer.readUnsignedByte((byte) 5);
		if (count == 0) {
			return null;
		}
		Object[] args = new Object[count];
		for (int i = 0; i < count; i++) {
			if (buffer.readUnsignedByte((byte) 5) == 0) {
				args[i] = PacketBuffer2.readInt(buffer, (byte) 5);
			} else {
				args[i] = PacketBuffer2.readString(buffer, (byte) 0);
			}
		}
		return args;
	}
}
