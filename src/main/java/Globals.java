/**
 * Holds a shared static Archive and returns the values array of ClientData.
 */
public final class Globals {
    public static Archive gameEngine;

    Globals() throws Throwable {
        throw new Error();
    }

    public static int[] getData(ClientData data) {
        return data.values;
    }
}
