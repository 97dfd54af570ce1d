/**
 * Type of SessionController.sharedPool, a static that no code reads or writes; it has no members.
 */
public class ResourcePool {
}
