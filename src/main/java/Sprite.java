/**
 * Music task that waits until every song of the current area has its sample loaded.
 */
public class Sprite extends Task {
    Sprite(Task parent, ResourceCache samples, int style, Object owner) {
        super(parent);
        this.name = "LoadSongsTask";
    }

    @Override
    public boolean update(int marker) {
        return stepFade();
    }

    @Override
    public boolean stepFade() {
        boolean ready = true;
        for (Object entry : ListManager.activeOverlays) {
            if (!((Overlay) entry).status.isReady(0)) {
                ready = false;
            }
        }
        return ready;
    }
}
