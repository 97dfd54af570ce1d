/**
 * The loader that an AbstractDataStore is built with and hands on to its base class. The stores
 * call nothing on it, so the type has no members.
 */
public class ClientLoader {
}
