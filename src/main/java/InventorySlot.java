/**
 * A slot of an item container; slotId is read as slotId * 2000336693.
 */
public class InventorySlot {
	int slotId;
}
