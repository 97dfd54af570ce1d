import java.awt.Dimension;
import java.awt.Frame;

/**
 * A handle on a loaded resource: ready once loaded, and released when no longer wanted.
 * primary is the handle the client's fonts wait on.
 */
public class Handle {

	static Handle primary = new Handle();
	volatile boolean ready;
	boolean active = true;

	public boolean isReady(int guard) {
		return this.ready;
	}

	/** Drops the resource; the handle is no longer ready. */
	public void release(byte guard) {
		this.ready = false;
	}

	public void release() {
		this.release((byte) 0);
	}

	/** Marks the handle in use or not. */
	public void deactivate(boolean active) {
		this.active = active;
	}

	/** Releases the resource and ends the handle. */
	public void dispose() {
		this.release();
		this.active = false;
	}

	/** Limits how large the client window may grow. */
	public static void setViewport(Frame frame, int width, int height, short guard) {
		if (frame != null) {
			frame.setMaximumSize(new Dimension(width, height));
		}
	}
}
