/*
 * An immutable pair of two values of any type; toString prints them as (first, second), for
 * example (a, 1).
 */
package unnamed;

/** A pair of values (kotlin's Pair) with its two halves readable as fields, as the callers read them. */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
