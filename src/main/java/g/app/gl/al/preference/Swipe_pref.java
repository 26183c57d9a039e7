/*
 * Preference for the action bound to a gesture key, kept both in shared preferences and in the
 * swipe table. The constructor derives key, midkey (key plus Prefs.midSuffix) and whether the key
 * is "doubletap". getSummary() resolves the action for key and, except for doubletap, for midkey,
 * refreshing value and midvalue. onClick() gates keys containing "2" behind ISPRO. It then opens
 * the selection dialog directly, or first a ChoiceDialog with a SwipeCallback tagged 0.
 * saveSwipe() writes a chosen action to both stores.
 */
package g.app.gl.al.preference;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.preference.ListPreference;

import java.util.ArrayList;

import unnamed.ActionHelper;
import unnamed.AppDatabase;
import unnamed.ChoiceDialog;
import kotlin.collections.CollectionsKt;
import unnamed.Prefs;
import unnamed.StringUtils;
import unnamed.Strings;
import unnamed.SwipeCallback;

public final class Swipe_pref extends ListPreference
{
    /**
     * Chooses which key showSelectionDialog() edits: false for key, true for midkey; onClick()
     * resets it to false.
     */
    public boolean secondary;
    /**
     * Action for key, cached by getSummary().
     */
    public String value;
    /**
     * Action for midkey; getSummary() updates it only when this is not the doubletap preference.
     */
    public String midvalue;

    public final String defaultSwipe;
    public final String key;
    public final String midkey;
    public final boolean doubleTap;
    public final Context context;

    /**
     * Replaces the table row for key with (key, s, midvalue), stores value under key and midvalue
     * under key + "cna", and refreshes the summary. A null key only shows a toast. Any exception
     * shows another toast and skips the remaining steps.
     */
    public static final void saveSwipe(Swipe_pref swipePref, String value, String s, String midvalue, String key)
    {
        Context context = swipePref.context;

        if(key == null)
        {
            Toast.makeText(context, 2131952416, Toast.LENGTH_SHORT).show();
        }
        else
        {
            try
            {

                String query = "DELETE FROM swipe WHERE type=?";
                SQLiteDatabase swipeDatabase = AppDatabase.swipeDb;

                // Delete then insert keeps one row per type; if the insert fails, the old row is
                // already gone.
                swipeDatabase.execSQL(query, new Object[]{key});
                query = "INSERT INTO swipe VALUES(?,?,?);";
                swipeDatabase = AppDatabase.swipeDb;

                swipeDatabase.execSQL(query, new Object[]{key, s, midvalue});

                SharedPreferences g = swipePref.getSharedPreferences();

                // The "cna" entry holds the value that isCustomized() compares with defaultSwipe.
                g.edit().putString(key, value).putString((key + "cna"), midvalue).apply();

                swipePref.setSummary(value);

                // Notifies listeners so the summary from getSummary() is rebuilt.
                swipePref.notifyChanged();

            } catch (Exception e) {
                Toast.makeText(context, 2131952351, Toast.LENGTH_SHORT).show();

            }

        }

        return;
    }

    // true when the key holds the default swipe action, or its stored action has no usable record
    public final boolean isCustomized(String prefKey) {
        SharedPreferences sp = getSharedPreferences();
        // An absent "cna" entry falls back to defaultSwipe, so a key that was never set returns
        // true.
        String dSwipe = sp.getString((prefKey + "cna"), this.defaultSwipe);
        if (Intrinsics.areEqual(this.defaultSwipe, dSwipe)) {
            return true;
        } else {
            SQLiteDatabase swipedb = AppDatabase.swipeDb;

            // Fetches rows whose type equals prefKey.
            Cursor cursor = AppDatabase.rawQuery("SELECT * FROM swipe WHERE type='", prefKey, '\'', swipedb, null);
            if (cursor.getCount() > 0) {
                cursor.close();
                ArrayList list = Prefs.apps;
                // With a row present, the result is true only if the app list is non-null,
                // non-empty, contains the stored action and is not still loading; otherwise it is
                // false.
                if (list != null && !list.isEmpty() && CollectionsKt.contains(Prefs.apps, dSwipe) && !Prefs.appsLoading) {
                    return true;
                }
                return false;
            } else {
                SharedPreferences editPrefs = this.getSharedPreferences();

                // With no row, both stored strings are reset to defaultSwipe, so the preferences
                // match the empty table, and the key counts as default.
                editPrefs.edit().putString((prefKey + "cna"), this.defaultSwipe).putString(prefKey, this.defaultSwipe).apply();
                cursor.close();
                return true;
            }
        }
    }


