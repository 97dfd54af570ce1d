/**
 * Widgets drawn over the interface being drawn: set while an interface is drawn, then drawn after
 * it and cleared (AbstractHandler.refreshLayout).
 */
public class OverlayState {
	static Actor2[] components;
}
