/*
 * Loads a JSON configuration into a Slot, either parsed straight from a string or fetched
 * asynchronously through a FetchSink, and keeps the load's progress in the int field state. That
 * field is stored scaled, and readers multiply it by a constant before comparing it with small
 * codes. A fetch starts with requestUrl or requestUrlChecked, which store the pending request and
 * set state to 0. Repeated calls to one of the dispatch methods then send code 0 to fetchAndParse,
 * which parses the finished response, and code 1 to checkReady, which waits on every entry's own
 * request. The parsed lists, maps, floats and text are then read through accessors that
 * dereference data directly, and session methods create and begin an Interpolation.
 */
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Loads a JSON configuration, either from a string or fetched from a URL,
 * and tracks the progress of the load in an encoded state value.
 */
public class ConfigLoader
{
    /**
     * Interpolation created by openSession or startLoad and begun with the stored key; getSession
     * and getActiveSession return it as it stands.
     */
    Interpolation session;
    /**
     * Last URL passed to requestUrl or requestUrlChecked, stored before the URL object is built,
     * so a malformed string still remains here; fetchOrParse also passes it to
     * SessionFactory.build.
     */
    String url;
    /**
     * Name passed to SessionFactory.build by fetchAndParse, parseFetched and dispatchFetchWork. It
     * is set only when a request is made with a non-empty src, so an empty src keeps the previous
     * name.
     */
    String sourceName;
    /**
     * Stored by openSession and startLoad before the session is begun; fetchPending passes it to
     * SessionFactory.build.
     */
    String key;
    /**
     * Parsed content: entries, items, secondaryItems, stringValues, intValues, floatValues, label
     * and text. The accessors and the Slot.load paths dereference it without a check. A version-2
     * fetch replaces it with whatever SessionFactory.build returns, and isLoaded reports whether
     * it is set.
     */
    Slot data;
    /**
     * Kept scaled: most readers multiply it by -1274141269, with int overflow wrapping, and
     * compare the product with 0, 1 or 3. Zero is the one value that reads back as itself under
     * any multiplier, which is why requestUrl can store a plain 0.
     */
    int state = 1977373437;
    /**
     * Request started by requestUrl or requestUrlChecked. It is cleared through clearPending on
     * error paths and by the poll methods once a document is handled, and the copy constructor
     * does not carry it over.
     */
    FetchRequest pendingRequest;
    public static final int STATE_THREE = 3;
    /**
     * Also kept scaled: most parse methods multiply the JSON "version" by -655406679 when storing
     * it and multiply by another constant when reading it back.
     */
    int version = 0;
    static final int STATE_IDLE = 0;
    public static final int NONE = -1;
    static final int RETRY_LIMIT = 25;
    static final int MAX_SLOTS = 4;
    
    /**
     * Returns data's own entries list as held in the field, so changes made by a caller are seen
     * by checkReady and by the emptiness tests in the parse methods.
     */
    public ArrayList getEntryList() {
        return this.data.entries;
    }
    
    // Waits until every entry request is done, then checks whether any returned data.
    void checkReady(final int saved) {
        try {
            // First pass: while any entry still has an unfinished request this returns with state
            // unchanged, so the next dispatch call runs the check again.
            for (final ConfigEntry ce : (ArrayList<ConfigEntry>)this.data.entries) {
                // Callers in this class pass 2114855442; any other value throws
                // IllegalStateException, which the catch below wraps.
                if (saved != 2114855442) {
                    throw new IllegalStateException();
                }
                if (null != ce.request) {
                    if (saved != 2114855442) {
                        return;
                    }
                    if (!ce.request.isDone((byte)16)) {
                        if (saved != 2114855442) {
                            throw new IllegalStateException();
                        }
                        return;
                    }
                }
            }
            // Second pass: the first entry whose result is a non-empty byte array sets the success
            // state and returns, while null or zero-length results are skipped.
            for (final ConfigEntry ce : (ArrayList<ConfigEntry>)this.data.entries) {
                if (saved != 2114855442) {
                    throw new IllegalStateException();
                }
                if (null == ce.request) {
                    continue;
                }
                if (saved != 2114855442) {
                    throw new IllegalStateException();
                }
                final byte[] audioData = ce.request.getResult(401113678);
                if (audioData != null) {
                    if (saved != 2114855442) {
                        return;
                    }
                    if (audioData.length > 0) {
                        this.state = 340220422;
                        return;
                    }
                }
            }
            // Reached only when every request has finished and none produced data: the pending
            // request is dropped and state gets the failure value.
            this.clearPending((short)941);
            this.state = -1296932593;
        }
        catch (RuntimeException e) {
            // Wraps every RuntimeException, including the guard's IllegalStateException, and tags
            // it with the string "je.at()".
            throw SolverMode.decorateException(e, "je.at(" + ')');
        }
    }
    
    /**
     * Parses ctl synchronously, with no fetch involved. The string is encoded with the platform
     * default charset, Network turns the bytes into a JSONObject, and Slot.load merges it into the
     * existing data, so data must already be set. A missing or non-integer "version" clears the
     * pending request, sets the error state and returns false. A null document takes the same
     * path, because getInt then throws NullPointerException inside that catch. Otherwise state
     * ends up reflecting whether entries is empty, and the result is whether the read-back state
     * is below 3.
     */
    public boolean parseJsonAndCheck(final String ctl, final FetchSink sink) {
        try {
            final JSONObject ctlJso = new Network(ctl.getBytes()).toJson((byte)99);
            try {
                this.version = -655406679 * ctlJso.getInt("version");
            }
            catch (Exception e) {
                this.clearPending((short)(-23449));
                this.state = 1020661266;
                return false;
            }
            if (!Slot.load(this.data, ctlJso, this.version * -1330287975, sink, (byte)66)) {
                this.state = 1020661266;
            }
            if (!this.data.entries.isEmpty()) {
                this.state = -1977373437 * 1;
            }
            else {
                this.state = -1977373437 * 2;
            }
        }
        catch (UnsupportedEncodingException uee) {
            this.state = 1020661266;
        }
        return -1274141269 * this.state < 3;
    }
    
