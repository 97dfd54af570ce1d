/**
 * Takes ambient sounds out of play. release also stops their channels; remove only unlinks the
 * sound from its region's list.
 */
public class SoundRegistry {
    void release(AmbientSound sound) {
        sound.stopPrimaryNow();
        sound.stopSecondaryNow();
        sound.unlinkSelf();
    }

    void remove(AmbientSound sound) {
        sound.unlinkSelf();
    }
}
