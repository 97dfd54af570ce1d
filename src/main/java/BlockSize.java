/*
 * Defines seven fixed size entries, each storing an index, width and height after multiplying them
 * by fixed constants. When the class loads, the static block fills VALUES from Hitmark.allKinds
 * and sorts it with a Validator comparator. The area helpers multiply the stored height and width
 * through further constants. processNearbyObjects walks the client's widget node list and loads
 * each node's interface; when the first non-null component of that interface is not enabled, it
 * looks up a component by the node's hash key and passes it to ScriptUtils.markNotified.
 */
import java.util.Arrays;

public class BlockSize {
	final int index;
	final int width;
	final int height;
	static final int DEFAULT_SLOT_COUNT = 25;
    public static final int DEFAULT_BLOCK_LIMIT = 34;
	static final int DEFAULT_TILE_COUNT = 54;
	/**
	 * These constants are declared in a different order from both their index values and the order
	 * valuesAll returns.
	 */
	static final BlockSize TINY = new BlockSize(0,96,96);
	static final BlockSize SMALL = new BlockSize(2,8,8);
	static final BlockSize MEDIUM = new BlockSize(4,16,16);
	static final BlockSize LARGE = new BlockSize(1,32,32);
	static final BlockSize XXLARGE = new BlockSize(3,64,64);
	static final BlockSize XLARGE = new BlockSize(6,48,48);
	static final BlockSize HUGEST = new BlockSize(5,128,128);
	/**
	 * VALUES is assigned only in the static block below, so its order comes from the Validator
	 * comparator, not from declaration order.
	 */
	static final BlockSize[] VALUES;
	int getArea(){
		return height * 917467081 * (width * 1177262928);
	}
	
	int getAreaScaled(int sig){
		try{
		    return height*917467081*(width*-813622295);
		}catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "kt.ab(" + ')');
        }
	}

	public static int areaOf(BlockSize size) {
		if (size == null) {
			size.getArea();
		}
		return size.height * -185153711 * (size.width * 1653026821);
	}

	BlockSize(int index, int width, int height){
		this.index = -1863902633 * index;
		this.width = width * -1774228391;
		this.height = height * -229909895;
	}
	static BlockSize[] valuesAll()
	{
		// Returns a new array on each call, so callers may reorder it without touching the shared
		// constants.
		return new BlockSize[] {TINY,LARGE,SMALL,XXLARGE,MEDIUM,HUGEST,XLARGE};
	}
	static {
		VALUES = Hitmark.allKinds(1417366610);
		Arrays.sort(VALUES, new Validator());

	}
	static void processNearbyObjects(byte check) {
        try {
            for (
                    WidgetNodeImpl wn = (WidgetNodeImpl) client.widgetNodes.firstNode();
                    wn != null;
                    wn = (WidgetNodeImpl) client.widgetNodes.nextNode()) {
                if(check >=1) throw new IllegalStateException();
                int id = -993511513 * wn.widgetId;
                if(GameState.interfaceLoader.load(id,1068039244)){
                    if(check >=1) throw new IllegalStateException();
                    // isNull starts true, so an interface with no non-null component counts as
                    // enabled and is skipped below.
                    boolean isNull = true;
                    Actor2[] base = GameState.interfaceLoader.components[id];
                    for (int i = 0; i < base.length; i++){
                        if(check >=1) throw new IllegalStateException();
                        if(base[i]!= null){
                            if(check >=1) throw new IllegalStateException();
                            // Only the first non-null component decides the outcome, and the loop
                            // stops there.
                            isNull = base[i].enabled;
                            break;
                        }
                    }
                    if(!isNull
                            ) {
                        // The lookup uses the node's hash key, not the widget id loaded above.
                        Actor2 actor = GameState.interfaceLoader.get((int) wn.hashKey,318037765);
                        if(actor!= null){
                            ScriptUtils.markNotified(actor,(byte)2);
                        }

                    }
                }
            }


        } catch (RuntimeException e) {
            // Any runtime failure during the walk is rethrown, wrapped with a tag for this method.
            throw SolverMode.decorateException(e, "kt.ny(" + ')');
        }
    }

}
