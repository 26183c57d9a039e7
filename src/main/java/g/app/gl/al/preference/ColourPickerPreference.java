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
import unnamed.PreferenceViewHolder;

public final class ColourPickerPreference extends Preference
{
    public int colour;

    @Override
    public final void o()
    {
        // Payload code 10 routes the picked colour back to this preference; the dialog shows the
        // current colour first.
        Context context = this.a;
        (new ColorPickerAlphaDialog(Objects.requireNonNull(context), this.colour, new ContentPayload(10, this))).show();
    }

    @Override
    public final void n(PreferenceViewHolder preferenceViewHolder)
    {
        super.n(preferenceViewHolder);
        View view = preferenceViewHolder.findViewById(R.id.colorview);
        if(view != null)
        {
            // The swatch view is optional in the layout; without it the row just binds the
            // standard views.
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
        // When restoring, the current colour is passed as the fallback, so an unset key keeps the
        // field's value (0 on first bind).
        if(restorePersistedValue)
            this.colour = e(this.colour);
        else
        {
            // The default comes from q(), which always yields an Integer (0 when the attribute is
            // absent), so this cast holds for XML defaults.
            this.colour = (Integer)defaultValue;
            w(this.colour);
        }
    }

    public ColourPickerPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        F = 2131558479;
    }
}
