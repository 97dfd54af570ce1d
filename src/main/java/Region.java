/**
 * A rectangle of the map drawn into a screen area: its start and end tile, an offset, a mode and
 * a style. The ints are read with the factors PageLoader.renderRegion uses.
 */
public class Region {

	int startX;
	int startY;
	int endX;
	int endY;
	int offsetX;
	int offsetY;
	int mode;
	int style;
}
