/*
 * Computes the lowest and highest positions reachable from a LayoutNode by walking its dependents
 * recursively, each child offset by its own position plus the current one. A barrier rule stops
 * the walk at once. When the node is an anchor of its rule, the walk also crosses the rule's
 * dimension to the opposite anchor, so both ends of a span are covered.
 */
package unnamed;

import java.util.ArrayList;

public final class ConstraintChain {
    public ConstraintBase rule;
    public ArrayList rules;

    // Smallest position reachable from target through its dependents and its rule's start anchor
    public static long minOffset(LayoutNode target, long currentPos) {
        ConstraintBase constraint = target.constraint;
        ArrayList children = target.dependencies;

        if (constraint instanceof ConstraintBarrierRule) {
            return currentPos;
        }

        int count = children.size();
        long resultPos = currentPos;

        for (int i = 0; i < count; i++) {
            Acceptor item = (Acceptor) children.get(i);
            LayoutNode child;

            if (item instanceof LayoutNode) {
                child = (LayoutNode) item;

                // Dependents under the same rule are skipped here and reached only through the
                // anchor step below.
                if (child.constraint != constraint) {
                    resultPos = Math.min(resultPos, minOffset(child, child.position + currentPos));
                }
            }
        }

        LayoutNode endAnchor = constraint.endAnchor;
        LayoutNode startAnchor = constraint.startAnchor;

        if (target == endAnchor) {
            // From the end anchor, the start lies one dimension back: currentPos 100 with
            // dimension 40 gives 60, and with startAnchor.position 10 the candidate 60 - 10 = 50
            // is also weighed.
            long rawStartPos = currentPos - constraint.getDimensionValue();
            return Math.min(Math.min(resultPos, minOffset(startAnchor, rawStartPos)),
                    rawStartPos - startAnchor.position);
        }

        return resultPos;
    }

    // Largest position reachable from target through its dependents and its rule's end anchor
    public static long maxOffset(LayoutNode target, long currentPos) {
        ConstraintBase constraint = target.constraint;
        ArrayList children = target.dependencies;

        if (constraint instanceof ConstraintBarrierRule) {
            return currentPos;
        }

        int count = children.size();
        long resultPos = currentPos;

        for (int i = 0; i < count; i++) {
            Acceptor itemAtIndex = (Acceptor) children.get(i);
            LayoutNode item;

            if (itemAtIndex instanceof LayoutNode) {
                item = (LayoutNode) itemAtIndex;

                if (item.constraint != constraint) {
                    resultPos = Math.max(resultPos, maxOffset(item, item.position + currentPos));
                }
            }
        }

        LayoutNode startAnchor = constraint.startAnchor;
        LayoutNode endAnchor = constraint.endAnchor;

        if (target == startAnchor) {
            // From the start anchor, the end lies one dimension ahead: currentPos 100 with
            // dimension 40 gives 140, and with endAnchor.position 10 the candidate 130 is also
            // weighed.
            long newEndPos = constraint.getDimensionValue() + currentPos;
            return Math.max(Math.max(resultPos, maxOffset(endAnchor, newEndPos)),
                    newEndPos - endAnchor.position);
        }

        return resultPos;
    }
}
