/*
 * Makes the progression's last element a public final field, which the constructor computes once
 * through getLast.
 */
package unnamed;

/**
 * kotlin.ranges.IntProgression with its last element also readable as a field, as ContentListener
 * reads it.
 */
public class IntProgression extends kotlin.ranges.IntProgression {
    public final int last;

    public IntProgression(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
        this.last = getLast();
    }
}
