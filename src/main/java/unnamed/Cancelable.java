/*
 * Interface for work that can be stopped by calling cancel.
 */
package unnamed;

public interface Cancelable {
    void cancel();
}
