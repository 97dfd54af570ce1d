import java.util.HashMap;

import org.json.JSONObject;

/**
 * Reads version-2 manifests, which hold several named manifests under "sources":
 * {"version": 2, "sources": {name: manifest, ...}}, and builds the content of one by name.
 */
public class SessionFactory {
    static final SessionFactory instance = new SessionFactory();

    /** The manifests of the last read, by name. */
    final HashMap<String, JSONObject> sources = new HashMap<>();
    FetchSink sink;

    static void read(SessionFactory factory, JSONObject json, int version, FetchSink sink, int unused) {
        factory.sources.clear();
        factory.sink = sink;
        JSONObject sources = json.optJSONObject("sources");
        if (sources != null) {
            for (String name : sources.keySet()) {
                JSONObject source = sources.optJSONObject(name);
                if (source != null) {
                    factory.sources.put(name, source);
                }
            }
        }
    }

    /**
     * The content of the manifest named name, or null when there is none or it is malformed.
     */
    static Slot build(SessionFactory factory, String name, byte unused) {
        JSONObject source = name == null ? null : factory.sources.get(name);
        if (source == null) {
            return null;
        }
        Slot slot = new Slot();
        return Slot.load(slot, source, 2, factory.sink, (byte) 0) ? slot : null;
    }
}
