/*
 * Keeps a node's two links as volatile fields that are changed through field updaters. schedule
 * completes an insertion by turning the successor's back link to this node.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Stand-in for kotlinx's LockFreeLinkedListNode: a node of a circular doubly linked list whose
 * links are changed by compare-and-set. A node alone links to itself.
 */
public class AtomicNode {
    public static final AtomicReferenceFieldUpdater atomicNext =
            AtomicReferenceFieldUpdater.newUpdater(AtomicNode.class, Object.class, "_next");
    public static final AtomicReferenceFieldUpdater atomicPrev =
            AtomicReferenceFieldUpdater.newUpdater(AtomicNode.class, Object.class, "_prev");

    public volatile Object _next = this;
    public volatile Object _prev = this;

    /**
     * Finishes adding this node in front of next, after the next link of this node's predecessor
     * was turned to this node: next's back link is turned to this node too, unless this node was
     * relinked meanwhile.
     */
    public final void schedule(AtomicNode next) {
        while (true) {
            Object nextPrev = next._prev;
            // If this node's next link has already moved elsewhere, the repair is abandoned rather
            // than pointing next back at a node that no longer precedes it.
            if (_next != next) {
                return;
            }
            // A failed compare-and-set means next._prev changed after it was read; the loop reads
            // it again and retries.
            if (atomicPrev.compareAndSet(next, nextPrev, this)) {
                return;
            }
        }
    }
}
