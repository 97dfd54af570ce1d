/**
 * Type of WidgetNodeImpl.widgetLoader, a static that no code reads or writes; it has no members.
 */
public class ThreadHolder {
}
