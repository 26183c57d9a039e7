/*
 * Holds one view's ConstraintLayout layout values and fills them from a tag's attributes through
 * fillFrom. Each read in fillFrom uses the field's current value as its default, so attributes
 * missing from the tag leave earlier values in place and a second call layers over the first. Edge
 * targets go through lookupId, which takes either a view id or an enum value; sizes go through the
 * TypedArray dimension readers. fillFrom never touches helperType, constraintTag or referenceIds.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;

import g.app.gl.al.R;

/**
 * Stand-in for ConstraintSet.Layout: the layout values of a ViewConstraint, named as
 * ConstraintLayout.LayoutParams names them (-1 where unset).
 */
public class LayoutValues {
    /**
     * Becomes true as soon as fillFrom runs, whether or not the tag carried any layout attribute.
     */
    public boolean applied;
    /**
     * Pixel sizes, or the negative MATCH_PARENT and WRAP_CONTENT constants, which
     * getLayoutDimension returns for those keywords.
     */
    public int width;
    public int height;
    /**
     * A guideline's position: an offset in pixels from the start or the end, or a fraction of the
     * parent.
     */
    public int guideBegin;
    public int guideEnd;
    public float guidePercent;
    /**
     * Each holds the id of the view an edge is tied to, or the integer of an enum value, as
     * lookupId returns it.
     */
    public int leftToLeft;
    public int leftToRight;
    public int rightToLeft;
    public int rightToRight;
    public int topToTop;
    public int topToBottom;
    public int bottomToTop;
    public int bottomToBottom;
    public int baselineToBaseline;
    public int startToEnd;
    public int startToStart;
    public int endToStart;
    public int endToEnd;
    /**
     * Where a view sits between two opposing constraints, as a fraction; 0.5 centres it.
     */
    public float horizontalBias;
    public float verticalBias;
    /**
     * Kept as the raw attribute text and never parsed here.
     */
    public String dimensionRatio;
    /**
     * Circular placement: the id of the view to circle around, the distance in pixels and the
     * angle in degrees.
     */
    public int circleConstraint;
    public int circleRadius;
    public float circleAngle;
    /**
     * Design-time positions, read with getDimensionPixelOffset, so fractions of a pixel are
     * truncated, not rounded.
     */
    public int editorAbsoluteX;
    public int editorAbsoluteY;
    public int orientation;
    /**
     * Margins in pixels, read with getDimensionPixelSize, which rounds and turns a nonzero size
     * below one pixel into one.
     */
    public int leftMargin;
    public int rightMargin;
    public int topMargin;
    public int bottomMargin;
    public int endMargin;
    public int startMargin;
    /**
     * Margins that replace the ones above when the target view is gone.
     */
    public int goneLeftMargin;
    public int goneTopMargin;
    public int goneRightMargin;
    public int goneBottomMargin;
    public int goneEndMargin;
    public int goneStartMargin;
    /**
     * Chain weights and styles, which only matter when the view is part of a chain.
     */
    public float verticalWeight;
    public float horizontalWeight;
    public int horizontalChainStyle;
    public int verticalChainStyle;
    /**
     * How a match-constraint dimension is sized, with its pixel bounds and, for the percent case,
     * its fraction of the parent.
     */
    public int widthDefault;
    public int heightDefault;
    public int widthMax;
    public int heightMax;
    public int widthMin;
    public int heightMin;
    public float widthPercent;
    public float heightPercent;
    /**
     * Barrier settings: the side it follows, its margin in pixels, and whether gone views still
     * count.
     */
    public int barrierDirection;
    public int barrierMargin;
    public int helperType;
    public String constraintTag;
    /**
     * Not filled by fillFrom; the tag's ids arrive only as the raw string in the next field.
     */
    public int[] referenceIds;
    public String referenceIdString;
    /**
     * Whether a wrap-content dimension is still held within its constraints.
     */
    public boolean constrainedWidth;
    public boolean constrainedHeight;
    public boolean barrierAllowsGoneWidgets;
    /** Set for a Guideline tag of a ConstraintSet. */
    public boolean isGuideline;

