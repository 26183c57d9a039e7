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
import unnamed.PreferenceViewHolder;

public final class ColourPickerPreferenceNoAlpha extends Preference
{
    public int colour;

    @Override
    public final void o()
    {
        Context context = this.a;

        (new ColorPickerDialog(Objects.requireNonNull(context), this.colour, new ContentPayload(11, this))).create().show();
    }

    @Override
    public final void n(PreferenceViewHolder preferenceViewHolder)
    {
        super.n(preferenceViewHolder);
        View view = preferenceViewHolder.findViewById(R.id.colorview);
        if(view != null)
        {
            view.setBackgroundColor(this.colour);
            view.invalidate();
        }
    }

    @Override
    public final Object q(TypedArray typedArray, int index)
    {
        return typedArray.getInteger(index, 0);
    }

    @Override
    public final void u(boolean restorePersistedValue, Object defaultValue)
    {
        // Same restore rule as the alpha picker: an unset key keeps the current field value.
        if(restorePersistedValue)
            this.colour = e(this.colour);
        else
        {
            // Storing the default right away means later binds take the restore branch.
            this.colour = (Integer)defaultValue;
            w(this.colour);
        }
    }

    public ColourPickerPreferenceNoAlpha(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        F = 2131558479;
    }
}
