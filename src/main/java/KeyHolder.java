/**
 * Type of WidgetNodeImpl.widgetCache, a static that no code reads or writes; it has no members.
 */
public class KeyHolder {
}
