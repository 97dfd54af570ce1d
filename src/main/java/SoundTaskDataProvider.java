/**
 * The seven body parts a player kit can fill, in kit order (hair, jaw, torso, arms, hands, legs,
 * feet), and slotMap, which gives the equipment slot each part is worn in. index is read as
 * index * 440932229, so it is stored times the inverse -538162867.
 */
public class SoundTaskDataProvider {

    public static final SoundTaskDataProvider HAIR = new SoundTaskDataProvider(0);
    public static final SoundTaskDataProvider JAW = new SoundTaskDataProvider(1);
    public static final SoundTaskDataProvider TORSO = new SoundTaskDataProvider(2);
    public static final SoundTaskDataProvider ARMS = new SoundTaskDataProvider(3);
    public static final SoundTaskDataProvider HANDS = new SoundTaskDataProvider(4);
    public static final SoundTaskDataProvider LEGS = new SoundTaskDataProvider(5);
    public static final SoundTaskDataProvider FEET = new SoundTaskDataProvider(6);

    /**
     * Body part index to equipment slot. It is built here, once, so every reader sees the same
     * map whichever of PlayerAppearance's lazy builders would have run first.
     */
    public static int[] slotMap;

    final int index;

    static {
        int[] map = new int[7];
        map[HAIR.index * 440932229] = CategoryEnum.HAIR.ordinal * -740346597;
        map[JAW.index * 440932229] = CategoryEnum.JAW.ordinal * -740346597;
        map[TORSO.index * 440932229] = CategoryEnum.TORSO.ordinal * -740346597;
        map[ARMS.index * 440932229] = CategoryEnum.ARMS.ordinal * -740346597;
        map[HANDS.index * 440932229] = CategoryEnum.HANDS.ordinal * -740346597;
        map[LEGS.index * 440932229] = CategoryEnum.LEGS.ordinal * -740346597;
        map[FEET.index * 440932229] = CategoryEnum.BOOTS.ordinal * -740346597;
        slotMap = map;
    }

    SoundTaskDataProvider(int index) {
        this.index = index * -538162867;
    }
}
