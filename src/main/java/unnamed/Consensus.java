/*
 * Holds one decision that several callers agree on: _consensus starts as Markers.noDecision, and
 * the first compare-and-swap away from it wins. perform asks the subclass's prepare for a
 * candidate only while still undecided, submits it through decide, then hands the agreed value to
 * finish.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

import kotlinx.coroutines.DebugStringsKt;

public abstract class Consensus {
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater
            .newUpdater(Consensus.class, Object.class, "_consensus");
    public static final long consensusOffset;
    private volatile Object _consensus = Markers.noDecision;

    static {
        try {
            // The field offset is looked up once for the Unsafe compare-and-swap; any failure is
            // rethrown unchecked through sneakyThrow.
            consensusOffset = UnsafeAccess.unsafe.objectFieldOffset(Consensus.class.getDeclaredField("_consensus"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public abstract void finish(Object var1, Object var2);

    // Stores the first decision made; later callers get that one back
    public final Object decide(Object decision) {
        Object result = this._consensus;
        PatternMatcher undecided = Markers.noDecision;

        if (result != undecided) {
            return result;
        }
        Unsafe unsafe = UnsafeAccess.unsafe;
        // The swap is retried while the field still reads undecided; once another caller has
        // decided, the loop ends and that caller's value is returned.
        do {
            if (unsafe.compareAndSwapObject(this, consensusOffset, undecided, decision)) {
                return decision;
            }
        } while (unsafe.getObjectVolatile(this, consensusOffset) == undecided);

        return this._consensus;
    }

    public final Object perform(Object var1) {
        Object result = this._consensus;
        if (result == Markers.noDecision) {
            result = decide(prepare(var1));
        }
        // finish runs for each caller with the agreed result, even when its own candidate lost.
        finish(var1, result);
        return result;
    }

    public abstract PatternMatcher prepare(Object var1);

    @Override
    public final String toString() {
        return this.getClass().getSimpleName() + "@" + DebugStringsKt.getHexAddress(this);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
