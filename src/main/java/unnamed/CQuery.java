package unnamed;

/** Stand-in for the holder of kotlinx's DefaultDelay, used when a dispatcher is no Delegated; LimitedDispatcher reads fallback to load it. */
public final class CQuery {
    public static int fallback;
}
