/*
 * Defines a unit of work: subclasses implement execute, and onCancel does nothing unless it is
 * overridden.
 */
package unnamed;

public abstract class Task2 {
    public abstract void execute();
    public void onCancel() {}
}
