/**
 * The body colour palettes of the player look. There are five body colours (hair, torso, legs,
 * feet, skin). Kit and item models paint the recolourable parts of each with a light and a dark
 * source colour; the look's colour index picks the replacement for both from the palettes below.
 * Colours are 16-bit HSL: hue << 10 | saturation << 7 | lightness.
 */
public class RecolorTable {

    /** Entries in each palette. */
    static final int PALETTE_SIZE = 12;

    /** The light source colour of each body colour. */
    static final short[] sourceColors = new short[5];
    /** The dark source colour of each body colour. */
    static final short[] recolorSources = new short[5];
    /** The light replacements, one palette per body colour. */
    static final short[][] palettes = new short[5][PALETTE_SIZE];
    /** The dark replacements, matching palettes entry for entry. */
    static final short[][] shadePalettes = new short[5][PALETTE_SIZE];

    static {
        for (int color = 0; color < 5; ++color) {
            sourceColors[color] = hsl(color * 12 + 2, 4, 80);
            recolorSources[color] = hsl(color * 12 + 2, 4, 40);
            for (int entry = 0; entry < PALETTE_SIZE; ++entry) {
                int hue = (entry * 5 + color * 3) % 64;
                int saturation = color == 4 ? 3 : 5;
                int lightness = 30 + entry * 7;
                palettes[color][entry] = hsl(hue, saturation, lightness);
                shadePalettes[color][entry] = hsl(hue, saturation, lightness / 2);
            }
        }
    }

    static short hsl(int hue, int saturation, int lightness) {
        return (short) ((hue & 63) << 10 | (saturation & 7) << 7 | lightness & 127);
    }
}
