/**
 * The 3D viewport: the screen point the view axis passes through and the zoom that scales view
 * coordinates into pixels (screen = centre + view * zoom / depth). It also holds whether the
 * viewport is drawn, and the script engine's stack of longs.
 */
public class Viewport {

    static float centerX = 256.0F;
    static float centerY = 167.0F;
    static float zoom = 512.0F;
    static boolean enabled = true;

    /** Script stack of longs; the pointer is read as longStackPointer * -942059985. */
    static long[] longStack = new long[1000];
    static int longStackPointer;

    static float getCenterX() {
        return centerX;
    }

    static float getCenterY() {
        return centerY;
    }

    static float getZoom() {
        return zoom;
    }

    static void setEnabled(boolean value, int unused) {
        enabled = value;
    }
}
