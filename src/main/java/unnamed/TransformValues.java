/*
 * Holds the rotation, scale, pivot, translation and elevation read from a layout tag, defaulting
 * to no transform: scale 1 and everything else 0. fillFrom overwrites only the attributes that are
 * present and keeps earlier values otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import g.app.gl.al.R;

/** Stand-in for ConstraintSet.Transform: the rotation, scale, pivot, translation and elevation of a ViewConstraint. */
public class TransformValues {
    public float rotation;
    public float rotationX;
    public float rotationY;
    public float scaleX = 1;
    public float scaleY = 1;
    public float pivotX;
    public float pivotY;
    public float translationX;
    public float translationY;
    public float translationZ;
    /**
     * Set only when the tag gives an elevation, so an explicit elevation of 0 can be told apart
     * from none.
     */
    public boolean applyElevation;
    public float elevation;

    /** Reads the tag's transform attributes (ConstraintSet.Transform.fillFromAttributeList). */
    public void fillFrom(Context context, AttributeSet attrs) {
        // Each read below passes the current field as its default, so an absent attribute leaves
        // that field as it was.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Transform);
        rotation = a.getFloat(R.styleable.Transform_android_rotation, rotation);
        rotationX = a.getFloat(R.styleable.Transform_android_rotationX, rotationX);
        rotationY = a.getFloat(R.styleable.Transform_android_rotationY, rotationY);
        scaleX = a.getFloat(R.styleable.Transform_android_scaleX, scaleX);
        scaleY = a.getFloat(R.styleable.Transform_android_scaleY, scaleY);
        // getDimension converts to pixels; for example, 8dp at a density of 2 gives 16.
        pivotX = a.getDimension(R.styleable.Transform_android_transformPivotX, pivotX);
        pivotY = a.getDimension(R.styleable.Transform_android_transformPivotY, pivotY);
        translationX = a.getDimension(R.styleable.Transform_android_translationX, translationX);
        translationY = a.getDimension(R.styleable.Transform_android_translationY, translationY);
        translationZ = a.getDimension(R.styleable.Transform_android_translationZ, translationZ);
        // hasValue is needed because getDimension cannot show whether it fell back to the default.
        if (a.hasValue(R.styleable.Transform_android_elevation)) {
            applyElevation = true;
            elevation = a.getDimension(R.styleable.Transform_android_elevation, elevation);
        }
        // The TypedArray is recycled after the last read and must not be used afterwards.
        a.recycle();
    }
}