    /** Reads the tag's layout attributes (ConstraintSet.Layout.fillFromAttributeList); absent ones keep their value. */
    public void fillFrom(Context context, AttributeSet attrs) {
        // Every read below must come before the recycle at the end, because the TypedArray may not
        // be used after it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Layout);
        applied = true;
        width = a.getLayoutDimension(R.styleable.Layout_android_layout_width, width);
        height = a.getLayoutDimension(R.styleable.Layout_android_layout_height, height);
        // Each edge is read with its current value as the fallback, so a tag that sets only one
        // edge leaves the others as they were.
        leftToLeft = lookupId(a, R.styleable.Layout_layout_constraintLeft_toLeftOf, leftToLeft);
        leftToRight = lookupId(a, R.styleable.Layout_layout_constraintLeft_toRightOf, leftToRight);
        rightToLeft = lookupId(a, R.styleable.Layout_layout_constraintRight_toLeftOf, rightToLeft);
        rightToRight = lookupId(a, R.styleable.Layout_layout_constraintRight_toRightOf, rightToRight);
        topToTop = lookupId(a, R.styleable.Layout_layout_constraintTop_toTopOf, topToTop);
        topToBottom = lookupId(a, R.styleable.Layout_layout_constraintTop_toBottomOf, topToBottom);
        bottomToTop = lookupId(a, R.styleable.Layout_layout_constraintBottom_toTopOf, bottomToTop);
        bottomToBottom = lookupId(a, R.styleable.Layout_layout_constraintBottom_toBottomOf, bottomToBottom);
        baselineToBaseline = lookupId(a, R.styleable.Layout_layout_constraintBaseline_toBaselineOf, baselineToBaseline);
        startToEnd = lookupId(a, R.styleable.Layout_layout_constraintStart_toEndOf, startToEnd);
        startToStart = lookupId(a, R.styleable.Layout_layout_constraintStart_toStartOf, startToStart);
        endToStart = lookupId(a, R.styleable.Layout_layout_constraintEnd_toStartOf, endToStart);
        endToEnd = lookupId(a, R.styleable.Layout_layout_constraintEnd_toEndOf, endToEnd);
        circleConstraint = lookupId(a, R.styleable.Layout_layout_constraintCircle, circleConstraint);
        circleRadius = a.getDimensionPixelSize(R.styleable.Layout_layout_constraintCircleRadius, circleRadius);
        // The angle is kept within 0..360.
        circleAngle = a.getFloat(R.styleable.Layout_layout_constraintCircleAngle, circleAngle) % 360;
        // The remainder of a negative angle stays negative: -90 % 360 is -90, and this step turns
        // it into (360 - 90) % 360 = 270. An angle of 450 already became 90 on the line above.
        if (circleAngle < 0) circleAngle = (360 + circleAngle) % 360;
        editorAbsoluteX = a.getDimensionPixelOffset(R.styleable.Layout_layout_editor_absoluteX, editorAbsoluteX);
        editorAbsoluteY = a.getDimensionPixelOffset(R.styleable.Layout_layout_editor_absoluteY, editorAbsoluteY);
        // Guideline offsets use getDimensionPixelOffset, so a fraction of a pixel is dropped
        // rather than rounded up.
        guideBegin = a.getDimensionPixelOffset(R.styleable.Layout_layout_constraintGuide_begin, guideBegin);
        guideEnd = a.getDimensionPixelOffset(R.styleable.Layout_layout_constraintGuide_end, guideEnd);
        guidePercent = a.getFloat(R.styleable.Layout_layout_constraintGuide_percent, guidePercent);
        // The android orientation attribute, which tells a guideline whether it runs vertically or
        // horizontally.
        orientation = a.getInt(R.styleable.Layout_android_orientation, orientation);
        leftMargin = a.getDimensionPixelSize(R.styleable.Layout_android_layout_marginLeft, leftMargin);
        rightMargin = a.getDimensionPixelSize(R.styleable.Layout_android_layout_marginRight, rightMargin);
        topMargin = a.getDimensionPixelSize(R.styleable.Layout_android_layout_marginTop, topMargin);
        bottomMargin = a.getDimensionPixelSize(R.styleable.Layout_android_layout_marginBottom, bottomMargin);
        startMargin = a.getDimensionPixelSize(R.styleable.Layout_android_layout_marginStart, startMargin);
        endMargin = a.getDimensionPixelSize(R.styleable.Layout_android_layout_marginEnd, endMargin);
        goneLeftMargin = a.getDimensionPixelSize(R.styleable.Layout_layout_goneMarginLeft, goneLeftMargin);
        goneTopMargin = a.getDimensionPixelSize(R.styleable.Layout_layout_goneMarginTop, goneTopMargin);
        goneRightMargin = a.getDimensionPixelSize(R.styleable.Layout_layout_goneMarginRight, goneRightMargin);
        goneBottomMargin = a.getDimensionPixelSize(R.styleable.Layout_layout_goneMarginBottom, goneBottomMargin);
        goneStartMargin = a.getDimensionPixelSize(R.styleable.Layout_layout_goneMarginStart, goneStartMargin);
        goneEndMargin = a.getDimensionPixelSize(R.styleable.Layout_layout_goneMarginEnd, goneEndMargin);
        horizontalBias = a.getFloat(R.styleable.Layout_layout_constraintHorizontal_bias, horizontalBias);
        verticalBias = a.getFloat(R.styleable.Layout_layout_constraintVertical_bias, verticalBias);
        horizontalWeight = a.getFloat(R.styleable.Layout_layout_constraintHorizontal_weight, horizontalWeight);
        verticalWeight = a.getFloat(R.styleable.Layout_layout_constraintVertical_weight, verticalWeight);
        horizontalChainStyle = a.getInt(R.styleable.Layout_layout_constraintHorizontal_chainStyle, horizontalChainStyle);
        verticalChainStyle = a.getInt(R.styleable.Layout_layout_constraintVertical_chainStyle, verticalChainStyle);
        // getString gives null for a missing attribute, so hasValue guards it and keeps the
        // earlier ratio instead.
        dimensionRatio = a.hasValue(R.styleable.Layout_layout_constraintDimensionRatio) ? a.getString(R.styleable.Layout_layout_constraintDimensionRatio) : dimensionRatio;
        constrainedWidth = a.getBoolean(R.styleable.Layout_layout_constrainedWidth, constrainedWidth);
        constrainedHeight = a.getBoolean(R.styleable.Layout_layout_constrainedHeight, constrainedHeight);
        widthDefault = a.getInt(R.styleable.Layout_layout_constraintWidth_default, widthDefault);
        heightDefault = a.getInt(R.styleable.Layout_layout_constraintHeight_default, heightDefault);
        widthMax = a.getDimensionPixelSize(R.styleable.Layout_layout_constraintWidth_max, widthMax);
        heightMax = a.getDimensionPixelSize(R.styleable.Layout_layout_constraintHeight_max, heightMax);
        widthMin = a.getDimensionPixelSize(R.styleable.Layout_layout_constraintWidth_min, widthMin);
        heightMin = a.getDimensionPixelSize(R.styleable.Layout_layout_constraintHeight_min, heightMin);
        widthPercent = a.getFloat(R.styleable.Layout_layout_constraintWidth_percent, widthPercent);
        heightPercent = a.getFloat(R.styleable.Layout_layout_constraintHeight_percent, heightPercent);
        barrierDirection = a.getInt(R.styleable.Layout_barrierDirection, barrierDirection);
        barrierMargin = a.getDimensionPixelSize(R.styleable.Layout_barrierMargin, barrierMargin);
        barrierAllowsGoneWidgets = a.getBoolean(R.styleable.Layout_barrierAllowsGoneWidgets, barrierAllowsGoneWidgets);
        // Only the raw string is stored; fillFrom leaves referenceIds untouched.
        if (a.hasValue(R.styleable.Layout_constraint_referenced_ids)) {
            referenceIdString = a.getString(R.styleable.Layout_constraint_referenced_ids);
        }
        // The attribute is only reported in the log; its value is never read.
        if (a.hasValue(R.styleable.Layout_chainUseRtl)) {
            Log.e("ConstraintSet", "CURRENTLY UNSUPPORTED");
        }
        a.recycle();
    }

    /** An id reference, or the value of an enum such as "parent" (0). */
    static int lookupId(TypedArray a, int index, int def) {
        // If getResourceId finds no reference it returns def, and only a result of -1 is read
        // again as an integer. Example: with def -1 and no attribute, getResourceId gives -1 and
        // getInt falls back to -1, so the edge stays -1.
        int id = a.getResourceId(index, def);
        return id == -1 ? a.getInt(index, -1) : id;
    }
}
