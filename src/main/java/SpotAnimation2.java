/*
 * Implements RuneLite's ActorSpotAnim as a cache node holding an id, a height and an index, with
 * playback cycle and frame kept in a separate RankHolder. The constructor stores each field times
 * a constant and, when the id is not negative, looks up the id's FrameGroup and passes its
 * sequence id to the holder; getters and setters convert through fixed multipliers. setCacheFile
 * is a separate static helper that records a cache file in CacheFiles.
 */
import java.io.File;

import net.runelite.api.ActorSpotAnim;

public class SpotAnimation2 extends CacheNode implements ActorSpotAnim {

    public int spotAnimIndex;
    public final RankHolder holder;
    public int height;
    public int id;
    static final int SIZE_LIMIT = 34;

    public int getCycle() {
        return holder.cycle * 2116322795;
    }

    public int getHeight() {
        return height * 363369293;
    }

    public int getFrame() {
        return holder.frame * 1890024059;
    }

    public void setCycle(int cycle) {
        holder.cycle = cycle * 605321923;
    }

    public void setFrame(int frame) {
        holder.frame = frame * -728804173;
    }

    public int getId() {
        return id * 1871773193;
    }

    public SpotAnimation2(int id, int height, int spotAnimIndex) {
        this.holder = new RankHolder();
        this.spotAnimIndex = 0;
        this.height = 0;
        this.id = -433582137;
        this.id = id * 433582137;
        this.height = 877321605 * height;
        this.spotAnimIndex = 708966515 * spotAnimIndex;
        // A negative id skips the FrameGroup lookup, so setSequence is never called on the holder.
        if (1871773193 * this.id >= 0) {
            holder.setSequence(FrameGroup.lookup(1871773193 * this.id, (short) 512).sequenceId * 902931601, (short) -20532);
        }

    }

    public void setId(int id) {
        this.id = id * 433582137;
    }

    public void setHeight(int height) {
        this.height = height * 877321605;
    }

    static void setCacheFile(File file, int unused) {
        try {
            CacheFiles.file = file;
            // CacheFiles.file is assigned before the existence test, so it is replaced even when
            // the file is absent, and enabled is set to true only when the file exists.
            if (!CacheFiles.file.exists()) {
                if (unused <= 1517111456) {
                    return;
                }

                throw new RuntimeException("");
            }

            CacheFiles.enabled = true;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ty.al(" + ')');
        }
    }
}
