/**
 * Declares per-index texture, transparency and pixel lookups for implementers to supply, with
 * getSample as a default that forwards to the two-argument hue lookup. The static computeBounds
 * scans a model's vertex arrays once, writing height, bottom, horizontal radius, radius and
 * diameter back onto the model.
 */
public interface PointCloudOps {

    int getTextureColor(int index);

    boolean isTransparent(int index);

    boolean isTransparentTexture(int index);

    boolean isTransparent(int index, int key);

    int getAverageHslHueMaybe(int index, int key);

    default int getSample(int index) {
        return this.getAverageHslHueMaybe(index, -1759511923);
    }

    int[] getPixels(int index);

    int[] getPixels(int startRow, int count);

    int[] loadPixels(int index);

    /** Computes the cylindrical bounds of the model once, marking it with bounds type 1. */
    static void computeBounds(Model2 model) {
        // A boundsType of 1 means the bounds are already set, so repeat calls return early.
        if (model.boundsType == 1) {
            return;
        }
        model.boundsType = 1;
        model.modelHeight = 0;
        model.bottomY = 0;
        model.xzRadius = 0;
        for (int i = 0; i < model.vertexCount; ++i) {
            int x = (int) model.verticesX[i];
            int y = (int) model.verticesY[i];
            int z = (int) model.verticesZ[i];
            if (-y > model.modelHeight * 1899900991) {
                model.modelHeight = -y * -56246337;
            }

            if (y > model.bottomY) {
                model.bottomY = y;
            }

            // The squared distance is kept until after the loop, so only one square root is
            // needed; x=3, z=4 gives 25.
            int distSq = x * x + z * z;
            if (distSq > model.xzRadius) {
                model.xzRadius = distSq;
            }
        }

        // Adding 0.99 before truncating rounds up non-integer roots: sqrt(25) stays 5, while
        // sqrt(26), about 5.10, becomes 6.
        model.xzRadius = (int) (Math.sqrt(model.xzRadius) + 0.99);
        model.radius = (int) (Math.sqrt(model.xzRadius * model.xzRadius + model.modelHeight * 1899900991 * (model.modelHeight * 1899900991)) + 0.99);
        model.diameter = model.radius + (int) (Math.sqrt(model.xzRadius * model.xzRadius + model.bottomY * model.bottomY) + 0.99);
    }
}
