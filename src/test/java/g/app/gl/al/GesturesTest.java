package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import g.app.gl.al.activity.CreateNewGesture;
import g.app.gl.al.activity.GestureHomeList;
import unnamed.AppInfo;
import unnamed.ConfirmCallback;
import unnamed.GestureTask;
import unnamed.LockClickListener;
import unnamed.PermissionCallback;
import unnamed.ResultCallback;

/**
 * Gestures as a user makes them: drawn and bound in CreateNewGesture, listed and edited in
 * GestureHomeList (the name of a stored gesture is what it runs), and the lock-screen action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AUGApplication.class)
public class GesturesTest {
    static final String MAIL = " /OnApp?!/ Mail[!na]com.example.mail[!cln]com.example.mail.Main";

    static Gesture line() {
        ArrayList<GesturePoint> points = new ArrayList<>();
        for (int i = 0; i < 10; i++) points.add(new GesturePoint(10 + i * 20, 10 + i * 15, i * 10L));
        Gesture gesture = new Gesture();
        gesture.addStroke(new GestureStroke(points));
        return gesture;
    }

    static Set<String> stored(Application app) {
        GestureLibrary library = GestureLibraries.fromFile(app.getFilesDir() + "/geshome");
        library.load();
        return library.getGestureEntries();
    }

    static void store(Application app, String name) {
        GestureLibrary library = GestureLibraries.fromFile(app.getFilesDir() + "/geshome");
        library.load();
        library.addGesture(name, line());
        library.save();
    }

    static void pick(ListView list, int row) {
        list.performItemClick(null, row, row);
    }

    // J1: a gesture drawn on the overlay and bound to the torch event is stored under the event's name
    @Test
    public void drawnGestureBoundToTheTorchIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        CreateNewGesture screen = Robolectric.buildActivity(CreateNewGesture.class).setup().get();
        HomeGestureOverlay overlay = screen.findViewById(R.id.gestureOverlay);
        long down = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 30, 20 + i * 25, 0));
        }
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 320, 270, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(screen.pendingGesture);

        pick((ListView) screen.choiceDialog.dialog.findViewById(2131362338), 4);
        pick((ListView) screen.choiceDialog.dialog.findViewById(2131362338), 4);
        assertTrue(stored(app).contains("/EvnT?!/torch/EvnTAct?!/toggle/Evntend!/"));
    }

    // J1 rule: a stroke too short to be a gesture opens nothing
    @Test
    public void tapOnTheOverlayIsNoGesture() {
        CreateNewGesture screen = Robolectric.buildActivity(CreateNewGesture.class).setup().get();
        HomeGestureOverlay overlay = screen.findViewById(R.id.gestureOverlay);
        long down = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 22, 21, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(null, screen.choiceDialog);
    }

    // J2: the list shows each stored gesture with what it runs, and a deleted one is gone from the file
    @Test
    public void listShowsStoredGesturesAndDeletesOne() {
        Application app = RuntimeEnvironment.getApplication();
        store(app, MAIL);
        store(app, "notes");
        GestureHomeList list = Robolectric.buildActivity(GestureHomeList.class).setup().get();
        GridView grid = list.findViewById(2131362108);
        assertEquals(2, grid.getAdapter().getCount());
        int mail = ((unnamed.GestureEntry) list.gestureEntries.get(0)).name.equals(MAIL) ? 0 : 1;
        View cell = grid.getAdapter().getView(mail, null, grid);
        assertEquals("Mail", ((TextView) cell.findViewById(R.id.gesture_cell_name)).getText().toString());

        grid.performItemClick(null, mail, mail);
        list.confirmDeleteGesture();
        ShadowDialog.getLatestDialog().findViewById(2131362670).performClick();
        assertEquals(1, grid.getAdapter().getCount());
        assertFalse(stored(app).contains(MAIL));
    }

    // J2 + name grammar: renaming a text gesture keeps the app attached after " / "; the markers may not be typed
    @Test
    public void renameKeepsTheAttachedAppAndRefusesMarkers() {
        Application app = RuntimeEnvironment.getApplication();
        String search = "work / Mail[!na]com.example.mail[!cln]com.example.mail.Main";
        store(app, search);
        GestureHomeList list = Robolectric.buildActivity(GestureHomeList.class).setup().get();
        list.selectedIndex = 0;
        list.showInputDialog("", false);
        ResultCallback rename = new ResultCallback(list, false);
        assertFalse(rename.onNameEntered("a?!b"));
        assertFalse(rename.onNameEntered("a / b"));
        assertTrue(stored(app).contains(search));

        assertTrue(rename.onNameEntered("home"));
        assertTrue(stored(app).contains("home / Mail[!na]com.example.mail[!cln]com.example.mail.Main"));
        assertFalse(stored(app).contains(search));
    }

    // J2 + name grammar: a new event action replaces the old one and keeps the app after "/Evntend!/"
    @Test
    public void changedEventKeepsTheAttachedApp() {
        Application app = RuntimeEnvironment.getApplication();
        store(app, "/EvnT?!/data/EvnTAct?!/on/Evntend!/" + MAIL);
        GestureHomeList list = Robolectric.buildActivity(GestureHomeList.class).setup().get();
        list.selectedIndex = 0;
        list.showEventsMenu(false);
        pick((ListView) list.optionsDialog.dialog.findViewById(2131362338), 3);
        pick((ListView) list.optionsDialog.dialog.findViewById(2131362338), 1);
        assertTrue(stored(app).contains("/EvnT?!/bluetooth/EvnTAct?!/off/Evntend!/" + MAIL));
    }

    // J13: "lock" as a launcher action needs the device admin; agreeing opens the admin request
    @Test
    public void lockActionAsksForDeviceAdmin() {
        CreateNewGesture screen = Robolectric.buildActivity(CreateNewGesture.class).setup().get();
        final String[] picked = new String[1];
        ConfirmCallback callback = (task, label, packageName, className, extra) -> picked[0] = className;
        GestureTask task = new GestureTask(screen, callback, "run_augl_service_seges", false);
        boolean offered = false;
        for (Object item : task.items) offered |= "g.app.gl.al.LOCK-SELECTION".equals(((AppInfo) item).className);
        assertTrue(offered);

        new LockClickListener(task, "run_augl_service_seges", 1).onClick(null);
        assertEquals("g.app.gl.al.LOCK", picked[0]);
        new PermissionCallback(task, 1).onConfirmResult(null, true, "admin_approve");
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
