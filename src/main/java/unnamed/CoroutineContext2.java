/*
 * An immutable set of elements keyed by ContextKey. plus merges two contexts by folding one into
 * the other, removing any element with the same key first.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for kotlin's CoroutineContext, as the coroutine copies here use it: an indexed set of
 * elements, each under its own key.
 */
public interface CoroutineContext2 {
    Object fold(Object initial, Function2 operation);

    ContextElement get(ContextKey key);

    CoroutineContext2 minusKey(ContextKey key);

    /** The elements of both, those of context replacing these under the same key. */
    default CoroutineContext2 plus(CoroutineContext2 context) {
        // Adding the empty context returns this same object, with no fold.
        if (context == EmptyCoroutineContext.INSTANCE) {
            return this;
        }
        return (CoroutineContext2) context.fold(this, (acc, element) -> {
            ContextElement added = (ContextElement) element;
            CoroutineContext2 removed = ((CoroutineContext2) acc).minusKey(added.getKey());
            // For A under k1 plus B under k1, minusKey leaves the empty context, so the result is
            // B alone. For A under k1 plus C under k2, the result is ElementChain(C, A).
            return removed == EmptyCoroutineContext.INSTANCE ? added : new ElementChain(added, removed);
        });
    }
}
