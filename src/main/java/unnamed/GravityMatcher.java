/*
 * Checks all four start and end comparisons against their flag groups, and every enabled group
 * must pass. For gravity 0x6003, left 0, top 100, anchor 10 and extent 100: 10 > 0 gives 1, which
 * 3 allows; groups 4 and 8 are off; 100 equals 100 gives 2, which 6 allows, so it matches.
 */
package unnamed;

/**
 * Stand-in for recyclerview's ViewBoundsCheck.BoundFlags: compares a child's start and end with
 * the parent's. gravity holds four 4-bit groups (child start vs parent start, child start vs
 * parent end, child end vs parent start, child end vs parent end), each a set of allowed results:
 * 1 greater, 2 equal, 4 less. A group with no bit set is not checked.
 */
public final class GravityMatcher {
    public int gravity;
    // parent start and end
    public int left;
    public int top;
    // child start and end
    public int anchor;
    public int extent;

    public boolean matchesGravity() {
        return matches(0, anchor, left) && matches(4, anchor, top) && matches(8, extent, left) && matches(12, extent, top);
    }

    private boolean matches(int shift, int x, int y) {
        // Only the low three bits of each group are tested.
        if ((gravity & (7 << shift)) == 0) {
            return true;
        }
        int result = x > y ? 1 : x == y ? 2 : 4;
        return (gravity & (result << shift)) != 0;
    }
}
