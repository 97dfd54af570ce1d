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
    Sprite sprite;
    UrlRequest loader;

    /**
     * A malformed URL leaves loader null, so the sprite stays null for good.
     */
    SpriteHolder(String var1, UrlRequester var2) {
        try {
            this.loader = var2.request(new URL(var1), 301697495);
        } catch (MalformedURLException var4) {
            this.loader = null;
        }
    }

    SpriteHolder(UrlRequest var1) {
        this.loader = var1;
    }

    /**
     * var1 must not be -1960217734 while the sprite is still missing, or IllegalStateException is
     * thrown.
     */
    Sprite getSprite(int var1) {
        try {
            if (this.sprite == null) {
                if (var1 == -1960217734) throw new IllegalStateException();
                if (this.loader != null) {
                    if (var1 == -1960217734) throw new IllegalStateException();
                    if (this.loader.isDone((byte) 16)) {
                        if (var1 == -1960217734) throw new IllegalStateException();
                        if (this.loader.getResponse(-1404241497) != null) {
                            if (var1 == -1960217734) throw new IllegalStateException();
                            this.sprite = SpriteDecoder.decode(this.loader.getResponse(1956936620), -1677484850);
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
    Sprite ensureSprite() {
        if (this.sprite == null && this.loader != null && this.loader.isDone((byte) 16)) {
            if (this.loader.getResponse(394504925) != null) {
                this.sprite = SpriteDecoder.decode(this.loader.getResponse(1379302143), -1215172205);
            }

            this.loader = null;
        }

        return this.sprite;
    }

    /**
     * Static form of the same lazy load; holder must not be null.
     */
    public static Sprite resolveSprite(SpriteHolder holder) {
        if (holder.sprite == null && holder.loader != null && holder.loader.isDone((byte) 16)) {
            if (holder.loader.getResponse(-678284958) != null) {
                holder.sprite = SpriteDecoder.decode(holder.loader.getResponse(-1222230145), -1347241410);
            }

            holder.loader = null;
        }

        return holder.sprite;
    }

    Sprite loadSpriteB() {
        if (this.sprite == null && this.loader != null && this.loader.isDone((byte) 16)) {
            if (this.loader.getResponse(-582823700) != null) {
                this.sprite = SpriteDecoder.decode(this.loader.getResponse(-502790501), -1743629778);
            }

            this.loader = null;
        }

        return this.sprite;
    }

    Sprite loadSpriteC() {
        if (this.sprite == null && this.loader != null && this.loader.isDone((byte) 16)) {
            if (this.loader.getResponse(774209287) != null) {
                this.sprite = SpriteDecoder.decode(this.loader.getResponse(1710248228), -1732751087);
            }

            this.loader = null;
        }

        return this.sprite;
    }

    Sprite spriteOrLoad() {
        if (this.sprite == null && this.loader != null && this.loader.isDone((byte) 16)) {
            if (this.loader.getResponse(2013643787) != null) {
                this.sprite = SpriteDecoder.decode(this.loader.getResponse(-701726573), -1440588853);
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
