/*
 * Colour-swatch preference like the alpha variant, but onClick() builds a ColorPickerDialog, calls
 * create() and then shows it, with a ContentPayload tagged 11. The int colour is persisted on
 * first use, painted on the colorview swatch when the row is bound, and passed to the dialog as
 * its starting colour.
 */
package g.app.gl.al.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;

import java.util.Objects;

import g.app.gl.al.R;
import unnamed.ColorPickerDialog;
import unnamed.ContentPayload;
import androidx.preference.PreferenceViewHolder;

public final class ColourPickerPreferenceNoAlpha extends Preference
{
    public int colour;

    @Override
    public final void onClick()
    {
        Context context = getContext();

        (new ColorPickerDialog(Objects.requireNonNull(context), this.colour, new ContentPayload(11, this))).create().show();
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder preferenceViewHolder)
    {
        super.onBindViewHolder(preferenceViewHolder);
        View view = preferenceViewHolder.findViewById(R.id.colorview);
        // Rows without the swatch view bind without error because painting is skipped.
        if(view != null)
        {
            view.setBackgroundColor(this.colour);
            view.invalidate();
        }
    }

    @Override
    public final Object onGetDefaultValue(TypedArray typedArray, int index)
    {
        // A missing attribute yields 0, a fully transparent colour.
        return typedArray.getInteger(index, 0);
    }

    @Override
    public final void onSetInitialValue(boolean restorePersistedValue, Object defaultValue)
    {
        // A stored value wins; otherwise the XML default is adopted and persisted so later
        // restores find it.
        if(restorePersistedValue)
            this.colour = getPersistedInt(this.colour);
        else
        {
            // The default arrives as the Integer built by onGetDefaultValue().
            this.colour = (Integer)defaultValue;
            persistInt(this.colour);
        }
    }

    public ColourPickerPreferenceNoAlpha(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setWidgetLayoutResource(2131558479);
    }
}
