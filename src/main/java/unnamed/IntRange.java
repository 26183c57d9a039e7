/*
 * Passes start, end and step straight to IntProgression; this class does not force the step to
 * one.
 */
package unnamed;

/** The range start..endInclusive as ContentListener builds it (with step 1); see IntProgression. */
public final class IntRange extends IntProgression {
    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
