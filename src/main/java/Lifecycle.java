/**
 * Contract for something that can be started, stopped and given a volume.
 */
public interface Lifecycle {
    void start();
    void stop();
    void setVolume(int volume);

}
