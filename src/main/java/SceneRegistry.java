/**
 * The local player, as PlayerAppearance.canInteract compares other players with it.
 */
public class SceneRegistry {

    static SceneEntity localEntity;
}
