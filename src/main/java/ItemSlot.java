import java.util.HashSet;
import java.util.Set;

/**
 * A slot that holds at most one item and a set of flag ids. Every change of the flags bumps
 * state, so a holder can tell that the slot changed.
 */
public class ItemSlot {

	/** What a slot can hold: anything with an id. */
	public interface Item {
		int getId(int unused);
	}

	/** The item, or null for an empty slot. */
	Item item;

	/** Ids of the flags that are cleared on this slot (see Coordinate.setFlag). */
	final Set<Integer> flagIds = new HashSet<>();

	/** Stored multiplied; read as slotValue * -977869417. */
	int slotValue;

	/** Change counter, bumped by flagsChanged. */
	int state;

	/**
	 * The same as Coordinate.setFlag(this, id, present).
	 */
	void updateFlag(int id, boolean present, int unused) {
		Coordinate.setFlag(this, id, present);
	}

	void flagsChanged(int unused) {
		state++;
	}

	/**
	 * Empties the slot and its flags.
	 */
	void invalidate() {
		item = null;
		flagIds.clear();
		flagsChanged(0);
	}
}