    /**
     * Returns -1 when key is absent, so a caller cannot tell a stored -1 from a missing key.
     */
    public int getIntValue(final String key) {
        int val = -1;
        if (this.data.intValues.containsKey(key)) {
            val = (Integer)this.data.intValues.get(key);
        }
        return val;
    }
    
    /**
     * Text comes from Slot.getText, selected only by the byte argument. getHeader, getName,
     * getDescription and getFooter pass other byte values.
     */
    public String getTitle() {
        return this.data.getText((byte)61);
    }
    
    /**
     * Returns null when key is absent. getProperty, getString, getStringFrom, findString and
     * findStringValue perform the same lookup on stringValues.
     */
    public String getValue(final String key) {
        String s = null;
        if (this.data.stringValues.containsKey(key)) {
            s = (String)this.data.stringValues.get(key);
        }
        return s;
    }
    
    /**
     * Returns data.items, the same field that getItemList, getPrimaryItems and getItems return.
     */
    public ArrayList getBlockList() {
        return this.data.items;
    }
    
    /**
     * Read-back form of state. For example, right after requestUrl stores 0 this returns 0, and
     * the string-parse methods report success when this value is below 3.
     */
    public int getStatus() {
        return -1274141269 * this.state;
    }
    
    public String getHeader() {
        return this.data.getText((byte)(-29));
    }
    
