/*
 * Opens each settings page and screen the way a user would, then reads back what was stored: Prefs
 * values, FlagStore flags, rows in AppDatabase tables and sent broadcasts. page(which) opens
 * GLsettings on the named page and returns its PrefFragment, while pickRow and findBars reach into
 * the latest dialog. Every test seeds its state before building the activity, because setup()
 * reads that state during creation. After each click the test idles the main looper so posted
 * handlers have run before it asserts. Several tests also check what a user without the pro flag
 * cannot do.
 */
package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import g.app.gl.al.activity.AppDrawerBackground;
import g.app.gl.al.activity.ClearData;
import g.app.gl.al.activity.ClearDataComplete;
import g.app.gl.al.activity.DockBackground;
import g.app.gl.al.activity.GLsettings;
import g.app.gl.al.activity.SettingsActivity;
import g.app.gl.al.activity.SizeSettings;
import g.app.gl.al.activity.WallpaperSet;
import unnamed.AppDatabase;
import unnamed.FlagStore;
import unnamed.PrefFragment;
import unnamed.Prefs;

/** The settings screens as a user drives them, and what they store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AUGApplication.class)
public class SettingsTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every task queued on the main looper, which is where the clicks' handlers post their
     * work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The "which" extra picks the page. setup() has already created and resumed the activity, so
     * the fragment is in R.id.container; the cast throws if another kind of fragment is there.
     */
    private static PrefFragment page(String which) {
        GLsettings activity = Robolectric.buildActivity(GLsettings.class,
                new Intent(app(), GLsettings.class).putExtra("which", which)).setup().get();
        return (PrefFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Picks a row of the ChoiceDialog on screen. */
    private static void pickRow(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.choiceList);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /**
     * Recurses into every PreferenceGroup, so pages nested in categories are found too. Rows with
     * no intent, or an intent without "which", add nothing.
     */
    private static void collectPages(PreferenceGroup group, List<String> pages) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference row = group.getPreference(i);
            if (row.getIntent() != null && row.getIntent().hasExtra("which")) pages.add(row.getIntent().getStringExtra("which"));
            if (row instanceof PreferenceGroup) collectPages((PreferenceGroup) row, pages);
        }
    }

    /**
     * The number of rows the query returns; the cursor is closed before returning.
     */
    private static int count(SQLiteDatabase db, String query) {
        Cursor cursor = db.rawQuery(query, null);
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    @Test
    public void settingsRootListsItsPagesAndOffersProToAnUnpaidUser() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment root = (SettingsActivity.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.coordinatorLayout);
        List<String> pages = new ArrayList<>();
        collectPages(root.screen, pages);
        // containsAll lets the root list other pages besides these six.
        assertTrue(pages.containsAll(java.util.Arrays.asList("look_feel", "home_drawer", "app_drawer", "folder", "dock", "swipe")));
        assertNotNull(root.screen.findPreference("AUGLPROPREF"));
        // The pro offer is present and ThankPro is absent.
        assertNull(root.screen.findPreference("ThankPro"));
    }

    @Test
    public void dockPageStoresAChangedSwitch() {
        PrefFragment dock = page("dock");
        assertEquals(app().getString(R.string.dock), dock.requireActivity().getTitle().toString());
        // Starting from the default true, one click on the switch must store false, and the read
        // uses true as its default so a missing key fails.
        dock.findPreference("DOCK").performClick();
        assertFalse(Prefs.get().getBoolean("DOCK", true));
    }

    @Test
    public void lockedHomeScreenDisablesTheDockSize() {
        // Set before the page is built, so the preference is already disabled when it is created.
        FlagStore.putBoolean("HOMELOCKED", true);
        assertFalse(page("dock").findPreference("dock_size_pref").isEnabled());
    }

    @Test
    public void pickedThemeIsStoredShownAndToldToTheOpenSettings() {
        Preference theme = page("look_feel").findPreference("THEME");
        theme.performClick();
        // Row 1 is the second theme, so its index 1 is stored and the summary shows themes[1].
        pickRow(1);
        assertEquals(1, Prefs.get().getInt("THEME", 0));
        assertEquals(app().getResources().getStringArray(R.array.themes)[1], theme.getSummary().toString());
        boolean told = false;
        // Scans every broadcast the application sent; |= keeps told true once one matches.
        for (Intent sent : shadowOf(app()).getBroadcastIntents()) told |= "g.app.gl.al.THEME_CHANGED".equals(sent.getAction());
        assertTrue(told);
    }

    @Test
    public void swipeUpGetsALauncherAction() {
        Preference swipeUp = page("swipe").findPreference("swipeup");
        swipeUp.performClick();
        pickRow(0);     // main action
        pickRow(2);     // launcher actions
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        // Position 0 of the launcher-actions grid is All apps; a null view is enough for
        // performItemClick.
        grid.performItemClick(null, 0, 0);     // all apps
        idle();
        Cursor row = AppDatabase.swipeDb.rawQuery("SELECT * FROM swipe WHERE type=?", new String[]{"swipeup"});
        assertTrue(row.moveToNext());
        // Column 2 of the swipe row holds the action, and the same value is mirrored to the
        // swipeupcna pref.
        assertEquals("g.app.gl.al.HomeActivity.AllApps", row.getString(2));
        row.close();
        assertEquals("g.app.gl.al.HomeActivity.AllApps", Prefs.get().getString("swipeupcna", null));
        // The summary numbers its entries, so the chosen action reads "1. All apps…".
        assertTrue(swipeUp.getSummary().toString().startsWith("1. " + app().getString(R.string.all_apps)));
    }

    @Test
    public void twoFingerSwipeStaysClosedToAnUnpaidUser() {
        page("swipe").findPreference("swipeup2").performClick();
        // A dialog is shown, but it has no choice list, and no swipeup2 row is stored.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.choiceList));
        assertEquals(0, count(AppDatabase.swipeDb, "SELECT * FROM swipe WHERE type='swipeup2'"));
    }

    @Test
    public void homeGridSizeIsStoredWhenTheDialogCloses() {
        // Seeded at 500 so the final check can see the icon height shrink.
        FlagStore.putInt("HOMEIMGHEIGHT", 500);
        SizeSettings sizes = Robolectric.buildActivity(SizeSettings.class,
                new Intent(app(), SizeSettings.class).putExtra("TYPE", "home")).setup().get();
        // screengrid opens the grid dialog. The rows and columns are set on its pickers directly,
        // and they are stored only when the positive button is clicked.
        sizes.screengrid(null);
        sizes.gridDialog.rowPicker.setValue(6);
        sizes.gridDialog.columnPicker.setValue(5);
        sizes.gridDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The defaults 5 and 4 differ from the chosen 6 and 5, so a value that was never stored
        // fails these asserts.
        assertEquals(6, Prefs.get().getInt("HOMEROWNO", 5));
        assertEquals(5, Prefs.get().getInt("HOMECOLUMNNO", 4));
        assertEquals(5, sizes.grid.getAdapter().getCount());
        // the icon is fitted to the cells and stored at once
        assertTrue(Prefs.get().getInt("HOMEIMGHEIGHT", 500) < 500);
    }

    @Test
    public void darkDrawerGetsLightLabels() {
        // The labels start black, so the switch to white below is a real change.
        FlagStore.putInt("APPSCOLR", 0xFF000000);
        AppDrawerBackground drawer = Robolectric.buildActivity(AppDrawerBackground.class).setup().get();
        drawer.gridbackground(null);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> bars = new ArrayList<>();
        findBars(picker.getWindow().getDecorView(), bars);
        // findBars lists bars in layout order, and index 2 is the brightness bar; progress 10
        // gives a dark colour.
        bars.get(2).setProgress(10);     // brightness down: a dark opaque colour
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        int drawerColour = Prefs.get().getInt("DRAWERCLR", 0xFFFFFFFF);
        // The low byte of an ARGB int is blue, so a value under 40 means the stored drawer colour
        // is dark.
        assertTrue((drawerColour & 0xFF) < 40);
        // A dark drawer gets white labels, stored under APPSCOLR.
        assertEquals(0xFFFFFFFF, Prefs.get().getInt("APPSCOLR", 0));
        assertTrue(drawer.colorChanged);
    }

    /**
     * Depth-first, children in index order, so list positions follow the layout; the tests index
     * into the list by position.
     */
    private static void findBars(View view, List<SeekBar> bars) {
        if (view instanceof SeekBar) bars.add((SeekBar) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findBars(((ViewGroup) view).getChildAt(i), bars);
        }
    }

    @Test
    public void dockBackgroundShowsTheStoredShapeAndMarksAChange() {
        // The stored right-top radius must show on the seek bar when the screen opens, without
        // counting as a change.
        FlagStore.putInt("DOCKBKrighttop", 12);
        DockBackground dock = Robolectric.buildActivity(DockBackground.class).setup().get();
        assertEquals(12, dock.rightTopSeekBar.getProgress());
        assertFalse(dock.dockChanged);
        dock.leftBottomSeekBar.setProgress(7);
        // Moving a bar updates both its radius field and the change flag.
        assertEquals(7, dock.leftBottomRadius);
        assertTrue(dock.dockChanged);
    }

    @Test
    public void pickedImageBecomesTheOwnerPicture() throws Exception {
        File png = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // "OWNER" makes this crop screen save the owner picture rather than a wallpaper.
        WallpaperSet screen = Robolectric.buildActivity(WallpaperSet.class,
                new Intent(app(), WallpaperSet.class).putExtra("which", "OWNER")).setup().get();
        View window = screen.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        idle();
        // The picture is loaded, rotated and cropped by calling the screen's handlers directly,
        // with the laid-out decor view passed as the clicked view.
        screen.loadImage(Uri.fromFile(png));
        screen.rotateImage(window);
        screen.onCropImageButton(window);
        // the crop is saved on a worker thread: wait for it, up to a minute on a slow machine
        for (long end = System.nanoTime() + 60_000_000_000L; !screen.isFinishing() && System.nanoTime() < end; ) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(screen.isFinishing());
        // Success leaves an ownerimg file in the files dir and sets the OWNERIMG flag.
        assertTrue(new File(app().getFilesDir(), "ownerimg").exists());
        assertTrue(Prefs.get().getBoolean("OWNERIMG", false));
    }

    @Test
    public void clearDataEmptiesTheTablesAndKeepsTheLicenceFlags() {
        // One row is seeded in each cleared table. A non-default setting and the install time show
        // which prefs are reset and which are kept.
        AppDatabase.viewDb.execSQL("INSERT INTO drag_drop_table(id,pageid,x,y,spanx,spany,pname,cname,label,intent) VALUES(1,0,0,0,1,1,'a','a.B','A','')");
        AppDatabase.swipeDb.execSQL("INSERT INTO swipe VALUES('swipeup','a','a.B')");
        FlagStore.putInt("HOMEROWNO", 6);
        Prefs.get().edit().putLong("INSTALLTIMEMLS", 123L).commit();
        AppDatabase.pdb.execSQL("INSERT INTO password VALUES(0,?)", new Object[]{"1234"});
        ClearData clear = Robolectric.buildActivity(ClearData.class).setup().get();
        clear.dataBox.setChecked(true);
        clear.prefsBox.setChecked(true);
        clear.clearData(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmPositive).performClick();
        idle();
        assertEquals(0, count(AppDatabase.viewDb, "SELECT * FROM drag_drop_table"));
        assertEquals(0, count(AppDatabase.swipeDb, "SELECT * FROM swipe"));
        assertEquals(0, count(AppDatabase.pdb, "SELECT * FROM password"));
        // HOMEROWNO is read back at its default of 5, so it was reset or removed.
        assertEquals(5, Prefs.get().getInt("HOMEROWNO", 5));
        assertEquals(123L, Prefs.get().getLong("INSTALLTIMEMLS", 0));
        // RESET is set and ISPRO stays false after the clear, and the screen finishes on its own.
        assertTrue(Prefs.get().getBoolean("RESET", false));
        assertFalse(Prefs.get().getBoolean("ISPRO", false));
        assertTrue(clear.isFinishing());
    }

    @Test
    public void clearingOnlyTheSettingsKeepsThePasswords() {
        AppDatabase.viewDb.execSQL("INSERT INTO page_table VALUES(1)");
        AppDatabase.pdb.execSQL("INSERT INTO password VALUES(0,?)", new Object[]{"1234"});
        ClearData clear = Robolectric.buildActivity(ClearData.class).setup().get();
        // With only the settings box ticked, page_table is still emptied, but the password row
        // stays.
        clear.prefsBox.setChecked(true);
        clear.clearData(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmPositive).performClick();
        idle();
        assertEquals(0, count(AppDatabase.viewDb, "SELECT * FROM page_table"));
        assertEquals(1, count(AppDatabase.pdb, "SELECT * FROM password"));
    }

    @Test
    public void proActivationWithoutTheProAppStaysUnpaid() {
        // The intent is aimed at this app's own package, and its two extras are passed unchanged.
        Intent intent = new Intent(app(), ClearDataComplete.class).setPackage(app().getPackageName())
                .putExtra("ISITTHECORRECTPROOWNER", "YES i'm contributed.makeAUGLpro@appmaker r")
                .putExtra("YESproPack", "YES i'm contributed.itsPro,&makeAUGLpro@appmaker r");
        ClearDataComplete endpoint = Robolectric.buildActivity(ClearDataComplete.class, intent).setup().get();
        // The result extra SUCCESS says "not success", ISPRO stays false and the activity
        // finishes.
        assertEquals("not success", shadowOf(endpoint).getResultIntent().getStringExtra("SUCCESS"));
        assertFalse(Prefs.get().getBoolean("ISPRO", false));
        assertTrue(endpoint.isFinishing());
    }

    @Test
    public void pickedDialogColourIsStoredByItsPreference() {
        Preference statusBar = page("look_feel").findPreference("STATUSBARCLR");
        statusBar.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> bars = new ArrayList<>();
        findBars(picker.getWindow().getDecorView(), bars);
        // Bar 2 at 0 and bar 3 at 255 give opaque black, which is 0xFF000000 as an ARGB int.
        bars.get(2).setProgress(0);     // black
        bars.get(3).setProgress(255);   // opaque
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFF000000, Prefs.get().getInt("STATUSBARCLR", 0));
    }
}
