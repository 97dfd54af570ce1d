/**
 * Acts as a map icon for one region. loadState and reloadState read a value from the region's
 * definition into tileCount, use it as a map element id to fetch a sprite reference from the
 * owning CacheUtil, and record that element's image width and height, or 0 when it has no image.
 * Every sprite getter returns that one stateRef. The rank, sort order, priority and icon-kind
 * getters return the same element id, and the width and height getters read the recorded image
 * size. The constructor runs reloadState, so the state is filled in once the object is built.
 */
public class RegionState extends WorldMapIconBase {
    final int regionId;

    @Override
    public int getRank() {
        return 1729067567 * tileCount;
    }

    @Override
    public int getSortOrder() {
        return 1729067567 * tileCount;
    }

    @Override
    public int getPriority() {
        return 1729067567 * tileCount;
    }

    @Override
    int getWidthScaled() {
        return 217010977 * stateY;
    }

    @Override
    public int getDepth() {
        // getDepth scales tileCount by a different multiplier from the other getters, so its
        // result differs from getRank.
        return 902509878 * tileCount;
    }

    @Override
    int getWidth(byte sig) {
        try {
            return 217010977 * stateY;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "kr.av(" + ')');
        }
    }

    /**
     * This flag is static, so it is shared by every RegionState rather than kept per region.
     */
    static boolean loaded = false;
    final CacheUtil owner;
    int stateX;
    int tileCount;
    TrigUtil stateRef;
    int stateY;
    void loadState() {
        // tileCount is read first because both the sprite fetch and getIconKind, which supplies
        // the image lookup's id, depend on it.
        tileCount = RegionDefinitions.get(RegionIndex.forId(regionId * 1808346777, 732979243), -1662031389).tileCount * 1552268675;
        this.stateRef = this.owner.fetch(MapElementDefinition.getDefinition(tileCount*1729067567), 2072455268);
        DecodedImage image = MapElementDefinition.getDefinition(getIconKind(43009635)).getModel(false, -942547317);
        if (image != null) {
            this.stateY = image.width * -174460703;
            this.stateX = image.height * 721245543;
        } else {
            // Without an image, both dimensions fall back to 0, so the width and height getters
            // report 0.
            this.stateY = 0;
            this.stateX = 0;
        }
    }
    void reloadState(int stub) {
        try {
            // reloadState repeats loadState's lookups and wraps any runtime failure with a tag for
            // this method, so calling it again refreshes the fields from the current definitions.
            this.tileCount = RegionDefinitions.get(RegionIndex.forId(this.regionId * 1808346777, 193780345), -1360347894).tileCount * 1552268675;
            this.stateRef = this.owner.fetch(MapElementDefinition.getDefinition(this.tileCount*1729067567), 2085639211);
            DecodedImage image = MapElementDefinition.getDefinition(this.getIconKind(43009635)).getModel(false, -942547317);
            if(image != null){
                if(stub == 1763290958){

                    throw new IllegalStateException();
                }
                this.stateY = image.width*-174460703;
                this.stateX = image.height*721245543;
            }else{
                // The zero fallback matches loadState, so both paths leave the same state when no
                // image exists.
                this.stateY = 0;
                this.stateX = 0;
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "kr.al(" + ')');
        }

    }

    @Override
    public int getIconKind(int dummy) {
        try {
            return 1729067567 * tileCount;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "kr.ab(" + ')');
        }
    }

    @Override
    TrigUtil getSpriteDef(byte sig) {
        try {
            return stateRef;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "kr.ac(" + ')');
        }
    }
    @Override
    TrigUtil getPrimarySpriteBase() {
        return stateRef;
    }

    @Override
    TrigUtil getSecondarySpriteBase() {
        return stateRef;
    }

    @Override
    TrigUtil getLabelDefBase() {
        return stateRef;
    }

    @Override
    TrigUtil getLabelSpriteBase() {
        return stateRef;
    }

    @Override
    int getHeight(int dummy) {
        try {
            return 2014443095 * stateX;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "kr.au(" + ')');
        }
    }

    @Override
    int getWidthBase() {
        return 217010977 * stateY;
    }

    @Override
    int getHeightBase() {
        return stateX * 2014443095;
    }

    RegionState(Coordinate first, Coordinate second, int id, CacheUtil owner) {
        super(first, second);
        // regionId is fixed at construction, and every later reload looks up the same region.
        regionId = id * 491341225;
        this.owner = owner;
        // The argument differs from the value that triggers the guard inside, so construction
        // always completes the lookups.
        reloadState( 1446658220);
    }

    public static RegionStateType[] getTypes(int dummy) {
        try {
            // Returns a new array on each call, holding the three types in the order PRIMARY,
            // SECONDARY, TERTIARY.
            return (new RegionStateType[]{RegionStateType.PRIMARY, RegionStateType.SECONDARY, RegionStateType.TERTIARY});
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "kr.al(" + ')');
        }
    }
}
