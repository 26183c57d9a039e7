/*
 * Builds and resolves the dependency links for a barrier during a layout solve. apply links the
 * barrier's startAnchor to one anchor of each referenced widget, choosing the horizontal or
 * vertical start or end by barrierType. It then links startAnchor to both anchors of the barrier's
 * own run. accept later takes the minimum or maximum of the referenced values, adds the margin and
 * resolves startAnchor. applyResult copies that value into the widget's x or y, canResolve always
 * reports false, and reset drops helper and clears startAnchor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConstraintBarrierRule extends ConstraintBase
{
    /**
     * Two-way link: node joins startAnchor's dependencies and startAnchor joins node's targets,
     * the reverse direction of the link apply makes to referenced widgets.
     */
    public final void connect(LayoutNode node) {
        this.startAnchor.dependencies.add(node);
        node.targets.add(this.startAnchor);
    }

    @Override
    public final boolean canResolve() {
        return false;
    }

    /**
     * Only owners that are BarrierWidget are linked. For barrierType 0 to 3, startAnchor gets type
     * 4 to 7 and the matching anchor of each referenced widget; any other barrierType only marks
     * startAnchor final and adds no links.
     */
    @Override
    public final void apply() {
        LayoutWidget widget = this.widget;
        if (widget instanceof BarrierWidget) {
            this.startAnchor.setFinalValue = true;
            ArrayList listDep = this.startAnchor.targets;
            int type = ((BarrierWidget)widget).barrierType;
            boolean allowsGone = ((BarrierWidget)widget).allowsGoneWidgets;
            int i;
            LayoutWidget widget2;
            LayoutNode depNode;
            // Types 0 and 1 use the horizontalRun start and end anchors, types 2 and 3 the
            // verticalRun start and end anchors.
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type == 3) {
                            this.startAnchor.type = 7;
                            for (i = 0; i < ((BarrierWidget)widget).widgetCount; i++) {
                                widget2 = ((BarrierWidget)widget).widgets[i];
                                // Widgets with visibility 8 are left out unless allowsGoneWidgets
                                // is set, so they never feed the min or max computed in accept.
                                if (allowsGone || widget2.visibility != 8) {
                                    depNode = widget2.verticalRun.endAnchor;
                                    depNode.dependencies.add(this.startAnchor);
                                    listDep.add(depNode);
                                }
                            }

                            // Once every referenced widget is linked, the barrier's own run
                            // anchors are connected as well; the other types do the same with
                            // their own run.
                            this.connect(this.widget.verticalRun.startAnchor);
                            this.connect(this.widget.verticalRun.endAnchor);
                        }
                    } else {
                        this.startAnchor.type = 6;
                        for (i = 0; i < ((BarrierWidget)this.widget).widgetCount; i++) {
                            widget2 = ((BarrierWidget)this.widget).widgets[i];
                            if (allowsGone || widget2.visibility != 8) {
                                depNode = widget2.verticalRun.startAnchor;
                                depNode.dependencies.add(this.startAnchor);
                                listDep.add(depNode);
                            }
                        }

                        this.connect(this.widget.verticalRun.startAnchor);
                        this.connect(this.widget.verticalRun.endAnchor);
                    }
                } else {
                    this.startAnchor.type = 5;
                    for (i = 0; i < ((BarrierWidget)this.widget).widgetCount; i++) {
                        widget2 = ((BarrierWidget)this.widget).widgets[i];
                        if (allowsGone || widget2.visibility != 8) {
                            depNode = widget2.horizontalRun.endAnchor;
                            depNode.dependencies.add(this.startAnchor);
                            listDep.add(depNode);
                        }
                    }

                    this.connect(this.widget.horizontalRun.startAnchor);
                    this.connect(this.widget.horizontalRun.endAnchor);
                }
            } else {
                this.startAnchor.type = 4;
                for (i = 0; i < ((BarrierWidget)this.widget).widgetCount; i++) {
                    widget2 = ((BarrierWidget)this.widget).widgets[i];
                    if (allowsGone || widget2.visibility != 8) {
                        depNode = widget2.horizontalRun.startAnchor;
                        depNode.dependencies.add(this.startAnchor);
                        listDep.add(depNode);
                    }
                }

                this.connect(this.widget.horizontalRun.startAnchor);
                this.connect(this.widget.horizontalRun.endAnchor);
            }
        }

    }

    @Override
    public final void reset() {
        this.helper = null;
        this.startAnchor.clear();
    }

    @Override
    public final void applyResult() {
        if (this.widget instanceof BarrierWidget) {
            int type = ((BarrierWidget)this.widget).barrierType;
            // Types 0 and 1 write the resolved value to x; types 2, 3 and any other type write it
            // to y.
            if (type != 0 && type != 1) {
                this.widget.y = this.startAnchor.value;
            } else {
                this.widget.x = this.startAnchor.value;
            }
        }

    }

    /**
     * Scans startAnchor.targets, the referenced anchors added in apply, for their smallest and
     * largest value. Types 0 and 2 resolve to min plus margin, other types to max plus margin.
     * With values 10, 40 and 25 and a margin of 5, type 0 gives 15 and type 1 gives 45.
     */
    @Override
    public final void accept(Acceptor accept) {
        // minValue of -1 means no value has been seen yet, while maxValue starts at 0, so if every
        // value is negative the max stays 0. With no targets at all, resolve gets margin - 1 for
        // types 0 and 2 and margin for the others.
        int maxValue = 0;
        int minValue = -1;
        int type = ((BarrierWidget)this.widget).barrierType;
        LayoutNode anchor = this.startAnchor;
        ArrayList targets = anchor.targets;
        Iterator iterator = targets.iterator();

        while(iterator.hasNext()) {
            LayoutNode target = (LayoutNode)iterator.next();
            int value = target.value;
            if (minValue == -1 || value < minValue) {
                minValue = value;
            }

            if (maxValue < value) {
                maxValue = value;
            }
        }

        if (type != 0 && type != 2) {
            anchor.resolve(maxValue + ((BarrierWidget)this.widget).margin);
        } else {
            anchor.resolve(minValue + ((BarrierWidget)this.widget).margin);
        }

    }

    public ConstraintBarrierRule(LayoutWidget widget) {
        super(widget);
    }
}
