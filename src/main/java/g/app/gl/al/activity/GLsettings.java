/*
 * Hosts one of several launcher settings screens, chosen by the "which" extra of the starting
 * intent, and saves a shortcut picked for a swipe gesture. onCreate themes the activity and then
 * swaps the matching nested PrefFragment into the container. Each fragment loads its preference
 * XML, adjusts entries from stored flags and the SDK level, and opens SettingsActivity from its Up
 * item. A shortcut pick comes back through onActivityResult, which reads either a pinned shortcut
 * or a legacy shortcut intent and hands a label and an encoded target to saveSwipeShortcut. That
 * method needs swipeType, swipeTarget and swipePreference to be set, and it writes both the swipe
 * table and shared preferences.
 */
package g.app.gl.al.activity;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import g.app.gl.al.R;
import g.app.gl.al.preference.Swipe_pref;

import java.util.WeakHashMap;

import unnamed.ActionHelper;
import androidx.core.view.ViewCompat;
import unnamed.Errors;
import unnamed.WidgetItem;
import unnamed.AppDatabase;
import unnamed.ContentPayload;
import unnamed.Strings;
import unnamed.BaseActivity;
import unnamed.Prefs;
import unnamed.PrefFragment;
import androidx.fragment.app.FragmentTransaction;
import unnamed.AppFiles;
import unnamed.ShortcutInfo2;

public final class GLsettings extends BaseActivity {

    /**
     * Static, so it outlives the activity instance; onCreate replaces it with a new ContentPayload
     * each time the activity is created.
     */
    public static ContentPayload shortcutPicker;
    /**
     * Its component supplies the package written to the swipe table and the class name saved under
     * swipeType plus "cna". It must be non-null before a shortcut result is saved, or the
     * resulting exception ends in the error toast.
     */
    public WidgetItem swipeTarget;
    /**
     * Key of the gesture being configured: it is the row type in the swipe table and also the
     * preference key that holds the label text.
     */
    public String swipeType;
    /**
     * onActivityResult ignores any result whose request code differs from this value.
     */
    public final int requestCode = 112;
    /**
     * Gets the saved label as its summary, but only after both database statements and the
     * preference edit have run without throwing.
     */
    public Swipe_pref swipePreference;
    
    /**
     * Shows a short toast for a string resource id; the shortcut-saving paths report every failure
     * through it.
     */
    public final void showToast(int i) {
        Toast.makeText(this, i, 0).show();
    }

    /**
     * str is the shortcut label and str2 the encoded target, a prefix plus a shortcut id or intent
     * URI. The swipe_shortcut string is appended to the label, so "Mail" becomes "Mail" followed
     * by that text, and this combined text is both stored and shown.
     */
    public final void saveSwipeShortcut(String str, String str2) {
        str = str + getString(R.string.swipe_shortcut);
        try {
            // Deleting this gesture's old row before inserting keeps the table at one row per
            // type, as far as this method writes it.
            String str3 = "DELETE FROM swipe WHERE type=?";
            SQLiteDatabase sQLiteDatabase = AppDatabase.swipeDb;
            // An unset database handle throws Kotlin's uninitialized-property exception, which the
            // catch below turns into the error toast; the throw null after it is never reached.
            if (sQLiteDatabase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipedb");
                throw null;
            }
            sQLiteDatabase.execSQL(str3, new Object[]{swipeType});
            str3 = "INSERT INTO swipe VALUES(?,?,?);";
            SQLiteDatabase sQLiteDatabase2 = AppDatabase.swipeDb;
            if (sQLiteDatabase2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipedb");
                throw null;
            }
            // Columns are bound in the order type, package name, encoded target; the component's
            // class name goes to preferences instead.
            sQLiteDatabase2.execSQL(str3, new Object[]{swipeType, swipeTarget.component.getPackageName(), str2});
            // The class name is kept under the gesture key with "cna" appended (type "up" gives
            // "upcna"), while the label text goes under the plain type key; apply writes in the
            // background.
            Prefs.getPrefs().edit().putString(swipeType.concat("cna"), swipeTarget.component.getClassName()).putString(swipeType, str).apply();
            swipePreference.setSummary(str);
        } catch (Exception unused) {
            showToast(R.string.error);
        }
    }

