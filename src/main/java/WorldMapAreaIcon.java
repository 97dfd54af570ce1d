/**
 * A concrete map icon built from one layer value and one definition object. Each of its kind,
 * priority, depth, sort-order and rank getters returns the same layer product, and each sprite or
 * label getter returns the same definition. The constructor stores the layer first, then calls
 * getIconKind to look up the MapElementDefinition. It sizes the icon from that definition's
 * decoded image, falling back to 0 by 0 when there is none. Three static helpers sit alongside:
 * checkStatus, formatValue, and runScriptOp, which serves three script opcodes through
 * ScriptRuntime's shared stacks and WorldMapIconBase.stackPointer.
 */
public class WorldMapAreaIcon extends WorldMapIconBase {
    public static final int LAYER_MAX = 19;
    static int sequence;
    /**
     * Set once in the constructor from the decoded image width times -2140453959, or 0 without an
     * image, and read back multiplied by 484692617.
     */
    final int width;
    /**
     * Set once in the constructor from the decoded image height times -239578911, or 0 without an
     * image, and read back multiplied by 427356961.
     */
    final int height;
    public static final int LAYER_PRIMARY = 1;
    /**
     * Constructor argument times 1909363817; every layer-based getter multiplies it by 1479556057.
     */
    final int layer;
    /**
     * The single object handed out by all five sprite and label getters; if it is null, every
     * label-rectangle test in WorldMapIconBase returns false.
     */
    final TrigUtil definition;

    @Override
    TrigUtil getLabelSpriteBase() {
        return this.definition;
    }

    @Override
    public int getIconKind(int i) {
        try {
            return 1479556057 * this.layer;
        } catch (RuntimeException runtimeexception) {
            // Any runtime failure is rethrown as whatever SolverMode.decorateException builds from
            // it and a tag string for this method.
            throw SolverMode.decorateException(runtimeexception, "li.ab(" + ')');
        }
    }

    @Override
    TrigUtil getSpriteDef(byte dummy) {
        try {
            return this.definition;
        } catch (RuntimeException runtimeexception) {
            throw SolverMode.decorateException(runtimeexception, "li.ac(" + ')');
        }
    }

    @Override
    int getWidth(byte i) {
        try {
            return 484692617 * this.width;
        } catch (RuntimeException runtimeexception) {
            throw SolverMode.decorateException(runtimeexception, "li.av(" + ')');
        }
    }

    @Override
    public int getPriority() {
        return 1479556057 * this.layer;
    }

    @Override
    TrigUtil getPrimarySpriteBase() {
        return this.definition;
    }

    @Override
    public int getDepth() {
        return 1479556057 * this.layer;
    }

    @Override
    public int getSortOrder() {
        return this.layer * 1479556057;
    }

    @Override
    public int getRank() {
        return this.layer * 1479556057;
    }

    @Override
    int getHeight(int i) {
        try {
            return 427356961 * this.height;
        } catch (RuntimeException runtimeexception) {
            throw SolverMode.decorateException(runtimeexception, "li.au(" + ')');
        }
    }

    @Override
    TrigUtil getSecondarySpriteBase() {
        return this.definition;
    }

    @Override
    TrigUtil getLabelDefBase() {
        return this.definition;
    }

    @Override
    int getHeightBase() {
        return this.height * 427356961;
    }

    @Override
    int getWidthScaled() {
        return this.width * 484692617;
    }

    @Override
    int getWidthBase() {
        return this.width * 484692617;
    }

    /**
     * layer must be assigned before getIconKind is called below, since getIconKind reads it; both
     * final sizes are set on either branch, so a missing image gives a 0 by 0 icon rather than an
     * error.
     */
    WorldMapAreaIcon(Coordinate anchor, Coordinate position, int layer, TrigUtil definition) {
        super(anchor, position);
        this.layer = layer * 1909363817;
        this.definition = definition;
        // Looks up the element definition for this icon's kind and asks it for a DecodedImage; a
        // null result takes the else branch.
        DecodedImage decodedimage = MapElementDefinition.getDefinition(this.getIconKind(43009635)).getModel(false, -942547317);
        if(null != decodedimage) {
            this.width = decodedimage.width * -2140453959;
            this.height = decodedimage.height * -239578911;
        } else {
            this.width = 0;
            this.height = 0;
        }
    }

