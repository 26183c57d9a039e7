/*
 * Propagates resolved positions through a graph of nodes. resolve fixes a node's value once and
 * calls accept on each dependency; accept waits until all of a node's targets are resolved before
 * taking a value. A node with setFinalValue hands its turn to its run instead. clear empties both
 * lists and resets the flags, so the links must be rebuilt before the next solve.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for the solver analyzer's DependencyNode: a position (value) of one run (constraint),
 * resolved from the nodes in targets; once resolved it updates the nodes in dependencies.
 */
public class LayoutNode implements Acceptor {
    public final ConstraintBase constraint;
    public final ArrayList targets = new ArrayList();
    public final ArrayList dependencies = new ArrayList();
    /** The margin to the target. */
    public int position;
    /** With dimensionNode set, the margin is offset times that node's value. */
    public int offset = 1;
    public ResolvableNode dimensionNode;
    public boolean resolved;
    public int value;
    public int type;
    /** The run resolves this node itself (accept is passed on to it). */
    public boolean setFinalValue;

    public LayoutNode(ConstraintBase constraint) {
        this.constraint = constraint;
    }

    public void resolve(int value) {
        // Later calls are ignored, so the first value wins and the dependencies are told only
        // once.
        if (resolved) {
            return;
        }
        resolved = true;
        this.value = value;
        // Dependencies are told in list order; one that resolves can cascade through its own
        // dependencies before the next one here is told.
        for (int i = 0; i < dependencies.size(); i++) {
            Acceptor dependency = (Acceptor) dependencies.get(i);
            dependency.accept(dependency);
        }
    }

    /** Called when a target was resolved: once all are, this node takes its single target's value plus the margin. */
    @Override
    public void accept(Acceptor visitor) {
        for (int i = 0; i < targets.size(); i++) {
            if (!((LayoutNode) targets.get(i)).resolved) {
                return;
            }
        }
        if (setFinalValue) {
            constraint.accept(this);
            return;
        }
        LayoutNode target = null;
        int count = 0;
        // Targets that are ResolvableNode are skipped; the node resolves only when exactly one
        // other target remains.
        for (int i = 0; i < targets.size(); i++) {
            Object node = targets.get(i);
            if (!(node instanceof ResolvableNode)) {
                target = (LayoutNode) node;
                count++;
            }
        }
        if (target != null && count == 1) {
            if (dimensionNode != null) {
                if (!dimensionNode.resolved) {
                    return;
                }
                // The dimension's value replaces the stored margin: an offset of -1 with a
                // dimension of 50 gives -50, so a target at 100 resolves this node to 50.
                position = offset * dimensionNode.value;
            }
            // Example without a dimension: a target value of 100 and a margin of 8 resolve this
            // node to 108.
            resolve(target.value + position);
        }
    }

    /**
     * position, offset, dimensionNode and type are kept; only the links, the two flags and value
     * are reset.
     */
    public void clear() {
        dependencies.clear();
        targets.clear();
        resolved = false;
        value = 0;
        setFinalValue = false;
    }
}
