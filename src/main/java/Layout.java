import java.util.ArrayDeque;

/**
 * The pool of cameras that scene code borrows for one projection, and the screen bounds that the
 * music-list overlays are laid out in.
 */
public class Layout {

    /** Cameras kept for reuse. */
    static final int POOL_LIMIT = 16;

    static final ArrayDeque pool = new ArrayDeque();

    static int x;
    static int y;
    static int width;
    static int height;

    /** An identity camera, from the pool when one is free. */
    static Camera2 create(int unused) {
        synchronized (pool) {
            Camera2 camera = (Camera2) pool.poll();
            if (camera != null) {
                camera.setIdentity();
                return camera;
            }
        }
        return new Camera2();
    }

    static void recycle(Camera2 camera) {
        synchronized (pool) {
            if (pool.size() < POOL_LIMIT) {
                pool.push(camera);
            }
        }
    }

    static void setBounds(int x, int y, int width, int height, int unused) {
        Layout.x = x;
        Layout.y = y;
        Layout.width = width;
        Layout.height = height;
    }
}
