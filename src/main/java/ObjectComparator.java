/*
 * Sorts friends chat members by rank, lowest first: compare casts both objects through compareRaw,
 * and compareMembers compares their decoded ranks.
 */
import java.util.Comparator;

/**
 * Orders friends chat members by rank, lowest first.
 */
public class ObjectComparator implements Comparator {

    int compareMembers(FriendsChatMemberEx first, FriendsChatMemberEx second, int unused) {
        // Decodes each stored rankValue by multiplying by -1755375749 before comparing.
        return Integer.compare(first.rankValue * -1755375749, second.rankValue * -1755375749);
    }

    int compareRaw(Object first, Object second) {
        return this.compareMembers((FriendsChatMemberEx) first, (FriendsChatMemberEx) second, 0);
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareRaw(first, second);
    }
}
