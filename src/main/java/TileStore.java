/**
 * Type of WindowSetting.tileStore, a static that no code reads or writes; it has no members.
 */
public class TileStore {
}
