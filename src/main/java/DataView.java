/**
 * A subtype of IndexedView that adds no members; ForwardingCache implements it.
 */
public interface DataView extends IndexedView {
}
