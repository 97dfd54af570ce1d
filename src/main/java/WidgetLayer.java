/**
 * The area a type-12 component draws its content into; layout fits it to the component's size.
 */
public class WidgetLayer {
	int width;
	int height;

	/**
	 * Takes the component's laid-out width and height.
	 */
	void setPosition(int width, int height, byte guard) {
		this.width = width;
		this.height = height;
	}
}
