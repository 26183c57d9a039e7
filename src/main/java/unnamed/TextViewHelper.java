/*
 * Declares what a text view's emoji helper must supply: wrapping the view's transformation method,
 * reapplying it and adjusting its input filters. It holds no state and has no default behaviour,
 * so each subclass decides how.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

/**
 * Stand-in for emoji2's EmojiTextViewHelper.HelperInternal.
 * What a TextView emoji helper does: switch emoji processing on or off and keep the view's
 * transformation method and input filters in step with it.
 */
public abstract class TextViewHelper {
    public abstract boolean isPasswordVisible();

    public abstract void setPasswordVisible(boolean visible);

    public abstract TransformationMethod wrapTransformation(TransformationMethod transformationMethod);

    public abstract void applyTransformation(boolean forceUpdate);

    public abstract InputFilter[] updateFilters(InputFilter[] inputFilters);
}
