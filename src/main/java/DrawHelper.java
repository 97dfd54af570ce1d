/*
 * Offers two static helpers: a test of whether a key is in a SocialManager's ignore list, and a
 * quad draw forwarded to QuadRenderer on the shared GameContext.graphics.
 */
import net.runelite.api.Renderable;

public class DrawHelper implements Renderable {

	static int drawCount;

	public static boolean isVisibleIn(SocialManager buddyList, MemberKey buddyKey) {
		if (buddyList == null) {
			return buddyList.isIgnoredNameProbe(buddyKey);
		}
		// A null key returns false before the ignore table is consulted.
		if (null == buddyKey) return false;
		if (NodeTable.containsKeyStatic(buddyList.ignoreList, buddyKey, (byte) 0)) {
			return true;
		}
		return false;
	}
	static void drawQuad(int x1, int y1, int x2, int y2, int z, int color, byte flag) {
		try {
			QuadRenderer.drawQuad(GameContext.graphics, x1, y1, x2, y2, z, color, (byte) 54);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fp.ky(" + ')');
		}
	}
}
