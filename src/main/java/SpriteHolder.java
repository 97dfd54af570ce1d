/*
 * Holds one image that arrives through an asynchronous fetch. A constructor starts or accepts a
 * FetchRequest, and each getter polls it, decoding the result into sprite once isDone reports true
 * and then dropping the request. A finished fetch with a null result leaves sprite null for good,
 * because the request is dropped either way. The file also has a window-close hook and an in-place
 * array reversal helper.
 */
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;

public class SpriteHolder {

    static int counter = 0;
    static final int flagNone = 0;
    static final int flagLeft = 6;
    static final int flagMiddle = 14;
    public static final int flagRight = 11;
    DecodedImage sprite;
    FetchRequest loader;

    /**
     * A malformed URL leaves loader null, so every getter returns null from then on.
     */
    SpriteHolder(String url, FetchSink requester) {
        try {
            this.loader = requester.request(new URL(url), 301697495);
        } catch (MalformedURLException e) {
            this.loader = null;
        }
    }

    SpriteHolder(FetchRequest request) {
        this.loader = request;
    }

    /**
     * guard must not be -1960217734 while the sprite is still missing, or IllegalStateException is
     * thrown.
     */
    DecodedImage getSprite(int guard) {
        try {
            if (this.sprite == null) {
                if (guard == -1960217734) throw new IllegalStateException();
                if (this.loader != null) {
                    if (guard == -1960217734) throw new IllegalStateException();
                    // Until the fetch is done, loader is kept and the getter returns null, so
                    // callers must poll again later.
                    if (this.loader.isDone((byte) 16)) {
                        if (guard == -1960217734) throw new IllegalStateException();
                        if (this.loader.getResult(-1404241497) != null) {
                            if (guard == -1960217734) throw new IllegalStateException();
                            this.sprite = ImageDecoder.decodeImage(this.loader.getResult(1956936620));
                        }

                        // Cleared whether or not a result came back, so a finished request is
                        // never polled twice.
                        this.loader = null;
                    }
                }
            }

            return this.sprite;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "nh.al(" + ')');
        }
    }

    /**
     * Same polling as getSprite, without the guard checks; loadSpriteB, loadSpriteC and
     * spriteOrLoad behave alike.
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
     * Static form of the same polling, applied to the given holder.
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
     * Reverses array in place from index start through end inclusive, so [a, b, c, d] with 0 and 3
     * becomes [d, c, b, a]. When start >= end nothing changes; the last argument is unused.
     */
    static void reverseRange(Object[] array, int start, int end, int unused) {
        try {
            // Swapping moves both ends inward, so the middle element of an odd-length range stays
            // in place.
            while (start < end) {
                Object temp = array[start];
                array[start] = array[end];
                array[end] = temp;
                ++start;
                --end;
            }

        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "nh.bi(" + ')');
        }
    }
}
