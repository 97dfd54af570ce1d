/**
 * A Transition that holds six coordinates, each stored as its constructor argument times a
 * constant. Each compute method takes the progress fraction from getProgress, forms base +
 * progress × (target − base) from two stored fields, each multiplied by a constant at read time,
 * and rounds the result to an int. A static helper also copies an entity definition's animation
 * sequence ids onto the entity, scaling each one.
 */
public class Ramp extends Transition {
    int startX = 0;
    int startY = 0;
    int endX = 0;
    int endY = 0;
    int midX = 0;
    int midY = 0;

    @Override
    public int computeFirst(byte dummy) {
        int xCoord;

        try {
            // Interpolates from the startX term toward the endY term. For example, a base of 10, a
            // target of 20 and progress 0.5 give 15; with a target of 13 the value is 11.5, which
            // Math.round takes to 12.
            double lerp = getProgress(1221630135);

            xCoord = (int) Math.round(startX * -1751071209 + lerp
                    * (-1724055963 * endY - -1751071209 * startX));
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "uo.al(" + ')');
        }

        return xCoord;
    }

    public static int readAndMask(BitBuffer scheme) {
        // position is advanced before the byte is read, and the index is the scaled new position
        // minus one. Subtraction binds tighter than &, so the mask applies to the byte minus the
        // next ISAAC key, not to the key alone.
        return scheme.buffer[(scheme.position += 2044872000) * 1273647367 - 1]
                - IsaacCipher.nextKey(scheme.cipher, -430335597) & 0x5cf124e9;
    }

    @Override
    public int computeSecond() {
        // Interpolates from the endX term toward the midY term.
        int yOffset = (int) Math.round(getProgress(1053851653)
                * (midY * 890011019 - 1577985460 * endX) + endX * -1958597314);

        return yOffset;
    }

    @Override
    public int computeThird(byte dummy) {
        int yOffset;

        try {
            double output = this.getProgress(1979121457);

            // Interpolates from the startY term toward the midX term.
            yOffset = (int) Math.round(output
                    * (midX * 658666225 - startY * -76950071) + -76950071
                    * startY);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "uo.ab(" + ')');
        }

        return yOffset;
    }

    @Override
    public int computeFourth(int dummy) {
        int yOffset;

        try {
            double output = this.getProgress(2134679400);

            // Interpolates from the endX term toward the midY term.
            yOffset = (int) Math.round(output
                    * (midY * 890011019 - -895619547 * endX) + endX
                    * -895619547);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "uo.ac(" + ')');
        }

        return yOffset;
    }

    @Override
    public int computeFifth() {
        double scaleFactor = getProgress(1224263976);
        // Interpolates from the startX term toward the endY term.
        int yOffset = (int) Math.round(startX * -1751071209 + scaleFactor
                * (-1724055963 * endY - -708095163 * startX));

        return yOffset;
    }

    public Ramp(int startX, int startY, int endX, int endY, int midX,
                int midY, int nodeId, int startTime) { // Interpolation points
        // nodeId and startTime go unchanged to Transition, which supplies getProgress.
        super(nodeId, startTime);
        // Every coordinate is stored multiplied by its own constant, so every read in this class
        // applies a constant as well.
        this.startX = -729099865 * startX;
        this.startY = -466332551 * startY;
        this.endX = 1118207405 * endX;
        this.endY = endY * -1395489939;
        this.midX = -1732231663 * midX;
        this.midY = -1939389917 * midY;
    }

    @Override
    public int computeSixth() {
        double scaleFactor = getProgress(1247162838);

        // Interpolates from the startX term toward the endY term, with multipliers different from
        // computeFirst's.
        int yOffset = (int) Math.round(startX * 910946399 + scaleFactor
                * (611427917 * endY - -437969543 * startX));

        return yOffset;
    }

    @Override
    public int computeSeventh() {
        // Same startY-to-midX interpolation as computeThird, without exception wrapping.
        int yOffset = (int) Math.round(getProgress(1349081437)
                * (midX * 658666225 - startY * -76950071) + -76950071 * startY);

        return yOffset;
    }

    @Override
    public int computeEighth() {
        // Interpolates from the endX term toward the midY term.
        int distX = (int) Math.round(getProgress(1495658972) * (midY * 890011019 - -2096205092 * endX) + endX * -895619547);

        return distX;

    }

    static void copyFields(Entity ctx, byte dummy) {
        try {
            // Each sequence id is copied from ctx.definition into ctx, multiplied by a constant
            // specific to that field. A null definition throws NullPointerException, which is
            // wrapped with a tag.
            ctx.idleSequence = -117064849 * ctx.definition.idleSequence;
            ctx.turnLeftSequence = -2056964157 * ctx.definition.turnLeftSequence;
            ctx.turnRightSequence = 49157201 * ctx.definition.turnRightSequence;
            ctx.walkSequence = ctx.definition.walkSequence * -167467225;
            ctx.walkBackSequence = ctx.definition.walkBackSequence * -2067154385;
            ctx.walkLeftSequence = ctx.definition.walkLeftSequence * 1509168317;
            ctx.walkRightSequence = ctx.definition.walkRightSequence * -738116113;
            ctx.runSequence = 1755594081 * ctx.definition.runSequence;
            ctx.runBackSequence = -249141015 * ctx.definition.runBackSequence;
            ctx.runLeftSequence = 1522977549 * ctx.definition.runLeftSequence;
            ctx.runRightSequence = ctx.definition.runRightSequence * -187694931;
            ctx.crawlSequence = ctx.definition.crawlSequence * 330827343;
            ctx.crawlBackSequence = ctx.definition.crawlBackSequence * -598770357;
            ctx.crawlLeftSequence = 1358944987 * ctx.definition.crawlLeftSequence;
            ctx.crawlRightSequence = ctx.definition.crawlRightSequence * -787966201;
            ctx.idleRotateLeftSequence = 1493790087 * ctx.definition.idleRotateLeftSequence;
            ctx.idleRotateRightSequence = -85177583 * ctx.definition.idleRotateRightSequence;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "uo.lx(" + ')');
        }
    }

    @Override
    public int computeNinth() {
        // Interpolates from the endX term toward the midY term, with its own multipliers.
        int yOffset = (int) Math.round(getProgress(1213085832) * (midY * 1849294075 - 881194683 * endX) + endX * -895619547);

        return yOffset;
    }

    @Override
    public int computeTenth() {
        double scaleFactor = getProgress(1746397121);

        // Same startX-to-endY interpolation as computeFirst, without exception wrapping.
        int yOffset = (int) Math.round(startX * -1751071209 + scaleFactor
                * (-1724055963 * endY - -1751071209 * startX));

        return yOffset;

    }
}
