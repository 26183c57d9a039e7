/*
 * Maps view ids to their constraints. createConstraint builds one constraint from an XML tag and
 * returns it without adding it to the map.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * Stand-in for constraintlayout's ConstraintSet as its XML loader fills it: the constraints by
 * view id.
 */
public final class ConstraintSetHolder {
    public final HashMap<Integer, ViewConstraint> constraints = new HashMap<>();

    /** A constraint for one Constraint, Barrier or Guideline tag, filled from its attributes. */
    public static ViewConstraint createConstraint(Context context, AttributeSet attrs) {
        // The layout, motion, property and transform parts each read their own attributes from the
        // same attribute set.
        ViewConstraint constraint = new ViewConstraint();
        constraint.layout.fillFrom(context, attrs);
        constraint.motion.fillFrom(context, attrs);
        constraint.properties.fillFrom(context, attrs);
        constraint.transform.fillFrom(context, attrs);
        // The id is read as a resource reference from the android namespace. A tag without an id
        // gets -1.
        constraint.viewId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", -1);
        return constraint;
    }
}
