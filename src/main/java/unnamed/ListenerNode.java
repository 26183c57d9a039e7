/*
 * A step in an atomic update: prepare returns null only while owner is in the expected state and
 * returns AppDatabase.pending otherwise. finish moves proposal's next link off this node, to next
 * on success or to handler on failure.
 */
package unnamed;

public final class ListenerNode extends Consensus {
    public final AtomicNode next;
    public Handle handler;

    public final CancellableContinuation owner;
    public final Expected expected;

    public ListenerNode(AtomicNode node, CancellableContinuation owner, Expected expected) {
        this.owner = owner;
        this.expected = expected;
        this.next = node;
    }

    @Override
    public final PatternMatcher prepare(Object affected) {
        if (owner.getState() == expected) {
            return null;
        }
        return AppDatabase.pending;
    }

    @Override
    public final void finish(Object proposal, Object updatedNode) {
        boolean success = updatedNode == null;
        AtomicNode hmm;
        if (success) {
            hmm = next;
        } else {
            hmm = handler;
        }
        if (hmm != null) {
            // The CAS retries until it succeeds or until proposal's link no longer points at this
            // node; on success handler is then scheduled on next.
            while (!AtomicNode.atomicNext.compareAndSet(proposal, this, hmm)) {
                if (AtomicNode.atomicNext.get(proposal) != this) {
                    return;
                }
            }
            if (success) {
                next.schedule(handler);
            }
        }
    }
}
