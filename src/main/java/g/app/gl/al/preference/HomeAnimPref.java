/*
 * Choice preference that stores an int index into a string array read in the constructor.
 * onSetInitialValue() loads the index into entry and shows that label as the summary. onClick()
 * opens a ChoiceDialog with a string-resource title, the labels, two icons and the current index.
 * The dialog also gets a ContentPayload tagged 24 carrying this preference.
 */
package g.app.gl.al.preference;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import java.util.Objects;

import unnamed.ChoiceDialog;
import unnamed.ContentPayload;

public final class HomeAnimPref extends ListPreference
{
    public int entry;
    /**
     * Labels indexed by entry, read once from resources.
     */
    public final String[] entries;

    public HomeAnimPref(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        Resources res = context.getResources();
        this.entries = res.getStringArray(2130903052);
    }

    @Override
    public final void onClick()
    {
        Context context = getContext();
        (new ChoiceDialog(Objects.requireNonNull(context), new ContentPayload(24, this), Objects.requireNonNull(context.getString(2131951680)), true, this.entry, this.entries, new int[]{2131231146, 2131231119}, "homeanim")).show();
    }

    @Override
    public final Object onGetDefaultValue(TypedArray typedArray, int index)
    {
        return typedArray.getInteger(index, 0);
    }

    @Override
    public final void onSetInitialValue(Object defaultValue)
    {
        // defaultValue is ignored, so with nothing stored entry keeps its initial 0.
        this.entry = getPersistedInt(this.entry);
        // The stored index must be below entries.length, or the array access throws.
        this.setSummary(this.entries[this.entry]);
    }
}
