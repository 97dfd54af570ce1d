/**
 * A player in the scene as the click rules see it: whether it matches the first and the second
 * interaction filters.
 */
public interface SceneEntity {

    boolean isPrimaryMatch(byte unused);

    boolean isSecondaryMatch(int unused);
}
