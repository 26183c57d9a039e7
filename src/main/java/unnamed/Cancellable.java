/*
 * Abstract handle whose subclasses report and trigger their own cancellation.
 */
package unnamed;

public abstract class Cancellable {

    public abstract boolean isCancelled();
    public abstract void cancel();

}
