/**
 * One queued movement target of a world entity: where it goes, the client tick at which it was
 * queued, and how many client cycles the leg toward it lasts.
 */
public class HistoryEntry {

    /** Cycles a leg lasts: one server tick of 600 ms at 20 ms per client cycle. */
    static final int DEFAULT_DURATION = 30;

    final CoordBuffer position = new CoordBuffer();
    /** Stored times -1221571851 by WorldEntityActor.pushHistory. */
    int timestamp;
    int duration = DEFAULT_DURATION;
}
