/**
 * The label a world map icon shows under its anchor: its lines of text and the size of the box
 * they fill. width is read as width * 1655134729 and height as height * -2090456849, so they are
 * stored times the inverses 1512199225 and -321780209.
 *
 * cosine gives the cosine table entry of an angle (2048 to the turn), scaled by 65536.
 */
public class TrigUtil {

    final String[] lines;
    int width;
    int height;

    TrigUtil(String[] lines, int width, int height) {
        this.lines = lines;
        this.width = width * 1512199225;
        this.height = height * -321780209;
    }

    static int cosine(int angle, int unused) {
        return TrigTables.cosTable[angle & 2047];
    }
}
