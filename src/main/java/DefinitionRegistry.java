/**
 * Lookups shared by the definition users: player kits by id, and whether a character can be typed
 * into a text field.
 */
public class DefinitionRegistry {

    /**
     * The kit with that id from config group 3 of the config archive (Globals.gameEngine),
     * cached. Null when the id is outside 0..KitConfig.count - 1 or its file is missing.
     */
    static KitDefinition getKit(int id, int unused) {
        if (id < 0 || id >= KitConfig.count * 1341750849) {
            return null;
        }
        KitDefinition kit = (KitDefinition) KitDefinition.cache.get(id);
        if (kit != null) {
            return kit;
        }
        byte[] data = Globals.gameEngine.getFile(KitDefinition.GROUP, id, 0);
        if (data == null) {
            return null;
        }
        kit = new KitDefinition();
        kit.decode(new PacketBuffer2(data));
        kit.prepare();
        KitDefinition.cache.put(kit, id);
        return kit;
    }

    /** True for a character a text field takes: anything defined that is not a control character. */
    static boolean isTypable(char c, int unused) {
        return Character.isDefined(c) && !Character.isISOControl(c);
    }
}
