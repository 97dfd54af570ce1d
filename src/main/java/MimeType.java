/**
 * Class representing a MIME (Multipurpose Internet Mail Extensions) media type.
 */
public class MimeType {

    /**
     * All three constants are assigned in the static block below.
     */
    public static final MimeType APPLICATION_JSON;
    static final MimeType TEXT_PLAIN;

    static final MimeType FORM_URL_ENCODED;

    /**
     * The media type string passed to the constructor, returned unchanged by getMime, getValue and
     * getName.
     */
    String value;

    static String defaultCharset;

    static int counter;

    public String getMime(int dummy) {
        String mime;
        try {
            mime = this.value;
            return mime;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "um.al(" + ')');
        }
    }

    public String getValue() {
        return value;
    }
    public String getName() {
        return value;
    }

    /**
     * The constructor is package-private, and its argument is stored without any validation.
     */
    MimeType(String name) {
        this.value = name;
    }

    static {
        TEXT_PLAIN = new MimeType("text/plain");
        APPLICATION_JSON = new MimeType("application/json");
        FORM_URL_ENCODED = new MimeType("application/x-www-form-urlencoded");
    }
}
