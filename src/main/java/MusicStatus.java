/**
 * Whether music is playing.
 */
public class MusicStatus {
    /** True while the first song of the music list is playing. */
    static boolean isPlaying(byte unused) {
        return !ListManager.activeOverlays.isEmpty() && ((Overlay) ListManager.activeOverlays.get(0)).view.isPlaying();
    }
}
