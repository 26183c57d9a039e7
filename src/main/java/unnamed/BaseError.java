/*
 * An unchecked exception that keeps the offending fragment for whoever catches it.
 */
package unnamed;

/** A fragment strict-mode violation (fragment's strictmode Violation): the fragment and what it did. */
public class BaseError extends RuntimeException {
    public final Fragment fragment;

    public BaseError(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
