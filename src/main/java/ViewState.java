/**
 * Vertical position of the overlay widgets; read as overlayY * -281831009.
 */
public class ViewState {
	static int overlayY;
}
