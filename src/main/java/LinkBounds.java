/**
 * Bounds of the secondary link under the login form, rebuilt on each frame that draws it.
 */
public class LinkBounds {
    static Rect secondaryLinkBounds;
}
