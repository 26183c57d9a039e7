/*
 * Integer preference shown as a seek bar with a label. onSetInitialValue() loads or seeds value.
 * onBindViewHolder() sets the bar's progress, writes ten times the value into the summary view
 * through a format string, and attaches a ValueChangeListener holding that view and this
 * preference. Tapping the row does nothing.
 */
package g.app.gl.al.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.Preference;

import java.util.Arrays;

import androidx.preference.PreferenceViewHolder;
import unnamed.ValueChangeListener;

// Description: Seekbar class for preferences
public final class SeekbarPref extends Preference
{
    public int value;

    @Override
    public final Object onGetDefaultValue(TypedArray ta, int index)
    {
        return ta.getInteger(index, 0);
    }

    @Override
    public final void onClick()
    {
    }

    @Override
    public final void onSetInitialValue(boolean restorePersistedValue, Object defaultValue)
    {
        // A stored value wins; otherwise the XML default is adopted and persisted.
        if(restorePersistedValue)
            this.value = getPersistedInt(this.value);
        else
        {
            // The cast relies on onGetDefaultValue() returning an Integer.
            this.value = (Integer)defaultValue;
            persistInt(this.value);
        }
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder)
    {
        super.onBindViewHolder(holder);
        TextView value = (TextView)holder.findViewById(android.R.id.summary);
        // Neither view is null-checked, so the bound row must contain both the summary view and
        // this seek bar.
        SeekBar seekbar = (SeekBar)holder.findViewById(2131362497);

        seekbar.setProgress(this.value);
        // The label shows ten times the stored value: a value of 7 is formatted as 70.
        Object[] pref = new Object[]{this.value * 10};
        String title = holder.itemView.getContext().getString(2131952322);
        title = String.format(title, Arrays.copyOf(pref, pref.length));
        value.setText(title);
        seekbar.setOnSeekBarChangeListener(new ValueChangeListener(value, this));
    }

    public SeekbarPref(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setLayoutResource(2131558610);
    }
}
