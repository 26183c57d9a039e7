/*
 * One action to run later, taking no arguments and returning nothing.
 */
package unnamed;

/** A click action that a view runs through ActionClickListener kind 2. */
public interface PendingTask {
    void execute();
}
