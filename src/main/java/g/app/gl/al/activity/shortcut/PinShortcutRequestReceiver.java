package g.app.gl.al.activity.shortcut;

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

import unnamed.LauncherAppsCompat;
import unnamed.CallbackInfoFactory;
import unnamed.HomeCallbacks;
import unnamed.Strings;
import unnamed.BaseActivity;
import unnamed.Prefs;
import unnamed.ParamParser;
import unnamed.AppFiles;
import unnamed.ItemInfo;

/**
 * Handles a system request to pin a shortcut. It shows the shortcut's icon and label, and adds it
 * only when the user picks automatic placement.
 */
public final class PinShortcutRequestReceiver extends BaseActivity {
    public ItemInfo shortcutData = new ItemInfo();
    public LauncherApps.PinItemRequest pinRequest;

    public final void onCancelClick(View view) {
        view.getClass();
        finish();
    }

    @Override public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Pin requests only exist from API 26, so older versions close at once.
        if (Build.VERSION.SDK_INT < 26) {
            finish();
        } else {
            Intent intent = getIntent();
            intent.getClass();
            Parcelable parcelableExtra = intent.getParcelableExtra("android.content.pm.extra.PIN_ITEM_REQUEST");
            this.pinRequest = parcelableExtra instanceof LauncherApps.PinItemRequest ? (LauncherApps.PinItemRequest) parcelableExtra : null;
            // Anything other than a PinItemRequest in the extra closes the screen.
            if (pinRequest == null) {
                finish();
                return;
            }
            setContentView(2131558432);
            ImageView iconView = (ImageView) findViewById(2131362661);
            TextView textView = (TextView) findViewById(2131362667);
            Object systemService = getApplicationContext().getSystemService("launcherapps");
            systemService.getClass();
            LauncherApps launcherAppsService = (LauncherApps) systemService;
            LauncherApps.PinItemRequest pinItemRequest = this.pinRequest;
            pinItemRequest.getClass();
            ShortcutInfo shortcutInfo = pinItemRequest.getShortcutInfo();
            ItemInfo data = this.shortcutData;
            data.getClass();
            shortcutInfo.getClass();
            data.icon = LauncherAppsCompat.getBadgedIconDrawable(launcherAppsService, shortcutInfo);
            ItemInfo data2 = this.shortcutData;
            data2.getClass();
            ItemInfo data3 = this.shortcutData;
            data3.getClass();
            // The icon key is worked out from the badged drawable, so the icon has to be set
            // first.
            data2.iconKey = AppFiles.toIconKey(data3.icon);
            ItemInfo data4 = this.shortcutData;
            data4.getClass();
            String id = shortcutInfo.getId();
            id.getClass();
            data4.id = id;
            ItemInfo data5 = this.shortcutData;
            data5.getClass();
            CharSequence shortLabel = shortcutInfo.getShortLabel();
            shortLabel.getClass();
            data5.label = shortLabel.toString();
            ItemInfo data6 = this.shortcutData;
            data6.getClass();
            // type 1 with subType 1 marks this item as a pinned shortcut.
            data6.type = 1;
            ItemInfo data7 = this.shortcutData;
            data7.getClass();
            data7.subType = 1;
            Object systemService2 = getApplicationContext().getSystemService("user");
            systemService2.getClass();
            // Serial number only for shortcuts of another user profile
            Long serialNumberForUser = !shortcutInfo.getUserHandle().equals(android.os.Process.myUserHandle())
                    ? ((UserManager) systemService2).getSerialNumberForUser(shortcutInfo.getUserHandle())
                    : null;
            ItemInfo data8 = this.shortcutData;
            data8.getClass();
            SharedPreferences prefs = Prefs.prefs;
            String pkg = shortcutInfo.getPackage();
            pkg.getClass();
            data8.setUserInfo(Prefs.forPackage(pkg, serialNumberForUser));
            ItemInfo data9 = this.shortcutData;
            data9.getClass();
            // The drag key is the shortcut prefix followed by the shortcut id, so each shortcut
            // gets its own key.
            data9.dragKey = Prefs.shortcutKeyPrefix + shortcutInfo.getId();
            ItemInfo data10 = this.shortcutData;
            data10.getClass();
            iconView.setImageDrawable(data10.icon);
            ItemInfo data11 = this.shortcutData;
            data11.getClass();
            textView.setText(data11.label);
            ItemInfo data12 = this.shortcutData;
            data12.getClass();
            // The label is read back from the TextView, so the stored text matches what was shown.
            data12.label = textView.getText().toString();
        }
    }

    /**
     * Creates the item first and only then accepts the request, so an accepted pin always has a
     * row behind it.
     */
    public final void onPlaceAutomaticallyClick(View view) {
        view.getClass();

        Context applicationContext = getApplicationContext();
        applicationContext.getClass();
        // Strings and Prefs are set up from the application context, since this screen can open
        // while no launcher screen is running.
        Strings.initialize(applicationContext);

        SharedPreferences prefs = Prefs.prefs;
        Application application = getApplication();
        application.getClass();
        Prefs.init(application);


        ItemInfo data = this.shortcutData;
        data.getClass();
        this.shortcutData = Strings.prepareItem(data);

        // A null result means the item could not be placed; the user gets a message and the
        // request is left unanswered.
        if (this.shortcutData == null) {
            Toast.makeText(getApplicationContext(), 2131951764, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        LauncherApps.PinItemRequest pinItemRequest = this.pinRequest;
        pinItemRequest.getClass();
        // accept returns false if the request is no longer valid, for example when the app that
        // asked has cancelled it.
        if (pinItemRequest.accept()) {
            HomeCallbacks callbacks = Prefs.homeCallbacks;
            if (callbacks != null) {
                ItemInfo data1 = this.shortcutData;
                data1.getClass();
                callbacks.restoreLastPage(data1);
            }
        } else {
            ItemInfo data3 = this.shortcutData;
            data3.getClass();
            // A rejected request deletes the row that was just prepared, so no orphan shortcut
            // stays in the table.
            String query = ParamParser.format("DELETE FROM drag_drop_table WHERE id=", data3.rowId);
            SQLiteDatabase database = CallbackInfoFactory.database;
            if (database == null) {
                Strings.logError("viewdb");
                throw null;
            }
            database.execSQL(query);
        }
        finish();
    }
}
