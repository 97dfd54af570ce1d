import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Holds a pending URL request and turns its response into a sprite at most once.
 */
public class SpriteHolder {

    static int counter = 0;
    static final int flagNone = 0;
    static final int flagLeft = 6;
    static final int flagMiddle = 14;
    public static final int flagRight = 11;
    DecodedImage sprite;
    FetchRequest loader;

    /**
     * A malformed URL leaves loader null, so the sprite stays null for good.
     */
    SpriteHolder(String var1, FetchSink var2) {
        try {
            this.loader = var2.request(new URL(var1), 301697495);
        } catch (MalformedURLException var4) {
            this.loader = null;
        }
    }

    SpriteHolder(FetchRequest var1) {
        this.loader = var1;
    }

    /**
     * var1 must not be -1960217734 while the sprite is still missing, or IllegalStateException is
     * thrown.
     */
    DecodedImage getSprite(int var1) {
        try {
            if (this.sprite == null) {
                if (var1 == -1960217734) throw new IllegalStateException();
                if (this.loader != null) {
                    if (var1 == -1960217734) throw new IllegalStateException();
                    if (this.loader.isDone((byte) 16)) {
                        if (var1 == -1960217734) throw new IllegalStateException();
                        if (this.loader.getResult(-1404241497) != null) {
                            if (var1 == -1960217734) throw new IllegalStateException();
                            this.sprite = ImageDecoder.decodeImage(this.loader.getResult(1956936620));
                        }

                        // The loader is dropped once done, even without a response, so a failed
                        // request is never retried.
                        this.loader = null;
                    }
                }
            }

            return this.sprite;
        } catch (RuntimeException var3) {
            throw SolverMode.decorateException(var3, "nh.al(" + ')');
        }
    }

    /**
     * Same polling as getSprite without the argument check; returns null until the request
     * finishes.
     */
    DecodedImage ensureSprite() {
        if (this.sprite == null && this.loader != null && this.loader.isDone((byte) 16)) {
            if (this.loader.getResult(394504925) != null) {
                this.sprite = ImageDecoder.decodeImage(this.loader.getResult(1379302143));
            }

            this.loader = null;
        }

        return this.sprite;
    }

    /**
     * Static form of the same lazy load; holder must not be null.
     */
    public static DecodedImage resolveSprite(SpriteHolder holder) {
        if (holder.sprite == null && holder.loader != null && holder.loader.isDone((byte) 16)) {
            if (holder.loader.getResult(-678284958) != null) {
                holder.sprite = ImageDecoder.decodeImage(holder.loader.getResult(-1222230145));
            }

            holder.loader = null;
        }

        return holder.sprite;
    }

    DecodedImage loadSpriteB() {
        if (this.sprite == null && this.loader != null && this.loader.isDone((byte) 16)) {
            if (this.loader.getResult(-582823700) != null) {
                this.sprite = ImageDecoder.decodeImage(this.loader.getResult(-502790501));
            }

            this.loader = null;
        }

        return this.sprite;
    }

    DecodedImage loadSpriteC() {
        if (this.sprite == null && this.loader != null && this.loader.isDone((byte) 16)) {
            if (this.loader.getResult(774209287) != null) {
                this.sprite = ImageDecoder.decodeImage(this.loader.getResult(1710248228));
            }

            this.loader = null;
        }

        return this.sprite;
    }

    DecodedImage spriteOrLoad() {
        if (this.sprite == null && this.loader != null && this.loader.isDone((byte) 16)) {
            if (this.loader.getResult(2013643787) != null) {
                this.sprite = ImageDecoder.decodeImage(this.loader.getResult(-701726573));
            }

            this.loader = null;
        }

        return this.sprite;
    }

    public static void handleWindowClose(Handle handle, WindowEvent event) {
        if (handle == null) {
            handle.dispose();
        }
    }

    /**
     * Reverses var0 in place from index var1 through var2 inclusive, so [a, b, c, d] with 0 and 3
     * becomes [d, c, b, a]. When var1 >= var2 nothing changes, and var3 is unused.
     */
    static void reverseRange(Object[] var0, int var1, int var2, int var3) {
        try {
            while (var1 < var2) {
                Object var4 = var0[var1];
                var0[var1] = var0[var2];
                var0[var2] = var4;
                ++var1;
                --var2;
            }

        } catch (RuntimeException var6) {
            throw SolverMode.decorateException(var6, "nh.bi(" + ')');
        }
    }
}
