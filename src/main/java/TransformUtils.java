/*
 * Static helpers for a loader's entry list, an animation's frame-set readiness and a child Actor2
 * sized from its parent.
 */
import java.util.ArrayList;

public class TransformUtils {
	int baseX;
	int baseY;
	int baseZ;
	public static final int MAX_SIZE = 1400;

	public static ArrayList getInventoryList(ConfigLoader loader) {
		// For a non-null loader, returns the loader's own data.entries list object, so changes to
		// it reach the loader.
		return loader == null ? loader.getBlockList() : loader.data.entries;
	}

	/**
	 * Returns 0 when the definition is active and its frame set is loaded, 1 when the frame set
	 * exists but isn't loaded, and 2 when the definition is inactive or no frame set is found.
	 */
	public static int getAccessState(AnimationDefinition definition) {
		if (definition == null) {
			definition.computeDerived();
		}

		int state;
		if (AnimationDefinition.isActive(definition, -1605663099)) {
			FrameSet frameSet = AnimationDefinition.getFrameSetById(definition.frameSetId * 309751295);
			if (frameSet == null) {
				state = 2;
			} else {
				state = frameSet.isLoaded(524843331) ? 0 : 1;
			}
		} else {
			state = 2;
		}

		return state;
	}

	/**
	 * Marks the copy as generated; x and width scale the parent's width by ratios[0] and
	 * ratios[2], y and height its height by ratios[1] and ratios[3], so ratios needs four entries.
	 * The int cast truncates: 0.25 of 202 gives 50.
	 */
	static Actor2 createScaledCopy(int type, Actor2 parent, int childIndex, int xMode, int yMode, int widthMode, int heightMode, float[] ratios, byte check) {
		try {
			Actor2 copy = new Actor2();
			copy.type = type * 1317867819;
			copy.parentId = parent.id * 1419641371;
			copy.childIndex = 814750319 * childIndex;
			copy.generated = true;
			copy.xMode = xMode * 464048693;
			copy.yMode = 962992983 * yMode;
			copy.widthMode = 1107828673 * widthMode;
			copy.heightMode = heightMode * -1791132437;
			copy.rawX = (int) (-540565877 * parent.width * ratios[0]) * 1528391393;
			copy.rawY = (int) (ratios[1] * (parent.height * -1326764757)) * 1574704315;
			copy.rawWidth = -868215913 * (int) (-540565877 * parent.width * ratios[2]);
			copy.rawHeight = (int) (ratios[3] * (-1326764757 * parent.height)) * 212523821;
			return copy;
		} catch (RuntimeException exception) {
			throw SolverMode.decorateException(exception, "it.al(" + ')');
		}
	}

	TransformUtils() {
	}
}
