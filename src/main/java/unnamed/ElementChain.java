/*
 * Holds a coroutine context as a left-leaning chain. Each node keeps one element and the context
 * to its left, and the innermost left is a single ContextElement rather than another node. Lookups
 * start from the outermost element and walk left, fold visits elements from the innermost outward,
 * and removal rebuilds only the nodes in front of the removed element. Equality ignores order: two
 * chains are equal when they have the same size and each element of one is found under its key in
 * the other, and hashCode sums the element hashes to match.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import java.io.Serializable;

public final class ElementChain implements CoroutineContext2, Serializable {

    public final CoroutineContext2 left;
    public final ContextElement element;

    /**
     * The getClass() calls throw NullPointerException on a null argument before any field is set.
     */
    public ElementChain(ContextElement element, CoroutineContext2 left) {
        left.getClass();
        element.getClass();
        this.left = left;
        this.element = element;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ElementChain) {
            ElementChain other = (ElementChain) obj;
            // compare chain sizes first, then check that every element is contained
            ElementChain current = other;
            // Counting starts at 2 because a node holds its own element and at least one on its
            // left, and each further node adds one, so a chain of three nodes counts 4.
            int otherSize = 2;
            while (true) {
                CoroutineContext2 next = current.left;
                if (!(next instanceof ElementChain)) {
                    current = null;
                } else {
                    current = (ElementChain) next;
                }
                if (current == null) {
                    break;
                }
                otherSize++;
            }
            ElementChain own = this;
            int size = 2;
            while (true) {
                CoroutineContext2 next = own.left;
                if (!(next instanceof ElementChain)) {
                    own = null;
                } else {
                    own = (ElementChain) next;
                }
                if (own == null) {
                    break;
                }
                size++;
            }
            if (otherSize != size) {
                return false;
            }
            ElementChain chain = this;
            boolean containsAll;
            while (true) {
                ContextElement chainElement = chain.element;
                // Each element must be found in the other chain under its own key and be equal to
                // it; one miss ends the loop with false.
                if (!Intrinsics.areEqual(other.get(chainElement.getKey()), chainElement)) {
                    containsAll = false;
                    break;
                }
                CoroutineContext2 next = chain.left;
                if (!(next instanceof ElementChain)) {
                    next.getClass();
                    // The innermost left is cast to ContextElement and checked the same way.
                    ContextElement last = (ContextElement) next;
                    containsAll = Intrinsics.areEqual(other.get(last.getKey()), last);
                    break;
                }
                chain = (ElementChain) next;
            }
            if (containsAll) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // The left side is folded first and this element is applied to its result, so the
        // operation sees elements innermost first.
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }

    @Override
    public final CoroutineContext2 plus(CoroutineContext2 context) {
        return CoroutineContext2.super.plus(context);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        key.getClass();
        ElementChain chain = this;
        while (true) {
            // Iterates instead of recursing down the chain; the first match from the outermost
            // element wins.
            ContextElement found = chain.element.get(key);
            if (found != null) {
                return found;
            }
            CoroutineContext2 next = chain.left;
            if (next instanceof ElementChain) {
                chain = (ElementChain) next;
            } else {
                return next.get(key);
            }
        }
    }

    @Override
    public final int hashCode() {
        int hashCode = this.left.hashCode();
        // Summing makes the hash independent of element order, which keeps it consistent with
        // equals.
        return this.element.hashCode() + hashCode;
    }

    @Override
    public final CoroutineContext2 minusKey(ContextKey key) {
        key.getClass();
        ContextElement element = this.element;
        ContextElement found = element.get(key);
        CoroutineContext2 left = this.left;
        // This element has the key, so the left part is returned and the element is dropped.
        if (found != null) {
            return left;
        }
        CoroutineContext2 remaining = left.minusKey(key);
        // Nothing on the left matched, so this node is returned without allocating a new one.
        if (remaining == left) {
            return this;
        }
        // If the left part is now empty, the element stands alone instead of a node with an empty
        // left.
        if (remaining == EmptyCoroutineContext.INSTANCE) {
            return element;
        }
        return new ElementChain(element, remaining);
    }

    @Override
    public final String toString() {
        // Folds the elements into a string with ErrorLogger(4) and wraps the result in brackets.
        return "[" + (String) fold("", new ErrorLogger(4)) + "]";
    }
}
