/**
 * Decides which world views' sounds are heard.
 */
public class WorldViewFilter {
    /**
     * A sound in view is heard when view is the active view, or from any view when anyView is
     * set. A sound whose view is unknown is not heard.
     */
    static boolean isAudible(EntityList active, EntityList view, boolean anyView, int unused) {
        if (view == null) {
            return false;
        }
        return view == active || anyView;
    }
}
