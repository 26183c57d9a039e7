/*
 * Handles a request, from platform level 26 on, to pin a shortcut, showing the shortcut's icon and
 * label. onCreate takes the PinItemRequest from the intent, finishing when there is none, and
 * copies the shortcut's id, label, badged icon and owning package into shortcutData. Choosing
 * automatic placement passes shortcutData through Strings.prepareItem and accepts the request. On
 * acceptance the home callbacks receive the item; if the platform refuses, the drag_drop_table row
 * with the item's id is deleted. Cancel finishes without accepting.
 */
package g.app.gl.al.activity.shortcut;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.UserManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.AppDatabase;
import unnamed.HomeCallbacks;
import unnamed.Strings;
import unnamed.BaseActivity;
import unnamed.Prefs;
import unnamed.FlagStore;
import unnamed.AppFiles;
import unnamed.ShortcutInfo2;

public final class PinShortcutRequestReceiver extends BaseActivity {
    /**
     * Filled in onCreate, then replaced by the result of Strings.prepareItem when placement is
     * chosen.
     */
    public ShortcutInfo2 shortcutData = new ShortcutInfo2();
    /**
     * The layout is only set once this is non-null, so both click handlers run with a request
     * present.
     */
    public LauncherApps.PinItemRequest pinRequest;

    public final void onCancelClick(View view) {
        view.getClass();
        finish();
    }

    @Override public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // LauncherApps.PinItemRequest exists only from level 26.
        if (Build.VERSION.SDK_INT < 26) {
            finish();
        } else {
            Intent intent = getIntent();
            intent.getClass();
            // This key is LauncherApps.EXTRA_PIN_ITEM_REQUEST; the instanceof check below turns a
            // value of any other type into null.
            Parcelable parcelableExtra = intent.getParcelableExtra("android.content.pm.extra.PIN_ITEM_REQUEST");
            this.pinRequest = parcelableExtra instanceof LauncherApps.PinItemRequest ? (LauncherApps.PinItemRequest) parcelableExtra : null;
            if (pinRequest == null) {
                finish();
                return;
            }
            setContentView(2131558432);
            ImageView iconView = (ImageView) findViewById(2131362661);
            TextView textView = (TextView) findViewById(2131362667);
            Object systemService = getApplicationContext().getSystemService("launcherapps");
            // These getClass calls act as null checks, throwing NullPointerException on null.
            systemService.getClass();
            LauncherApps launcherAppsService = (LauncherApps) systemService;
            LauncherApps.PinItemRequest pinItemRequest = this.pinRequest;
            pinItemRequest.getClass();
            ShortcutInfo shortcutInfo = pinItemRequest.getShortcutInfo();
            ShortcutInfo2 data = this.shortcutData;
            data.getClass();
            shortcutInfo.getClass();
            // The badged icon is drawn for the screen density, and its bytes are stored next to it
            // through AppFiles.drawableToBytes.
            data.icon = launcherAppsService.getShortcutBadgedIconDrawable(shortcutInfo, getResources().getDisplayMetrics().densityDpi);
            ShortcutInfo2 data2 = this.shortcutData;
            data2.getClass();
            ShortcutInfo2 data3 = this.shortcutData;
            data3.getClass();
            data2.iconBytes = AppFiles.drawableToBytes(data3.icon);
            ShortcutInfo2 data4 = this.shortcutData;
            data4.getClass();
            String id = shortcutInfo.getId();
            id.getClass();
            data4.shortcutId = id;
            ShortcutInfo2 data5 = this.shortcutData;
            data5.getClass();
            CharSequence shortLabel = shortcutInfo.getShortLabel();
            shortLabel.getClass();
            data5.label = shortLabel.toString();
            ShortcutInfo2 data6 = this.shortcutData;
            data6.getClass();
            data6.type = 1;
            ShortcutInfo2 data7 = this.shortcutData;
            data7.getClass();
            data7.subType = 1;
            Object systemService2 = getApplicationContext().getSystemService("user");
            systemService2.getClass();
            // Serial number only for shortcuts of another user profile
            Long serialNumberForUser = !shortcutInfo.getUserHandle().equals(android.os.Process.myUserHandle())
                    ? ((UserManager) systemService2).getSerialNumberForUser(shortcutInfo.getUserHandle())
                    : null;
            ShortcutInfo2 data8 = this.shortcutData;
            data8.getClass();
            SharedPreferences prefs = Prefs.get();
            String pkg = shortcutInfo.getPackage();
            pkg.getClass();
            // The key combines the package with the serial number, which is null for a shortcut of
            // the current profile.
            data8.setPackageName(Prefs.buildKey(pkg, serialNumberForUser));
            ShortcutInfo2 data9 = this.shortcutData;
            data9.getClass();
            // The shortcut id is stored with Prefs.shortcutPrefix in front of it.
            data9.className = Prefs.shortcutPrefix + shortcutInfo.getId();
            ShortcutInfo2 data10 = this.shortcutData;
            data10.getClass();
            iconView.setImageDrawable(data10.icon);
            ShortcutInfo2 data11 = this.shortcutData;
            data11.getClass();
            textView.setText(data11.label);
            ShortcutInfo2 data12 = this.shortcutData;
            data12.getClass();
            // The label is read back from the TextView after setText, so the stored label is a
            // String.
            data12.label = textView.getText().toString();
        }
    }

    /**
     * Initializes Strings and Prefs with the application context before the item is prepared.
     */
    public final void onPlaceAutomaticallyClick(View view) {
        view.getClass();

        Context applicationContext = getApplicationContext();
        applicationContext.getClass();
        Strings.initialize(applicationContext);

        SharedPreferences prefs = Prefs.get();
        Application application = getApplication();
        application.getClass();
        Prefs.init(application);


        ShortcutInfo2 data = this.shortcutData;
        data.getClass();
        this.shortcutData = Strings.prepareItem(data);

        // A null result shows a toast and closes the screen without accepting the request.
        if (this.shortcutData == null) {
            Toast.makeText(getApplicationContext(), 2131951764, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        LauncherApps.PinItemRequest pinItemRequest = this.pinRequest;
        pinItemRequest.getClass();
        // accept returns false when the platform did not accept the request.
        if (pinItemRequest.accept()) {
            HomeCallbacks callbacks = Prefs.homeCallbacks;
            // Skipped when no home callbacks are registered.
            if (callbacks != null) {
                ShortcutInfo2 data1 = this.shortcutData;
                data1.getClass();
                callbacks.restoreLastPage(data1);
            }
        } else {
            ShortcutInfo2 data3 = this.shortcutData;
            data3.getClass();
            String query = FlagStore.formatSql("DELETE FROM drag_drop_table WHERE id=", data3.id);
            SQLiteDatabase database = AppDatabase.viewDb;
            // With no database open, this throws UninitializedPropertyAccessException naming
            // "viewdb".
            if (database == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewdb");
                throw null;
            }
            database.execSQL(query);
        }
        // Reached after both acceptance and refusal.
        finish();
    }
}
