/**
 * Background kinds of a world selector cell. Each kind has a free and a members background, and
 * ordinal indexes SpriteStore.worldBackgrounds; it is stored multiplied and read as
 * ordinal * 1895118089.
 */
public class WorldBackground {
    static final WorldBackground TYPE_0 = new WorldBackground(0);
    static final WorldBackground TYPE_1 = new WorldBackground(1);
    static final WorldBackground TYPE_2 = new WorldBackground(2);
    static final WorldBackground TYPE_3 = new WorldBackground(3);
    static final WorldBackground TYPE_4 = new WorldBackground(4);
    static final WorldBackground TYPE_5 = new WorldBackground(5);
    static final WorldBackground TYPE_6 = new WorldBackground(6);
    static final WorldBackground TYPE_7 = new WorldBackground(7);
    static final WorldBackground TYPE_8 = new WorldBackground(8);
    static final WorldBackground TYPE_9 = new WorldBackground(9);
    static final WorldBackground TYPE_10 = new WorldBackground(10);
    static final WorldBackground TYPE_11 = new WorldBackground(11);
    static final WorldBackground TYPE_12 = new WorldBackground(12);
    static final WorldBackground TYPE_13 = new WorldBackground(13);
    static final WorldBackground TYPE_14 = new WorldBackground(14);
    static final WorldBackground TYPE_15 = new WorldBackground(15);

    final int ordinal;

    WorldBackground(int index) {
        this.ordinal = index * 1167255865;
    }
}
