/*
 * A doubly linked node exposed as a RuneLite Node, with previousNode/nextNode links and a hashKey
 * for lookup. Unlinking through unlinkSelf or release first runs the onUnlink hook via onAccess
 * and then splices the neighbours together; removeLinks splices without the hook. The file also
 * holds a static helper that shifts and clamps a CacheSlot palette.
 */
import net.runelite.api.Node;

public class CacheNode implements Node {

    public CacheNode previousNode;

    public CacheNode nextNode;

    public long hashKey;

    public void onAccess() {
        onUnlink();
    }

    public Node getPrevious() {
        return getPreviousLink();
    }

    public static void clampColors(CacheSlot this0, int redValue, int greenValue, int blueValue) {
        if(this0 == null) {
           this0.shiftColors(redValue, redValue, redValue);
           return;
        }

        // Each palette entry is treated as packed 0xRRGGBB. Each channel is offset and clamped to
        // 0..255, and the entry is rebuilt without any bits above 24. For example, 0x10FF00 with
        // offsets +32, +16, -5 gives r=48, g=271→255, b=-5→0, which is 0x30FF00.
        for(int i = 0; i < this0.palette.length; i++) {
            int r = (this0.palette[i] >> 16 & 255) + redValue;

            if(r < 0) {
                r = 0;
            } else if(r > 255) {
                r = 255;
            }

            int g = (this0.palette[i] >> 8 & 255) + greenValue;

            if(g < 0) {
                g = 0;
            } else if(g > 255) {
                g = 255;
            }

            int b = (this0.palette[i] & 255) + blueValue;

            if(b < 0) {
                b = 0;
            } else if(b > 255) {
                b = 255;
            }

            this0.palette[i] = (r << 16) + (g << 8) + b;
        }
    }

    public boolean hasPrevious() {
        return previousNode != null;
    }

    public void unlinkSelf() {
        onAccess();
        // A node with no previous link counts as unlinked; the hook has already run, but there is
        // nothing to splice.
        if (this.previousNode == null) {
            return;
        }

        // Needs nextNode to be non-null whenever previousNode is set, or this splice throws
        // NullPointerException.
        this.previousNode.nextNode = this.nextNode;
        this.nextNode.previousNode = this.previousNode;
        // Clearing both links makes isLinked false and turns a repeated unlink into a no-op.
        this.nextNode = null;
        this.previousNode = null;
    }

    public Node getNext() {
        return getNextLink();
    }

    public void release() {
        unlinkSelf();
    }

    public long getHash() {
        return hashKey;
    }

    public CacheNode getPreviousLink() {
        return previousNode;
    }

    public boolean isLinked() {
        return previousNode != null;
    }

    /**
     * The same splice as unlinkSelf, but it skips onAccess, so onUnlink is not called.
     */
    public void removeLinks() {
        if(previousNode == null) {
            return;
        }
        previousNode.nextNode = nextNode;
        nextNode.previousNode = previousNode;
        nextNode = null;
        previousNode = null;
    }

    /**
     * Event handler on the removal of the cache node
     * Called through {@link #onAccess()}, which {@link #unlinkSelf()} calls before unlinking
     */
    public void onUnlink() {
        // intentional no-op
    }

    public CacheNode getNextLink() {
        return nextNode;
    }

    public boolean isLinkedAlt() {
        return previousNode != null;
    }
}
