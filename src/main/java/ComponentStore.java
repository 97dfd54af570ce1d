/**
 * The item slot being worked on.
 */
public final class ComponentStore {

	static ItemSlot currentSlot;
}
