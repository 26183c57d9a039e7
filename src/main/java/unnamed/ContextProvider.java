/*
 * Anything that exposes a coroutine context.
 */
package unnamed;

/** Stand-in for kotlinx's CoroutineScope: something that has a coroutine context. */
public interface ContextProvider {
    CoroutineContext2 getContext();
}
