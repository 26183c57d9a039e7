/*
 * Drives gesture creation and editing through the real screens under Robolectric, then checks the
 * gesture library file. The static helpers work together: line() builds a fixed stroke, store()
 * and stored() read and write the library the app uses, and the pick and tap helpers fire item
 * clicks on whichever list or grid is open. Each test puts gestures into the file and builds the
 * activity so it loads them. It then acts through dialogs and compares the saved gesture names. A
 * stored name encodes its action: markers, then a label, the package after "[!na]" and the class
 * after "[!cln]".
 */
package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
import g.app.gl.al.activity.HomeActivity;
import unnamed.AppInfo;
import unnamed.ChoiceDialog;
import unnamed.GestureRenamer;

/**
 * Gestures as a user makes them: drawn and bound in CreateNewGesture, listed and edited in
 * GestureHomeList (the name of a stored gesture is what it runs), and the lock-screen action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AUGApplication.class)
public class GesturesTest {
    /**
     * An app gesture as the list stores it. The cell shows only the label between the marker and
     * "[!na]", which is "Mail" here.
     */
    static final String MAIL = " /OnApp?!/ Mail[!na]com.example.mail[!cln]com.example.mail.Main";

    /**
     * A single straight stroke of ten points, each 10 ms apart. Point i sits at (10 + 20i, 10 +
     * 15i), so it runs from (10,10) to (190,145).
     */
    static Gesture line() {
        ArrayList<GesturePoint> points = new ArrayList<>();
        for (int i = 0; i < 10; i++) points.add(new GesturePoint(10 + i * 20, 10 + i * 15, i * 10L));
        Gesture gesture = new Gesture();
        gesture.addStroke(new GestureStroke(points));
        return gesture;
    }

    /**
     * Reloads the file each time, so it reports what was saved rather than anything held in memory
     * by an open screen.
     */
    static Set<String> stored(Application app) {
        GestureLibrary library = GestureLibraries.fromFile(app.getFilesDir() + "/geshome");
        library.load();
        return library.getGestureEntries();
    }

    /**
     * load() comes before addGesture so that save() writes the earlier entries back too. Without
     * it, each call would leave only the newest gesture in the file.
     */
    static void store(Application app, String name) {
        GestureLibrary library = GestureLibraries.fromFile(app.getFilesDir() + "/geshome");
        library.load();
        library.addGesture(name, line());
        library.save();
    }

    /**
     * Passes the row as both position and id with no view, so the list's click listener gets just
     * the row number.
     */
    static void pick(ListView list, int row) {
        list.performItemClick(null, row, row);
    }

    /** Picks a row of the list's option menu on screen. */
    static void pick(GestureHomeList list, int row) {
        // The list's option menu is a ChoiceDialog kept in optionsDialog. Its rows sit in the
        // choiceList view of the dialog it shows.
        pick((ListView) list.optionsDialog.dialog.findViewById(R.id.choiceList), row);
    }

    /** Taps the gesture at this position of the list. */
    static void tap(GestureHomeList list, int position) {
        ((GridView) list.findViewById(2131362108)).performItemClick(null, position, position);
    }

    /** Picks the row a user reads as label in a ChoiceDialog on screen. */
    static void pick(ChoiceDialog dialog, String label) {
        // indexOf gives -1 for a missing label. The assertion fails with the label named instead
        // of clicking a row that does not exist.
        int row = Arrays.asList(dialog.labels).indexOf(label);
        assertTrue(label + " is offered", row >= 0);
        pick((ListView) dialog.dialog.findViewById(R.id.choiceList), row);
    }

    /** Draws a line on CreateNewGesture's overlay; its choices open. */
    static CreateNewGesture drawNewGesture() {
        // setup() runs the activity through create, start and resume, so the overlay is laid out
        // and ready for touches.
        CreateNewGesture screen = Robolectric.buildActivity(CreateNewGesture.class).setup().get();
        HomeGestureOverlay overlay = screen.findViewById(R.id.gestureOverlay);
        long down = SystemClock.uptimeMillis();
        // Sends a down at (20,20) and ten moves 10 ms apart, ending at (320,270) when i is 10. The
        // up comes at 120 ms on the same point.
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 30, 20 + i * 25, 0));
        }
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 320, 270, 0));
        // Runs the main-looper work the touches posted, so recognition and the choice dialog
        // happen before the assertion.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Asserting here makes a stroke that was never taken show up at once, rather than as a
        // null dialog later.
        assertNotNull(screen.pendingGesture);
        return screen;
    }

    // a gesture drawn on the overlay and bound to the torch is stored under the event's name
    @Test
    public void drawnGestureBoundToTheTorchIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        // Declared before the screen is built, so any flash check made while the choices are
        // assembled already sees a flash.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        CreateNewGesture screen = drawNewGesture();

        // The same choiceDialog field is picked twice: first the kind of action, then the setting
        // inside it.
        pick(screen.choiceDialog, "Switch a setting");
        pick(screen.choiceDialog, app.getString(R.string.torch));
        // An event gesture is stored as the event name ("torch") and its action ("toggle") between
        // the event markers.
        assertTrue(stored(app).contains("/EvnT?!/torch/EvnTAct?!/toggle/Evntend!/"));
    }

    // a stroke too short to be a gesture opens nothing
    @Test
    public void tapOnTheOverlayIsNoGesture() {
        CreateNewGesture screen = Robolectric.buildActivity(CreateNewGesture.class).setup().get();
        HomeGestureOverlay overlay = screen.findViewById(R.id.gestureOverlay);
        long down = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        // The pointer moves only 2 by 1 pixels over 50 ms, too little to count as a stroke.
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 22, 21, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // No choice dialog was ever created, so the field is still null.
        assertEquals(null, screen.choiceDialog);
    }

    // the list shows each stored gesture with what it runs, and a deleted one is gone from the file
    @Test
    public void listShowsStoredGesturesAndDeletesOne() {
        Application app = RuntimeEnvironment.getApplication();
        // Both gestures are saved before the list is built, so it loads two entries.
        store(app, MAIL);
        store(app, "notes");
        GestureHomeList list = Robolectric.buildActivity(GestureHomeList.class).setup().get();
        GridView grid = list.findViewById(2131362108);
        assertEquals(2, grid.getAdapter().getCount());
        // The library does not keep the order gestures were added in, so Mail's position is looked
        // up from the first entry.
        int mail = ((unnamed.GestureEntry) list.gestureEntries.get(0)).name.equals(MAIL) ? 0 : 1;
        View cell = grid.getAdapter().getView(mail, null, grid);
        assertEquals("Mail", ((TextView) cell.findViewById(R.id.gesture_cell_name)).getText().toString());

        // A tap opens the gesture's option menu, and pick(list, 3) chooses its fourth row.
        tap(list, mail);
        pick(list, 3);     // an app's menu: change the app, draw again, change the kind, delete
        // Presses the button of the newest dialog that carries out the delete. The grid count and
        // the file are checked after it.
        ShadowDialog.getLatestDialog().findViewById(2131362670).performClick();
        assertEquals(1, grid.getAdapter().getCount());
        assertFalse(stored(app).contains(MAIL));
    }

    // a text gesture renamed in its menu keeps the app attached after " / ";
    // the markers may not be typed, and Cancel keeps the old name
    @Test
    public void renameKeepsTheAttachedAppAndRefusesMarkers() {
        Application app = RuntimeEnvironment.getApplication();
        // A text gesture keeps its words before " / " and its attached app after it.
        String search = "work / Mail[!na]com.example.mail[!cln]com.example.mail.Main";
        store(app, search);
        GestureHomeList list = Robolectric.buildActivity(GestureHomeList.class).setup().get();
        tap(list, 0);
        pick(list, 0);     // rename
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.inputText);
        // The rename field shows only the words, not the app part.
        assertEquals("work", field.getText().toString());

        // A name containing "?!" is refused: OK leaves the dialog open and the file unchanged.
        field.setText("a?!b");
        dialog.findViewById(R.id.inputOk).performClick();
        assertTrue(dialog.isShowing());
        // " / " is refused the same way; the file check below shows nothing was saved.
        field.setText("a / b");
        dialog.findViewById(R.id.inputOk).performClick();
        field.setText("xy");
        dialog.findViewById(R.id.inputCancel).performClick();
        assertFalse(dialog.isShowing());
        // After the two refusals and Cancel, the file still holds only the original name.
        assertEquals(Collections.singleton(search), stored(app));

        tap(list, 0);
        pick(list, 0);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputText)).setText("home");
        dialog.findViewById(R.id.inputOk).performClick();
        assertFalse(dialog.isShowing());
        // Only the words are replaced; " / " and the app part are written back unchanged.
        assertEquals(Collections.singleton("home / Mail[!na]com.example.mail[!cln]com.example.mail.Main"), stored(app));
    }

    // a new event action replaces the old one and keeps the app after "/Evntend!/"
    @Test
    public void changedEventKeepsTheAttachedApp() {
        Application app = RuntimeEnvironment.getApplication();
        // The app part follows the end marker, after the event and its action.
        store(app, "/EvnT?!/data/EvnTAct?!/on/Evntend!/" + MAIL);
        GestureHomeList list = Robolectric.buildActivity(GestureHomeList.class).setup().get();
        tap(list, 0);
        pick(list, 0);     // change the setting
        pick(list, 3);     // bluetooth
        pick(list, 1);     // off
        // The event and its action are replaced and the MAIL suffix is kept whole.
        assertTrue(stored(app).contains("/EvnT?!/bluetooth/EvnTAct?!/off/Evntend!/" + MAIL));
    }

    // an app renamed on the home renames its gestures, and their target stays where the old label is in it
    @Test
    public void renamedAppKeepsItsGesturesTarget() {
        Application app = RuntimeEnvironment.getApplication();
        // A running home is needed as the renamer's host.
        HomeActivity home = HomeTest.start();
        store(app, " /OnApp?!/ Main[!na]com.example.mail[!cln]com.example.mail.Main");
        // run() is called directly, so the rename finishes before the assertion.
        new GestureRenamer(home, "com.example.mail", "com.example.mail.Main", "Post").run();
        // Only the label between " /OnApp?!/ " and "[!na]" changes; the package and class stay, so
        // the gesture still launches the same activity.
        assertTrue(stored(app).contains(" /OnApp?!/ Post[!na]com.example.mail[!cln]com.example.mail.Main"));
    }

    // "lock" as a launcher action, by device admin: agreeing opens the admin request
    @Test
    public void lockActionAsksForDeviceAdmin() {
        Application app = RuntimeEnvironment.getApplication();
        CreateNewGesture screen = drawNewGesture();
        pick(screen.choiceDialog, "Run a launcher action");
        // The action dialog's grid has no known id, so it is found by searching the dialog's
        // views.
        GridView actions = findGrid(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            // Clicks the row whose label is the lock string, wherever it sits in the grid.
            if (app.getString(R.string.lock).equals(((AppInfo) actions.getAdapter().getItem(i)).label)) actions.performItemClick(null, i, i);
        }
        // from Android P the screen locks through the accessibility service or device admin
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Lock is stored as an action of the launcher itself: the warning label, the launcher's
        // package and a LOCK class after the markers.
        assertTrue(stored(app).contains("/OnAUG?!/" + app.getString(R.string.Warning) + "[!na]g.app.gl.al[!cln]g.app.gl.al.LOCK"));

        // Agreeing in the next dialog starts the system request to add a device admin.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmPositive).performClick();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(screen).getNextStartedActivity().getAction());
    }

    /**
     * Depth-first search that returns the first GridView found, or null if the tree has none.
     */
    static GridView findGrid(View view) {
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
