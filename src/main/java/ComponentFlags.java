/**
 * Reads the flag bits of a component.
 */
public class ComponentFlags {

    static int getFlags(UiComponent component, int unused) {
        return component.flags;
    }
}
