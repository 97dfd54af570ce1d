/**
 * The animation drawn at the sides of the login screen: a strip of frames shown one after another
 * as the client cycle advances.
 */
public class Animations {
    static Animations sideAnimation;

    final DecodedImage[] frames;

    Animations(DecodedImage[] frames) {
        this.frames = frames;
    }

    /**
     * Draws the frame for cycle with its left edge at x and its top at the top of the canvas.
     */
    void renderFrame(int x, int cycle, short unused) {
        if (frames != null && frames.length > 0) {
            Rasterizer.drawSprite(frames[cycle % frames.length], x, 0);
        }
    }
}
