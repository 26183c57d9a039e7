/*
 * Choice preference that stores an int index into a string array read in the constructor.
 * onSetInitialValue() loads the index and shows its label as the summary. onClick() opens a
 * ChoiceDialog with the labels, the current index and two icons, under the key "viewstyle". The
 * dialog also receives an ItemPayload tagged 14 carrying this preference.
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

public final class ViewStylePref extends ListPreference {

    public int entry;
    public final String[] entries;

    public ViewStylePref(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = context.getResources();

        this.entries = res.getStringArray(2130903064);
    }

    @Override
    public final void onClick() {
        Context  context = getContext();

            new ChoiceDialog(Objects.requireNonNull(context), new ItemPayload(14, this), Objects.requireNonNull(context.getString(2131952437)), true, this.entry, this.entries, new int[]{2131230980, 2131230981},"viewstyle"  ).show();

    }

    @Override
    public final Object onGetDefaultValue(TypedArray typedArray, int index) {
        return typedArray.getInteger(index, 0);
    }

    @Override
    public final void onSetInitialValue(Object defaultValue) {
        // defaultValue is ignored; with nothing stored entry stays 0.
        this.entry = getPersistedInt(this.entry);

        // The stored index must be below entries.length, or the array access throws.
        this.setSummary(this.entries[this.entry]);
    }
}
