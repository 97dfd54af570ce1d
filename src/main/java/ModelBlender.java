/**
 * Poses a model in two frames at once, split by a label mask.
 */
public final class ModelBlender {

	/**
	 * The first frame moves the labels outside mask, the second those in it; a null mask lets the
	 * first frame pose the whole model.
	 */
	public static void blend(Model2 model, AnimationSet first, int firstFrame, AnimationSet second, int secondFrame, int[] mask) {
		if (mask == null) {
			model.animate(first, firstFrame);
			return;
		}

		Model2.animateMasked(model, first, firstFrame, mask, false);
		Model2.animateMasked(model, second, secondFrame, mask, true);
		model.finishBlend();
	}
}
