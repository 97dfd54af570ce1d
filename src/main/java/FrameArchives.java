/**
 * The animation frame archive (one group per frame set, see AnimationSet).
 */
public final class FrameArchives {

	static Archive frames;
}
