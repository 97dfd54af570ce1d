/**
 * Callbacks for resize, drag and click events, each given an x and y position; drag also gets dx.
 */
public interface SizeListener {


    void notifyResize(int x, int y);


    void notifyDrag(int x, int y, int dx);

    void notifyClick(int x, int y);
}
