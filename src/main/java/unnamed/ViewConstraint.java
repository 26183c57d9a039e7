/*
 * Holds one view's constraint settings as four value groups, properties, motion, layout and
 * transform, plus a map of custom attributes. The constructor fills every group with its unset
 * defaults, mostly -1 for references, margins and sizes and NaN for floats with no value. applyTo
 * writes the layout group onto ConstraintLayout.LayoutParams, and clone builds a fresh instance
 * and copies each group field by field. viewId ties the set to a view and is carried over by
 * clone.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewConstraint {

    /**
     * Carried over by clone but not written by applyTo.
     */
    public int viewId;
    public final PropertyValues properties;
    public final MotionValues motion;
    public final LayoutValues layout;
    public final TransformValues transform;
    /**
     * Starts empty; clone leaves the copy with its own new empty map rather than copying these
     * entries.
     */
    public HashMap customAttributes;

    public ViewConstraint() {
        PropertyValues propertyValues = new PropertyValues();
        propertyValues.visibility = 0;
        propertyValues.visibilityMode = 0;
        // An alpha of 1 leaves the view opaque, and a NaN progress marks that no value is set.
        propertyValues.alpha = 1.0F;
        propertyValues.progress = Float.NaN;
        properties = propertyValues;
        MotionValues motionValues = new MotionValues();
        // The reference and the arc use -1, and the two floats use NaN, to mark each motion option
        // as unset.
        motionValues.animateRelativeTo = -1;
        motionValues.pathMotionArc = -1;
        motionValues.motionStagger = Float.NaN;
        motionValues.polarRelativeTo = Float.NaN;
        motion = motionValues;
        LayoutValues layoutValues = new LayoutValues();
        // applied starts false; clone copies it, and applyTo does not read it.
        layoutValues.applied = false;
        // A guideline begin and end of -1 and a percent of -1.0 mean no guideline position is set.
        layoutValues.guideBegin = -1;
        layoutValues.guideEnd = -1;
        layoutValues.guidePercent = -1.0F;
        // Every anchor starts at -1, meaning no target, so the view has no constraints until they
        // are assigned.
        layoutValues.leftToLeft = -1;
        layoutValues.leftToRight = -1;
        layoutValues.rightToLeft = -1;
        layoutValues.rightToRight = -1;
        layoutValues.topToTop = -1;
        layoutValues.topToBottom = -1;
        layoutValues.bottomToTop = -1;
        layoutValues.bottomToBottom = -1;
        layoutValues.baselineToBaseline = -1;
        layoutValues.startToEnd = -1;
        layoutValues.startToStart = -1;
        layoutValues.endToStart = -1;
        layoutValues.endToEnd = -1;
        // A bias of 0.5 centres the view between opposing constraints.
        layoutValues.horizontalBias = 0.5F;
        layoutValues.verticalBias = 0.5F;
        layoutValues.dimensionRatio = null;
        // No circular constraint is set: the reference is -1 and the radius and angle are zero.
        layoutValues.circleConstraint = -1;
        layoutValues.circleRadius = 0;
        layoutValues.circleAngle = 0.0F;
        // Editor positions and orientation also use -1 for unset.
        layoutValues.editorAbsoluteX = -1;
        layoutValues.editorAbsoluteY = -1;
        layoutValues.orientation = -1;
        // Margins start at -1, and applyTo copies them to the params as they are.
        layoutValues.leftMargin = -1;
        layoutValues.rightMargin = -1;
        layoutValues.topMargin = -1;
        layoutValues.bottomMargin = -1;
        layoutValues.endMargin = -1;
        layoutValues.startMargin = -1;
        // Gone margins also start at -1.
        layoutValues.goneLeftMargin = -1;
        layoutValues.goneTopMargin = -1;
        layoutValues.goneRightMargin = -1;
        layoutValues.goneBottomMargin = -1;
        layoutValues.goneEndMargin = -1;
        layoutValues.goneStartMargin = -1;
        // Weights of -1.0 leave chain weighting unset; both chain styles start at 0.
        layoutValues.verticalWeight = -1.0F;
        layoutValues.horizontalWeight = -1.0F;
        layoutValues.horizontalChainStyle = 0;
        layoutValues.verticalChainStyle = 0;
        // Match-constraint sizing starts with default modes of 0, max and min of -1, and width and
        // height percents of 1.0.
        layoutValues.widthDefault = 0;
        layoutValues.heightDefault = 0;
        layoutValues.widthMax = -1;
        layoutValues.heightMax = -1;
        layoutValues.widthMin = -1;
        layoutValues.heightMin = -1;
        layoutValues.widthPercent = 1.0F;
        layoutValues.heightPercent = 1.0F;
        // Barrier and helper settings start unset, while barrierAllowsGoneWidgets starts true.
        layoutValues.barrierDirection = -1;
        layoutValues.barrierMargin = 0;
        layoutValues.helperType = -1;
        layoutValues.constrainedWidth = false;
        layoutValues.constrainedHeight = false;
        layoutValues.barrierAllowsGoneWidgets = true;
        layout = layoutValues;
        TransformValues transformValues = new TransformValues();
        // The transform defaults change nothing: no rotation or translation, a scale of 1, pivots
        // of NaN for unset, and elevation off.
        transformValues.rotation = 0.0F;
        transformValues.rotationX = 0.0F;
        transformValues.rotationY = 0.0F;
        transformValues.scaleX = 1.0F;
        transformValues.scaleY = 1.0F;
        transformValues.pivotX = Float.NaN;
        transformValues.pivotY = Float.NaN;
        transformValues.translationX = 0.0F;
        transformValues.translationY = 0.0F;
        transformValues.translationZ = 0.0F;
        transformValues.applyElevation = false;
        transformValues.elevation = 0.0F;
        transform = transformValues;
        customAttributes = new HashMap<>();
    }

    public final void applyTo(ConstraintLayout.LayoutParams params) {
        LayoutValues layoutValues = this.layout;
        // Anchors are copied one to one; the field names match LayoutValues except for the
        // match-constraint fields further down.
        params.leftToLeft = layoutValues.leftToLeft;
        params.leftToRight = layoutValues.leftToRight;
        params.rightToLeft = layoutValues.rightToLeft;
        params.rightToRight = layoutValues.rightToRight;
        params.topToTop = layoutValues.topToTop;
        params.topToBottom = layoutValues.topToBottom;
        params.bottomToTop = layoutValues.bottomToTop;
        params.bottomToBottom = layoutValues.bottomToBottom;
        params.baselineToBaseline = layoutValues.baselineToBaseline;
        params.startToEnd = layoutValues.startToEnd;
        params.startToStart = layoutValues.startToStart;
        params.endToStart = layoutValues.endToStart;
        params.endToEnd = layoutValues.endToEnd;
        // Plain margins are set as fields, while the start and end margins go through
        // setMarginStart and setMarginEnd below.
        params.leftMargin = layoutValues.leftMargin;
        params.rightMargin = layoutValues.rightMargin;
        params.topMargin = layoutValues.topMargin;
        params.bottomMargin = layoutValues.bottomMargin;
        // Four gone margins are copied here; goneLeftMargin and goneRightMargin are not written to
        // the params.
        params.goneStartMargin = layoutValues.goneStartMargin;
        params.goneEndMargin = layoutValues.goneEndMargin;
        params.goneTopMargin = layoutValues.goneTopMargin;
        params.goneBottomMargin = layoutValues.goneBottomMargin;
        params.horizontalBias = layoutValues.horizontalBias;
        params.verticalBias = layoutValues.verticalBias;
        params.circleConstraint = layoutValues.circleConstraint;
        params.circleRadius = layoutValues.circleRadius;
        params.circleAngle = layoutValues.circleAngle;
        params.dimensionRatio = layoutValues.dimensionRatio;
        params.editorAbsoluteX = layoutValues.editorAbsoluteX;
        params.editorAbsoluteY = layoutValues.editorAbsoluteY;
        params.verticalWeight = layoutValues.verticalWeight;
        params.horizontalWeight = layoutValues.horizontalWeight;
        params.verticalChainStyle = layoutValues.verticalChainStyle;
        params.horizontalChainStyle = layoutValues.horizontalChainStyle;
        params.constrainedWidth = layoutValues.constrainedWidth;
        params.constrainedHeight = layoutValues.constrainedHeight;
        // widthDefault through heightPercent map onto the params' matchConstraint fields.
        params.matchConstraintDefaultWidth = layoutValues.widthDefault;
        params.matchConstraintDefaultHeight = layoutValues.heightDefault;
        params.matchConstraintMaxWidth = layoutValues.widthMax;
        params.matchConstraintMaxHeight = layoutValues.heightMax;
        params.matchConstraintMinWidth = layoutValues.widthMin;
        params.matchConstraintMinHeight = layoutValues.heightMin;
        params.matchConstraintPercentWidth = layoutValues.widthPercent;
        params.matchConstraintPercentHeight = layoutValues.heightPercent;
        params.orientation = layoutValues.orientation;
        params.guidePercent = layoutValues.guidePercent;
        params.guideBegin = layoutValues.guideBegin;
        params.guideEnd = layoutValues.guideEnd;
        params.width = layoutValues.width;
        params.height = layoutValues.height;
        // A null tag leaves the params' existing tag in place.
        String str = layoutValues.constraintTag;
        if (str != null) {
            params.constraintTag = str;
        }
        // The start and end margins are set after the other fields and before validate.
        params.setMarginStart(layoutValues.startMargin);
        params.setMarginEnd(layoutValues.endMargin);
        // Runs last, so it works from every value copied above.
        params.validate();
    }

    @Override
    public final Object clone() {
        // The copy starts with the constructor defaults, and each field is then overwritten from
        // this instance.
        ViewConstraint copy = new ViewConstraint();
        LayoutValues layoutCopy = copy.layout;
        // getClass() throws NullPointerException if a group is null.
        layoutCopy.getClass();
        LayoutValues source = this.layout;
        layoutCopy.applied = source.applied;
        layoutCopy.width = source.width;
        layoutCopy.height = source.height;
        layoutCopy.guideBegin = source.guideBegin;
        layoutCopy.guideEnd = source.guideEnd;
        layoutCopy.guidePercent = source.guidePercent;
        layoutCopy.leftToLeft = source.leftToLeft;
        layoutCopy.leftToRight = source.leftToRight;
        layoutCopy.rightToLeft = source.rightToLeft;
        layoutCopy.rightToRight = source.rightToRight;
        layoutCopy.topToTop = source.topToTop;
        layoutCopy.topToBottom = source.topToBottom;
        layoutCopy.bottomToTop = source.bottomToTop;
        layoutCopy.bottomToBottom = source.bottomToBottom;
        layoutCopy.baselineToBaseline = source.baselineToBaseline;
        layoutCopy.startToEnd = source.startToEnd;
        layoutCopy.startToStart = source.startToStart;
        layoutCopy.endToStart = source.endToStart;
        layoutCopy.endToEnd = source.endToEnd;
        layoutCopy.horizontalBias = source.horizontalBias;
        layoutCopy.verticalBias = source.verticalBias;
        // Strings such as dimensionRatio and constraintTag are shared between the two instances;
        // strings are immutable, so reassigning one on either side does not affect the other.
        layoutCopy.dimensionRatio = source.dimensionRatio;
        layoutCopy.circleConstraint = source.circleConstraint;
        layoutCopy.circleRadius = source.circleRadius;
        layoutCopy.circleAngle = source.circleAngle;
        layoutCopy.editorAbsoluteX = source.editorAbsoluteX;
        layoutCopy.editorAbsoluteY = source.editorAbsoluteY;
        layoutCopy.orientation = source.orientation;
        layoutCopy.leftMargin = source.leftMargin;
        layoutCopy.rightMargin = source.rightMargin;
        layoutCopy.topMargin = source.topMargin;
        layoutCopy.bottomMargin = source.bottomMargin;
        layoutCopy.endMargin = source.endMargin;
        layoutCopy.startMargin = source.startMargin;
        layoutCopy.goneLeftMargin = source.goneLeftMargin;
        layoutCopy.goneTopMargin = source.goneTopMargin;
        layoutCopy.goneRightMargin = source.goneRightMargin;
        layoutCopy.goneBottomMargin = source.goneBottomMargin;
        layoutCopy.goneEndMargin = source.goneEndMargin;
        layoutCopy.goneStartMargin = source.goneStartMargin;
        layoutCopy.verticalWeight = source.verticalWeight;
        layoutCopy.horizontalWeight = source.horizontalWeight;
        layoutCopy.horizontalChainStyle = source.horizontalChainStyle;
        layoutCopy.verticalChainStyle = source.verticalChainStyle;
        layoutCopy.widthDefault = source.widthDefault;
        layoutCopy.heightDefault = source.heightDefault;
        layoutCopy.widthMax = source.widthMax;
        layoutCopy.heightMax = source.heightMax;
        layoutCopy.widthMin = source.widthMin;
        layoutCopy.heightMin = source.heightMin;
        layoutCopy.widthPercent = source.widthPercent;
        layoutCopy.heightPercent = source.heightPercent;
        layoutCopy.barrierDirection = source.barrierDirection;
        layoutCopy.barrierMargin = source.barrierMargin;
        layoutCopy.helperType = source.helperType;
        layoutCopy.constraintTag = source.constraintTag;
        int[] iArr = source.referenceIds;
        if (iArr != null) {
            // referenceIds gets its own array, so changing the copy's ids leaves this instance's
            // unchanged; null stays null.
            layoutCopy.referenceIds = Arrays.copyOf(iArr, iArr.length);
        } else {
            layoutCopy.referenceIds = null;
        }
        layoutCopy.referenceIdString = source.referenceIdString;
        layoutCopy.constrainedWidth = source.constrainedWidth;
        layoutCopy.constrainedHeight = source.constrainedHeight;
        layoutCopy.barrierAllowsGoneWidgets = source.barrierAllowsGoneWidgets;
        MotionValues motionCopy = copy.motion;
        motionCopy.getClass();
        MotionValues motionSource = this.motion;
        motionSource.getClass();
        // Only these four motion fields exist to copy, and all four are copied.
        motionCopy.animateRelativeTo = motionSource.animateRelativeTo;
        motionCopy.pathMotionArc = motionSource.pathMotionArc;
        motionCopy.polarRelativeTo = motionSource.polarRelativeTo;
        motionCopy.motionStagger = motionSource.motionStagger;
        PropertyValues propertySource = this.properties;
        int visibility = propertySource.visibility;
        PropertyValues propertyCopy = copy.properties;
        // Visibility, alpha, progress and visibility mode are all copied.
        propertyCopy.visibility = visibility;
        propertyCopy.alpha = propertySource.alpha;
        propertyCopy.progress = propertySource.progress;
        propertyCopy.visibilityMode = propertySource.visibilityMode;
        TransformValues transformCopy = copy.transform;
        transformCopy.getClass();
        TransformValues transformSource = this.transform;
        transformSource.getClass();
        // Every transform field that the constructor sets is copied, the elevation flag included.
        transformCopy.rotation = transformSource.rotation;
        transformCopy.rotationX = transformSource.rotationX;
        transformCopy.rotationY = transformSource.rotationY;
        transformCopy.scaleX = transformSource.scaleX;
        transformCopy.scaleY = transformSource.scaleY;
        transformCopy.pivotX = transformSource.pivotX;
        transformCopy.pivotY = transformSource.pivotY;
        transformCopy.translationX = transformSource.translationX;
        transformCopy.translationY = transformSource.translationY;
        transformCopy.translationZ = transformSource.translationZ;
        transformCopy.applyElevation = transformSource.applyElevation;
        transformCopy.elevation = transformSource.elevation;
        // viewId is copied last, and the finished copy is returned.
        copy.viewId = this.viewId;
        return copy;
    }
}