    /**
     * Returns 2 for any input, the same value runScriptOp gives for an opcode it does not handle.
     */
    static int checkStatus(int depth, LandscapeHeights script, boolean dummy, byte dummy2) {
        try {
            return 2;
        } catch (RuntimeException runtimeexception) {
            throw SolverMode.decorateException(runtimeexception, "li.bl(" + ')');
        }
    }

    /**
     * Delegates to VectorMath.readString, passing 32767 and a fixed int along; the dummy byte is
     * not read.
     */
    public static String formatValue(PacketBuffer2 buffer, byte dummy) {
        try {
            return VectorMath.readString(buffer, 32767, 1253027938);
        } catch (RuntimeException runtimeexception) {
            throw SolverMode.decorateException(runtimeexception, "li.ab(" + ')');
        }
    }

    /**
     * Treats depth as an opcode: it returns 1 after handling 6754, 6764 or 6765, and returns 2 for
     * anything else without touching the stacks. Each handled case throws IllegalStateException
     * first when dummy2 is 127 or more.
     */
    static int runScriptOp(int depth, LandscapeHeights clientScript, boolean dummy, byte dummy2) {
        try {
            String result;
            ClientData clientData;
            int index;
            if (6754 == depth) {
                if (dummy2 >= 127)
                    throw new IllegalStateException();
                // Adjusts WorldMapIconBase.stackPointer and uses the int at the new position as
                // the data key; the name defaults to an empty string when no data comes back.
                clientData = ScriptDefinitionLoader.getData(ScriptRuntime.intStack[-1396170113 * (WorldMapIconBase.stackPointer -= -286155393)], (byte) 33);
                result = "";
                if (clientData != null) {
                    if (dummy2 >= 127)
                        throw new IllegalStateException();
                    result = clientData.name;
                }
                // Stores the name one slot below the adjusted object stack pointer.
                ScriptRuntime.objectStack[(ColumnBuffer.objectStackPointer -= 1011261633) * -1950216001 - 1] = result;
                return 1;
            }
            if (6764 == depth) {
                if (dummy2 >= 127)
                    throw new IllegalStateException();
                // Moves the pointer by twice the step used for 6754, then reads the key at the new
                // position and the index from the slot after it.
                clientData = ScriptDefinitionLoader.getData(ScriptRuntime.intStack[-1396170113 * (WorldMapIconBase.stackPointer -= -572310786)], (byte) 43);
                index = ScriptRuntime.intStack[-1396170113 * WorldMapIconBase.stackPointer + 1];
                // Two writes, each moving the pointer by the reverse of a single step and storing
                // one slot below it: the primary value first, then the secondary value.
                ScriptRuntime.intStack[-1396170113 * (WorldMapIconBase.stackPointer -= 286155393) - 1] = clientData.getPrimaryValue(index, (byte) -113);
                ScriptRuntime.intStack[-1396170113 * (WorldMapIconBase.stackPointer -= 286155393) - 1] = clientData.getSecondaryValue(index, -1863401680);
                return 1;
            }
            if (6765 == depth) {
                if (dummy2 >= 127)
                    throw new IllegalStateException();
                clientData = ScriptDefinitionLoader.getData(ScriptRuntime.intStack[-1396170113 * (WorldMapIconBase.stackPointer -= -286155393)], (byte) 95);
                index = 0;
                if (null != clientData) {
                    if (dummy2 >= 127)
                        throw new IllegalStateException();
                    // Pushes clientData.value times -1623314349, or 0 when no data is found.
                    index = -1623314349 * clientData.value;
                }
                ScriptRuntime.intStack[-1396170113 * (WorldMapIconBase.stackPointer -= 286155393) - 1] = index;
                return 1;
            }
            return 2;
        } catch (RuntimeException runtimeexception) {
            throw SolverMode.decorateException(runtimeexception, "li.by(" + ')');
        }
    }
}
