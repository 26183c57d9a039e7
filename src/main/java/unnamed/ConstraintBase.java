/*
 * Provides the base for one axis of a widget's layout run. It holds start and end LayoutNodes plus
 * a ResolvableNode for the size, and links them into a dependency graph through connect and
 * connectWithDimension: the source node lists its targets, and each target lists the source among
 * its dependencies. resolveAnchor and resolveSideAnchor map an anchor's target to a node of the
 * target widget's runs. Once both opposite nodes are resolved, resolveConnection fixes the size
 * and places start and end, using bias to position the run when its size does not fill the space.
 * Subclasses supply reset, apply, applyResult and canResolve.
 */
package unnamed;

public abstract class ConstraintBase implements Acceptor {
    /**
     * Chooses how resolveConnection sizes the run: 0 fills the space, 1 uses the clamped depth
     * capped by the space, 2 uses a percent of the parent, and 3 uses a ratio of the other axis.
     */
    public int matchMode;
    public ConstraintChain helper;
    /**
     * Only the value 3 lets resolveConnection compute the size from matchMode.
     */
    public int dimensionBehaviour;
    public final ResolvableNode dimension = new ResolvableNode(this);
    public int offset = 0;
    public boolean resolved = false;
    public final LayoutNode startAnchor = new LayoutNode(this);
    public final LayoutNode endAnchor = new LayoutNode(this);
    public int visibility = 1;
    public LayoutWidget widget;

    public ConstraintBase(LayoutWidget widget) {
        this.widget = widget;
    }

    /**
     * delta overwrites from.position, so a later connect from the same node replaces the earlier
     * delta, while targets and dependencies keep growing with each call.
     */
    public static void connect(LayoutNode from, LayoutNode to, int delta) {
        from.targets.add(to);
        from.position = delta;
        to.dependencies.add(from);
    }

    // Maps the target of an anchor to the matching node of the target widget's horizontal or vertical run.
    public static LayoutNode resolveAnchor(ConstraintAnchor anchor) {
        ConstraintAnchor target = anchor.target;
        if (target != null) {
            LayoutWidget owner = target.owner;
            ConstraintBase horizontal = owner.horizontalRun;
            ConstraintSide vertical = owner.verticalRun;
            int kind = target.type;
            // Types 1 and 3 give the horizontal run's start and end, types 2 and 4 give the
            // vertical run's start and end, and type 5 gives its center; any other type gives
            // null.
            if (kind != 1) {
                if (kind == 2) {
                    return vertical.startAnchor;
                }
                if (kind == 3) {
                    return horizontal.endAnchor;
                }
                if (kind == 4) {
                    return vertical.endAnchor;
                }
                return kind != 5 ? null : vertical.center;
            }
            return horizontal.startAnchor;
        }
        return null;
    }

    // Like resolveAnchor, but always uses the run selected by side (0 = horizontal, otherwise vertical).
    public static LayoutNode resolveSideAnchor(ConstraintAnchor anchor, int side) {
        ConstraintAnchor target = anchor.target;
        if (target != null) {
            LayoutWidget source = target.owner;
            ConstraintBase node = side == 0 ? source.horizontalRun : source.verticalRun;
            int kind = target.type;
            // Types 1 or 2 give the chosen run's start node, types 3 or 4 give its end node, and
            // any other type gives null.
            if (kind != 1 && kind != 2) {
                if (kind != 3 && kind != 4) {
                    return null;
                }
                return node.endAnchor;
            }
            return node.startAnchor;
        }
        return null;
    }

    /**
     * Unlike connect, this also makes this run's own dimension a dependent of from, and registers
     * dim as a second listener. The delta goes into offset, not position.
     */
    public final void connectWithDimension(LayoutNode from, LayoutNode to, int delta, ResolvableNode dim) {
        from.targets.add(to);
        from.targets.add(this.dimension);
        from.offset = delta;
        from.dimensionNode = dim;
        to.dependencies.add(from);
        dim.dependencies.add(from);
    }

    public abstract void reset();

    public abstract void apply();

    public abstract void applyResult();

