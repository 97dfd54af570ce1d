/**
 * One movement leg of a world entity: it is started toward a history entry, then evaluated each
 * frame until it reports that the target has been reached. LerpTween is the linear leg.
 */
public abstract class Mover {

    /** Starts a leg from coords toward the entry's coordinates at the given time. */
    abstract void init(CoordBuffer coords, HistoryEntry entry, int time, int unused);

    abstract void setup(CoordBuffer coords, HistoryEntry entry, int time);

    abstract void reset(CoordBuffer coords, HistoryEntry entry, int time);

    /** Writes the position for the given time into coords; true once the leg is complete. */
    abstract boolean evaluate(CoordBuffer coords, int time, int unused, byte b);

    abstract boolean advanceClamp(CoordBuffer coords, int time, int unused);

    abstract boolean evaluateAlt(CoordBuffer coords, int time, int unused);

    abstract boolean evaluateScaled(CoordBuffer coords, int time, int unused);

    abstract boolean evaluateDamped(CoordBuffer coords, int time, int unused);

    abstract boolean evaluateSmooth(CoordBuffer coords, int time, int unused);

    /** Moves the leg by a tile delta, as when the scene base is rebased. */
    abstract void applyOffset(int x, int y, int unused);

    abstract void translate(int x, int y);

    abstract void applyDelta(int x, int y);

    abstract void resetBounds(int x, int y);

    abstract void translateAll(int x, int y);

    abstract void shiftAll(int x, int y);
}
