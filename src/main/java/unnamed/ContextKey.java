package unnamed;

/** Stand-in for kotlin's CoroutineContext.Key: elements are found by the identity of their key. */
public final class ContextKey {
}
