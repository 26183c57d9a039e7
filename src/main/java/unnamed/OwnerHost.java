/*
 * Holds a single FragmentLog, set once in the constructor and exposed as a final field.
 */
package unnamed;

/** The fragment manager that inflates fragment views (fragment's FragmentLayoutInflaterFactory). */
public final class OwnerHost {
    public final FragmentLog host;

    public OwnerHost(FragmentLog host) {
        this.host = host;
    }
}
