/**
 * A world view's list of entity nodes (see ArrayUtils.getFieldOf).
 */
public class EntityNodeList extends LinkedNodeList {
}
