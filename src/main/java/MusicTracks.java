/**
 * The song the client plays when nothing area-specific does, or null.
 */
public class MusicTracks {
    static Overlay current;
}
