/**
 * Holds a single buffer limit; the constructor always throws.
 */
public class Constants5 {
    static final int BUFFER_LIMIT = 10;

    Constants5() throws Throwable {
        throw new Error();
    }

}
