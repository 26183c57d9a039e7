/*
 * One shared, empty set of extras; the private constructor forbids any other instance.
 */
package unnamed;

/** Stand-in for lifecycle's CreationExtras.Empty. */
public final class EmptyExtras extends CreationExtras {
    public static final EmptyExtras INSTANCE = new EmptyExtras();

    private EmptyExtras() {
    }
}
