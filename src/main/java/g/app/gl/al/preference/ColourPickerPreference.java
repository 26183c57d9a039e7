/*
 * Integer colour preference. onSetInitialValue() loads or seeds the colour, and onBindViewHolder()
 * paints it onto the row's colorview swatch. onClick() opens a ColorPickerAlphaDialog that starts
 * at the current colour and receives this preference inside a ContentPayload tagged 10. What
 * happens after a pick is handled outside this class.
 */
package g.app.gl.al.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;

import java.util.Objects;

import g.app.gl.al.R;
import unnamed.ColorPickerAlphaDialog;
import unnamed.ContentPayload;
import androidx.preference.PreferenceViewHolder;

public final class ColourPickerPreference extends Preference
{
    /**
     * Colour int painted on the swatch and given to the dialog; it stays 0 until
     * onSetInitialValue() runs.
     */
    public int colour;

    @Override
    public final void onClick()
    {
        Context context = getContext();
        (new ColorPickerAlphaDialog(Objects.requireNonNull(context), this.colour, new ContentPayload(10, this))).show();
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder preferenceViewHolder)
    {
        super.onBindViewHolder(preferenceViewHolder);
        // A bound row without R.id.colorview returns null, so the check skips painting instead of
        // throwing.
        View view = preferenceViewHolder.findViewById(R.id.colorview);
        if(view != null)
        {
            view.setBackgroundColor(this.colour);
            view.invalidate();
        }
    }

    @Override
    public final Object onGetDefaultValue(TypedArray typedArray, int index)
    {
        // A missing attribute yields 0, which as a colour int is fully transparent.
        return typedArray.getInteger(index, 0);
    }

    @Override
    public final void onSetInitialValue(boolean restorePersistedValue, Object defaultValue)
    {
        // A stored value wins; the current field is only the fallback handed to getPersistedInt().
        if(restorePersistedValue)
            this.colour = getPersistedInt(this.colour);
        else
        {
            // The default comes from onGetDefaultValue(), which always yields an Integer (0 when the attribute is
            // absent), so this cast holds for XML defaults.
            this.colour = (Integer)defaultValue;
            // Writing the default back means later restores find a stored value.
            persistInt(this.colour);
        }
    }

    public ColourPickerPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Sets the widget layout placed at the end of the preference row.
        setWidgetLayoutResource(2131558479);
    }
}
