/**
 * Holds four shared render mode constants numbered 0 to 3, each wrapping its number in the final
 * mode field.
 */
public class RenderMode {
  final int mode;
  static final RenderMode MODE_ONE;
  public static final RenderMode MODE_TWO;
  static final RenderMode MODE_THREE;
  static final RenderMode MODE_ZERO = new RenderMode(0);

  RenderMode(int mode) {
    this.mode = mode;
  }

  static {
    MODE_ONE = new RenderMode(1);
    MODE_TWO = new RenderMode(2);
    MODE_THREE = new RenderMode(3);
  }
}