    /**
     * Static form of findStringValue. A notused of -2073032569 throws IllegalStateException, but
     * only when the key is present; a missing key returns null.
     */
    public static String findString(final ConfigLoader loader, final String key, final int notused) {
        if (loader == null) {
            return loader.findStringValue(key, notused);
        }
        try {
            String s = null;
            if (loader.data.stringValues.containsKey(key)) {
                if (notused == -2073032569) {
                    throw new IllegalStateException();
                }
                s = (String)loader.data.stringValues.get(key);
            }
            return s;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.ap(" + ')');
        }
    }
    
    /**
     * Static form of getIntValue with the same -1 default for a missing key.
     */
    public static int lookupInt(final ConfigLoader loader, final String key) {
        int val = -1;
        if (loader.data.intValues.containsKey(key)) {
            val = (Integer)loader.data.intValues.get(key);
        }
        return val;
    }
    
    /**
     * The int argument is not read; like getEntryList, this returns data's live entries list.
     */
    public ArrayList getEntriesList(final int saved) {
        try {
            return this.data.entries;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.aj(" + ')');
        }
    }
    
    /**
     * Returns data.secondaryItems, the same field returned by getSecondaryItems, getSecondaryList
     * and getSecondaryEntries.
     */
    public static ArrayList getSecondaryFor(final ConfigLoader loader, final int ju) {
        if (loader == null) {
            loader.getEntriesList(ju);
        }
        try {
            return loader.data.secondaryItems;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.aj(" + ')');
        }
    }
    
    /**
     * Writes one record into client.slotTable.entries at index slot, creating a SlotRecord(false)
     * the first time that index is used, then passing the values to update. Nothing is written
     * when client.slotUpdatesDisabled is set, when TileData2.isValid rejects tag and ji, or when
     * slot is negative or not below the table length. For example, slot 10 in a 10-entry table is
     * ignored. Callers must pass 1092855817 as dummyZero, because other values throw or return
     * early on the checked paths.
     */
    static final void storeSlot(final int slot, final String name, final String value, final int ji, final int k, final int ii, final int ju, final int jm, final int tag, final int dummyZero) {
        try {
            if (client.slotUpdatesDisabled) {
                if (dummyZero != 1092855817) {
                    throw new IllegalStateException();
                }
                return;
            }
            if (!TileData2.isValid(tag, ji, (byte)1)) {
                if (dummyZero != 1092855817) {
                    throw new IllegalStateException();
                }
                return;
            }
            // With the expected dummyZero, a negative or out-of-range index falls through with no
            // write and no error.
            if (slot >= 0) {
                if (dummyZero != 1092855817) {
                    return;
                }
                if (slot < client.slotTable.entries.length) {
                    if (client.slotTable.entries[slot] == null) {
                        client.slotTable.entries[slot] = new SlotRecord(false);
                    }
                    client.slotTable.entries[slot].update(name, value, ji, k, ii, ju, jm, false, tag, -247440423);
                    return;
                }
                if (dummyZero != 1092855817) {
                    throw new IllegalStateException();
                }
            }
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.mz(" + ')');
        }
    }
    
    /**
     * Same lookup as getValue, taking the loader as an argument.
     */
    public static String getStringFrom(final ConfigLoader fingerData, final String key) {
        String s = null;
        if (fingerData.data.stringValues.containsKey(key)) {
            s = (String)fingerData.data.stringValues.get(key);
        }
        return s;
    }
    
    /**
     * Polled while a fetch is out: it returns with nothing changed until pendingRequest exists and
     * reports done. A null result clears the request and sets an error state. Otherwise the JSON
     * "version" chooses the path: below 2, the document is merged into the current data with
     * Slot.load; exactly 2, SessionFactory.instance reads it and builds a new data for sourceName,
     * and checkReady then inspects the new entries. Any other version leaves data as it is.
     */
    void parseFetched(final FetchSink sink) {
        if (null == this.pendingRequest || !this.pendingRequest.isDone((byte)16)) {
            return;
        }
        final byte[] buf = this.pendingRequest.getResult(1465282419);
        if (null == buf) {
            this.clearPending((short)(-111));
            this.state = 680440844;
            return;
        }
        try {
            final JSONObject ctlJso = new Network(buf).toJson((byte)(-76));
            if (null == ctlJso) {
                // Returns without clearing pendingRequest, so the next call reads this request's
                // result again.
                return;
            }
            try {
                // A missing or non-integer "version" drops the request and ends the poll in the
                // error state.
                this.version = -655406679 * ctlJso.getInt("version");
            }
            catch (Exception e) {
                this.clearPending((short)(-16135));
                this.state = 1020661266;
                return;
            }
            // Reads back the stored version; a result below 2 means the document is merged into
            // the existing data, which must be non-null.
            if (this.version * -1330287975 < 2) {
                if (!Slot.load(this.data, ctlJso, -401962763 * this.version, sink, (byte)29)) {
                    this.state = 1020661266;
                }
            }
            else if (2 == this.version * 47254543) {
                final SessionFactory factory = SessionFactory.instance;
                SessionFactory.read(factory, ctlJso, -1330287975 * this.version, sink, 250135386);
                // data is replaced by the built object, which may be null; the null case is
                // recorded in state, and the final emptiness test below is then skipped.
                this.data = SessionFactory.build(factory, this.sourceName, (byte)(-46));
                if (null != this.data) {
                    this.checkReady(2114855442);
                    this.state = -872185223;
                }
                else {
                    this.state = -956712171;
                }
            }
        }
        catch (UnsupportedEncodingException e2) {
            this.clearPending((short)(-28389));
            this.state = 1018719769;
            return;
        }
        // Whenever data is set at this point, state ends up reflecting only whether entries is
        // empty, replacing any value written above on these paths.
        if (null != this.data) {
            if (!this.data.entries.isEmpty()) {
                this.state = -1977373437 * 1;
            }
            else {
                this.state = -1977373437 * 2;
            }
        }
        // Reached only after a document has been handled; the early returns above either clear the
        // request through clearPending or, for a null document, leave it in place.
        this.pendingRequest = null;
    }
    
    /**
     * The int argument is not read; returns the same session as getSession.
     */
    public Interpolation getActiveSession(final int nounused) {
        try {
            return this.session;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.al(" + ')');
        }
    }
    
    /**
     * Same flow as parseJsonAndCheck, but it uses its own multipliers for version, for each state
     * value it writes, and for the final comparison with 3.
     */
    public boolean parseJsonRetry(final String ctl, final FetchSink sink) {
        try {
            final JSONObject ctlJso = new Network(ctl.getBytes()).toJson((byte)(-44));
            try {
                this.version = 5923344 * ctlJso.getInt("version");
            }
            catch (Exception e) {
                this.clearPending((short)(-10402));
                this.state = 1020661266;
                return false;
            }
            if (!Slot.load(this.data, ctlJso, 1637074295 * this.version, sink, (byte)88)) {
                this.state = 1705134644;
            }
            if (!this.data.entries.isEmpty()) {
                this.state = 1488791377 * 1;
            }
            else {
                this.state = 1488791377 * 2;
            }
        }
        catch (UnsupportedEncodingException e2) {
            this.state = -1915012359;
        }
        return 1357150997 * this.state < 3;
    }
    
    /**
     * Drops the pending request. The short argument is not read, so call sites may pass any value.
     */
    void clearPending(final short dummy) {
        try {
            this.pendingRequest = null;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.ak(" + ')');
        }
    }
    
    /**
     * Returns data's own floatValues array, the same field that getFloatValues and getFloatData
     * return.
     */
    public float[] getFloats(final int zero) {
        try {
            return this.data.floatValues;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.aa(" + ')');
        }
    }
    
    /**
     * Works like requestUrl, with an extra guard on check. For any non-null url, a check of 104 or
     * more throws IllegalStateException before anything changes. A null url returns false without
     * reaching a guard, and an empty url passes a guard and then returns false.
     */
    public boolean requestUrlChecked(final String url, final String src, final FetchSink sink, final byte check) {
        try {
            if (null != url) {
                if (check >= 104) {
                    throw new IllegalStateException();
                }
                if (!url.isEmpty()) {
                    if (sink == null) {
                        if (check >= 104) {
                            throw new IllegalStateException();
                        }
                        return false;
                    }
                    // The previous request is dropped before the new one starts, so a fetch still
                    // in flight is abandoned rather than awaited.
                    this.clearPending((short)(-6905));
                    try {
                        this.url = url;
                        this.pendingRequest = sink.request(new URL(this.url), 301697495);
                        // Storing 0 reads back as 0, so the next dispatch call goes to
                        // fetchAndParse.
                        this.state = 0;
                    }
                    catch (MalformedURLException mue) {
                        this.clearPending((short)(-11118));
                        this.state = 680440844;
                        return false;
                    }
                    // src must be non-null on this path; an empty src keeps the previous
                    // sourceName.
                    if (!src.isEmpty()) {
                        if (check >= 104) {
                            throw new IllegalStateException();
                        }
                        this.sourceName = src;
                    }
                    return true;
                }
                if (check >= 104) {
                    throw new IllegalStateException();
                }
            }
            return false;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.ab(" + ')');
        }
    }
    
    /**
     * Creates a new Interpolation through VectorMath.create, replacing any earlier session. It
     * stores sessionKey in key and then begins the session with that key, connectionId and
     * cookieString. authToken is not read.
     */
    public void openSession(final String sessionKey, final String connectionId, final String cookieString, final int authToken) {
        try {
            this.session = VectorMath.create(511128204);
            this.key = sessionKey;
            this.session.begin(this.key, connectionId, cookieString, 1758595307);
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.ac(" + ')');
        }
    }
    
    /**
     * One polling step. Read-back state 0 goes to fetchAndParse, 1 goes to checkReady, and every
     * other code does nothing, so finished or failed loads stop being polled. dispatchPending,
     * dispatchFetch, dispatchTick, dispatchStep and dispatchFetchStatic route in the same way.
     */
    public static void dispatchUpdate(final ConfigLoader loader, final FetchSink sink) {
        switch (-1274141269 * loader.state) {
            case 0: {
                // 108 is above 1, so fetchAndParse does not return at its check guard; a byte of 1
                // or less would make it return at once.
                loader.fetchAndParse(sink, (byte)108);
                break;
            }
            case 1: {
                loader.checkReady(2114855442);
                break;
            }
            default: {}
        }
    }
    
    /**
     * Same sequence and state values as parseJsonAndCheck and parseJsonConfig; only the bytes
     * passed to toJson and Slot.load differ.
     */
    public boolean parseJsonLoad(final String ctl, final FetchSink sink) {
        try {
            final JSONObject ctlJso = new Network(ctl.getBytes()).toJson((byte)30);
            try {
                this.version = -655406679 * ctlJso.getInt("version");
            }
            catch (Exception e) {
                this.clearPending((short)(-11945));
                this.state = 1020661266;
                return false;
            }
            if (!Slot.load(this.data, ctlJso, this.version * -1330287975, sink, (byte)65)) {
                this.state = 1020661266;
            }
            if (!this.data.entries.isEmpty()) {
                this.state = -1977373437 * 1;
            }
            else {
                this.state = -1977373437 * 2;
            }
        }
        catch (UnsupportedEncodingException e2) {
            this.state = 1020661266;
        }
        return -1274141269 * this.state < 3;
    }
    
    public float[] getFloatValues() {
        return this.data.floatValues;
    }
    
    /**
     * Works like parseJson, with two differences: the scaled "version" is written into state and
     * read back from state for Slot.load, and the failure paths write their code into version
     * instead of state. saved must be -928283909, or the guards throw when load fails, when
     * entries is non-empty, or before returning true.
     */
    public boolean parseAndStore(final String ctl, final FetchSink sink, final int saved) {
        try {
            try {
                final JSONObject ctlJso = new Network(ctl.getBytes()).toJson((byte)26);
                try {
                    this.state = -655406679 * ctlJso.getInt("version");
                }
                catch (Exception e) {
                    this.clearPending((short)(-1672));
                    this.version = 1020661266;
                    return false;
                }
                if (!Slot.load(this.data, ctlJso, this.state * -1330287975, sink, (byte)95)) {
                    if (saved != -928283909) {
                        throw new IllegalStateException();
                    }
                    this.state = 1020661266;
                }
                if (!this.data.entries.isEmpty()) {
                    if (saved != -928283909) {
                        throw new IllegalStateException();
                    }
                    this.state = -1977373437 * 1;
                }
                else {
                    this.state = -1977373437 * 2;
                }
            }
            catch (UnsupportedEncodingException e2) {
                this.version = 1020661266;
            }
            if (-1274141269 * this.state < 3) {
                if (saved != -928283909) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.ax(" + ')');
        }
    }
    
    /**
     * Text selected by byte 40; the int argument is not read.
     */
    public String getName(final int ju) {
        try {
            return this.data.getText((byte)40);
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.ai(" + ')');
        }
    }
    
    public float[] getFloatData() {
        return this.data.floatValues;
    }
    
    /**
     * Same routing as dispatchUpdate on this instance, passing 35 so the check in fetchAndParse
     * passes.
     */
    public void dispatchPending(final FetchSink sink) {
        switch (-1274141269 * this.state) {
            case 0: {
                this.fetchAndParse(sink, (byte)35);
                break;
            }
            case 1: {
                this.checkReady(2114855442);
                break;
            }
            default: {}
        }
    }
    
    /**
     * Same lookup as getValue: null for a missing key.
     */
    public String getProperty(final String key) {
        String s = null;
        if (this.data.stringValues.containsKey(key)) {
            s = (String)this.data.stringValues.get(key);
        }
        return s;
    }
    
    /**
     * Static form of isLoaded: true exactly when data is set, though an n of 1637408972 or more
     * throws in that case.
     */
    public static boolean hasData(final ConfigLoader a, final int n) {
        if (a == null) {
            return a.isLoaded(n);
        }
        try {
            if (null != a.data) {
                if (n >= 1637408972) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.as(" + ')');
        }
    }
    
    /**
     * Leaves data, url, session and pendingRequest null and state at its initial scaled value. The
     * accessors and the version-below-2 parse paths dereference data, so they need it set before
     * they run.
     */
    public ConfigLoader() {
    }
    
    /**
     * Same routing as dispatchUpdate, passing 37 to fetchAndParse.
     */
    public void dispatchFetch(final FetchSink sink) {
        switch (-1274141269 * this.state) {
            case 0: {
                this.fetchAndParse(sink, (byte)37);
                break;
            }
            case 1: {
                this.checkReady(2114855442);
                break;
            }
            default: {}
        }
    }
    
    /**
     * Returns data.label directly; getLabelValue and getLabelFor return the same field.
     */
    public String getLabel() {
        return this.data.label;
    }
    
    public Interpolation getSession() {
        return this.session;
    }
    
    /**
     * Same value as getStatus; the byte argument is not read.
     */
    public int getState(final byte b) {
        try {
            return -1274141269 * this.state;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.au(" + ')');
        }
    }
    
    /**
     * Static counterpart of openSession: it replaces data.session with a new Interpolation, stores
     * key, then begins the session with connectionId and cookieString.
     */
    public static void startLoad(final ConfigLoader data, final String key, final String connectionId, final String cookieString) {
        if (data == null) {
            data.getTitle();
        }
        data.session = VectorMath.create(-10754756);
        data.key = key;
        data.session.begin(data.key, connectionId, cookieString, -498017485);
    }
    
    /**
     * True exactly when data is set. When it is, an n of 1637408972 or more throws
     * IllegalStateException instead of returning.
     */
    public boolean isLoaded(final int n) {
        try {
            if (null != this.data) {
                if (n >= 1637408972) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.as(" + ')');
        }
    }
    
    /**
     * Static poll with the same steps as parseFetched, but with its own state constants for the
     * version-parse failure, the load failure and the build result. The branch tests read the
     * stored version through the multipliers -308381062 and -883198941.
     */
    public static void dispatchFetchWork(final ConfigLoader loader, final FetchSink sink) {
        if (loader == null) {
            loader.fetchPending(sink);
            return;
        }
        // Does nothing until a request exists and reports done, so calling this every tick is
        // harmless while the fetch runs.
        if (null == loader.pendingRequest || !loader.pendingRequest.isDone((byte)16)) {
            return;
        }
        final byte[] buf = loader.pendingRequest.getResult(1908984269);
        if (null == buf) {
            loader.clearPending((short)(-17667));
            loader.state = 680440844;
            return;
        }
        try {
            final JSONObject ctlJso = new Network(buf).toJson((byte)(-22));
            if (null == ctlJso) {
                return;
            }
            try {
                loader.version = -655406679 * ctlJso.getInt("version");
            }
            catch (Exception e) {
                loader.clearPending((short)2502);
                loader.state = -873663412;
                return;
            }
            if (loader.version * -308381062 < 2) {
                if (!Slot.load(loader.data, ctlJso, -1330287975 * loader.version, sink, (byte)110)) {
                    loader.state = -1866269259;
                }
            }
            else if (2 == loader.version * -883198941) {
                final SessionFactory factory = SessionFactory.instance;
                SessionFactory.read(factory, ctlJso, -1330287975 * loader.version, sink, 1110252301);
                loader.data = SessionFactory.build(factory, loader.sourceName, (byte)(-6));
                if (null != loader.data) {
                    loader.checkReady(2114855442);
                    loader.state = 997476357;
                }
                else {
                    loader.state = 1494265105;
                }
            }
        }
        catch (UnsupportedEncodingException e2) {
            loader.clearPending((short)(-11057));
            loader.state = 1020661266;
            return;
        }
        // As in parseFetched, a set data makes state reflect only whether entries is empty, and
        // the request is cleared afterwards.
        if (null != loader.data) {
            if (!loader.data.entries.isEmpty()) {
                loader.state = -1977373437 * 1;
            }
            else {
                loader.state = -1977373437 * 2;
            }
        }
        loader.pendingRequest = null;
    }
    
    /**
     * Polls in the same way as fetchAndParse, with these differences: the scaled "version" goes
     * into state, the branch is chosen by reading version, data is built for url instead of
     * sourceName, and whether items is empty is recorded in version. A check of 1 or less returns
     * before anything is read.
     */
    public void fetchOrParse(final FetchSink sink, final byte check) {
        try {
            if (null == this.pendingRequest) {
                return;
            }
            if (check <= 1) {
                return;
            }
            if (!this.pendingRequest.isDone((byte)16)) {
                return;
            }
            // A null result clears the request and records the fetch-error state, which dispatch
            // does not route any further.
            final byte[] buf = this.pendingRequest.getResult(-263879522);
            if (null == buf) {
                this.clearPending((short)(-21345));
                this.state = 680440844;
                return;
            }
            try {
                final JSONObject ctlJso = new Network(buf).toJson((byte)(-5));
                if (null == ctlJso) {
                    if (check <= 1) {
                        return;
                    }
                    return;
                }
                try {
                    this.state = -655406679 * ctlJso.getInt("version");
                }
                catch (Exception e) {
                    this.clearPending((short)6035);
                    this.state = 1020661266;
                    return;
                }
                if (this.version * -1330287975 < 2) {
                    if (check <= 1) {
                        throw new IllegalStateException();
                    }
                    if (!Slot.load(this.data, ctlJso, -1330287975 * this.state, sink, (byte)45)) {
                        if (check <= 1) {
                            throw new IllegalStateException();
                        }
                        this.state = 1020661266;
                    }
                }
                else if (2 == this.version * -1330287975) {
                    if (check <= 1) {
                        throw new IllegalStateException();
                    }
                    final SessionFactory factory = SessionFactory.instance;
                    SessionFactory.read(factory, ctlJso, -1330287975 * this.state, sink, 591957684);
                    this.data = SessionFactory.build(factory, this.url, (byte)(-92));
                    if (null != this.data) {
                        if (check <= 1) {
                            return;
                        }
                        this.checkReady(2114855442);
                        this.state = -1977373437;
                    }
                    else {
                        this.state = -956712171;
                    }
                }
            }
            catch (UnsupportedEncodingException e2) {
                this.clearPending((short)(-25371));
                this.state = 1020661266;
                return;
            }
            if (null != this.data) {
                if (!this.data.items.isEmpty()) {
                    if (check <= 1) {
                        throw new IllegalStateException();
                    }
                    this.version = -1977373437 * 1;
                }
                else {
                    this.version = -1977373437 * 2;
                }
            }
            this.pendingRequest = null;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.ar(" + ')');
        }
    }
    
    /**
     * Called by the dispatch methods while state reads 0. It returns with nothing changed while no
     * request exists, while check is 1 or less, or while the request is unfinished. A null result
     * clears the request and sets an error state. A parsed document is then merged or rebuilt
     * according to its version, as in parseFetched, and on success state reflects whether entries
     * is empty before pendingRequest is cleared.
     */
    void fetchAndParse(final FetchSink sink, final byte check) {
        try {
            if (null == this.pendingRequest) {
                return;
            }
            // Every dispatch caller passes a value above 1 (108, 35, 37, 57, 45 or 5), so none of
            // the later check guards fires for them.
            if (check <= 1) {
                return;
            }
            if (!this.pendingRequest.isDone((byte)16)) {
                return;
            }
            final byte[] buf = this.pendingRequest.getResult(-263879522);
            if (null == buf) {
                this.clearPending((short)(-21345));
                this.state = 680440844;
                return;
            }
            try {
                final JSONObject ctlJso = new Network(buf).toJson((byte)(-5));
                // Returns with the request kept and state still 0, so the next dispatch call tries
                // this request again.
                if (null == ctlJso) {
                    if (check <= 1) {
                        return;
                    }
                    return;
                }
                try {
                    // A missing or non-integer "version" clears the request and sets the error
                    // code, which ends polling.
                    this.version = -655406679 * ctlJso.getInt("version");
                }
                catch (Exception e) {
                    this.clearPending((short)6035);
                    this.state = 1020661266;
                    return;
                }
                if (this.version * -1330287975 < 2) {
                    if (check <= 1) {
                        throw new IllegalStateException();
                    }
                    // Merges into the existing data, which must be non-null; a false return
                    // records the load-failure state, and the entries test below then replaces it.
                    if (!Slot.load(this.data, ctlJso, -1330287975 * this.version, sink, (byte)45)) {
                        if (check <= 1) {
                            throw new IllegalStateException();
                        }
                        this.state = 1020661266;
                    }
                }
                else if (2 == this.version * -1330287975) {
                    if (check <= 1) {
                        throw new IllegalStateException();
                    }
                    final SessionFactory factory = SessionFactory.instance;
                    SessionFactory.read(factory, ctlJso, -1330287975 * this.version, sink, 591957684);
                    // SessionFactory.build may return null; the null case sets its own state and
                    // skips the emptiness test below.
                    this.data = SessionFactory.build(factory, this.sourceName, (byte)(-92));
                    if (null != this.data) {
                        if (check <= 1) {
                            return;
                        }
                        // checkReady looks at the requests of the newly built entries before state
                        // is assigned.
                        this.checkReady(2114855442);
                        this.state = -1977373437;
                    }
                    else {
                        this.state = -956712171;
                    }
                }
            }
            catch (UnsupportedEncodingException e2) {
                this.clearPending((short)(-25371));
                this.state = 1020661266;
                return;
            }
            // Whenever data ends up set, state records only whether entries is empty.
            if (null != this.data) {
                if (!this.data.entries.isEmpty()) {
                    if (check <= 1) {
                        throw new IllegalStateException();
                    }
                    this.state = -1977373437 * 1;
                }
                else {
                    this.state = -1977373437 * 2;
                }
            }
            this.pendingRequest = null;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.ar(" + ')');
        }
    }
    
    /**
     * The byte argument is not read; returns data.label.
     */
    public String getLabelValue(final byte b) {
        try {
            return this.data.label;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.ay(" + ')');
        }
    }
    
    /**
     * Copies session, data, state, url, key, sourceName and version from other, so the copy shares
     * the same data and session objects. It starts with no pending request, so a copy never
     * continues the original's fetch. A null other leaves every field at its default, as the
     * no-arg constructor does.
     */
    public ConfigLoader(final ConfigLoader other) {
        if (null == other) {
            return;
        }
        this.session = other.session;
        this.data = other.data;
        this.state = other.state * 1;
        this.url = other.url;
        this.key = other.key;
        this.sourceName = other.sourceName;
        this.pendingRequest = null;
        this.version = other.version * 1;
    }
    
    /**
     * Same routing as dispatchUpdate, passing 57 to fetchAndParse.
     */
    public void dispatchTick(final FetchSink sink) {
        switch (-1274141269 * this.state) {
            case 0: {
                this.fetchAndParse(sink, (byte)57);
                break;
            }
            case 1: {
                this.checkReady(2114855442);
                break;
            }
            default: {}
        }
    }
    
    /**
     * Static routing step with its own exception wrapping. When loader is set, fetchAndParse
     * always receives 45, whatever b is.
     */
    public static void dispatchFetchStatic(final ConfigLoader loader, final FetchSink sink, final byte b) {
        if (loader == null) {
            loader.fetchOrParse(sink, b);
            return;
        }
        try {
            switch (-1274141269 * loader.state) {
                case 0: {
                    loader.fetchAndParse(sink, (byte)45);
                    break;
                }
                case 1: {
                    loader.checkReady(2114855442);
                    break;
                }
                default: {}
            }
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.av(" + ')');
        }
    }
    
    /**
     * Sets ClientState to 7, then passes categ, actn and lbl in that order to
     * Slot2.storeConfigStrings; notused is not read.
     */
    public static void reportEvent(final String categ, final String actn, final String lbl, final int notused) {
        try {
            ClientState.setState(7, -948984181);
            Slot2.storeConfigStrings(categ, actn, lbl, (byte)33);
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.ai(" + ')');
        }
    }
    
    /**
     * Returns data.items as held in the field.
     */
    public ArrayList getItemList() {
        return this.data.items;
    }
    
    /**
     * Returns data.entries, the same list as getEntryList and listEntries.
     */
    public static ArrayList getEntries(final ConfigLoader loader, final int ju) {
        if (loader == null) {
            loader.listEntries(ju);
        }
        try {
            return loader.data.entries;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.am(" + ')');
        }
    }
    
    /**
     * A saved of -2073032569 throws IllegalStateException, but only when the key exists; a missing
     * key returns null whatever saved is.
     */
    public String findStringValue(final String key, final int saved) {
        try {
            String s = null;
            if (this.data.stringValues.containsKey(key)) {
                if (saved == -2073032569) {
                    throw new IllegalStateException();
                }
                s = (String)this.data.stringValues.get(key);
            }
            return s;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.ap(" + ')');
        }
    }
    
    /**
     * Text selected by byte 46.
     */
    public String getDescription() {
        return this.data.getText((byte)46);
    }
    
    /**
     * Static parse of ctl. A failure to read "version" clears the request, sets the error state
     * and returns false. Otherwise Slot.load merges the document into plr.data, and state records
     * whether entries is empty. saved must be -928283909, or the guards throw when load fails,
     * when entries is non-empty, or before returning true.
     */
    public static boolean parseJson(final ConfigLoader plr, final String ctl, final FetchSink sink, final int saved) {
        if (plr == null) {
            return plr.parseAndStore(ctl, sink, saved);
        }
        try {
            try {
                final JSONObject ctlJso = new Network(ctl.getBytes()).toJson((byte)26);
                try {
                    plr.version = -655406679 * ctlJso.getInt("version");
                }
                catch (Exception e) {
                    plr.clearPending((short)(-1672));
                    plr.state = 1020661266;
                    return false;
                }
                if (!Slot.load(plr.data, ctlJso, plr.version * -1330287975, sink, (byte)95)) {
                    if (saved != -928283909) {
                        throw new IllegalStateException();
                    }
                    plr.state = 1020661266;
                }
                if (!plr.data.entries.isEmpty()) {
                    if (saved != -928283909) {
                        throw new IllegalStateException();
                    }
                    plr.state = -1977373437 * 1;
                }
                else {
                    plr.state = -1977373437 * 2;
                }
            }
            catch (UnsupportedEncodingException e2) {
                plr.state = 1020661266;
            }
            // The same below-3 test as the instance parse methods, read through -1274141269.
            if (-1274141269 * plr.state < 3) {
                if (saved != -928283909) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.ax(" + ')');
        }
    }
    
    /**
     * Text selected by byte 81.
     */
    public String getFooter() {
        return this.data.getText((byte)81);
    }
    
    /**
     * Same two-pass wait as checkReady, without the guard argument. It returns while any entry
     * request is unfinished and sets the success state on the first non-empty result. Otherwise it
     * clears the pending request and sets a failure value that differs from the one checkReady
     * uses.
     */
    void checkEntriesLoaded() {
        for (final ConfigEntry ce : (ArrayList<ConfigEntry>)this.data.entries) {
            if (null != ce.request && !ce.request.isDone((byte)16)) {
                return;
            }
        }
        for (final ConfigEntry ce : (ArrayList<ConfigEntry>)this.data.entries) {
            if (null == ce.request) {
                continue;
            }
            final byte[] audioData = ce.request.getResult(-1523367830);
            // A zero-length result counts the same as a missing one.
            if (null == audioData || audioData.length <= 0) {
                continue;
            }
            this.state = 340220422;
            return;
        }
        this.clearPending((short)(-31644));
        this.state = -248297693;
    }
    
    /**
     * Returns data.secondaryItems as held in the field.
     */
    public ArrayList getSecondaryItems() {
        return this.data.secondaryItems;
    }
    
    /**
     * Polls like parseFetched, but it writes the scaled version into state, keeps the load, build
     * and emptiness outcomes in version, and builds data for key instead of sourceName. The error
     * paths for a null result, a bad version or an encoding failure still write to state.
     */
    void fetchPending(final FetchSink sink) {
        if (null == this.pendingRequest || !this.pendingRequest.isDone((byte)16)) {
            return;
        }
        final byte[] buf = this.pendingRequest.getResult(1908984269);
        if (null == buf) {
            this.clearPending((short)(-17667));
            this.state = 680440844;
            return;
        }
        try {
            final JSONObject ctlJso = new Network(buf).toJson((byte)(-22));
            if (null == ctlJso) {
                return;
            }
            try {
                this.state = -655406679 * ctlJso.getInt("version");
            }
            catch (Exception e) {
                this.clearPending((short)2502);
                this.state = -873663412;
                return;
            }
            // Reads back the scaled value just stored in state to choose the merge path.
            if (this.state * -308381062 < 2) {
                if (!Slot.load(this.data, ctlJso, -1330287975 * this.state, sink, (byte)110)) {
                    this.version = -1866269259;
                }
            }
            else if (2 == this.version * -883198941) {
                final SessionFactory factory = SessionFactory.instance;
                SessionFactory.read(factory, ctlJso, -1330287975 * this.version, sink, 1110252301);
                this.data = SessionFactory.build(factory, this.key, (byte)(-6));
                if (null != this.data) {
                    this.checkReady(2114855442);
                    this.version = 997476357;
                }
                else {
                    this.version = 1494265105;
                }
            }
        }
        catch (UnsupportedEncodingException e2) {
            this.clearPending((short)(-11057));
            this.state = 1020661266;
            return;
        }
        if (null != this.data) {
            if (!this.data.entries.isEmpty()) {
                this.version = -1977373437 * 1;
            }
            else {
                this.version = -1977373437 * 2;
            }
        }
        this.pendingRequest = null;
    }
    
    /**
     * Static form of getLabelValue; returns a.data.label.
     */
    public static String getLabelFor(final ConfigLoader a, final byte nounused) {
        if (a == null) {
            a.getLabelValue(nounused);
        }
        try {
            return a.data.label;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.ay(" + ')');
        }
    }
    
    /**
     * Same as checkEntriesLoaded, but ends in the same failure value as checkReady when no entry
     * returned data.
     */
    void checkEntriesReady() {
        for (final ConfigEntry ce : (ArrayList<ConfigEntry>)this.data.entries) {
            if (null != ce.request && !ce.request.isDone((byte)16)) {
                return;
            }
        }
        for (final ConfigEntry ce : (ArrayList<ConfigEntry>)this.data.entries) {
            if (null == ce.request) {
                continue;
            }
            final byte[] audioData = ce.request.getResult(1965757974);
            if (null == audioData || audioData.length <= 0) {
                continue;
            }
            this.state = 340220422;
            return;
        }
        this.clearPending((short)(-14549));
        this.state = -1296932593;
    }
    
    /**
     * Same lookup as getValue: null for a missing key.
     */
    public String getString(final String key) {
        String s = null;
        if (this.data.stringValues.containsKey(key)) {
            s = (String)this.data.stringValues.get(key);
        }
        return s;
    }
    
    /**
     * Returns -1 for a missing key. A saved of -602712499 throws, but only when the key exists.
     */
    public int getInt(final String key, final int saved) {
        try {
            int val = -1;
            if (this.data.intValues.containsKey(key)) {
                if (saved == -602712499) {
                    throw new IllegalStateException();
                }
                val = (Integer)this.data.intValues.get(key);
            }
            return val;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.ah(" + ')');
        }
    }
    
    /**
     * Starts an asynchronous fetch. A null or empty url, or a null sink, returns false and changes
     * nothing. Otherwise the old request is dropped, sink.request opens the new one and state is
     * set to 0, so dispatch then goes to fetchAndParse. A malformed URL clears the request, sets
     * an error state and returns false. src must be non-null, and it is stored as sourceName only
     * when non-empty.
     */
    public boolean requestUrl(final String url, final String src, final FetchSink sink) {
        if (null == url || url.isEmpty()) {
            return false;
        }
        if (sink == null) {
            return false;
        }
        this.clearPending((short)6209);
        try {
            this.url = url;
            this.pendingRequest = sink.request(new URL(this.url), 301697495);
            this.state = 0;
        }
        catch (MalformedURLException mue) {
            this.clearPending((short)(-32365));
            this.state = 680440844;
            return false;
        }
        if (!src.isEmpty()) {
            this.sourceName = src;
        }
        return true;
    }
    
    /**
     * Returns data.entries as held in the field.
     */
    public ArrayList getPrimaryEntries() {
        return this.data.entries;
    }
    
    /**
     * Returns data.secondaryItems as held in the field.
     */
    public ArrayList getSecondaryList() {
        return this.data.secondaryItems;
    }
    
    /**
     * Static string parse with the same steps as parseJsonConfig. It writes its own scaled
     * constant for each outcome but reads state back through -1274141269 for the final below-3
     * test.
     */
    public static boolean loadJson(final ConfigLoader plr, final String ctl, final FetchSink sink) {
        if (plr == null) {
            plr.getBlockList();
        }
        try {
            final JSONObject ctlJso = new Network(ctl.getBytes()).toJson((byte)104);
            try {
                plr.version = -655406679 * ctlJso.getInt("version");
            }
            catch (Exception e) {
                plr.clearPending((short)(-6406));
                plr.state = 525741456;
                return false;
            }
            if (!Slot.load(plr.data, ctlJso, plr.version * -1330287975, sink, (byte)119)) {
                plr.state = 1600343442;
            }
            if (!plr.data.entries.isEmpty()) {
                plr.state = -1293335382 * 1;
            }
            else {
                plr.state = -1293335382 * 2;
            }
        }
        catch (UnsupportedEncodingException e2) {
            plr.state = -192760157;
        }
        return -1274141269 * plr.state < 3;
    }
    
    /**
     * The byte argument is not read; returns data.items.
     */
    public ArrayList getItems(final byte b) {
        try {
            return this.data.items;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.ag(" + ')');
        }
    }
    
    /**
     * For testID 7463, pops one int from ScriptRuntime.intStack, enables Viewport when that int is
     * 1 and disables it for any other value, then returns 1. Every other testID returns 2 without
     * touching the stack. saved must exceed 1364606577, or the guard throws on the 7463 path.
     */
    static int evaluateFlag(final int testID, final LandscapeHeights landscape, final boolean isMembers, final int saved) {
        try {
            if (7463 == testID) {
                if (saved <= 1364606577) {
                    throw new IllegalStateException();
                }
                final boolean isPlayer;
                // Pops one value off the script integer stack.
                if (ScriptRuntime.intStack[(WorldMapIconBase.stackPointer -= -286155393) * -1396170113] == 1) {
                    if (saved <= 1364606577) {
                        throw new IllegalStateException();
                    }
                    isPlayer = true;
                }
                else {
                    isPlayer = false;
                }
                // isPlayer is true only when the popped value is exactly 1.
                Viewport.setEnabled(isPlayer, -1236043375);
                return 1;
            }
            return 2;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.cq(" + ')');
        }
    }
    
    public ArrayList getPrimaryItems() {
        return this.data.items;
    }
    
    /**
     * Same routing as dispatchUpdate, passing 5 to fetchAndParse, which is still above its limit
     * of 1.
     */
    public void dispatchStep(final FetchSink sink) {
        switch (-1274141269 * this.state) {
            case 0: {
                this.fetchAndParse(sink, (byte)5);
                break;
            }
            case 1: {
                this.checkReady(2114855442);
                break;
            }
            default: {}
        }
    }
    
    /**
     * Same as checkEntriesReady apart from the arguments passed to getResult and clearPending.
     */
    void checkEntriesDone() {
        for (final ConfigEntry ce : (ArrayList<ConfigEntry>)this.data.entries) {
            if (null != ce.request && !ce.request.isDone((byte)16)) {
                return;
            }
        }
        for (final ConfigEntry ce : (ArrayList<ConfigEntry>)this.data.entries) {
            if (null == ce.request) {
                continue;
            }
            final byte[] audioData = ce.request.getResult(-285613209);
            if (null == audioData || audioData.length <= 0) {
                continue;
            }
            this.state = 340220422;
            return;
        }
        this.clearPending((short)(-28777));
        this.state = -1296932593;
    }
    
    /**
     * Same steps and state values as parseJsonAndCheck; only the bytes passed to toJson and
     * Slot.load differ.
     */
    public boolean parseJsonConfig(final String ctl, final FetchSink sink) {
        try {
            final JSONObject ctlJso = new Network(ctl.getBytes()).toJson((byte)(-92));
            try {
                this.version = -655406679 * ctlJso.getInt("version");
            }
            catch (Exception e) {
                this.clearPending((short)(-29507));
                this.state = 1020661266;
                return false;
            }
            if (!Slot.load(this.data, ctlJso, this.version * -1330287975, sink, (byte)125)) {
                this.state = 1020661266;
            }
            if (!this.data.entries.isEmpty()) {
                this.state = -1977373437 * 1;
            }
            else {
                this.state = -1977373437 * 2;
            }
        }
        catch (UnsupportedEncodingException e2) {
            this.state = 1020661266;
        }
        return -1274141269 * this.state < 3;
    }
    
    /**
     * The int argument is not read; returns the live entries list.
     */
    public ArrayList listEntries(final int saved) {
        try {
            return this.data.entries;
        }
        catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "je.aj(" + ')');
        }
    }
    
    /**
     * Returns data.secondaryItems as held in the field.
     */
    public ArrayList getSecondaryEntries() {
        return this.data.secondaryItems;
    }
}
