/**
 * One message of the message log: its type, sender name (prefix), text and extra field, under a
 * key unique across the log. The key is stored multiplied; read it as key * -1163384433.
 */
public class CacheEntry extends BaseHolder {
	static final int KEY_ENCODE = -597764753;

	int type;
	String prefix;
	String text;
	String extra;
	int key;
	/** Sender name in the form the friend and ignore lists compare: trimmed, lower case. */
	String senderKey;

	CacheEntry(int type, String prefix, String text, String extra) {
		set(type, prefix, text, extra);
	}

	/**
	 * Fills the entry with a new message and gives it the next key.
	 */
	void set(int type, String prefix, String text, String extra) {
		this.type = type;
		this.prefix = prefix;
		this.text = text;
		this.extra = extra;
		this.key = ObjectRegistry.nextId() * KEY_ENCODE;
		refresh((byte) 1);
	}

	/**
	 * Recomputes the sender key from the sender name.
	 */
	void refresh(byte guard) {
		senderKey = prefix == null ? null : prefix.trim().toLowerCase();
	}

	void update(int guard) {
		refresh((byte) 1);
	}
}
