/*
 * Shows a PixelBuffer's int pixel array on an AWT component by wrapping the array in a
 * BufferedImage, so writes to the pixels appear the next time that image is drawn. The constructor
 * builds the image and stores the component. The drawing methods either blit the whole image at an
 * offset or blit it through a temporary clip rectangle. When drawing throws, the component is
 * asked to repaint instead. drawHorizontalLine instead hands a cached Graphics to the client
 * callbacks.
 */
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Shape;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

import net.runelite.api.MainBufferProvider;

public final class PixelCanvas extends PixelBuffer implements MainBufferProvider {
    /**
     * Graphics of the component, fetched by drawHorizontalLine on first use and reused after that.
     */
    public Graphics cachedGraphics;
    Image image;
    Component component;

    /**
     * Draws the full image with its top-left corner at (x, y); an exception from drawing triggers
     * component.repaint instead of propagating.
     */
    final void drawImageAt(Graphics graphics, int x, int y, int dummy) {
        try {
            try {
                graphics.drawImage(this.image, x, y, this.component);
            } catch (Exception e) {
                this.component.repaint();
            }

        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "bm.av(" + ')');
        }
    }

    public Component getComponent() {
        return this.component;
    }

    final void attachComponent(Component component, int dummy) {
        try {
            this.component = component;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "bm.al(" + ')');
        }
    }

    @Override
    public final void drawHorizontalLine(int color, int dummy, int dummy2) {
        if (this.cachedGraphics == null) {
            this.cachedGraphics = ((Canvas) this.getComponent()).getGraphics();
        }

        ClientHolder.client.getCallbacks().draw(this, this.cachedGraphics, color, dummy);
    }

    public static void clipAndDraw(PixelCanvas canvas, Graphics graphics, int x, int y, int width, int height) {
        if (canvas == null) {
            canvas.drawVerticalLine(x, x);
        }

        try {
            Shape clip = graphics.getClip();
            graphics.clipRect(x, y, width, height);
            graphics.drawImage(canvas.image, 0, 0, canvas.component);
            graphics.setClip(clip);
        } catch (Exception e) {
            canvas.component.repaint();
        }

    }

    @Override
    public final void drawSprite(int x, int y, int width, int height, int dummy) {
        try {
            this.drawClippedArea(this.component.getGraphics(), x, y, width, height, -1949962484);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "bm.ac(" + ')');
        }
    }

    final void setComponent(Component component) {
        this.component = component;
    }

    final void bindComponent(Component component) {
        this.component = component;
    }

    final void replaceComponent(Component component) {
        this.component = component;
    }

    final void paintImage(Graphics graphics, int xTranslation, int yTranslation) {
        try {
            graphics.drawImage(this.image, xTranslation, yTranslation, this.component);
        } catch (Exception e) {
            this.component.repaint();
        }

    }

    @Override
    public final void drawPixel(int x, int y) {
        this.drawImageAt(this.component.getGraphics(), x, y, 775092084);
    }

    @Override
    public final void drawVerticalLine(int x, int y) {
        this.drawImageAt(this.component.getGraphics(), x, y, 908567006);
    }

    public void setImage(Image image) {
        this.image = image;
    }

    @Override
    public final void fillRect(int x, int y, int width, int height) {
        this.drawClippedArea(this.component.getGraphics(), x, y, width, height, -373104659);
    }

    final void drawClippedRegion(Graphics graphics, int x, int y, int width, int height) {
        try {
            Shape clip = graphics.getClip();
            graphics.clipRect(x, y, width, height);
            graphics.drawImage(this.image, 0, 0, this.component);
            graphics.setClip(clip);
        } catch (Exception e) {
            this.component.repaint();
        }

    }

    final void paintImageAt(Graphics graphics, int xTranslation, int yTranslation) {
        try {
            graphics.drawImage(this.image, xTranslation, yTranslation, this.component);
        } catch (Exception e) {
            this.component.repaint();
        }

    }

    @Override
    public final void drawRect(int x, int y, int width, int height) {
        this.drawClippedArea(this.component.getGraphics(), x, y, width, height, -1218471449);
    }

    /**
     * Saves the current clip, narrows it to the rectangle and draws the image at the origin, so
     * only that area changes. It then restores the clip so later drawing with the same Graphics is
     * not limited. For a rectangle (10, 20, 50, 40), only x 10 to 59 and y 20 to 59 are painted.
     */
    final void drawClippedArea(Graphics graphics, int x, int y, int width, int height, int dummy) {
        try {
            try {
                Shape clip = graphics.getClip();
                graphics.clipRect(x, y, width, height);
                graphics.drawImage(this.image, 0, 0, this.component);
                graphics.setClip(clip);
            } catch (Exception e) {
                this.component.repaint();
            }

        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "bm.au(" + ')');
        }
    }

    public Image getImage() {
        return this.image;
    }

    /**
     * Allocates width * height + 1 ints for the pixels. A float depth buffer of the same length is
     * made only when alpha is enabled and GPU mode is off.
     */
    PixelCanvas(int width, int height, Component component, boolean isAlphaEnabled) {
        super.width = width * -1225287525;
        super.height = height * 66209763;
        super.pixels = new int[width * height + 1];
        boolean isGpu = ClientHolder.client.isGpu();
        if (isAlphaEnabled && !isGpu) {
            super.depthBuffer = new float[width * height + 1];
        }

        // The DataBufferInt wraps the pixel array itself, so the BufferedImage and the PixelBuffer
        // share storage.
        DataBufferInt dataBuffer = new DataBufferInt(super.pixels, super.pixels.length);
        DirectColorModel colorModel;
        if (isGpu) {
            // In GPU mode the color model is sRGB with an alpha mask of 0xFF000000, premultiplied
            // alpha and int transfer type. Otherwise it uses 24-bit RGB masks 0xFF0000, 0xFF00 and
            // 0xFF with no alpha.
            ColorSpace colorSpace = ColorSpace.getInstance(1000);
            colorModel = new DirectColorModel(colorSpace, 32, 16711680, '\uff00', 255, -16777216, true, 3);
        } else {
            colorModel = new DirectColorModel(32, 16711680, '\uff00', 255);
        }

        SampleModel sampleModel = colorModel.createCompatibleSampleModel(800230803 * super.width, super.height * 473249227);
        WritableRaster raster = Raster.createWritableRaster(sampleModel, dataBuffer, (Point) null);
        this.image = new BufferedImage(colorModel, raster, false, new Hashtable());
        this.component = component;
        // redraw runs only after both the image and the component are set.
        this.redraw();
    }
}
