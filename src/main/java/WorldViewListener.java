/**
 * Told when a world view is removed from the client's world views (WorldViewStore.despawn).
 */
public interface WorldViewListener {
	void despawnWorldView(EntityList view);
}
