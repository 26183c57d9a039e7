/*
 * Shows the settings preference fragment inside the shared container layout and listens for a
 * theme-changed broadcast for as long as the activity lives. The fragment loads the preferences,
 * attaches click handlers by mode number, and removes the not-default and thank-you entries at
 * first. On every resume it adds back exactly one of the pro entries, chosen by ISPRO, and shows
 * the not-default entry only when this app is not the default home app. It also provides helpers
 * to open home settings and to restart the process.
 */
package g.app.gl.al.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import g.app.gl.al.R;

import unnamed.Errors;
import unnamed.FeatureChecker;
import unnamed.NotificationChannels;
import unnamed.PreferenceClickListener;
import unnamed.Prefs;
import unnamed.ScreenOffReceiver;
import unnamed.AppFiles;
import androidx.core.view.ViewCompat;
import unnamed.BaseActivity;
import unnamed.PrefFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class SettingsActivity extends BaseActivity {
    public ScreenOffReceiver themeReceiver;

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is applied before super.onCreate so the container and the fragment inflate
        // with it.
        setTheme(AppFiles.themeStyleResId());
        AppFiles.applyDialogStatusBar(this, false);
        super.onCreate(bundle);
        setContentView(R.layout.container_activity);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.coordinatorLayout, new SettingsFragment());
        transaction.commit();
        // Listens only for the custom THEME_CHANGED action; on API 33 and later it registers
        // through NotificationChannels.registerReceiverCompat.
        themeReceiver = new ScreenOffReceiver(2, this);
        IntentFilter intf = new IntentFilter();
        intf.addAction("g.app.gl.al.THEME_CHANGED");
        if (Build.VERSION.SDK_INT >= 33) {
            NotificationChannels.registerReceiverCompat(this, themeReceiver, intf);
        } else {
            registerReceiver(themeReceiver, intf);
        }
        AppFiles.applyDialogThemeDefault(this, false, 12);
    }

    @Override
    public final void onDestroy() {
        // Matches the registration in onCreate; the receiver is registered exactly once per
        // instance.
        unregisterReceiver(themeReceiver);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId(), home = android.R.id.home;
        if (id == home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static final class SettingsFragment extends PrefFragment {
        public PreferenceScreen screen;
        public Preference notDefaultPref, autoGlPref, thankProPref;

        @Override
        public final boolean onMenuItemSelected(MenuItem item) {
            // The home item starts SettingsActivity again instead of going back; any other item
            // returns false so it is handled elsewhere.
            if (item.getItemId() == android.R.id.home) {
                startActivity(new Intent(getContext(), SettingsActivity.class));
                return true;
            }
            return false;
        }

        @Override
        public final void onResume() {
            super.onResume();
            // Exceptions are ignored, which leaves the entries as they were.
            try {
                boolean isPro = Prefs.get().getBoolean("ISPRO", false);
                // For example, ISPRO true shows the thank-you entry and hides the auto-pro entry;
                // false does the opposite.
                if (isPro) {
                    screen.addPreference(thankProPref);
                    screen.removePreference(autoGlPref);
                } else {
                    screen.addPreference(autoGlPref);
                    screen.removePreference(thankProPref);
                }
                final boolean isDefaultLauncher = FeatureChecker
                        .isDefaultLauncher(requireContext(), false);
                if (isDefaultLauncher) {
                    screen.removePreference(notDefaultPref);

                } else {
                    screen.addPreference(notDefaultPref);
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // On API 36 and later the list stops clipping to its padding, and an insets listener
            // is attached to it.
            if (Build.VERSION.SDK_INT >= 36) {
                RecyclerView list = getListView();
                list.setClipToPadding(false);
                ViewCompat.setOnApplyWindowInsetsListener(list,
                        new Errors(29));
            }
        }

        @Override
        public final void onCreatePreferences() {
            // Loading the preferences needs the preference manager, so the method fails loudly if
            // it is called before that manager exists.
            if (getPreferenceManager() != null) setPreferencesResource(2132148230);
            else throw new RuntimeException("This should be called after super.onCreate.");
            Preference rateApp = findPreference("RATEME");
            rateApp.setOnPreferenceClickListener(new PreferenceClickListener(this, 0));
            Preference restart = findPreference("RESTART");
            restart.setOnPreferenceClickListener(new PreferenceClickListener(this, 1));
            Preference cacheRemove = findPreference("REMOVE_CACHE");
            cacheRemove.setOnPreferenceClickListener(new PreferenceClickListener(this, 2));
            Preference openLaunchSet = findPreference("CHANGE_LAUNCHER");
            openLaunchSet.setOnPreferenceClickListener(new PreferenceClickListener(this, 3));
            screen = (PreferenceScreen) findPreference("PrefScreen");
            // The hidden-settings entry is removed only when HIDEDHIDEMENU is set and
            // Prefs.showHiddenMenu is false.
            if (Prefs.get().getBoolean("HIDEDHIDEMENU", false) &&
                    !Prefs.showHiddenMenu) {
                PreferenceCategory category = (PreferenceCategory) findPreference("header_preference_additional");
                Preference p = findPreference("hidden_settings_menu");
                category.removePreference(p);
            }
            notDefaultPref = findPreference("Notdefault");
            autoGlPref = findPreference("AUGLPROPREF");
            thankProPref = findPreference("ThankPro");
            // These entries are removed from the screen but kept in fields, so onResume can add
            // them back.
            screen.removePreference(notDefaultPref);
            screen.removePreference(thankProPref);
            notDefaultPref.setOnPreferenceClickListener(new PreferenceClickListener(this, 4));
            setHasOptionsMenu(true);
        }

        /**
         * Enables FakeLauncherActivity, fires a HOME intent, and then returns that component to
         * its manifest default; flag 1 is DONT_KILL_APP, so the app keeps running. It then opens
         * the home settings screen and, if that throws, falls back to a plain HOME intent.
         */
        public final void openHomeSettings() {
            final Context ctx = requireContext();
            PackageManager pm = ctx.getPackageManager();
            ComponentName cn = new ComponentName(ctx, FakeLauncherActivity.class);
            pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    1);
            Intent selector = new Intent(Intent.ACTION_MAIN);
            selector.addCategory(Intent.CATEGORY_HOME);
            selector.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(selector);
            pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                    1);
            try {
                startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
            } catch (Exception e) {
                final Intent homeSettings = new Intent(Intent.ACTION_MAIN);
                homeSettings.addCategory(Intent.CATEGORY_HOME);
                homeSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeSettings);
                return;
            }
        }

        /**
         * Starts a fresh task for the launch activity and then ends the process with System.exit,
         * so the app starts again from scratch.
         */
        public final void restartApp() {
            Intent mStartActivity = requireContext().getPackageManager()
                    .getLaunchIntentForPackage(requireContext().getPackageName());
            requireContext().startActivity(Intent.makeRestartActivityTask(mStartActivity.getComponent()));
            System.exit(0);
        }
    }
}
