/*
 * Walks the real path a user takes from the running home to the settings screens, then checks what
 * the same home instance shows afterwards. follow pops the intent the last click started and
 * builds that activity with it, so each step must start exactly one activity. Rows are found by
 * their shown title through a depth-first search of the preference tree, and colour pickers are
 * driven through their seek bars. Native graphics mode lets the last test draw the dock into a
 * bitmap and read real pixels. Several tests leave a screen with pause and stop, because the home
 * only shows the new setting once the screen has been left.
 */
package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import g.app.gl.al.activity.AppDrawerBackground;
import g.app.gl.al.activity.DockBackground;
import g.app.gl.al.activity.GLsettings;
import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.activity.SettingsActivity;
import unnamed.AppDatabase;
import unnamed.PrefFragment;
import unnamed.Prefs;

/**
 * Settings changed as a user changes them (home → menu → Settings → a page) and what the running
 * home shows when the user comes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AUGApplication.class, qualifiers = "w360dp-h640dp")
public class SettingsHomeTest {

    /** Picks a row of the list dialog on screen. */
    private static void pickRow(int position) {
        // Reads the latest dialog, so it must be the list dialog just opened; the row's view is
        // built so the click listener gets a real view.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.choiceList);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        HomeTest.idle(100);
    }

    /** Builds the activity that the last click started, with its intent, as the system does. */
    private static <T extends Activity> ActivityController<T> follow(Class<T> type) {
        // The intent is popped from the application's queue, and the assertion fails if the last
        // start was of another class.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static Preference row(PreferenceGroup group, String title) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference row = group.getPreference(i);
            if (title.equals(String.valueOf(row.getTitle()))) return row;
            // Titles are compared as strings, so a group whose own title matches is returned
            // before its children are searched.
            Preference inner = row instanceof PreferenceGroup ? row((PreferenceGroup) row, title) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Home → menu → Settings, then a tap on the settings row titled title. */
    private static void openFromSettings(HomeActivity home, int title) {
        home.menuTab.performClick();
        // Row 0 of the home menu is the one that starts SettingsActivity, as follow then asserts.
        pickRow(0);
        SettingsActivity settings = follow(SettingsActivity.class).get();
        SettingsActivity.SettingsFragment root = (SettingsActivity.SettingsFragment)
                settings.getSupportFragmentManager().findFragmentById(R.id.coordinatorLayout);
        row(root.screen, home.getString(title)).performClick();
    }

    /**
     * The settings row starts a GLsettings activity, whose fragment in the container is the page
     * for that title.
     */
    private static PrefFragment page(HomeActivity home, int title) {
        openFromSettings(home, title);
        GLsettings page = follow(GLsettings.class).get();
        return (PrefFragment) page.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Matching views are collected in depth-first pre-order, and index picks from that order; an
     * index past the end throws.
     */
    private static <T extends View> T find(View view, Class<T> type, int index) {
        List<View> found = new ArrayList<>();
        collect(view, type, found);
        return type.cast(found.get(index));
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** Sets the colour picker on screen to black at the given alpha (when it has that bar), and OK. */
    private static void pickBlack(int alpha) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View content = picker.getWindow().getDecorView();
        // The third seek bar found in the picker is set to 0 for black; the fourth, set only when
        // alpha is not negative, carries the alpha.
        find(content, SeekBar.class, 2).setProgress(0);
        if (alpha >= 0) find(content, SeekBar.class, 3).setProgress(alpha);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeTest.idle(100);
    }

    // 1: the folder page opens on the seeded position (bottom); a picked one shows on the folder
    @Test
    public void folderPageOpensAndAPickedPositionShowsOnTheFolder() {
        // Folder 3 is placed on page 0 as item 100, whose pname '3' links the home item to that
        // folder row.
        AppDatabase.folderdb.execSQL("INSERT INTO folder VALUES(3,'Work')");
        AppDatabase.viewDb.execSQL("INSERT INTO drag_drop_table(id,pageid,x,y,spanx,spany,pname,cname,label,intent) VALUES(100,0,0,0,1,1,'3',?,'Work','')",
                new Object[]{Prefs.folderClassName});
        HomeActivity home = HomeTest.start();
        Preference position = page(home, R.string.folder).findPreference("FOLDERPOS");
        // Before any pick, the summary is entry 3 of folder_positions.
        assertEquals(home.getResources().getStringArray(R.array.folder_positions)[3], String.valueOf(position.getSummary()));
        position.performClick();
        // Row 2 is the position whose layout gravity is Gravity.CENTER, checked once the folder
        // opens.
        pickRow(2);
        LaunchTest.viewOf(home.viewPager.getPage(0), 100).performClick();
        LinearLayout folder = home.openFolder.rootView.findViewById(R.id.folderLinearLayout);
        assertEquals(Gravity.CENTER, folder.getGravity());
    }

    // 2: "Show the dock" off takes the dock off the running home, and off the next start
    @Test
    public void dockSwitchedOffLeavesTheHome() {
        HomeActivity home = HomeTest.start();
        page(home, R.string.dock).findPreference("DOCK").performClick();
        assertEquals(View.GONE, home.findViewById(R.id.dockContainer).getVisibility());
        // A fresh start reads the stored setting, so the dock stays hidden there as well.
        assertEquals(View.GONE, HomeTest.start().findViewById(R.id.dockContainer).getVisibility());
    }

    // 3: the drawer colour is the drawer's background, its transparency dims the wallpaper under it
    @Test
    public void drawerColourAndTransparencyShowOnTheDrawer() {
        HomeActivity home = HomeTest.start();
        openFromSettings(home, R.string.drawer_background);
        ActivityController<AppDrawerBackground> screen = follow(AppDrawerBackground.class);
        View window = screen.get().getWindow().getDecorView();
        LaunchTest.button(window, home.getString(R.string.drawer_colour)).performClick();
        pickBlack(200);
        LaunchTest.button(window, home.getString(R.string.transparency)).performClick();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.transbar)).setProgress(120);
        ShadowDialog.getLatestDialog().dismiss();
        // The drawer colour and transparency reach the home only once the background screen goes
        // through its stop.
        screen.pause().stop().destroy();
        // Picker alpha 200 on black becomes the drawer's colour, and the transparency bar's 120
        // becomes the alpha of the overlay's black.
        assertEquals(Color.argb(200, 0, 0, 0), ((ColorDrawable) home.appDrawerHolder.getBackground()).getColor());
        assertEquals(Color.argb(120, 0, 0, 0), ((ColorDrawable) home.drawerOverlay.getBackground()).getColor());
    }

    // 4: the dock background's colour and corners are the dock's shape once the screen is left
    @Test
    public void dockBackgroundShapeShowsOnTheDock() {
        HomeActivity home = HomeTest.start();
        openFromSettings(home, R.string.dock_background);
        ActivityController<DockBackground> screen = follow(DockBackground.class);
        // The top-right corner bar at 9 shows up as cornerRadii[2], the x radius of the top-right
        // corner in GradientDrawable's order.
        screen.get().rightTopSeekBar.setProgress(9);
        ((View) screen.get().backgroundColorView.getParent()).performClick();
        pickBlack(-1);
        // Pause and stop are enough for the dock to take the new shape; the screen is not
        // destroyed.
        screen.pause().stop();
        GradientDrawable shape = (GradientDrawable) ((InsetDrawable) home.dockView.getBackground()).getDrawable();
        assertEquals(9f, shape.getCornerRadii()[2], 0f);
        assertEquals(Color.BLACK, shape.getColor().getDefaultColor());
    }

    // 5: the home gestures' stroke width and colour follow the home page's settings at once
    @Test
    public void gestureWidthAndColourShowOnTheHomeGestures() {
        HomeActivity home = HomeTest.start();
        PrefFragment page = page(home, R.string.home_drawer);
        // The seek bar exists only once its row is bound in the list, so the page is scrolled to
        // it and the looper allowed to run first.
        page.scrollToPreference("HOMEGESWIDTH");
        HomeTest.idle(100);
        ((SeekBar) page.listView.findViewById(R.id.seekbarpref)).setProgress(12);
        page.findPreference("HOMEGESCOLOUR").performClick();
        pickBlack(255);
        assertEquals(12f, home.gestureOverlay.paint.getStrokeWidth(), 0f);
        assertEquals(Color.BLACK, home.gestureOverlay.gestureColor);
    }

    // 6: the dock background's margins (all on after the first run, one switched off here) leave the
    // dock's edges clear, as in the page's preview
    @Test
    public void dockBackgroundMarginsShowOnTheDock() {
        HomeActivity home = HomeTest.start();
        openFromSettings(home, R.string.dock_background);
        ActivityController<DockBackground> screen = follow(DockBackground.class);
        ((View) screen.get().topSwitch.getParent()).performClick();
        screen.pause().stop();
        Bitmap dock = Bitmap.createBitmap(home.dockView.getWidth(), home.dockView.getHeight(), Bitmap.Config.ARGB_8888);
        home.dockView.draw(new Canvas(dock));
        // Two pixels in from the left edge, the left margin leaves the dock transparent; two
        // pixels down from the top, the background now reaches the top edge and is not
        // transparent.
        assertEquals(0, Color.alpha(dock.getPixel(2, dock.getHeight() / 2)));
        assertNotEquals(0, Color.alpha(dock.getPixel(dock.getWidth() / 2, 2)));
    }
}
