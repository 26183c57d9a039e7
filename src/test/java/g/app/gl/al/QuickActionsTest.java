/*
 * Tests the home screen's quick actions by storing a gesture under a name that binds an action,
 * replaying a finger stroke on the decor view and then checking the started intent, the torch
 * state or a toast. zigzagPoints feeds both storeZigzag and stroke, so the stored gesture and the
 * drawn one match point for point. Double-tap bindings are written straight into
 * AppDatabase.swipeDb after the home has started. The feedback form is reached by walking the
 * settings preference tree. The insets test seeds Prefs before the home starts, so that startup
 * treats the heights as already stored.
 */
package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.database.Cursor;
import android.gesture.GestureStroke;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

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
import unnamed.Dp;
import unnamed.Prefs;

/**
 * The quick actions of the home screen (a gesture drawn on it lights the torch or opens a system
 * screen, a double tap asks for what its action needs, a level swipe turns the page), the feedback
 * form and the home screen's window-insets listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AUGApplication.class, qualifiers = "w360dp-h640dp")
public class QuickActionsTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A zigzag, drawn rather than swiped: the home takes it for a gesture. */
    static final float[][] ZIGZAG = {{100, 250}, {260, 250}, {100, 400}, {260, 400}};

    /**
     * Each of the three legs gives 10 evenly spaced points starting at its own start, for example
     * (180,250) halfway along the first leg, and the last corner is added once at the end: 31
     * points in all.
     */
    static List<float[]> zigzagPoints() {
        List<float[]> points = new ArrayList<>();
        for (int leg = 0; leg < ZIGZAG.length - 1; leg++) {
            for (int i = 0; i < 10; i++) {
                float[] from = ZIGZAG[leg], to = ZIGZAG[leg + 1];
                points.add(new float[]{from[0] + (to[0] - from[0]) * i / 10, from[1] + (to[1] - from[1]) * i / 10});
            }
        }
        points.add(ZIGZAG[ZIGZAG.length - 1]);
        return points;
    }

    /** Stores the zigzag in files/geshome under the name that binds what it runs. */
    static void storeZigzag(String name) {
        ArrayList<GesturePoint> stroke = new ArrayList<>();
        // Timestamps are 20 ms apart; size() is read before the add, so the first point gets 0.
        for (float[] point : zigzagPoints()) stroke.add(new GesturePoint(point[0], point[1], stroke.size() * 20L));
        Gesture gesture = new Gesture();
        gesture.addStroke(new GestureStroke(stroke));
        // The same file the home loads its gestures from, so the home must start after the save to
        // pick this gesture up.
        GestureLibrary library = GestureLibraries.fromFile(app().getFilesDir() + "/geshome");
        library.addGesture(name, gesture);
        library.save();
    }

    /** A finger through these points on the home's window. */
    static void stroke(HomeActivity home, List<float[]> points) {
        View window = home.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.size(); i++) {
            // The first point is the down, the last is the up and every point between is a move,
            // all sharing one downTime with event times 20 ms apart; a list of one point would
            // give a single down.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.size() - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action, points.get(i)[0], points.get(i)[1], 0));
        }
        // The idle runs after the up, so whatever the home posts on finishing the gesture has run
        // before the test checks its results.
        HomeTest.idle(1000);
    }

    // a gesture drawn on the home runs what its name binds: the torch goes on, and says so
    @Test
    public void torchGestureDrawnOnHomeLightsTheTorch() {
        storeZigzag("/EvnT?!/torch/EvnTAct?!/toggle/Evntend!/");
        CameraManager cameras = (CameraManager) app().getSystemService(Context.CAMERA_SERVICE);
        // Without a camera registered, the torch has no camera "0" to switch on and getTorchMode
        // would have nothing to report.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        HomeActivity home = HomeTest.start();

        stroke(home, zigzagPoints());

        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(home.getString(R.string.torch_on), ShadowToast.getTextOfLatestToast());
    }

    // The Wi-Fi gesture (saved so on API 29+) opens the Wi-Fi panel, which the app may not switch
    @Test
    public void wifiGestureOpensTheWifiPanel() {
        storeZigzag("/EvnT?!/wifi/EvnTAct?!/toggle/Evntend!/");
        HomeActivity home = HomeTest.start();

        stroke(home, zigzagPoints());

        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(home).getNextStartedActivity().getAction());
    }

    // The hotspot gesture (saved so on API 26+) opens the tether settings
    @Test
    public void hotspotGestureOpensTheTetherSettings() {
        storeZigzag("/EvnT?!/hotspot/EvnTAct?!/toggle/Evntend!/");
        HomeActivity home = HomeTest.start();

        stroke(home, zigzagPoints());

        assertEquals("com.android.settings.TetherSettings", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // A level swipe over the gesture area is no drawing: it reaches the home and turns the page
    @Test
    public void levelSwipeOverTheGestureAreaTurnsThePage() {
        // The first start leaves AppDatabase.viewDb open; the added page_table row then gives the
        // second home a page past the first to turn to.
        HomeTest.start();
        AppDatabase.viewDb.execSQL("INSERT INTO page_table VALUES(5)");
        HomeActivity home = HomeTest.start();
        List<float[]> points = new ArrayList<>();
        // Eleven points at the middle height, moving left from 0.8 to 0.2 of the screen width in
        // steps of 0.06 (i = 10 gives 0.8 − 0.6), so the stroke is a straight level line rather
        // than a drawing.
        for (int i = 0; i <= 10; i++) points.add(new float[]{home.screenWidth * (0.8f - 0.06f * i), home.screenHeight / 2f});

        stroke(home, points);

        // A leftward swipe moves the pager from item 0 to item 1.
        assertEquals(1, home.viewPager.getCurrentItem());
    }

    // A double tap bound to the lock (no device admin) or to the notifications (no accessibility
    // service) asks for what it needs, and the button opens that screen
    @Test
    public void doubleTapActionsAskForTheirPermission() {
        HomeActivity home = HomeTest.start();
        String[][] cases = {{"g.app.gl.al.LOCK", DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, home.getString(R.string.adminPermissionMsg)},
                {"g.app.gl.al.EXPANDNOTIFICATION", Settings.ACTION_ACCESSIBILITY_SETTINGS, home.getString(R.string.expand_panel_disabled)}};
        for (String[] action : cases) {
            // Only one double-tap row may exist, so the previous case's binding is deleted before
            // the next one is inserted.
            AppDatabase.swipeDb.execSQL("DELETE FROM swipe WHERE type='doubletap'");
            AppDatabase.swipeDb.execSQL("INSERT INTO swipe VALUES('doubletap',?,?)", new Object[]{"g.app.gl.al", action[0]});
            View window = home.getWindow().getDecorView();
            long down = SystemClock.uptimeMillis();
            for (int i = 0; i < 4; i++) {
                // Four events at the screen centre, 100 ms apart, alternating down and up: two
                // taps in a row.
                window.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 100, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP,
                        home.screenWidth / 2f, home.screenHeight / 2f, 0));
            }
            HomeTest.idle(1000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The confirm dialog's message tells which permission is missing, and its positive
            // button must start the matching settings action.
            assertEquals(action[2], ((TextView) dialog.findViewById(R.id.confirmMessage)).getText().toString());
            dialog.findViewById(R.id.confirmPositive).performClick();
            assertEquals(action[1], shadowOf(home).getNextStartedActivity().getAction());
        }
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

        // The mail intent is not started directly: it travels inside the started intent as
        // EXTRA_INTENT, the way a chooser carries its target.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(app().getString(R.string.feedback_bug), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // the form adds the device details below the message
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("The dock jumps\n\n( Please don't remove this information"));
        assertFalse(form.isShowing());
    }

    /**
     * Depth-first search for the first Contact_pref, descending into nested groups; it returns
     * null when none is found, and the caller's click would then fail.
     */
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

    // The home stores the bar heights from the first insets it gets: heights stored on another
    // screen are brought up to date; later insets store nothing
    @Test
    public void insetsListenerStoresTheBarHeightsOnce() {
        // The matching VERSION and both ADDED flags keep the first-run setup from running, and the
        // heights of 1 stand for values stored on another screen, which the first insets must
        // overwrite.
        Prefs.get().edit().putString("VERSION", app().getString(R.string.version)).putBoolean("ADDED_VALUES", true)
                .putBoolean("ADDED_GESTURES", true).putInt("STATUSHEIGHT", 1).putInt("NAVHEIGHT", 1).commit();
        HomeActivity home = HomeTest.start();
        Resources resources = app().getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // The navigation bar height comes from the platform dimension when it exists;
        // getIdentifier returns 0 for a missing resource, so 0 is expected then.
        int nav = id > 0 ? resources.getDimensionPixelSize(id) : 0;

        assertEquals(Dp.getWindowStatusHeight(), Prefs.get().getInt("STATUSHEIGHT", -1));
        assertEquals(nav, Prefs.get().getInt("NAVHEIGHT", -1));
        // The lock's bottom offset is 10 dp in pixels plus the navigation bar height.
        assertEquals(Dp.toPx(10) + nav, Prefs.get().getInt("LOCKBOTTOM", -1));
        Cursor row = AppDatabase.pdb.rawQuery("SELECT value FROM augutils WHERE name='statusHeight'", null);
        assertTrue(row.moveToFirst());
        assertEquals(Dp.getWindowStatusHeight(), row.getInt(0));
        row.close();

        // The status height is reset to 1 and the insets are sent again; because it stays 1, only
        // the first insets are stored.
        Prefs.get().edit().putInt("STATUSHEIGHT", 1).commit();
        View window = home.getWindow().getDecorView();
        window.dispatchApplyWindowInsets(window.getRootWindowInsets());
        assertEquals(1, Prefs.get().getInt("STATUSHEIGHT", -1));
    }
}
