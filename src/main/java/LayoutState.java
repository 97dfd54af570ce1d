/**
 * Horizontal position of the overlay widgets; read as overlayX * -1427849025.
 */
public class LayoutState {
	static int overlayX;
}
