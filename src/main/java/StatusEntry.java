/**
 * A status flag read by MainScreenTask.isLoaded.
 */
public class StatusEntry {
    boolean active;
}
