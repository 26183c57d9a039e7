/*
 * Drives the launcher's settings pages and the screens they open under Robolectric on a 360x640 dp
 * screen, then checks what each click stores or shows. The helpers pick a row in the latest choice
 * dialog, find a check box by its text and count the rows a query returns. cropAPicture finishes a
 * crop screen that an earlier click started, so every caller must trigger that start first. State
 * lives in static singletons such as Prefs and AppDatabase, and is seeded before the activity is
 * built. Each click is followed by idling the main looper so posted dialog work has run before the
 * asserts read state.
 */
package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import g.app.gl.al.activity.BackUpRestore;
import g.app.gl.al.activity.ClearData;
import g.app.gl.al.activity.GLsettings;
import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.activity.IconEdit;
import g.app.gl.al.activity.WallpaperSet;
import unnamed.AppDatabase;
import unnamed.AppFiles;
import unnamed.AppInfo;
import unnamed.PrefFragment;
import unnamed.Prefs;

/** Settings pages and their screens as a user drives them: the swipe-action chooser, a custom icon or user picture from an image, clear data, backup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AUGApplication.class, qualifiers = "w360dp-h640dp")
public class SettingsPagesTest {

    /**
     * Robolectric's per-test application, the same object whose started activities, cache dir and
     * strings the tests read.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Throws if the latest dialog has no R.id.choiceList. getView builds a fresh row only so
     * performItemClick has a view to pass, and the idle afterwards lets the click's handler open
     * the next dialog or store the choice before the caller looks.
     */
    private static void pickRow(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.choiceList);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first CheckBox whose text equals text exactly, with children
     * visited in index order; returns null when there is none, so a caller that clicks the result
     * throws on a wrong label.
     */
    private static View checkBox(View view, String text) {
        if (view instanceof CheckBox && text.equals(((CheckBox) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = checkBox(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * getCount walks the whole result, so this is the number of matching rows; the cursor is
     * closed before returning.
     */
    private static int count(android.database.sqlite.SQLiteDatabase db, String query) {
        Cursor cursor = db.rawQuery(query, null);
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    @Test
    public void swipeChooserMarksOnlyTheProActions() {
        // Swipe up opens a chain of choice dialogs, and rows 0 and 2 lead to the launcher-actions
        // grid. A cell counts as marked when its customlabel view is visible.
        GLsettings settings = Robolectric.buildActivity(GLsettings.class,
                new Intent(app(), GLsettings.class).putExtra("which", "swipe")).setup().get();
        ((PrefFragment) settings.getSupportFragmentManager().findFragmentById(R.id.container)).findPreference("swipeup").performClick();
        pickRow(0);     // main action
        pickRow(2);     // launcher actions
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        List<String> marked = new ArrayList<>();
        // Each cell is built through the adapter, so every item is checked whether or not the grid
        // has laid it out.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (cell.findViewById(R.id.customlabel).getVisibility() == View.VISIBLE) marked.add(((AppInfo) grid.getAdapter().getItem(i)).label);
        }
        // The comparison is ordered and exact: these three labels in grid order, and no other
        // marked cell.
        assertEquals(Arrays.asList(app().getString(R.string.expand_notification), app().getString(R.string.recent_apps),
                app().getString(R.string.expand_qsettings)), marked);
    }

    /** The crop screen that the last click started: a green 300x200 picture is picked and Set. */
    private static void cropAPicture() throws Exception {
        // Set before the crop activity is built, because setup() runs its creation at once.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // getNextStartedActivity takes the intent that the last click queued on the application,
        // so a second call would not return it again.
        WallpaperSet crop = Robolectric.buildActivity(WallpaperSet.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        View window = crop.getWindow().getDecorView();
        // Gives the crop screen's views a real 480x800 px size before a picture is loaded.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        HomeTest.idle(100);
        // The 300x200 picture is not square, so the square-icon assertion later shows that the
        // crop made it square; every pixel is opaque green.
        File png = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xFF00FF00);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LaunchTest.button(window, app().getString(R.string.change)).performClick();
        // Answers the picker that Change started with RESULT_OK and a file Uri for the PNG, as if
        // the user had chosen it.
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        LaunchTest.button(window, app().getString(R.string.set)).performClick();
        // Set saves the crop; waitFor polls until the activity is finishing.
        HomeTest.waitFor(crop::isFinishing);
    }

    /**
     * Reads pixel (5,5), which any pixel of a single-colour picture matches. It throws
     * ClassCastException when shown is not a BitmapDrawable.
     */
    private static int green(Drawable shown) {
        return ((BitmapDrawable) shown).getBitmap().getPixel(5, 5);
    }

    @Test
    public void iconCroppedFromAnImageIsSquareAndStaysOnTheDrawerApp() throws Exception {
        HomeTest.install(HomeTest.ALPHA, "Alpha");
        HomeActivity home = HomeTest.start(1);
        HomeTest.drawerItem(home, "Alpha").performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 6 of the drawer item's long-press menu is Edit; the listener is called directly
        // rather than through a tap.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(6));     // Edit
        IconEdit edit = Robolectric.buildActivity(IconEdit.class, shadowOf(home).getNextStartedActivity()).setup().get();
        edit.appList.performItemClick(edit.appList.getAdapter().getView(0, null, edit.appList), 0, 0);     // the launcher itself
        cropAPicture();

        // Prefs.appMap is keyed by package name, "/", class name.
        AppInfo alpha = Prefs.appMap.get(HomeTest.ALPHA.getPackageName() + "/" + HomeTest.ALPHA.getClassName());
        assertEquals(0xFF00FF00, green(alpha.icon));
        Bitmap icon = ((BitmapDrawable) alpha.icon).getBitmap();
        assertEquals(icon.getWidth(), icon.getHeight());
        // The icon is also stored on disk, and the second home start below must show it again
        // after a restart.
        assertNotNull(AppFiles.loadDrawerItemIcon(HomeTest.ALPHA.getPackageName(), HomeTest.ALPHA.getClassName()));
        HomeActivity again = HomeTest.start(1);
        assertEquals(0xFF00FF00, green(((ImageView) HomeTest.drawerItem(again, "Alpha").findViewById(R.id.drawerIcon)).getDrawable()));
    }

    @Test
    public void aNewUserPictureShowsOnTheRunningHomesPanel() throws Exception {
        HomeActivity home = HomeTest.start();
        // The user tab, then the picture, opens the choice dialog whose row 0 starts the crop
        // screen.
        home.userTab.performClick();
        home.userImage.performClick();
        pickRow(0);     // settings: a new picture
        cropAPicture();
        // The same running home shows the new picture, without a restart.
        assertEquals(0xFF00FF00, green(home.userImage.getDrawable()));
    }

    @Test
    public void thePasswordBoxClearsPasswordsAndLockedAppsOnly() {
        // One row is seeded in each of three databases, and only the clear_passwords box is ticked
        // below.
        AppDatabase.viewDb.execSQL("INSERT INTO page_table VALUES(1)");
        AppDatabase.pdb.execSQL("INSERT INTO password VALUES(0,?)", new Object[]{"1234"});
        AppDatabase.lockDb.execSQL("INSERT INTO lockedapps VALUES(?)", new Object[]{"com.example.alpha.Main"});
        ClearData clear = Robolectric.buildActivity(ClearData.class).setup().get();
        checkBox(clear.getWindow().getDecorView(), app().getString(R.string.clear_passwords)).performClick();
        // clearData opens a confirm dialog, and nothing is removed until its positive button is
        // clicked.
        clear.clearData(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(AppDatabase.pdb, "SELECT * FROM password"));
        assertEquals(0, count(AppDatabase.lockDb, "SELECT * FROM lockedapps"));
        // page_table keeps its row, so the box touched only the password and locked-app tables.
        assertEquals(1, count(AppDatabase.viewDb, "SELECT * FROM page_table"));
    }

    @Test
    public void aWrittenBackupSaysItIsSaved() throws Exception {
        BackUpRestore backup = Robolectric.buildActivity(BackUpRestore.class).setup().get();
        LaunchTest.button(backup.getWindow().getDecorView(), app().getString(R.string.back_up)).performClick();
        ListView list = backup.sectionDialog.dialog.findViewById(R.id.choiceList);
        // Row 2 of the section dialog is a single section; android.R.id.button1 is the dialog's
        // positive button.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);     // look and feel
        backup.sectionDialog.dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent create = shadowOf(backup).getNextStartedActivityForResult().intent;
        // The save target is asked for with ACTION_CREATE_DOCUMENT; the reply points it at a cache
        // file.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        File file = new File(app().getCacheDir(), "launcher-backup.txt");
        shadowOf(backup).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The backup is written while the progress dialog shows, so the file is checked only once
        // the dialog has closed.
        HomeTest.waitFor(() -> !backup.progressDialog.isShowing());
        assertTrue(file.length() > 0);
        assertEquals(app().getString(R.string.backup_done), ShadowToast.getTextOfLatestToast());
    }
}
