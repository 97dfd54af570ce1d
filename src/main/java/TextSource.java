/**
 * A bitmap font: glyph metrics and pixels for the 256 characters of the single-byte charset, with
 * the routines that lay text out and hand each glyph to a subclass's clipped blitter.
 *
 * <p>The metrics are 256 advance widths (one unsigned byte per character) followed by the
 * ascent (one byte). The glyphs are a sprite sheet of 256 frames: x and y offsets (y measured down
 * from the line top, which is the baseline minus the ascent), widths, heights and palette-index
 * pixels, where index 0 is clear and any other index is ink.
 *
 * <p>Text may hold markup: {@code <col=rrggbb>} and {@code </col>} switch the colour, and
 * {@code <lt>} and {@code <gt>} stand for the angle brackets.
 */
public abstract class TextSource {
    /** Colour used by draw and render, set before drawing a label. */
    static int color;

    int ascent;
    final int[] advances = new int[256];
    final int[] glyphWidths = new int[256];
    final int[] glyphHeights = new int[256];
    final int[] offsetsX = new int[256];
    final int[] offsetsY = new int[256];
    /** Pixels of each glyph, null while the font has metrics only. */
    final byte[][] glyphs = new byte[256][];
    /** Box that draw lays text out in; set by setBounds. */
    int boundsWidth;
    int boundsHeight;

    /**
     * A font with metrics only; every glyph is blank until pixels are given.
     */
    TextSource(byte[] metrics) {
        readMetrics(metrics);
    }

    TextSource(byte[] metrics, int[] xOffsets, int[] yOffsets, int[] widths, int[] heights, byte[][] pixels) {
        readMetrics(metrics);
        for (int c = 0; c < 256 && c < pixels.length; c++) {
            offsetsX[c] = xOffsets[c];
            offsetsY[c] = yOffsets[c];
            glyphWidths[c] = widths[c];
            glyphHeights[c] = heights[c];
            glyphs[c] = pixels[c];
        }
    }

    void readMetrics(byte[] metrics) {
        for (int c = 0; c < 256; c++) {
            advances[c] = metrics[c] & 0xff;
        }
        this.ascent = metrics.length > 256 ? metrics[256] & 0xff : 0;
    }

    /**
     * Builds a font from the metrics file named name in the font archive and the glyph sheet of
     * the same name in the sprite archive. Returns null while either is not available.
     */
    static ClippedSpriteRenderer load(Archive sprites, Archive fonts, String name) {
        DecodedImage[] frames = ServerLink.findEntries(sprites, name, "", -1632808231);
        int group = fonts.getGroupId(name, (byte) 37);
        byte[] metrics = fonts.getFile(group, 0, 1025845895);
        if (frames == null || metrics == null) {
            return null;
        }
        int[] xOffsets = new int[frames.length];
        int[] yOffsets = new int[frames.length];
        int[] widths = new int[frames.length];
        int[] heights = new int[frames.length];
        byte[][] pixels = new byte[frames.length][];
        for (int c = 0; c < frames.length; c++) {
            DecodedImage frame = frames[c];
            xOffsets[c] = frame.offsetX;
            yOffsets[c] = frame.offsetY;
            widths[c] = frame.width;
            heights[c] = frame.height;
            pixels[c] = new byte[frame.pixels.length];
            for (int i = 0; i < frame.pixels.length; i++) {
                pixels[c][i] = (byte) (frame.pixels[i] != 0 ? 1 : 0);
            }
        }
        return new ClippedSpriteRenderer(metrics, xOffsets, yOffsets, widths, heights, null, pixels);
    }

