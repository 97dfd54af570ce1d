/**
 * A CacheNode that carries one final object reference, set by the constructor and returned by
 * getValue.
 */
public class ValueNode extends CacheNode {
    public final Object value;

    public Object getValue() {
        return this.value;
    }

    public ValueNode(Object obj) {
        this.value = obj;
    }
}
