/**
 * Two static instances built from 1 and 3, each storing its value times a constant; getFlagValue
 * reads an ItemSlot's slotValue through another multiplier.
 */
public class Flags {

    final int value;
    static final Flags FLAG_A = new Flags(1);
    static final Flags FLAG_B = new Flags(3);

    public static int getFlagValue(ItemSlot slot) {
        return slot.slotValue * -977869417;
    }

    Flags(int value) {
        this.value = value * -1669269303;
    }
}
