/*
 * Choice preference whose list depends on the ISPRO flag read in the constructor. With ISPRO set
 * it uses one string array and thirteen icons; without it, another array and three icons.
 * onSetInitialValue() maps the stored index to its label and resets a stored index that does not
 * fit. onClick() opens a ChoiceDialog with an ItemPayload tagged 5 under the key "pagetran".
 */
package g.app.gl.al.preference;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import java.util.Objects;

import unnamed.ChoiceDialog;
import unnamed.ItemPayload;
import unnamed.Prefs;
import unnamed.Strings;

public final class PageAnim_pref extends ListPreference
{
    public int entry;
    /**
     * Fixed at construction; a later change to ISPRO is not seen by an existing instance.
     */
    public final boolean pro;
    public final String[] entries;

    @Override
    public final void onClick()
    {
        int[] icons;
        // The icon count follows the pro flag: thirteen ids with it, three without.
        if(this.pro)
            icons = new int[]{2131231118, 2131230871, 2131230881, 2131230882, 2131231148, 2131231147, 2131231149, 2131230893, 2131230841, 2131230843, 2131230858, 2131231078, 2131231131};
        else
            icons = new int[]{2131231118, 2131230871, 2131230881};
        Context context = getContext();

        new ChoiceDialog(Objects.requireNonNull(context), new ItemPayload(5, this), Objects.requireNonNull(context.getString(2131952227)), true, this.entry, this.entries, icons, "pagetran").show();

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

        String summary;
        try {
            // Throws when the stored index does not fit the array, for example a stored 7 read
            // against a shorter array.
            summary = this.entries[this.entry];
        } catch (Exception e) {

            // stored index is out of range: reset it to the first animation
            SharedPreferences sharedPreferences = Prefs.preferences;
            // Writes 0 under "PAGEANIM" when this preference's key is "PAGEANIM", and under
            // "HOMEPAGEANIM" for any other key.
            Prefs.getPreferences().edit().putInt((!Intrinsics.areEqual(getKey(), "PAGEANIM")? "HOMEPAGEANIM": "PAGEANIM"),0).apply();

            // Falls back to the first label so the summary is still set.
            summary = this.entries[0];
        }
        this.setSummary(summary);
    }

    public PageAnim_pref(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Prefs.getPreferences() must be available before any instance is constructed.
        this.pro = Prefs.getPreferences().getBoolean("ISPRO", false);
        Resources res = context.getResources();
        this.entries = this.pro? res.getStringArray(2130903058): res.getStringArray(2130903057);
    }
}
