/**
 * Cached answer to "is this chat member on my friend (or ignore) list": NONE until looked up.
 */
public enum MemberRank {
   NONE,
   MEMBER,
   OTHER;
}
