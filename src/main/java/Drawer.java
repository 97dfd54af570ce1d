/**
 * The settings writer: each setting writes its value here in its kind's form, and the settings
 * view reads the value back from the field of that form.
 */
public class Drawer {
	/** Toggle: its sprite and whether it is on. */
	int spriteId;
	boolean enabled;
	/** Keyed label. */
	long key;
	String label;
	/** Text, with the index of the entry it belongs to. */
	String text;
	int index;
	/** Byte value: a size and a kind. */
	int size;
	byte kind;

	void writeToggle(int spriteId, boolean enabled, byte guard) {
		this.spriteId = spriteId;
		this.enabled = enabled;
	}

	static void gu(Drawer drawer, long key, String label, int guard) {
		drawer.key = key;
		drawer.label = label;
	}

	void setText(int index, String text, int guard) {
		this.index = index;
		this.text = text;
	}

	void writeByteValue(int size, byte kind, byte guard) {
		this.size = size;
		this.kind = kind;
	}
}
