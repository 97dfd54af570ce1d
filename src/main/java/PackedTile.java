/**
 * One tile of a scene with the objects on it.
 */
public class PackedTile {
	/** Read as objectCount * -1362712777. */
	int objectCount;
	GameObjectData[] objects = new GameObjectData[5];
}
