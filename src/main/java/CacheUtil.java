import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the labels of world map icons in a font, and holds the image cache sized in bytes:
 * images are kept by key until the total passes the limit, then the least recently used go until
 * it is back under the trim size.
 */
public class CacheUtil {

    /** Lines of a label are split at this tag. */
    static final String LINE_BREAK = "<br>";

    static ImageSink imageSink = new ImageSink(500000, 475000);

    /** The font labels are measured in. */
    final TextSource font;

    CacheUtil(TextSource font) {
        this.font = font;
    }

    /**
     * The label of a map element: its label text split into lines, as wide as the widest line
     * and one ascent plus two pixels high per line. Null when the element has no label.
     */
    TrigUtil fetch(MapElementDefinition element, int unused) {
        if (element == null || element.label == null) {
            return null;
        }
        String[] lines = element.label.split(LINE_BREAK);
        int width = 0;
        for (String line : lines) {
            width = Math.max(width, this.font.textWidth(line));
        }
        return new TrigUtil(lines, width, lines.length * (this.font.ascent + 2));
    }

    /** Replaces the image cache by one with the given limit and trim size. */
    static void configure(ScriptEventImpl event, int limit, int trimTo, byte unused) {
        imageSink = new ImageSink(limit, trimTo);
    }

    static final class ImageSink {
        final int limit;
        final int trimTo;
        final LinkedHashMap images = new LinkedHashMap(16, 0.75F, true);
        final LinkedHashMap sizes = new LinkedHashMap();
        int total;

        ImageSink(int limit, int trimTo) {
            this.limit = limit;
            this.trimTo = trimTo;
        }

        void submit(DecodedImage image, int key, int size) {
            Integer old = (Integer) this.sizes.remove(key);
            if (old != null) {
                this.total -= old;
                this.images.remove(key);
            }
            this.images.put(key, image);
            this.sizes.put(key, size);
            this.total += size;
            if (this.total > this.limit) {
                for (Iterator it = this.images.entrySet().iterator(); it.hasNext() && this.total > this.trimTo;) {
                    Map.Entry entry = (Map.Entry) it.next();
                    this.total -= (Integer) this.sizes.remove(entry.getKey());
                    it.remove();
                }
            }
        }
    }
}
