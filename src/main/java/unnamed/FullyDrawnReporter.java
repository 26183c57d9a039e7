/*
 * A shared flag that starts false; callers hold lock for every read and write.
 */
package unnamed;

/** Whether an activity has reported itself fully drawn (activity's FullyDrawnReporter); read and written under lock. */
public final class FullyDrawnReporter {
    public final Object lock = new Object();
    public boolean ready;
}
