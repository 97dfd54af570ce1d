/**
 * Overlay ids of the region being built, per plane and tile; dropped once it is built.
 */
public final class TileOverlays {

	static short[][][] overlayIds;
}
