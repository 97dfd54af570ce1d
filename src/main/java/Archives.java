/**
 * The cache archives the login screen and the sound code read: archiveCache holds the sprite
 * groups (looked up by name), soundEffects the sound effect groups. The client sets both once its
 * archives are created.
 */
public class Archives {
    static Archive archiveCache;
    static Archive soundEffects;
}