    /**
     * Sign 0 uses the width limits and any other sign the height limits. The minimum is applied
     * first and a positive maximum second, so the maximum wins a conflict. Example: input 50, min
     * 60, max 40 gives 60 and then 40; with max 0, no upper cap applies and the result is 60.
     */
    public final int clampDimension(int input, int sign) {
        LayoutWidget w = this.widget;
        if (sign == 0) {
            int max = w.matchConstraintMaxWidth;
            int min = Math.max(w.matchConstraintMinWidth, input);
            if (max > 0) {
                min = Math.min(max, min);
            }
            return min != input ? min : input;
        }
        int max = w.matchConstraintMaxHeight;
        int min = Math.max(w.matchConstraintMinHeight, input);
        if (max > 0) {
            min = Math.min(max, min);
        }
        return min != input ? min : input;
    }

    public long getDimensionValue() {
        // An unresolved size reads as 0.
        return this.dimension.resolved ? this.dimension.value : 0L;
    }

    public abstract boolean canResolve();

    // Resolves the start and end nodes between two anchors; a match-constraint size is computed first.
    public final void resolveConnection(ConstraintAnchor startAnchor, ConstraintAnchor endAnchor, int sign) {
        LayoutNode startNode = resolveAnchor(startAnchor);
        LayoutNode endNode = resolveAnchor(endAnchor);
        // Nothing is placed until both opposite nodes are resolved. Both anchors need targets,
        // because the returned nodes are read directly.
        if (!startNode.resolved || !endNode.resolved) return;

        int startValue = startNode.value + startAnchor.getMargin();
        int endValue = endNode.value - endAnchor.getMargin();
        int space = endValue - startValue;

        ResolvableNode node = this.dimension;
        // The size is computed here only when no other path has resolved it and the run matches
        // constraints.
        if (!node.resolved && this.dimensionBehaviour == 3) {
            switch (this.matchMode) {
                case 1:
                    // The clamped depth is capped by the available space.
                    node.resolve(Math.min(clampDimension(node.depth, sign), space));
                    break;
                case 2:
                    LayoutWidget parent = this.widget.parent;
                    if (parent != null) {
                        LayoutNode parentDim = sign == 0 ? parent.horizontalRun.dimension : parent.verticalRun.dimension;
                        if (parentDim.resolved) {
                            float ratio = sign == 0 ? this.widget.matchConstraintPercentWidth : this.widget.matchConstraintPercentHeight;
                            // Example: a parent width of 300 and a percent of 0.5 give
                            // (int)(150.5) = 150, and that value is then clamped.
                            node.resolve(clampDimension((int) (parentDim.value * ratio + 0.5f), sign));
                        }
                    }
                    break;
                case 3:
                    LayoutWidget w = this.widget;
                    ConstraintBase horiz = w.horizontalRun;
                    ConstraintBase vert = w.verticalRun;
                    // A ratio applies unless both axes are ratio-sized, and only after the other
                    // axis's size is known.
                    if (horiz.dimensionBehaviour != 3 || horiz.matchMode != 3 || vert.dimensionBehaviour != 3 || vert.matchMode != 3) {
                        ConstraintBase other = sign == 0 ? vert : horiz;
                        ResolvableNode otherDim = other.dimension;
                        if (otherDim.resolved) {
                            float ratio = w.dimensionRatio;
                            // Example: with ratio 2 and the other size 200, a vertical run (sign
                            // 1) gets 100 and a horizontal run gets 400.
                            node.resolve(sign == 1 ? (int) (otherDim.value / ratio + 0.5f) : (int) (otherDim.value * ratio + 0.5f));
                        }
                    }
                    break;
                case 0:
                    node.resolve(clampDimension(space, sign));
                    break;
            }
        }

        if (node.resolved) {
            // A size that exactly fills the space pins start and end to the margin-adjusted anchor
            // values.
            if (node.value == space) {
                this.startAnchor.resolve(startValue);
                this.endAnchor.resolve(endValue);
                return;
            }
            float bias = sign == 0 ? this.widget.horizontalBiasPercent : this.widget.verticalBiasPercent;
            // When both anchors lead to the same node, the margins are dropped and the run is
            // centered with a bias of 0.5.
            if (startNode == endNode) {
                startValue = startNode.value;
                endValue = endNode.value;
                bias = 0.5f;
            }
            // Example: start 15, end 95, size 40, bias 0.5 gives (int)(15.5 + 40 * 0.5) = 35; the
            // end then becomes 75.
            int centeredStart = (int) ((startValue + 0.5f) + ((endValue - startValue - node.value) * bias));
            this.startAnchor.resolve(centeredStart);
            this.endAnchor.resolve(this.startAnchor.value + node.value);
        }
    }
}
