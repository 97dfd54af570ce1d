/**
 * Callback set that receives an AnimationDefinition and slot index on add, unlink, change, clear
 * and value-update events.
 */
public interface SlotListener {
	void onAdd(AnimationDefinition definition, int slot);

	void onUnlink(AnimationDefinition definition, int slot);

	void onChange(AnimationDefinition definition, int slot);

	void onUpdate(AnimationDefinition definition, int slot, int value);

	void onClear(AnimationDefinition definition, int slot);
}
