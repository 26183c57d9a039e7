/*
 * Declares a single operation that takes another object of this same interface type.
 */
package unnamed;

public interface Acceptor {
    void accept(Acceptor visitor);
}
