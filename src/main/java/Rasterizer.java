/**
 * The 2D raster: the target pixel array that everything draws into, its clip rectangle, and the
 * flat drawing routines (rectangles, lines, gradients, sprites). Pixels are 0xRRGGBB ints in rows
 * of width. The clip is left/top inclusive and right/bottom exclusive.
 */
public class Rasterizer {
    static int[] pixels;
    static int width;
    static int height;
    static float[] depthBuffer;
    static int clipLeft;
    static int clipTop;
    static int clipRight;
    static int clipBottom;
    /** The brightness last applied, 0.5 (bright) to 1.0 (dark) as StepMode computes it. */
    static double brightness = 0.8;
    /** The texture provider that brightness changes are passed on to, when one is set. */
    static TextureManager textureProvider;

    /**
     * Makes pixels the drawing target and opens the clip to the whole target.
     */
    static void setRasterTarget(int[] targetPixels, int targetWidth, int targetHeight, float[] depth) {
        pixels = targetPixels;
        width = targetWidth;
        height = targetHeight;
        depthBuffer = depth;
        resetClip();
    }

    static void resetClip() {
        clipLeft = 0;
        clipTop = 0;
        clipRight = width;
        clipBottom = height;
    }

    /**
     * Limits drawing to [left, right) by [top, bottom), kept inside the target.
     */
    static void setClip(int left, int top, int right, int bottom) {
        clipLeft = Math.max(left, 0);
        clipTop = Math.max(top, 0);
        clipRight = Math.min(right, width);
        clipBottom = Math.min(bottom, height);
    }

    /** Copies the clip into out as left, top, right, bottom. */
    static void saveClip(int[] out) {
        out[0] = clipLeft;
        out[1] = clipTop;
        out[2] = clipRight;
        out[3] = clipBottom;
    }

    /** Restores a clip saved by saveClip. */
    static void restoreClip(int[] saved) {
        clipLeft = saved[0];
        clipTop = saved[1];
        clipRight = saved[2];
        clipBottom = saved[3];
    }

    static void fillRect(int x, int y, int w, int h, int color) {
        int left = Math.max(x, clipLeft);
        int top = Math.max(y, clipTop);
        int right = Math.min(x + w, clipRight);
        int bottom = Math.min(y + h, clipBottom);
        for (int row = top; row < bottom; row++) {
            int offset = row * width;
            for (int col = left; col < right; col++) {
                pixels[offset + col] = color;
            }
        }
    }

    /** A one-pixel outline of the w by h rectangle at x, y. */
    static void drawRect(int x, int y, int w, int h, int color) {
        drawHorizontalLine(x, y, w, color);
        drawHorizontalLine(x, y + h - 1, w, color);
        drawVerticalLine(x, y, h, color);
        drawVerticalLine(x + w - 1, y, h, color);
    }

    static void drawHorizontalLine(int x, int y, int length, int color) {
        if (y < clipTop || y >= clipBottom) {
            return;
        }
        int left = Math.max(x, clipLeft);
        int right = Math.min(x + length, clipRight);
        int offset = y * width;
        for (int col = left; col < right; col++) {
            pixels[offset + col] = color;
        }
    }

    static void drawVerticalLine(int x, int y, int length, int color) {
        if (x < clipLeft || x >= clipRight) {
            return;
        }
        int top = Math.max(y, clipTop);
        int bottom = Math.min(y + length, clipBottom);
        for (int row = top; row < bottom; row++) {
            pixels[row * width + x] = color;
        }
    }

    /**
     * Fills a shape given row by row: row i covers lineWidths[i] pixels from x + lineOffsets[i]
     * on line y + i.
     */
    static void fillMask(int x, int y, int color, int[] lineOffsets, int[] lineWidths) {
        for (int row = 0; row < lineOffsets.length; row++) {
            drawHorizontalLine(x + lineOffsets[row], y + row, lineWidths[row], color);
        }
    }

    /**
     * Fills the rectangle with a vertical gradient from topColor on the first row to bottomColor on
     * the last.
     */
    static void fillGradient(int x, int y, int w, int h, int topColor, int bottomColor) {
        for (int i = 0; i < h; i++) {
            int weight = h > 1 ? (i << 8) / (h - 1) : 0;
            drawHorizontalLine(x, y + i, w, blend(topColor, bottomColor, weight));
        }
    }

