/**
 * Starts and stops songs for the music lists.
 */
public class ItemRefresher {
    /** Restarts track from its start position. */
    static void refresh(MusicTrack track, int unused) {
        track.resetState(0);
        track.refresh(0);
    }

    /** Stops track and lets go of its sample; it is taken from the cache again when next used. */
    static void release(MusicTrack track, int unused) {
        track.resetState(0);
        track.sample = null;
    }
}
