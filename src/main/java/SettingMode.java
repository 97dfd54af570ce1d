/**
 * How a world view is drawn; WorldViewStore keeps one per view id, with DEFAULT for views
 * without an override.
 */
public class SettingMode {

    public static final SettingMode DEFAULT = new SettingMode();
}
