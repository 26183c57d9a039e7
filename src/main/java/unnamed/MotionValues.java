/*
 * Holds motion values read from a layout tag's attributes. fillFrom passes each field's current
 * value as the default, so attributes missing from the tag leave that field as it was.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import g.app.gl.al.R;

/** Stand-in for ConstraintSet.Motion: the motion values of a ViewConstraint. */
public class MotionValues {
    public int animateRelativeTo;
    public int pathMotionArc;
    public float motionStagger;
    public float polarRelativeTo;

    /** Reads the tag's motion attributes (ConstraintSet.Motion.fillFromAttributeList). */
    public void fillFrom(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Motion);
        animateRelativeTo = LayoutValues.lookupId(a, R.styleable.Motion_animate_relativeTo, animateRelativeTo);
        pathMotionArc = a.getInt(R.styleable.Motion_pathMotionArc, pathMotionArc);
        motionStagger = a.getFloat(R.styleable.Motion_motionStagger, motionStagger);
        // Recycling hands the TypedArray back for reuse, so no read of a may follow it.
        a.recycle();
    }
}