    /**
     * Edits midvalue when secondary is set, and value otherwise. A secondary edit needs ISPRO;
     * without it, ActionHelper code 7 runs and no dialog opens.
     */
    public final void showSelectionDialog() {
        String currentVal;

        if (this.secondary) {
            SharedPreferences sp = Prefs.getPreferences();
            if (!sp.getBoolean("ISPRO", false)) {
                new ActionHelper(this.context, 7);
                return;
            }
            currentVal = this.secondary ? this.midvalue : this.value;
        } else {
            currentVal = this.secondary ? this.midvalue : this.value;
        }

        String[] items;
        int[] icons;
        // For the default action, icons is sized to the array and its first three slots are
        // filled, so that array needs at least three items; otherwise four fixed icons are used.
        if (Intrinsics.areEqual(this.defaultSwipe, currentVal)) {
            items = this.context.getResources().getStringArray(2130903062);
            icons = new int[items.length];
            icons[0] = 2131230910;
            icons[1] = 2131230900;
            icons[2] = 2131231117;
        } else {
            items = this.context.getResources().getStringArray(2130903061);
            icons = new int[]{2131230910, 2131230900, 2131231117, 2131230927};
        }

        // The dialog starts with index 1 selected and targets midkey when secondary, otherwise
        // key, through a SwipeCallback tagged 1.
        Context dialogContext = getContext();

        (new ChoiceDialog(dialogContext, new SwipeCallback(this,1), String.valueOf(getTitle()),false,1,items,icons,this.secondary?this.midkey : this.key)).show();
    }

    @Override
    public final CharSequence getSummary() {
        // getSummary() also refreshes value and midvalue as a side effect, so the dialogs see fresh values.
        String currentSwipe = isCustomized(key)?this.defaultSwipe: this.getPersistedString(this.defaultSwipe);
        // value takes the default whenever isCustomized(key) is true, including right after that
        // call has reset the stored strings.
        this.value = currentSwipe;

        String midSwipe;
        // The doubletap summary is the single action; other keys show two numbered lines, such as
        // "1. A" over "2. B".
        if (this.doubleTap) {
            return this.value;
        } else {
            midSwipe = this.defaultSwipe;
            // isCustomized(midkey) reads midkey + "cna"; only when it is false is the action read
            // from midkey itself.
            if (!isCustomized(midkey)) {
                midSwipe = this.getSharedPreferences().getString(midkey, this.defaultSwipe);
            }
            this.midvalue = midSwipe;
            return "1. " + this.value + "\n2. " + this.midvalue;
        }
    }

    @Override
    public final void onClick() {
        this.secondary = false;
        String currentKey = this.key;

        boolean needsPro;
        // Keys containing "2" need ISPRO; without it, ActionHelper code 7 runs and nothing else
        // happens.
        needsPro =  StringUtils.contains(currentKey, "2");

        if (needsPro) {
            SharedPreferences sp = Prefs.getPreferences();

            boolean pro = sp.getBoolean("ISPRO", false);

            if (!pro) {
                new ActionHelper(this.context, 7);
                return;
            }
        }

        Context dialogContext;
        // doubletap goes straight to the selection dialog for key; other keys first get a
        // ChoiceDialog whose item array depends on ISPRO.
        if (this.doubleTap) {
            this.secondary = false;
            showSelectionDialog();
        } else {
            dialogContext = this.context;
            SharedPreferences sp = Prefs.getPreferences();

            int arrayId = sp.getBoolean("ISPRO", false)? 2130903059: 2130903060;
            String[]  items = dialogContext.getResources().getStringArray(arrayId) ;

            new ChoiceDialog(dialogContext,  new SwipeCallback(this,0),items,"swipe").show();
        }
    }

    @Override
    public final Object onGetDefaultValue(TypedArray typedArray, int index) {
        return typedArray.getString(index);
    }

    @Override
    public final void onSetInitialValue(Object defaultValue) {
        // defaultValue is ignored; the summary is the default when isCustomized(getKey()) is true,
        // and the persisted string otherwise.
        boolean value = isCustomized(getKey());

        this.setSummary(value ?this.defaultSwipe: this.getPersistedString(this.defaultSwipe));
    }

    public Swipe_pref(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        SharedPreferences sp = Prefs.preferences;

        // Prefs.defaultSwipe and Prefs.midSuffix must be set before construction, since the final
        // fields copy them here.
        this.defaultSwipe = Prefs.defaultSwipe;
        this.key = getKey();
        this.midkey = this.key + Prefs.midSuffix;

        // Only the exact key "doubletap" gets the single-action summary and the direct dialog.
        this.doubleTap =  Intrinsics.areEqual(this.key,"doubletap");
        // Until getSummary() runs, both cached actions equal the default.
        this.value = this.defaultSwipe;
        this.midvalue = this.defaultSwipe;
    }
}
