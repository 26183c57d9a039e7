/*
 * The coroutine context with no elements, as one shared instance. fold returns the initial value
 * untouched, get finds nothing and minusKey changes nothing. plus returns the other context
 * itself, so this instance is the identity for plus.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for kotlin's EmptyCoroutineContext: the context without elements. */
public final class EmptyCoroutineContext implements CoroutineContext2 {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public Object fold(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public ContextElement get(ContextKey key) {
        return null;
    }

    @Override
    public CoroutineContext2 minusKey(ContextKey key) {
        return this;
    }

    @Override
    public CoroutineContext2 plus(CoroutineContext2 context) {
        return context;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
