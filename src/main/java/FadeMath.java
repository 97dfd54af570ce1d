/**
 * Fade timing.
 */
public class FadeMath {
    /**
     * The duration of a fade over volumeChange when a change over the full volume takes duration:
     * duration * volumeChange / fullVolume. A full volume of 0 gives 0.
     */
    static int scaleDuration(int duration, int volumeChange, int fullVolume, int unused) {
        if (fullVolume <= 0) {
            return 0;
        }
        return (int) ((long) duration * volumeChange / fullVolume);
    }
}
