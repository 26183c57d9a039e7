/*
 * A transition set that tracks its own run. The started flag and the pending count record when the
 * group begins and ends. Subclasses say how listeners hear of the start and the end.
 */
package unnamed;

/**
 * Stand-in for androidx.transition's TransitionSet.
 * A set of transitions run together. started is true from the first child's start until the last
 * one ends; pending counts the children still running.
 */
public abstract class ComponentAnimator extends TransitionRef {
    public boolean started;
    public int pending;

    /**
     * Tells the set's listeners that it has started.
     */
    public abstract void initialize();

    /**
     * Tells the set's listeners that it has ended.
     */
    public abstract void finish();
}
