/**
 * Size of the drawing canvas. canvasWidth is stored multiplied and read as
 * canvasWidth * -1448943647; setCanvasWidth stores it that way.
 */
public class CanvasInfo {
    static int canvasWidth = client.FIXED_WIDTH * -1858755551;

    static void setCanvasWidth(int width) {
        canvasWidth = width * -1858755551;
    }
}
