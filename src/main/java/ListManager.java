import java.util.ArrayList;

/**
 * The music lists and the task list that moves songs through them. activeOverlays holds the
 * songs of the current area; the tasks built for them (load, fade in, swap) run one after another,
 * one step per cycle, through processTasks. The int settings are stored multiplied (read as
 * fadeInDuration * 2009020853, stepDelay * -410295905, fadeDuration * -1187913633 and
 * iconStepDelay * -1172703077).
 */
public class ListManager {
    static ArrayList activeOverlays = new ArrayList();
    static ArrayList persistentOverlays = new ArrayList();
    static ArrayList overlays = new ArrayList();
    static ArrayList pending = new ArrayList();
    static ArrayList pendingOverlays = new ArrayList();
    static ArrayList secondary = new ArrayList();
    static ArrayList sizeListeners = new ArrayList();
    static ArrayList tasks = new ArrayList();
    /** The cache that song samples are taken from. */
    static ResourceCache frameSprite;
    static int fadeInDuration = 50 * -911954787;
    static int stepDelay = 0;
    static int fadeDuration = 50 * -406291553;
    static int iconStepDelay = 0;

    /**
     * Runs the first task one step, and drops it once it is done or has failed.
     */
    static void processTasks() {
        if (tasks.isEmpty()) {
            return;
        }
        Task task = (Task) tasks.get(0);
        if (task.update(Task.RUN) || task.failed) {
            tasks.remove(0);
        }
    }
}
