/*
 * Controls, through the enabled flag, whether a TextView's transformation method is wrapped and
 * whether its filters include a TextInputFilter. setPasswordVisible stores the flag and then
 * rewrites both the view's transformation method and its filter array. wrapTransformation and
 * updateFilters each return their input unchanged when it already matches the flag, so repeated
 * calls neither stack wrappers nor duplicate the filter.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class PasswordToggle extends TextViewHelper {
    /**
     * One filter instance per toggle; updateFilters recognises it by identity when adding.
     */
    public final TextInputFilter filter;
    public boolean enabled;
    public final TextView textView;

    public PasswordToggle(TextView textView) {
        this.textView = textView;
        // Starts enabled, but nothing reaches the view until setPasswordVisible or
        // applyTransformation runs.
        this.enabled = true;
        filter =new TextInputFilter(textView);
    }

    @Override
    public final boolean isPasswordVisible() {
        return enabled;
    }

    @Override
    public final void setPasswordVisible(boolean visible) {
        enabled = visible;

        TransformationMethod passwordTransformationMethod = wrapTransformation(textView.getTransformationMethod());
        textView.setTransformationMethod(passwordTransformationMethod);

        InputFilter[] inputFilter = updateFilters(textView.getFilters());
        textView.setFilters(inputFilter);
    }

    @Override
    public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
        // When enabled, an existing wrapper or a PasswordTransformationMethod is kept as it is,
        // and anything else, null included, is wrapped.
        if (enabled) {

            if (transformationMethod instanceof TransformationWrapper) {
                return transformationMethod;
            }

            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }

            return new TransformationWrapper(transformationMethod);
        }

        // When disabled, one layer of wrapper is removed and any other method passes through
        // unchanged.
        if (transformationMethod instanceof TransformationWrapper) {
            return ((TransformationWrapper) transformationMethod).wrapped;
        }

        return transformationMethod;
    }

    @Override
    public final void applyTransformation(boolean forceUpdate) {
        // With false nothing changes on the view.
        if (forceUpdate) {
            TransformationMethod wrapper = wrapTransformation(textView.getTransformationMethod());
            textView.setTransformationMethod(wrapper);
        }
    }

    @Override
    public final InputFilter[] updateFilters(InputFilter[] inputFilters) {
        if (enabled) {
            // Presence is tested by identity against this toggle's own filter only.
            for (InputFilter i : inputFilters) {
                // Check whether the filter we want to add is already present.
                if (i == filter) {
                    // Filter found, no need to add it again.
                    return inputFilters;
                }
            }
            // The filter is not present, append the filter.
            InputFilter[] newInputFilters = new InputFilter[inputFilters.length + 1];
            System.arraycopy(inputFilters, 0, newInputFilters, 0, inputFilters.length);
            newInputFilters[inputFilters.length] = filter;
            return newInputFilters;
        } else {
            // Indexes of the filters to drop, keyed by position in the array.
            SparseArray<InputFilter> toRemove = new SparseArray<>(1);
            // Identify which filters we have to remove.
            for (int i = 0; i < inputFilters.length; i++) {
                InputFilter f = inputFilters[i];
                // Removal matches any TextInputFilter, not just this toggle's instance; for
                // example [A, T1, B, T2] becomes [A, B].
                if (f instanceof TextInputFilter) {
                    toRemove.put(i, f);
                }
            }
            // None found, no need to create a new array.
            if (toRemove.size() == 0) {
                return inputFilters;
            }

            InputFilter[] newInputFilters = new InputFilter[inputFilters.length - toRemove.size()];
            int j = 0;
            for (int i = 0; i < inputFilters.length; i++) {
                if (toRemove.indexOfKey(i) < 0) {
                    newInputFilters[j] = inputFilters[i];
                    j++;
                }
            }
            return newInputFilters;
        }
    }
}
