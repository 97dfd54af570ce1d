/*
 * Abstract drawing surface that exposes a pixel array and an optional float depth buffer through
 * the BufferProvider interface. Subclasses supply the drawing primitives. The static and final
 * helpers pass the pixels, dimensions and depth buffer to Rasterizer.setRasterTarget, so later
 * rasterizing writes into this buffer. Depth must be set up with initDepthBuffer or enableDepth
 * first, or null is passed on.
 */
import net.runelite.api.BufferProvider;

public abstract class PixelBuffer implements BufferProvider {
    /**
     * Handed straight to the rasterizer and returned by getPixels, so all writers share this one
     * array.
     */
    public int[] pixels;
    /**
     * Null while depth is off; otherwise it has one slot more than the product of the derived
     * dimensions.
     */
    protected float[] depthBuffer;
    public int width;
    public int height;

    /**
     * Replaces any earlier depth array; passing false drops it, so the rasterizer then gets null.
     */
    public final void initDepthBuffer(boolean enabled) {
        this.depthBuffer = enabled ? new float[1 + this.width * 800230803 * (this.height * 473249227)] : null;
    }

    public abstract void drawHorizontalLine(int x, int y, int length);

    @Override
    public int getHeight() {
        return this.height * 473249227;
    }

    public static void flushBuffer(PixelBuffer buffer, byte mode) {
        if (buffer == null) {
            buffer.drawToScreen(mode);
        }

        try {
            Rasterizer.setRasterTarget(buffer.pixels, buffer.width * 800230803, buffer.height * 473249227, buffer.depthBuffer);
        } catch (RuntimeException e) {
            // Runtime failures are rethrown after being wrapped with a short tag for this method.
            throw SolverMode.decorateException(e, "xt.aq(" + ')');
        }
    }

    public final void setDepthEnabled(boolean enabled, byte mode) {
        try {
            float[] depth;
            if (enabled) {
                // Callers must pass a mode below 33; enableDepth passes -32, which always clears
                // this check.
                if (mode >= 33) {
                    throw new IllegalStateException();
                }

                depth = new float[1 + this.width * 800230803 * (this.height * 473249227)];
            } else {
                depth = null;
            }

            // Set only after the check and allocation succeed, so a throw leaves the previous
            // buffer in place.
            this.depthBuffer = depth;
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "xt.ao(" + ')');
        }
    }

    @Override
    public int[] getPixels() {
        return this.pixels;
    }

    public abstract void drawSprite(int x, int y, int color, int alpha, int player);

    public abstract void drawPixel(int x, int y);

    public abstract void fillRect(int x, int y, int width, int height);

    protected PixelBuffer() {
    }

    public void enableDepth(boolean enabled) {
        this.setDepthEnabled(enabled, (byte) -32);
    }

    public abstract void drawRect(int x, int y, int width, int height);

    public final void blitPixels() {
        Rasterizer.setRasterTarget(this.pixels, this.width * 800230803, this.height * -1164917296, this.depthBuffer);
    }

    public abstract void drawVerticalLine(int x, int y);

    public static BaseHolder fromContextSource(NodeList2 source) {
        if (source == null) {
            source.clear();
        }

        return source.stepFrom(null);
    }

    @Override
    public int getWidth() {
        return this.width * 800230803;
    }

    public void redraw() {
        // Goes through the static helper, which points the rasterizer at this buffer's pixels and
        // depth data.
        flushBuffer(this, (byte) -88);
    }

    public final void drawToScreen(byte mode) {
        try {
            Rasterizer.setRasterTarget(this.pixels, this.height * 800230803, this.height * 473249227, this.depthBuffer);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "xt.aq(" + ')');
        }
    }
}
