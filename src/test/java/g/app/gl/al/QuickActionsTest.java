package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.hardware.camera2.CameraManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.activity.SettingsActivity;
import g.app.gl.al.preference.Contact_pref;
import unnamed.AppDatabase;
import unnamed.CallData;
import unnamed.ContentListener;
import unnamed.Dp;
import unnamed.Prefs;

/**
 * The quick actions of the home screen (torch, Wi-Fi, dialling), the feedback form, the confirm
 * dialogs' answers and the home screen's window-insets listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AUGApplication.class, qualifiers = "w360dp-h640dp")
public class QuickActionsTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void torchToggleLightsTheTorchAndSaysSo() {
        HomeActivity home = HomeTest.start();
        shadowOf((CameraManager) home.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        CallData toggles = home.callData;

        toggles.mode = "toggle";
        toggles.applyTorchCommand();

        assertTrue(shadowOf((CameraManager) home.getSystemService(Context.CAMERA_SERVICE)).getTorchMode("0"));
        assertEquals(home.getString(R.string.torch_on), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wifiToggleTurnsWifiOff() {
        HomeActivity home = HomeTest.start();
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        CallData toggles = home.callData;

        toggles.mode = "toggle";
        toggles.applyWifiCommand();

        assertFalse(wifi.isWifiEnabled());
        assertEquals(home.getString(R.string.wifi_off), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialCallsTheTrimmedNumberWithTheHashEncoded() {
        HomeActivity home = HomeTest.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        home.callData.dialPhone("  *123#  ");

        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:*123%23", call.getDataString());
    }

    @Test
    public void feedbackFormSendsTheMessageByMail() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment root = (SettingsActivity.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.coordinatorLayout);
        findFeedback(root.getPreferenceScreen()).performClick();

        Dialog form = ShadowDialog.getLatestDialog();
        ((Spinner) form.findViewById(R.id.feedbackType)).setSelection(1);
        ((EditText) form.findViewById(R.id.feedbackText)).setText("The dock jumps");
        form.findViewById(R.id.feedbackSend).performClick();

        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(app().getString(R.string.feedback_bug), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // the form adds the device details below the message
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("The dock jumps\n\n( Please don't remove this information"));
        assertFalse(form.isShowing());
    }

    private static Preference findFeedback(PreferenceGroup group) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (preference instanceof Contact_pref) return preference;
            if (preference instanceof PreferenceGroup) {
                Preference found = findFeedback((PreferenceGroup) preference);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void confirmDialogAnswerReachesItsCallback() {
        HomeActivity home = HomeTest.start();
        home.handleSettingRequest(Manifest.permission.CALL_PHONE);

        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.confirmPositive).performClick();

        assertFalse(prompt.isShowing());
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + home.getPackageName(), details.getDataString());
    }

    @Test
    public void insetsListenerStoresTheBarHeightsOnce() {
        HomeActivity home = HomeTest.start();
        Resources resources = app().getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int nav = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        // heights stored on another screen: the next insets bring the stored values up to date
        Prefs.get().edit().putInt("STATUSHEIGHT", 1).putInt("NAVHEIGHT", 1).commit();
        ViewCompat.setOnApplyWindowInsetsListener(home.rootLayout, new ContentListener(home));

        ViewCompat.dispatchApplyWindowInsets(home.rootLayout, new WindowInsetsCompat.Builder().build());

        assertEquals(Dp.getWindowStatusHeight(), Prefs.get().getInt("STATUSHEIGHT", -1));
        assertEquals(nav, Prefs.get().getInt("NAVHEIGHT", -1));
        assertEquals(Dp.toPx(10) + nav, Prefs.get().getInt("LOCKBOTTOM", -1));
        Cursor row = AppDatabase.pdb.rawQuery("SELECT value FROM augutils WHERE name='statusHeight'", null);
        assertTrue(row.moveToFirst());
        assertEquals(Dp.getWindowStatusHeight(), row.getInt(0));
        row.close();

        // the listener took itself off: later insets store nothing
        Prefs.get().edit().putInt("STATUSHEIGHT", 1).commit();
        ViewCompat.dispatchApplyWindowInsets(home.rootLayout, new WindowInsetsCompat.Builder().build());
        assertEquals(1, Prefs.get().getInt("STATUSHEIGHT", -1));
    }
}
