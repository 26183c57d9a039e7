/*
 * Choice preference that stores an int index into a string array read in the constructor.
 * onSetInitialValue() loads the index into entry and shows that label. onClick() opens a
 * ChoiceDialog with the labels, the current index and three icons, under the key "theme". The
 * dialog also receives an ItemPayload tagged 12 carrying this preference.
 */
package g.app.gl.al.preference;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import java.util.Objects;

import unnamed.ChoiceDialog;
import unnamed.ItemPayload;

public final class ThemePref extends ListPreference
{
    public int entry;
    public final String[] entries;

    public ThemePref(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        Resources res = context.getResources();
        this.entries = res.getStringArray(2130903063);
    }

    @Override
    public final void onClick()
    {
        Context context = getContext();

        // The second and third icons share one resource id.
        new ChoiceDialog(Objects.requireNonNull(context), new ItemPayload(12, this), Objects.requireNonNull(context.getString(2131952392)), true, this.entry,this.entries, new int[]{2131230983, 2131230982, 2131230982}, "theme").show();

    }

    @Override
    public final Object onGetDefaultValue(TypedArray typedArray, int index)
    {
        return typedArray.getInteger(index, 0);
    }

    @Override
    public final void onSetInitialValue(Object defaultValue)
    {
        // defaultValue is ignored; with nothing stored entry stays 0.
        this.entry = getPersistedInt(this.entry);
        // The stored index must be below entries.length, or the array access throws.
        this.setSummary(this.entries[this.entry]);
    }
}
