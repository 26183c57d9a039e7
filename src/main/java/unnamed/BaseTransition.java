/*
 * A base class that keeps the TransitionHost it was built with in a final field.
 */
package unnamed;

/** Stand-in for the library base of DefaultTransition: it keeps the host it was built for. */
public abstract class BaseTransition {
    public final TransitionHost host;

    public BaseTransition(TransitionHost host) {
        this.host = host;
    }
}
