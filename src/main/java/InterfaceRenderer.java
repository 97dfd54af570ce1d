/**
 * Walks an interface's component tree as it is drawn. Each visible component that lies within
 * the drawing area is stamped with the cycle it was drawn in and the redraw slot it was drawn
 * for, so that a change to it later marks that slot (ScriptUtils.markNotified).
 */
public class InterfaceRenderer {

	/**
	 * Draws the components among components[first..last] whose parent is parentId (-1 for the
	 * roots), with their children, at the parent origin offsetX, offsetY, within the area x, y,
	 * width, height, for redraw slot index. parentSlot and the int guard are not read.
	 */
	static void draw(Actor2[] components, int first, int last, int parentId, int parentSlot, int x, int y,
			int width, int height, int offsetX, int offsetY, int index, int guard) {
		for (int i = first; i <= last; i++) {
			Actor2 component = components[i];
			if (component == null || component.hidden || component.parentId * -8451855 != parentId) {
				continue;
			}
			int left = offsetX + component.x * -1685529277;
			int top = offsetY + component.y * 1382257165;
			int right = left + component.width * -540565877;
			int bottom = top + component.height * -1326764757;
			int clipLeft = Math.max(x, left);
			int clipTop = Math.max(y, top);
			int clipRight = Math.min(x + width, right);
			int clipBottom = Math.min(y + height, bottom);
			if (clipLeft >= clipRight || clipTop >= clipBottom) {
				continue;
			}
			component.lastCycle = client.currentCycle * -1735642619 * -928662305;
			component.slot = index * 1250626123;
			int childTop = top - component.scrollY * -58877143;
			draw(components, first, last, component.id * -1992961173, parentSlot, clipLeft, clipTop,
					clipRight - clipLeft, clipBottom - clipTop, left, childTop, index, guard);
			if (component.children != null) {
				draw(component.children, 0, component.children.length - 1, component.id * -1992961173,
						parentSlot, clipLeft, clipTop, clipRight - clipLeft, clipBottom - clipTop, left,
						childTop, index, guard);
			}
		}
	}
}
