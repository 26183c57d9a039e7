/*
 * Declares a copy method that returns another instance of this interface.
 */
package unnamed;

public interface Copyable {
    Copyable copy();
}
