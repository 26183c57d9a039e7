/*
 * A context that holds just one element: lookup, fold and removal all compare only its key.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for kotlin's CoroutineContext.Element: a context holding just itself, under its key. */
public interface ContextElement extends CoroutineContext2 {
    ContextKey getKey();

    @Override
    default ContextElement get(ContextKey key) {
        // Keys are compared by reference, so two distinct ContextKey objects never match, even
        // when created the same way.
        return getKey() == key ? this : null;
    }

    @Override
    default Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    default CoroutineContext2 minusKey(ContextKey key) {
        return getKey() == key ? EmptyCoroutineContext.INSTANCE : this;
    }
}
