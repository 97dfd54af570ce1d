/*
 * Implements RuneLite's FriendsChatMember on top of FriendsChatMemberEx, keeping two lazily filled
 * MemberRank caches per member. previousRank records whether the member's name is a key of the
 * default table's friendList, and rank whether it is a key of ignoreList. Both start as NONE; a
 * query that finds NONE does the table lookup and stores MEMBER or OTHER, later queries reuse that
 * answer, and the reset methods put NONE back so the next query looks again. Many methods are near
 * copies that differ only in which cache they read or clear, and readFloatArray is a standalone
 * JSON helper.
 */
import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsChatMemberImpl extends FriendsChatMemberEx implements FriendsChatMember {

    /**
     * Ignore-list cache: MEMBER if the name was found in ignoreList, OTHER if not, NONE until
     * computed or after clearRank, resetRankField or clearRankStatic.
     */
    MemberRank rank;
    /**
     * Friend-list cache filled by updateRank, updateRankFromTable and resolveRankNow: MEMBER when
     * the name is a key of friendList, OTHER otherwise, NONE meaning not looked up yet.
     */
    MemberRank previousRank;
    static final int ENTRY_LIMIT = 40;

    /**
     * Maps the value from getRankIndex to RuneLite's FriendsChatRank; neither cached MemberRank
     * field is read here.
     */
    public FriendsChatRank getRank() {
        return FriendsChatRank.valueOf(getRankIndex());
    }

    /**
     * Does the friendList lookup only on the first call and caches it in previousRank; later calls
     * return the cached answer until resetRank or resetPrevious sets NONE again.
     */
    public final boolean isFriend() {
        if (MemberRank.NONE == previousRank) {
            updateRank(904162482);
        }

        return previousRank == MemberRank.MEMBER;
    }

    /**
     * Same lazy friendList check as isFriend, with any RuntimeException rethrown through
     * SolverMode.decorateException under a tag.
     */
    public final boolean isFriendChecked(int unused) {
        try {
            if (MemberRank.NONE == previousRank) {
                if (unused <= -2089166777) {
                    throw new IllegalStateException();
                }

                updateRank(850863851);
            }

            boolean result;
            if (previousRank == MemberRank.MEMBER) {
                if (unused <= -2089166777) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ts.ac(" + ')');
        }
    }

    /**
     * Overwrites previousRank on every call, even when already set; the is-friend queries call it
     * only while previousRank is NONE, so the table is searched once per reset.
     */
    void updateRank(int unused) {
        try {
            MemberRank resolved;
            if (NodeTable.containsKeyStatic(Constants.defaultTable.friendList, name, (byte) 0)) {
                if (unused >= 1125356355) {
                    throw new IllegalStateException();
                }

                resolved = MemberRank.MEMBER;
            } else {
                resolved = MemberRank.OTHER;
            }

            previousRank = resolved;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ts.am(" + ')');
        }
    }

    /**
     * Makes the next friend query search friendList again.
     */
    void resetRank() {
        previousRank = MemberRank.NONE;
    }

    public static void clearRankStatic(FriendsChatMemberImpl member, int unused) {
        if (member == null) {
            member.setInactive(unused);
            return;
        }

        // Clears the ignore-list cache so the next ignore query recomputes it.
        try {
            member.rank = MemberRank.NONE;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ts.aj(" + ')');
        }
    }

    /**
     * Same lookup as updateRank but against ignoreList, storing the answer in rank; the argument
     * is not read.
     */
    void syncRank(int unused) {
        try {
            rank = NodeTable.containsKeyStatic(Constants.defaultTable.ignoreList, name, (byte) 0) ? MemberRank.MEMBER : MemberRank.OTHER;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ts.ay(" + ')');
        }
    }

    /**
     * Fills rank from ignoreList on first use and reports whether the name was found there;
     * isFriendSynced2, isFriendSynced3 and isFriendRankStatic do the same.
     */
    public final boolean isFriendSynced() {
        if (MemberRank.NONE == rank) {
            syncRank(1211831968);
        }

        return MemberRank.MEMBER == rank;
    }

    /**
     * Reads four floats from the JSON array under key, defaulting by position to 0, 0, 1, 1 for
     * entries that are missing or that optDouble cannot read as a number; if the key is absent or
     * not an array, getJSONArray throws and the whole result is 0, 0, 1, 1. For example [0.5]
     * yields 0.5, 0, 1, 1.
     */
    static float[] readFloatArray(JSONObject object, String key, int unused)
            throws JSONException {
        try {
            float[] values = new float[4];

            try {
                JSONArray jsonArray = object.getJSONArray(key);
                values[0] = (float) jsonArray.optDouble(0, 0.0);
                values[1] = (float) jsonArray.optDouble(1, 0.0);
                values[2] = (float) jsonArray.optDouble(2, 1.0);
                values[3] = (float) jsonArray.optDouble(3, 1.0);
            } catch (JSONException e) {
                values[0] = 0.0F;
                values[1] = 0.0F;
                values[2] = 1.0F;
                values[3] = 1.0F;
            }

            return values;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ts.al(" + ')');
        }
    }

    public static boolean isFriendRankStatic(FriendsChatMemberImpl member, int unused) {
        if (member == null) {
            member.isActiveRank(unused);
        }

        // Static form of isFriendSynced for the given member: fills its rank from ignoreList if
        // NONE, then tests for MEMBER.
        try {
            if (MemberRank.NONE == member.rank) {
                if (unused <= -235626677) {
                    throw new IllegalStateException();
                }

                member.syncRank(1211831968);
            }

            return MemberRank.MEMBER == member.rank;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ts.ag(" + ')');
        }
    }

    /**
     * Recomputes rank from ignoreList unconditionally, with no NONE check.
     */
    public static void resolveRank(FriendsChatMemberImpl member) {
        member.rank = NodeTable.containsKeyStatic(Constants.defaultTable.ignoreList, member.name, (byte) 0) ? MemberRank.MEMBER : MemberRank.OTHER;
    }

    public final boolean isFriendRefreshed() {
        if (MemberRank.NONE == previousRank) {
            updateRank(-1972153367);
        }

        return previousRank == MemberRank.MEMBER;
    }

    public static void resolveRankNow(FriendsChatMemberImpl member) {
        if (member == null) {
            member.getRank();
        }

        // Recomputes previousRank from friendList whether or not it was already set.
        member.previousRank = NodeTable.containsKeyStatic(Constants.defaultTable.friendList, member.name, (byte) 0) ? MemberRank.MEMBER : MemberRank.OTHER;
    }

    /**
     * Same result as updateRank, without the exception wrapping.
     */
    void updateRankFromTable() {
        previousRank = NodeTable.containsKeyStatic(Constants.defaultTable.friendList, name, (byte) 0) ? MemberRank.MEMBER : MemberRank.OTHER;
    }

    public final boolean isFriendUpdated() {
        if (MemberRank.NONE == previousRank) {
            updateRank(948109789);
        }

        return previousRank == MemberRank.MEMBER;
    }

    /**
     * Both caches start as NONE, so the first query of each kind performs its table lookup.
     */
    FriendsChatMemberImpl() {
        this.previousRank = MemberRank.NONE;
        this.rank = MemberRank.NONE;
    }

    void syncRankFromTable() {
        rank = NodeTable.containsKeyStatic(Constants.defaultTable.ignoreList, name, (byte) 0) ? MemberRank.MEMBER : MemberRank.OTHER;
    }

    void clearRank() {
        rank = MemberRank.NONE;
    }

    public final boolean isFriendSynced2() {
        if (MemberRank.NONE == rank) {
            syncRank(1211831968);
        }

        return MemberRank.MEMBER == rank;
    }

    public final boolean isFriendSynced3() {
        if (MemberRank.NONE == rank) {
            syncRank(1211831968);
        }

        return MemberRank.MEMBER == rank;
    }

    void resetPrevious() {
        previousRank = MemberRank.NONE;
    }

    void resetRankField() {
        rank = MemberRank.NONE;
    }

    public static void setNoneStatic(FriendsChatMemberImpl member, byte b) {
        if (member == null) {
            member.setActive(b);
        }

        try {
            // Clears the given member's friend-list cache.
            member.previousRank = MemberRank.NONE;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ts.al(" + ')');
        }
    }

    void syncRankAlt() {
        rank = NodeTable.containsKeyStatic(Constants.defaultTable.ignoreList, name, (byte) 0) ? MemberRank.MEMBER : MemberRank.OTHER;
    }

    /**
     * Sets rank to MEMBER with no table lookup, so ignore-list queries report true until rank is
     * cleared or recomputed.
     */
    void setActive(byte b) {
        try {
            rank = MemberRank.MEMBER;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ts.al(" + ')');
        }
    }

    /**
     * Unlike the other queries, this refreshes previousRank only when it is already MEMBER, then
     * returns the rank cache without filling it, so a NONE rank gives false.
     */
    public final boolean isActiveRank(int unused) {
        try {
            if (MemberRank.MEMBER == previousRank) {
                if (unused <= -235626677) {
                    throw new IllegalStateException();
                }

                updateRank(1211831968);
            }

            return MemberRank.MEMBER == rank;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ts.ag(" + ')');
        }
    }

    /**
     * Stores the opposite of the ignoreList lookup: OTHER when the name is present, MEMBER when it
     * is absent.
     */
    void setInactive(int unused) {
        try {
            rank = NodeTable.containsKeyStatic(Constants.defaultTable.ignoreList, name, (byte) 0) ? MemberRank.OTHER : MemberRank.MEMBER;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ts.ay(" + ')');
        }
    }
}
