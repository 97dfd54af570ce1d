/**
 * Holds a fixed size and offset. The constructor stores each field, including half-size centers,
 * multiplied by a constant, and toString and the description methods multiply them by other
 * constants before formatting "WxH (offset X,Y)". hashOf scales a stream's length by a constant.
 * toString passes any RuntimeException through SolverMode.decorateException with a method tag.
 */
public class Bounds2 {
    final int width;
    final int height;
    final int offsetX;
    final int offsetY;
    final int centerX;
    final int centerY;

    public static long hashOf(BufferedRandomAccess stream) {
        return -6102695982814624999L * stream.length;
    }

    @Override
    public String toString() {
        try {
            return String.format("%dx%d (offset %d,%d)", this.width * -1146015657, this.height * 1544185167, 868634633 * this.offsetX, this.offsetY * -1661246963);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "wi.toString(" + ')');
        }
    }

    public String getDescription() {
        return String.format("%dx%d (offset %d,%d)", this.width * -1146015657, this.height * 1544185167, 868634633 * this.offsetX, this.offsetY * -1661246963);
    }

    public String getDescriptionAlt() {
        return String.format("%dx%d (offset %d,%d)", this.width * 1983679651, this.height * 1544185167, -1711475898 * this.offsetX, this.offsetY * -1661246963);
    }

    Bounds2(int width, int height, int offsetX, int offsetY) {
        this.width = width * -435504281;
        this.height = height * 193827247;
        this.offsetX = -683262407 * offsetX;
        this.offsetY = offsetY * -1447248699;
        // Halving happens before scaling and uses integer division, so a width of 7 contributes 3.
        this.centerX = 1813369027 * (width / 2);
        this.centerY = height / 2 * 937089355;
    }
}