    /** Mixes two colours, weight 0 giving first and 256 giving second. */
    static int blend(int first, int second, int weight) {
        int inverse = 256 - weight;
        int red = ((first >> 16 & 0xff) * inverse + (second >> 16 & 0xff) * weight) >> 8;
        int green = ((first >> 8 & 0xff) * inverse + (second >> 8 & 0xff) * weight) >> 8;
        int blue = ((first & 0xff) * inverse + (second & 0xff) * weight) >> 8;
        return red << 16 | green << 8 | blue;
    }

    /**
     * Draws an RGB sprite with its offsets applied; pixels of value 0 are transparent. A null
     * sprite draws nothing.
     */
    static void drawSprite(DecodedImage sprite, int x, int y) {
        if (sprite != null) {
            blit(sprite.pixels, sprite.width, sprite.height, x + sprite.offsetX, y + sprite.offsetY, 256, 0);
        }
    }

    /**
     * Draws an RGB sprite with each pixel mixed toward color by alpha/256, as for a highlighted
     * cell.
     */
    static void drawSpriteBlended(DecodedImage sprite, int x, int y, int alpha, int color) {
        if (sprite != null) {
            blit(sprite.pixels, sprite.width, sprite.height, x + sprite.offsetX, y + sprite.offsetY, 256 - alpha, color);
        }
    }

    /**
     * Draws an RGB sprite stretched to w by h, sampling the nearest source pixel.
     */
    static void drawSpriteScaled(DecodedImage sprite, int x, int y, int w, int h) {
        if (sprite == null || w <= 0 || h <= 0) {
            return;
        }
        for (int row = 0; row < h; row++) {
            int ty = y + row;
            if (ty < clipTop || ty >= clipBottom) {
                continue;
            }
            int sy = row * sprite.height / h;
            for (int col = 0; col < w; col++) {
                int tx = x + col;
                int pixel = sprite.pixels[sy * sprite.width + col * sprite.width / w];
                if (pixel != 0 && tx >= clipLeft && tx < clipRight) {
                    pixels[ty * width + tx] = pixel;
                }
            }
        }
    }

    /**
     * Draws a palette sprite with its offsets applied; index 0 is transparent.
     */
    static void drawSprite(CacheSlot sprite, int x, int y) {
        if (sprite == null) {
            return;
        }
        int spriteWidth = sprite.width;
        int spriteHeight = sprite.height;
        int drawX = x + sprite.offsetX;
        int drawY = y + sprite.offsetY;
        for (int row = 0; row < spriteHeight; row++) {
            int ty = drawY + row;
            if (ty < clipTop || ty >= clipBottom) {
                continue;
            }
            for (int col = 0; col < spriteWidth; col++) {
                int tx = drawX + col;
                int index = sprite.indices[row * spriteWidth + col] & 0xff;
                if (index != 0 && tx >= clipLeft && tx < clipRight) {
                    pixels[ty * width + tx] = sprite.palette[index];
                }
            }
        }
    }

    /**
     * Copies the non-zero pixels of a w by h image to x, y within the clip, keeping keep/256 of
     * each pixel and mixing in the rest from tint.
     */
    static void blit(int[] source, int w, int h, int x, int y, int keep, int tint) {
        for (int row = 0; row < h; row++) {
            int ty = y + row;
            if (ty < clipTop || ty >= clipBottom) {
                continue;
            }
            for (int col = 0; col < w; col++) {
                int tx = x + col;
                int pixel = source[row * w + col];
                if (pixel != 0 && tx >= clipLeft && tx < clipRight) {
                    pixels[ty * width + tx] = keep == 256 ? pixel : blend(tint, pixel, keep);
                }
            }
        }
    }

    /**
     * Sets the scene brightness (0.5 brightest to 1.0 darkest) and passes it on to the texture
     * provider.
     */
    static void applyBrightness(double value) {
        brightness = value;
        if (textureProvider != null) {
            textureProvider.setBrightness(value);
        }
    }
}
