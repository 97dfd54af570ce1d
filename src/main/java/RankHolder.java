/**
 * The playback state of one animation sequence: the sequence, the current frame, the time spent
 * in it (primary), the number of completed loops (secondary) and the steps taken by a sequence
 * without frames (tertiary). RouteWalker steps it; spot animations and actors each hold one.
 *
 * frame is read as frame * 1890024059 and cycle as cycle * 2116322795, so they are stored times
 * the inverses -728804173 and 605321923.
 */
public class RankHolder {

    /** The sequence being played, or null when nothing plays. */
    AnimationDefinition animation;
    int frame;
    /** The client cycle the sequence started on. */
    int cycle;
    /** Time spent in the current frame. */
    int primary;
    /** Loops completed. */
    int secondary;
    /** Steps taken by a sequence without frames. */
    int tertiary;
    /** Read as rank * 52255425 (FriendsChat.rankOf). */
    int rank;

    /** Starts sequence id from its first frame; -1 stops playback. */
    void setSequence(int id, short unused) {
        this.animation = id == -1 ? null : AnimationDefinition.getById(id);
        this.frame = 0;
        this.primary = 0;
        this.secondary = 0;
        this.tertiary = 0;
        this.cycle = client.cycle * 605321923;
    }

    boolean isValid(int unused) {
        return this.animation != null;
    }

    boolean hasAnimation(int unused) {
        return this.animation != null;
    }

    /** True while there is no sequence to draw a frame of. */
    static boolean isInvalid(RankHolder holder, int unused, short unused2) {
        return holder.animation == null;
    }

    /** Fails when nothing plays. */
    void failNull() {
        if (this.animation == null) {
            throw new IllegalStateException("no sequence");
        }
    }

    static AnimationDefinition getSegment(RankHolder holder, int unused) {
        return holder.animation;
    }

    int getFrame(int unused) {
        return this.frame * 1890024059;
    }

    static int getOffset(RankHolder holder, int unused) {
        return holder.primary;
    }

    static int getCounter(RankHolder holder, int unused) {
        return holder.secondary;
    }

    int getStepCount(byte unused) {
        return this.tertiary;
    }

    void setIndex(int steps, int unused) {
        this.tertiary = steps;
    }

    /** Stores the frame and loop count reached by a walk. */
    void setState(int frame, int loops, byte unused) {
        this.frame = frame * -728804173;
        this.secondary = loops;
    }

    /** Stores the frame, the time spent in it and the loop count reached by a timed walk. */
    void setStateFull(int frame, int elapsed, int loops, int unused) {
        this.frame = frame * -728804173;
        this.primary = elapsed;
        this.secondary = loops;
    }

    /**
     * Ends a run of the sequence: the holder goes back to its start, with no sequence, frame 0
     * and no time or loops counted.
     */
    void restart(byte unused) {
        this.reset();
    }

    /** Stops the sequence where it is; nothing plays any more. */
    void finish() {
        this.animation = null;
    }

    void reset() {
        this.animation = null;
        this.frame = 0;
        this.primary = 0;
        this.secondary = 0;
        this.tertiary = 0;
    }
}
