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
import unnamed.ThemeStyle;
import unnamed.cg0;
import unnamed.o3;
import unnamed.x30;
import unnamed.xo;
import unnamed.y7;

public final class SettingsActivity extends o3 {
    public ScreenOffReceiver themeReceiver;

    @Override
    public final void onCreate(Bundle bundle) {
        setTheme(ThemeStyle.themeStyleResId());
        ThemeStyle.applyDialogStatusBar(this, false);
        super.onCreate(bundle);
        setContentView(R.layout.container_activity);
        xo fragmentManager = x();
        y7 transaction = new y7(fragmentManager);
        transaction.h(R.id.coordinatorLayout, new SettingsFragment());
        transaction.d(false);
        themeReceiver = new ScreenOffReceiver(2, this);
        IntentFilter intf = new IntentFilter();
        intf.addAction("g.app.gl.al.THEME_CHANGED");
        if (Build.VERSION.SDK_INT >= 33) {
            NotificationChannels.registerReceiverCompat(this, themeReceiver, intf);
        } else {
            registerReceiver(themeReceiver, intf);
        }
        ThemeStyle.applyDialogThemeDefault(this, false, 12);
    }

    @Override
    public final void onDestroy() {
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

    public static final class SettingsFragment extends x30 {
        public PreferenceScreen screen;
        public Preference notDefaultPref, autoGlPref, thankProPref;

        @Override
        public final boolean C(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                T(new Intent(d(), SettingsActivity.class));
                return true;
            }
            return false;
        }

        @Override
        public final void E() {
            D = true;
            try {
                boolean isPro = Prefs.get().getBoolean("ISPRO", false);
                if (isPro) {
                    screen.D(thankProPref);
                    screen.G(autoGlPref);
                } else {
                    screen.D(autoGlPref);
                    screen.G(thankProPref);
                }
                final boolean isDefaultLauncher = FeatureChecker
                        .isDefaultLauncher(M(), false);
                if (isDefaultLauncher) {
                    screen.G(notDefaultPref);

                } else {
                    screen.D(notDefaultPref);
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void I(View view, Bundle savedInstanceState) {
            super.I(view, savedInstanceState);
            if (Build.VERSION.SDK_INT >= 36) {
                RecyclerView list = this.Y;
                list.setClipToPadding(false);
                cg0.m(list,
                        new Errors(29));
            }
        }

        @Override
        public final void W() {
            if (X != null) X(X.e(M(), 2132148230, null));
            else throw new RuntimeException("This should be called after super.onCreate.");
            Preference rateApp = V("RATEME");
            rateApp.f = new PreferenceClickListener(this, 0);
            Preference restart = V("RESTART");
            restart.f = new PreferenceClickListener(this, 1);
            Preference cacheRemove = V("REMOVE_CACHE");
            cacheRemove.f = new PreferenceClickListener(this, 2);
            Preference openLaunchSet = V("CHANGE_LAUNCHER");
            openLaunchSet.f = new PreferenceClickListener(this, 3);
            screen = (PreferenceScreen) V("PrefScreen");
            if (Prefs.get().getBoolean("HIDEDHIDEMENU", false) &&
                    !Prefs.hiddenMenuUnlocked) {
                PreferenceCategory category = (PreferenceCategory) V("header_preference_additional");
                Preference p = V("hidden_settings_menu");
                category.G(p);
            }
            notDefaultPref = V("Notdefault");
            autoGlPref = V("AUGLPROPREF");
            thankProPref = V("ThankPro");
            screen.G(notDefaultPref);
            screen.G(thankProPref);
            notDefaultPref.f = new PreferenceClickListener(this, 4);
            R();
        }

        public final void openHomeSettings() {
            final Context ctx = M();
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
                T(new Intent(Settings.ACTION_HOME_SETTINGS));
            } catch (Exception e) {
                final Intent homeSettings = new Intent(Intent.ACTION_MAIN);
                homeSettings.addCategory(Intent.CATEGORY_HOME);
                homeSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                T(homeSettings);
                return;
            }
        }

        public final void restartApp() {
            Intent mStartActivity = M().getPackageManager()
                    .getLaunchIntentForPackage(M().getPackageName());
            M().startActivity(Intent.makeRestartActivityTask(mStartActivity.getComponent()));
            System.exit(0);
        }
    }
}