    abstract void drawClippedAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha);

    abstract void drawClippedFlat(byte[] glyph, int x, int y, int width, int height, int color);

    abstract void drawClippedShaded(byte[] glyph, int x, int y, int width, int height, int color, int alpha);

    abstract void drawClippedTinted(byte[] glyph, int x, int y, int width, int height, int color, int alpha);

    abstract void drawClippedMasked(byte[] glyph, int x, int y, int width, int height, int color, int alpha);

    abstract void drawClippedScaled(byte[] glyph, int x, int y, int width, int height, int color, int alpha);

    abstract void drawClippedEdge(byte[] glyph, int x, int y, int width, int height, int color);

    /**
     * Writes color over every ink pixel of a clipped glyph rectangle. srcOffset and dstOffset are
     * the first pixels, dstStep and srcStep what is skipped after each row.
     */
    static void drawClippedFlatBase(int[] dst, byte[] src, int color, int srcOffset, int dstOffset, int width, int height, int dstStep, int srcStep) {
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                if (src[srcOffset++] != 0) {
                    dst[dstOffset] = color;
                }
                dstOffset++;
            }
            dstOffset += dstStep;
            srcOffset += srcStep;
        }
    }

    /**
     * As drawClippedFlatBase, mixing color into each ink pixel by alpha/256.
     */
    static void drawClipped(int[] dst, byte[] src, int color, int srcOffset, int dstOffset, int width, int height, int dstStep, int srcStep, int alpha) {
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                if (src[srcOffset++] != 0) {
                    dst[dstOffset] = Rasterizer.blend(dst[dstOffset], color, alpha);
                }
                dstOffset++;
            }
            dstOffset += dstStep;
            srcOffset += srcStep;
        }
    }

    /** Width in pixels of text as drawn, markup excluded. */
    int textWidth(String text) {
        if (text == null) {
            return 0;
        }
        int total = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '<') {
                int end = text.indexOf('>', i);
                if (end > i) {
                    int glyph = tagGlyph(text.substring(i + 1, end));
                    if (glyph >= 0) {
                        total += advances[glyph];
                    }
                    i = end;
                    continue;
                }
            }
            total += advances[charIndex(c)];
        }
        return total;
    }

    /** Draws text with its baseline at y, starting at x. A shadow of -1 draws none. */
    void drawString(String text, int x, int y, int textColor, int shadow) {
        if (text == null) {
            return;
        }
        if (shadow != -1) {
            drawText(text, x + 1, y + 1, shadow, true);
        }
        drawText(text, x, y, textColor, false);
    }

    /** Draws text centred on x, with its baseline at y. */
    void drawCentered(String text, int x, int y, int textColor, int shadow) {
        if (text == null) {
            return;
        }
        drawString(text, x - textWidth(text) / 2, y, textColor, shadow);
    }

    /**
     * Breaks text into lines that fit width (at spaces, and at "<br>") and draws them in the box
     * at x, y. xAlign and yAlign are 0 for left/top, 1 for centre, 2 for right/bottom. A
     * lineHeight of 0 uses the ascent. Returns the number of lines.
     */
    int drawLines(String text, int x, int y, int width, int height, int textColor, int shadow, int xAlign, int yAlign, int lineHeight) {
        if (text == null) {
            return 0;
        }
        if (lineHeight == 0) {
            lineHeight = ascent;
        }
        java.util.List<String> lines = new java.util.ArrayList<>();
        for (String paragraph : text.split("<br>", -1)) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                String candidate = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && textWidth(candidate) > width) {
                    lines.add(line);
                    line = word;
                } else {
                    line = candidate;
                }
            }
            lines.add(line);
        }
        int top;
        if (yAlign == 1) {
            top = y + (height - lineHeight * (lines.size() - 1) - ascent) / 2 + ascent;
        } else if (yAlign == 2) {
            top = y + height - lineHeight * (lines.size() - 1);
        } else {
            top = y + ascent;
        }
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            int lineX = x;
            if (xAlign == 1) {
                lineX = x + (width - textWidth(line)) / 2;
            } else if (xAlign == 2) {
                lineX = x + width - textWidth(line);
            }
            drawString(line, lineX, top + i * lineHeight, textColor, shadow);
        }
        return lines.size();
    }

    /** Sets the box that draw lays text out in. */
    void setBounds(int width, int height) {
        this.boundsWidth = width;
        this.boundsHeight = height;
    }

    /** Draws text centred in the box set by setBounds at x, y, in the shared color. */
    void draw(String text, int x, int y) {
        drawLines(text, x, y, boundsWidth, boundsHeight, color, -1, 1, 1, 0);
    }

    /** Draws text with its baseline at y in the shared color. */
    void render(String text, int x, int y) {
        drawString(text, x, y, color, -1);
    }

    /** Lays out one line of text, switching colour at col tags unless fixedColor is set. */
    void drawText(String text, int x, int y, int textColor, boolean fixedColor) {
        int current = textColor;
        int top = y - ascent;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int glyph;
            if (c == '<') {
                int end = text.indexOf('>', i);
                if (end > i) {
                    String tag = text.substring(i + 1, end);
                    i = end;
                    if (tag.startsWith("col=")) {
                        if (!fixedColor) {
                            try {
                                current = Integer.parseInt(tag.substring(4), 16);
                            } catch (NumberFormatException e) {
                                // An unreadable colour keeps the current one.
                            }
                        }
                        continue;
                    }
                    if (tag.equals("/col")) {
                        current = textColor;
                        continue;
                    }
                    glyph = tagGlyph(tag);
                    if (glyph < 0) {
                        continue;
                    }
                } else {
                    glyph = charIndex(c);
                }
            } else {
                glyph = charIndex(c);
            }
            if (glyphs[glyph] != null && glyphWidths[glyph] > 0 && glyphHeights[glyph] > 0) {
                drawClippedFlat(glyphs[glyph], x + offsetsX[glyph], top + offsetsY[glyph], glyphWidths[glyph], glyphHeights[glyph], current);
            }
            x += advances[glyph];
        }
    }

    /** The glyph that an escape tag stands for, or -1 for other tags. */
    static int tagGlyph(String tag) {
        if (tag.equals("lt")) {
            return '<';
        }
        if (tag.equals("gt")) {
            return '>';
        }
        return -1;
    }

    static int charIndex(char c) {
        return c < 256 ? c : StringEncoder.encodeChar(c) & 0xff;
    }
}