    @Override
    public final Resources.Theme getTheme() {
        // Delegates unchanged; the theme actually used is set in onCreate before super.onCreate.
        return super.getTheme();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only results that carry data, have result code -1 and match requestCode are handled;
        // anything else returns after the super call.
        if (intent != null && i2 == -1 && i == requestCode) {
            try {
                // On API 26 and above, a pinned-shortcut request is tried before the legacy
                // extras.
                if (Build.VERSION.SDK_INT >= 26) {
                    ActionHelper actionHelper = new ActionHelper(this, 27);
                    ShortcutInfo2 shortcutInfo = new ShortcutInfo2();
                    // A non-null result means the intent held an accepted pinned shortcut; its
                    // label and id are saved, with the id behind the shortcut prefix.
                    ShortcutInfo2 x = actionHelper.acceptPinShortcut(shortcutInfo, intent);
                    if (x != null) {
                        saveSwipeShortcut(x.label, Prefs.shortcutPrefix + x.shortcutId);
                        return;
                    }
                    SharedPreferences sharedPreferences = Prefs.preferences;
                    // If no pinned shortcut was accepted and Prefs.findPackage finds the target's
                    // package, the batcattibackedup message is shown and nothing is saved;
                    // otherwise control falls through to the legacy extras below.
                    if (Prefs.findPackage(swipeTarget.component.getPackageName()) != null) {
                        showToast(R.string.batcattibackedup);
                        return;
                    }
                }
                // Legacy shortcut result: null extras, or a missing NAME extra that makes toString
                // fail, both reach the catch and show error_has_occurred.
                Bundle extras = intent.getExtras();
                Intent shortcutIntent = (Intent) extras.get("android.intent.extra.shortcut.INTENT");
                if (shortcutIntent == null) {
                    showToast(R.string.error_has_occurred);
                    return;
                }
                // The target is stored as the intent prefix plus the shortcut intent in toUri(0)
                // form, a string that Intent.parseUri can turn back into an Intent.
                saveSwipeShortcut(extras.get("android.intent.extra.shortcut.NAME").toString(), Prefs.intentPrefix + shortcutIntent.toUri(0));
            } catch (Exception unused) {
                showToast(R.string.error_has_occurred);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(AppFiles.themeStyleResId());
        AppFiles.applyDialogStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preferences_layout);
        try {
            // Recreated on every onCreate, replacing any earlier static instance.
            shortcutPicker = new ContentPayload(22, this);
            Bundle extras = getIntent().getExtras();
            // Throws when the intent has no extras; the catch then shows the error toast and no
            // fragment is added.
            extras.getClass();
            String string = extras.getString("which");
            if (string != null) {
                FragmentTransaction beginTransaction;
                // Each known value sets a title and replaces the container with one fragment,
                // while an unknown or absent value leaves the container empty. "home_gest" and
                // "home_drawer" produce the same title and fragment.
                switch (string) {
                    case "look_feel":
                        setTitle(getString(R.string.look_and_feel));
                        beginTransaction = getSupportFragmentManager().beginTransaction();
                        beginTransaction.replace(R.id.container, new LookFeelFragment());
                        beginTransaction.commit();
                        break;
                    case "home_gest":
                        setTitle(getString(R.string.home_drawer));
                        beginTransaction = getSupportFragmentManager().beginTransaction();
                        beginTransaction.replace(R.id.container, new HomeDrawerFragment());
                        beginTransaction.commit();
                        break;
                    case "app_drawer":
                        setTitle(getString(R.string.app_drawer_title));
                        beginTransaction = getSupportFragmentManager().beginTransaction();
                        beginTransaction.replace(R.id.container, new AppDrawerFragment());
                        beginTransaction.commit();
                        break;
                    case "folder":
                        setTitle(getString(R.string.folder));
                        beginTransaction = getSupportFragmentManager().beginTransaction();
                        beginTransaction.replace(R.id.container, new FolderFragment());
                        beginTransaction.commit();
                        break;
                    case "dock":
                        setTitle(getString(R.string.dock));
                        beginTransaction = getSupportFragmentManager().beginTransaction();
                        beginTransaction.replace(R.id.container, new DockFragment());
                        beginTransaction.commit();
                        break;
                    case "home_drawer":
                        setTitle(getString(R.string.home_drawer));
                        beginTransaction = getSupportFragmentManager().beginTransaction();
                        beginTransaction.replace(R.id.container, new HomeDrawerFragment());
                        beginTransaction.commit();
                        break;
                    case "swipe":
                        setTitle(getString(R.string.swipe));
                        beginTransaction = getSupportFragmentManager().beginTransaction();
                        beginTransaction.replace(R.id.container, new SwipeFragment());
                        beginTransaction.commit();
                        break;
                }
            }
        } catch (Exception unused) {
            Toast.makeText(this, R.string.error, 0).show();
        }
        // Sits after the try, so it runs even when fragment setup failed.
        AppFiles.applyDialogThemeDefault(this, false, 12);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        menuItem.getClass();
        // Only this fixed item id finishes the activity; every other item goes to the superclass.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    /**
     * App drawer screen; its Up handling and inset setup are the same as in the other nested
     * fragments, except LookFeelFragment's Up intent flag.
     */
    public static final class AppDrawerFragment extends PrefFragment
    {
        @Override
        public final boolean onMenuItemSelected(MenuItem menuItem) {
            menuItem.getClass();
            // Other ids return false, so the event is left unhandled here; the matching id opens
            // SettingsActivity from the host context.
            if (menuItem.getItemId() != 16908332)
                return false;
            startActivityIntent(new Intent(getHostContext(), SettingsActivity.class));
            return true;
        }

        @Override
        public final void onViewCreated(View view, Bundle bundle) {
            RecyclerView view2;
            view.getClass();
            // super runs first so that listView is set before it is read below.
            super.onViewCreated(view, bundle);
            view2 = listView;
            view2.getClass();
            // Only on API 36 and above: with clipToPadding off, rows can scroll into the padding
            // area, and the Errors listener receives the window insets for the list.
            if (Build.VERSION.SDK_INT >= 36) {
                view2.setClipToPadding(false);
                Errors listener = new Errors(29);
                ViewCompat.setOnApplyWindowInsetsListener(view2, listener);
            }
        }

        @Override
        public final void onCreatePreferences() {
            // Loads the app drawer XML and applies it, with no entries adjusted afterward.
            setPreferencesResource(R.xml.preferences_app_drawer);
            applyPreferences();
        }
    }

    public static final class DockFragment extends PrefFragment
    {
        @Override
        public final boolean onMenuItemSelected(MenuItem menuItem) {
            menuItem.getClass();
            if (menuItem.getItemId() != 16908332)
                return false;
            startActivityIntent(new Intent(getHostContext(), SettingsActivity.class));
            return true;
        }

        @Override
        public final void onViewCreated(View view, Bundle bundle) {
            RecyclerView view2;
            view.getClass();
            super.onViewCreated(view, bundle);
            view2 = listView;
            view2.getClass();
            if (Build.VERSION.SDK_INT >= 36) {
                view2.setClipToPadding(false);
                Errors listener = new Errors(29);
                ViewCompat.setOnApplyWindowInsetsListener(view2, listener);
            }
        }

        @Override
        public final void onCreatePreferences() {
            String key;
            setPreferencesResource(R.xml.preferences_dock);
            // When HOMELOCKED is set, the size and DOCK entries are disabled and a non-selectable
            // notice titled home_screen_locked, built on the application context with the
            // pref_title layout, is appended to the dock screen.
            if (Prefs.getPrefs().getBoolean("HOMELOCKED", false)) {
                Preference preference = new Preference(getHostContext().getApplicationContext(), null);
                preference.setLayoutResource(R.layout.pref_title);
                preference.setTitle(R.string.home_screen_locked);
                preference.setSelectable(false);
                key = "dock_size_pref";
                // These lookups come after setPreferencesResource, so they search the keys that
                // the dock XML provides.
                findPreference(key).setEnabled(false);
                key = "DOCK";
                findPreference(key).setEnabled(false);
                // The entry under this key is cast to PreferenceScreen before the notice is added
                // to it.
                key = "dock_pref_screen";
                ((PreferenceScreen)findPreference(key)).addPreference(preference);
            }
            // Here applyPreferences runs after the lock edits, whereas LookFeelFragment applies
            // before making its edits.
            applyPreferences();
        }
    }

    public static final class FolderFragment extends PrefFragment
    {
        @Override
        public final boolean onMenuItemSelected(MenuItem menuItem) {
            menuItem.getClass();
            if (menuItem.getItemId() != 16908332)
                return false;
            startActivityIntent(new Intent(getHostContext(), SettingsActivity.class));
            return true;
        }

        @Override
        public final void onViewCreated(View view, Bundle bundle) {
            RecyclerView view2;
            view.getClass();
            super.onViewCreated(view, bundle);
            view2 = listView;
            view2.getClass();
            if (Build.VERSION.SDK_INT >= 36) {
                view2.setClipToPadding(false);
                Errors listener = new Errors(29);
                ViewCompat.setOnApplyWindowInsetsListener(view2, listener);
            }
        }

        @Override
        public final void onCreatePreferences() {
            setPreferencesResource(R.xml.preferences_folder);
            applyPreferences();
        }
    }

    public static final class HomeDrawerFragment extends PrefFragment
    {
        @Override
        public final boolean onMenuItemSelected(MenuItem menuItem) {
            menuItem.getClass();
            if (menuItem.getItemId() != 16908332)
                return false;
            startActivityIntent(new Intent(getHostContext(), SettingsActivity.class));
            return true;
        }

        @Override
        public final void onViewCreated(View view, Bundle bundle) {
            RecyclerView view2;
            view.getClass();
            super.onViewCreated(view, bundle);
            view2 = listView;
            view2.getClass();
            if (Build.VERSION.SDK_INT >= 36) {
                view2.setClipToPadding(false);
                Errors listener = new Errors(29);
                ViewCompat.setOnApplyWindowInsetsListener(view2, listener);
            }
        }

        @Override
        public final void onCreatePreferences() {
            // Serves both the "home_gest" and "home_drawer" values of the activity's extra.
            setPreferencesResource(R.xml.preferences_home_drawer);
            applyPreferences();
        }
    }

    public static final class LookFeelFragment extends PrefFragment {
        @Override
        public final boolean onMenuItemSelected(MenuItem menuItem) {
            Intent intent;
            menuItem.getClass();
            if (menuItem.getItemId() != 16908332)
                return false;
            intent = new Intent(getHostContext(), SettingsActivity.class);
            // This is the only Up handler that adds FLAG_ACTIVITY_NEW_TASK to the
            // SettingsActivity intent.
            startActivityIntent(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }

        @Override
        public final void onViewCreated(View view, Bundle bundle) {
            RecyclerView view2;
            view.getClass();
            super.onViewCreated(view, bundle);
            view2 = listView;
            view2.getClass();
            if (Build.VERSION.SDK_INT >= 36) {
                view2.setClipToPadding(false);
                Errors listener = new Errors(29);
                ViewCompat.setOnApplyWindowInsetsListener(view2, listener);
            }
        }

        @Override
        public final void onCreatePreferences() {
            String key;
            setPreferencesResource(R.xml.preferences_look_n_feel);
            // Applied before the SDK and flag edits below, the reverse of DockFragment's order.
            applyPreferences();
            int sdk = Build.VERSION.SDK_INT;
            // Below API 23, the status-bar black option is removed from its category.
            if (sdk < 23) {
                key = "CUSTHEMECAT";
                ((PreferenceCategory)findPreference(key)).removePreference(findPreference("BLACKSYSTEMDECORSTATUS"));
            }
            // Without ISNAVINDISP the whole nav category is hidden; with it, devices below API 26
            // keep the category but lose the nav black option. For example, API 24 with the flag
            // set keeps the status option and shows the nav category without BLACKSYSTEMDECORNAV.
            if (!Prefs.getPrefs().getBoolean("ISNAVINDISP", false)) {
                key = "CUSTHEMECATNAV";
                findPreference(key).setVisible(false);
            } else {
                if (sdk < 26) {
                    key = "CUSTHEMECATNAV";
                    ((PreferenceCategory)findPreference(key)).removePreference(findPreference("BLACKSYSTEMDECORNAV"));
                }
            }
            key = "THEME";
            // A change listener is attached to THEME after all the edits; it is the only change
            // listener set in these fragments.
            findPreference(key).setOnPreferenceChangeListener(new Errors(11));
        }
    }

    public static final class SwipeFragment extends PrefFragment
    {
        @Override
        public final boolean onMenuItemSelected(MenuItem menuItem) {
            menuItem.getClass();
            if (menuItem.getItemId() != 16908332)
                return false;
            startActivityIntent(new Intent(getHostContext(), SettingsActivity.class));
            return true;
        }

        @Override
        public final void onViewCreated(View view, Bundle bundle) {
            RecyclerView view2;
            view.getClass();
            super.onViewCreated(view, bundle);
            view2 = listView;
            view2.getClass();
            if (Build.VERSION.SDK_INT >= 36) {
                view2.setClipToPadding(false);
                Errors listener = new Errors(29);
                ViewCompat.setOnApplyWindowInsetsListener(view2, listener);
            }
        }

        @Override
        public final void onCreatePreferences() {
            setPreferencesResource(R.xml.preferences_swipe);
            applyPreferences();
            // For non-pro users, the second swipe category's summary is replaced with the
            // swipe_up2_pro text, fetched through that preference's own context.
            if (!Prefs.getPrefs().getBoolean("ISPRO", false)) {
                Preference preference = (PreferenceCategory) findPreference("swipe_2_preference");
                preference.getClass();
                preference.setSummary(preference.getContext().getString(R.string.swipe_up2_pro));
            }
        }
    }
}
