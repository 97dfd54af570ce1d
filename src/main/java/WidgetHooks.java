/**
 * Script arguments a widget runs on events; a null hook runs nothing.
 */
public class WidgetHooks {
	Object[] onLoad;
	Object[] onUse;
}
