/**
 * An axis-aligned rectangle given by its top-left corner and its size, such as the screen area
 * of a link or the bounds of a rotated shape.
 */
public class Rect {

	public int x;
	public int y;
	public int width;
	public int height;

	public Rect(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
