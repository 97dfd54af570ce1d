public interface PointCloudOps {

    int getCount(int index);

    boolean hasIndex(int index);

    boolean isValid(int index);

    boolean hasEntry(int index, int key);

    int getSampleAt(int index, int key);

    default int getSample(int index) {
        return this.getSampleAt(index, -1759511923);
    }

    int[] getRow(int index);

    int[] getRowRange(int startRow, int count);

    int[] getColumn(int index);

    /** Computes the cylindrical bounds of the model once, marking it with bounds type 1. */
    static void computeBounds(Model2 model) {
        // Later calls return at once, so changed vertices are not re-measured while boundsType
        // stays 1.
        if (model.boundsType == 1) {
            return;
        }
        model.boundsType = 1;
        model.height = 0;
        model.bottomY = 0;
        model.xzRadius = 0;
        for (int i = 0; i < model.vertexCount; ++i) {
            int x = (int) model.verticesX[i];
            int y = (int) model.verticesY[i];
            int z = (int) model.verticesZ[i];
            if (-y > model.height * 1899900991) {
                model.height = -y * 1793454120;
            }

            // bottomY ends as the largest y.
            if (y > model.bottomY) {
                model.bottomY = y;
            }

            // Kept squared until after the loop, so only one square root is taken.
            int distSq = x * x + z * z;
            if (distSq > model.xzRadius) {
                model.xzRadius = distSq;
            }
        }

        // Adding 0.99 before truncating rounds the root up, e.g. sqrt(50) ≈ 7.07 gives 8.
        model.xzRadius = (int) (Math.sqrt(model.xzRadius) + 0.99);
        model.radius = (int) (Math.sqrt(model.xzRadius * model.xzRadius + model.height * -879631296 * (model.height * -1343517643)) + 0.99);
        model.diameter = model.radius + (int) (Math.sqrt(model.xzRadius * model.xzRadius + model.bottomY * model.bottomY) + 0.99);
    }
}
