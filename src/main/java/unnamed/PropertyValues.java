/*
 * Holds a view's visibility, visibility mode, alpha and progress, filled from a layout tag's
 * styled attributes. A field keeps its earlier value when its attribute is absent.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import g.app.gl.al.R;

/** Stand-in for ConstraintSet.PropertySet: the visibility and alpha values of a ViewConstraint. */
public class PropertyValues {
    public int visibility;
    public int visibilityMode;
    public float alpha;
    public float progress;

    /** Reads the tag's visibility, alpha and progress (ConstraintSet.PropertySet.fillFromAttributeList). */
    public void fillFrom(Context context, AttributeSet attrs) {
        // The TypedArray must be recycled once reading is done, which the last line of the method
        // does.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PropertySet);
        // Each read passes the field's current value as the default, so an absent attribute leaves
        // that value untouched.
        alpha = a.getFloat(R.styleable.PropertySet_android_alpha, alpha);
        if (a.hasValue(R.styleable.PropertySet_android_visibility)) {
            // The attribute's enum is visible, invisible, gone.
            visibility = new int[]{View.VISIBLE, View.INVISIBLE, View.GONE}[a.getInt(R.styleable.PropertySet_android_visibility, 0)];
        }
        visibilityMode = a.getInt(R.styleable.PropertySet_visibilityMode, visibilityMode);
        progress = a.getFloat(R.styleable.PropertySet_motionProgress, progress);
        a.recycle();
    }
}
