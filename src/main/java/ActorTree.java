/**
 * Operations on the tree of components that Actor2.children forms.
 */
public final class ActorTree {

	private ActorTree() {
	}

	/**
	 * Takes child out of parent's children array, leaving its slot empty. Does nothing when the
	 * child is not there.
	 */
	public static void detach(Actor2 child, Actor2 parent, byte unused) {
		if (parent.children == null) {
			return;
		}
		for (int i = 0; i < parent.children.length; i++) {
			if (parent.children[i] == child) {
				parent.children[i] = null;
			}
		}
	}
}
