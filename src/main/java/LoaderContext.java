/**
 * The skeletal animation frame archive (one group per FrameSet).
 */
public final class LoaderContext {

	static Archive skeletalFrames;
}
