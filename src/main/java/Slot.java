import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The content of a JSON manifest: a label and a title, entries that each name a URL fetched
 * alongside, two item lists, and string, int and float values.
 *
 * <p>Manifest layout: {"label": text, "title": text, "entries": [{"url": text}, ...],
 * "items": [text, ...], "secondaryItems": [text, ...], "strings": {key: text, ...},
 * "ints": {key: number, ...}, "floats": [number, ...]}; every member is optional.
 */
public class Slot {
    String label;
    String title;
    ArrayList entries = new ArrayList();
    ArrayList items = new ArrayList();
    ArrayList secondaryItems = new ArrayList();
    HashMap stringValues = new HashMap();
    HashMap intValues = new HashMap();
    float[] floatValues = new float[0];
    /** A plain value, stored multiplied; read as value * -977869417. */
    int value;

    String getText(byte unused) {
        return this.title;
    }

    /**
     * Merges the manifest json into slot, starting a fetch on sink for each entry. Returns false,
     * leaving slot partly filled, when slot is null or a member has the wrong shape (which the
     * JSON library reports by throwing).
     */
    static boolean load(Slot slot, JSONObject json, int version, FetchSink sink, byte unused) {
        if (slot == null) {
            return false;
        }
        try {
            if (json.has("label")) {
                slot.label = json.getString("label");
            }
            if (json.has("title")) {
                slot.title = json.getString("title");
            }
            if (json.has("entries")) {
                JSONArray entries = json.getJSONArray("entries");
                for (int i = 0; i < entries.length(); i++) {
                    String url = entries.getJSONObject(i).getString("url");
                    ConfigEntry entry = new ConfigEntry(url);
                    if (sink != null) {
                        entry.request = sink.request(new URL(url), 301697495);
                    }
                    slot.entries.add(entry);
                }
            }
            readList(json, "items", slot.items);
            readList(json, "secondaryItems", slot.secondaryItems);
            if (json.has("strings")) {
                JSONObject strings = json.getJSONObject("strings");
                for (String key : strings.keySet()) {
                    slot.stringValues.put(key, strings.getString(key));
                }
            }
            if (json.has("ints")) {
                JSONObject ints = json.getJSONObject("ints");
                for (String key : ints.keySet()) {
                    slot.intValues.put(key, ints.getInt(key));
                }
            }
            if (json.has("floats")) {
                JSONArray floats = json.getJSONArray("floats");
                slot.floatValues = new float[floats.length()];
                for (int i = 0; i < floats.length(); i++) {
                    slot.floatValues[i] = floats.getFloat(i);
                }
            }
            return true;
        } catch (RuntimeException | MalformedURLException e) {
            return false;
        }
    }

    static void readList(JSONObject json, String key, ArrayList into) {
        if (json.has(key)) {
            JSONArray list = json.getJSONArray(key);
            for (int i = 0; i < list.length(); i++) {
                into.add(list.getString(i));
            }
        }
    }
}
