/**
 * A song in the music lists: its id and group (stored multiplied, read as id * -1905748077 and
 * groupId * -25074317), the track behind it (status for loading, view for the volume, component
 * for playback), and its fade: progress climbs to limit (read as limit * -1622137919).
 */
public class Overlay {
    int id;
    int groupId;
    final MusicTrack status;
    final MusicTrack view;
    final MusicTrack component;
    float progress;
    int limit;
    boolean busy;
    boolean pendingRemoval;

    /**
     * The song in file of group of the sample cache, fading in to volume.
     */
    Overlay(ResourceCache samples, int group, int file, int volume) {
        this.id = group * -955048293;
        this.groupId = file * -1538766917;
        this.status = this.view = this.component = new MusicTrack(samples, group, file);
        this.limit = volume * -1007555519;
    }
}
