package unnamed;

/** Stand-in for the library base of BaseCoroutine; it adds no members. */
public abstract class BaseCoroutineContext {
}
