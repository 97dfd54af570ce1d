/**
 * Starts a song directly, outside the fade tasks.
 */
public class MusicPlayer {
    /**
     * Makes song the first of the music list and plays it at volume. A null song does nothing.
     */
    static void play(Overlay song, int volume, int unused) {
        if (song == null) {
            return;
        }
        ListManager.activeOverlays.remove(song);
        ListManager.activeOverlays.add(0, song);
        song.component.setOffset(0, (byte) 0);
        song.view.setFrame(volume, (byte) 0);
        song.progress = volume;
    }
}
