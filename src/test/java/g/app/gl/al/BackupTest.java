/*
 * Robolectric tests of backing up and restoring through the BackUpRestore screen, and of the
 * per-section encoders it relies on. The first test seeds prefs, swipe rows and a home item, then
 * drives the screen's choice dialog to build the backup text. It writes that text to a file, wipes
 * the state, and restores it through onActivityResult. The other tests call AppDrawerBackup,
 * HomeLayoutSettings and SwipeBackup directly. Each produced section ends with BackUpSession.END,
 * which is cut off before the matching restore call.
 */
package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import g.app.gl.al.activity.BackUpRestore;
import unnamed.AppDatabase;
import unnamed.AppDrawerBackup;
import unnamed.BackUpSession;
import unnamed.FlagStore;
import unnamed.HomeLayoutSettings;
import unnamed.Prefs;
import unnamed.SwipeBackup;

/** Backing up settings, swipes and the home layout to a file, restoring them, and the file format. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AUGApplication.class)
public class BackupTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Clicks one row of the open section dialog's choice list; performItemClick gets the row's
     * view, its position and, as id, the same number.
     */
    private static void tick(BackUpRestore screen, int row) {
        ListView list = screen.sectionDialog.dialog.findViewById(R.id.choiceList);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** Waits while the screen's worker thread reads or restores (a minute at most, for slow machines). */
    private static void waitFor(BackUpRestore screen) throws InterruptedException {
        // The deadline is 60_000_000_000 ns, i.e. 60 s; each pass sleeps 10 ms and then idles the
        // main looper so that results posted by the worker can hide the progress dialog.
        for (long end = System.nanoTime() + 60_000_000_000L; screen.progressDialog.isShowing() && System.nanoTime() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Reached either when the dialog hid or when the deadline ran out; this assert turns a
        // timeout into a failure.
        assertFalse(screen.progressDialog.isShowing());
    }

    /**
     * Base64 of the UTF-8 bytes without '=' padding; "not a backup" is 12 bytes, a multiple of 3,
     * so it encodes to 16 characters that would carry no padding anyway.
     */
    private static String backupFile(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING);
    }

    @Test
    public void backupWrittenThenRestoredBringsBackPrefsSwipesAndLayout() throws Exception {
        String own = app().getPackageName();
        // 6 differs from the default 5 passed to getInt later, so the final check can only pass if
        // the restore wrote this value back.
        FlagStore.putInt("HOMEROWNO", 6);
        FlagStore.putInt("THEME", 1);
        // The swipe row holds type, package and class name, matching the later query on
        // type='swipeup'.
        AppDatabase.swipeDb.execSQL("INSERT INTO swipe VALUES(?,?,?)", new Object[]{"swipeup", own, "g.app.gl.al.OPTIONS"});
        Prefs.get().edit().putString("swipeup", "Options").putString("swipeupcna", "g.app.gl.al.OPTIONS").commit();
        // Home item with id 3 at x=1, y=2; after the restore, its x and label are read back by
        // that id.
        AppDatabase.viewDb.execSQL("INSERT INTO drag_drop_table(id,pageid,x,y,spanx,spany,pname,cname,label,intent) VALUES(3,0,1,2,1,1,?,?,?,'')",
                new Object[]{own, "g.app.gl.al.activity.SettingsActivity", "Settings"});
        // Registers page 0, the page the item above sits on.
        AppDatabase.viewDb.execSQL("INSERT INTO page_table VALUES(0)");

        // home layout, look and feel and swipe actions are ticked and backed up
        BackUpRestore backup = Robolectric.buildActivity(BackUpRestore.class).setup().get();
        LaunchTest.button(backup.getWindow().getDecorView(), app().getString(R.string.back_up)).performClick();
        tick(backup, 0);
        tick(backup, 2);
        tick(backup, 10);
        backup.sectionDialog.dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through its handler
        // The backup asks for a document to create, but the test never answers that request and
        // reads the built text from the builder instead.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, shadowOf(backup).getNextStartedActivityForResult().intent.getAction());
        // the text is built while the user picks the file; the builder's latch counts down when done
        assertTrue(backup.backUp.latch.await(60, TimeUnit.SECONDS));
        // The built text goes into a cache file that the restore later opens by its file Uri.
        File file = new File(app().getCacheDir(), "backup.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(backup.backUp.data.getBytes(StandardCharsets.UTF_8));
        }

        // Every seeded value is changed or removed here, so each assert after the restore proves a
        // value came back from the file.
        FlagStore.putInt("HOMEROWNO", 3);
        FlagStore.putInt("THEME", 0);
        AppDatabase.clearDatabase(app(), false);
        Prefs.get().edit().remove("swipeup").commit();

        // the file is opened, all it holds is ticked and restored
        BackUpRestore restore = Robolectric.buildActivity(BackUpRestore.class).setup().get();
        // Called directly with the screen's open request code and RESULT_OK, as if the document
        // picker had returned this file.
        restore.onActivityResult(restore.openRequest, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(restore);
        // The restore screen lists the section headers it found in the file, in this order; the
        // three rows ticked next match them.
        assertEquals(Arrays.asList("[HOME]->", "[LOOK-FEEL]->", "[SWIPE]->"), restore.shownKeys);
        for (int row = 0; row < 3; row++) tick(restore, row);
        restore.sectionDialog.dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(restore);

        // Without a restored value, the defaults 5 and 0 would fail these asserts.
        assertEquals(6, Prefs.get().getInt("HOMEROWNO", 5));
        assertEquals(1, Prefs.get().getInt("THEME", 0));
        assertEquals("Options", Prefs.get().getString("swipeup", null));
        Cursor swipe = AppDatabase.swipeDb.rawQuery("SELECT cname FROM swipe WHERE type='swipeup'", null);
        assertTrue(swipe.moveToNext());
        assertEquals("g.app.gl.al.OPTIONS", swipe.getString(0));
        swipe.close();
        Cursor item = AppDatabase.viewDb.rawQuery("SELECT x,y,label FROM drag_drop_table WHERE id=3", null);
        assertTrue(item.moveToNext());
        // Only x and the label are checked; y is read but not compared.
        assertEquals(1, item.getInt(0));
        assertEquals("Settings", item.getString(2));
        item.close();
    }

    @Test
    public void aFileThatIsNoBackupIsRefused() throws Exception {
        File file = new File(app().getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(backupFile("not a backup").getBytes(StandardCharsets.UTF_8));
        }
        BackUpRestore restore = Robolectric.buildActivity(BackUpRestore.class).setup().get();
        restore.onActivityResult(restore.openRequest, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(restore);
        assertEquals(app().getString(R.string.backup_not_valid), ShadowToast.getTextOfLatestToast());
        // A refused file shows the toast and never opens the section dialog.
        assertNull(restore.sectionDialog);
    }

    @Test
    public void drawerFoldersComeBackFromTheirSection() {
        String own = app().getPackageName();
        AppDatabase.folderdb.execSQL("INSERT INTO folder VALUES(4,'Work')");
        AppDatabase.folderdb.execSQL("INSERT INTO folderapps VALUES(4,?,?,2)", new Object[]{own, "g.app.gl.al.activity.SettingsActivity"});
        BackUpSession session = new BackUpSession(app());
        String section = new AppDrawerBackup(session).toBackupString();
        AppDatabase.folderdb.execSQL("DELETE FROM folder");
        AppDatabase.folderdb.execSQL("DELETE FROM folderapps");
        // restore takes the section without its END terminator, so exactly END.length() characters
        // are cut from the end.
        new AppDrawerBackup(session).restore(section.substring(0, section.length() - BackUpSession.END.length()));
        Cursor folder = AppDatabase.folderdb.rawQuery("SELECT name FROM folder WHERE id=4", null);
        assertTrue(folder.moveToNext());
        assertEquals("Work", folder.getString(0));
        folder.close();
        // Position 2, as inserted, shows the folder's app entries come back along with the folder
        // row.
        Cursor app = AppDatabase.folderdb.rawQuery("SELECT position FROM folderapps WHERE id=4", null);
        assertTrue(app.moveToNext());
        assertEquals(2, app.getInt(0));
        app.close();
    }

    // a drawer folder's name, home labels and a swipe's label holding ',' or '&' come back whole, with what follows them
    @Test
    public void namesWithCommasComeBackWhole() {
        String own = app().getPackageName();
        String settings = "g.app.gl.al.activity.SettingsActivity";
        AppDatabase.folderdb.execSQL("INSERT INTO folder VALUES(4,'Work, home')");
        AppDatabase.folderdb.execSQL("INSERT INTO folderapps VALUES(4,?,?,2)", new Object[]{own, settings});
        String insert = "INSERT INTO drag_drop_table(id,pageid,x,y,spanx,spany,pname,cname,label,intent) VALUES(?,0,?,0,1,1,?,?,?,'')";
        // Two items at x=0 and x=1; the one with ',' and '&' in its label comes first, so a split
        // in it would spoil the item that follows.
        AppDatabase.viewDb.execSQL(insert, new Object[]{3, 0, own, settings, "Mail, news & more"});
        AppDatabase.viewDb.execSQL(insert, new Object[]{4, 1, own, settings, "Notes"});
        AppDatabase.viewDb.execSQL("INSERT INTO page_table VALUES(0)");
        AppDatabase.swipeDb.execSQL("INSERT INTO swipe VALUES(?,?,?)", new Object[]{"swipeup", own, settings});
        AppDatabase.swipeDb.execSQL("INSERT INTO swipe VALUES(?,?,?)", new Object[]{"swipedown", own, settings});
        Prefs.get().edit().putString("swipeup", "Mail, news & more").putString("swipeupcna", settings)
                .putString("swipedown", "Notes").putString("swipedowncna", settings).commit();
        // One session is shared by the three encoders and then by their restores.
        BackUpSession session = new BackUpSession(app());
        String drawer = new AppDrawerBackup(session).toBackupString();
        String home = new HomeLayoutSettings(session).encodeLayout();
        String swipes = new SwipeBackup(session).loadSwipes();
        // The backup strings are held in memory, so clearing the tables and prefs leaves only them
        // as the source.
        AppDatabase.clearDatabase(app(), false);
        Prefs.get().edit().remove("swipeup").remove("swipedown").commit();

        new AppDrawerBackup(session).restore(drawer.substring(0, drawer.length() - BackUpSession.END.length()));
        new HomeLayoutSettings(session).decodeLayout(home.substring(0, home.length() - BackUpSession.END.length()));
        new SwipeBackup(session).restoreSwipes(swipes.substring(0, swipes.length() - BackUpSession.END.length()));
        Cursor folder = AppDatabase.folderdb.rawQuery("SELECT name FROM folder WHERE id=4", null);
        assertTrue(folder.moveToNext());
        assertEquals("Work, home", folder.getString(0));
        folder.close();
        // Ordering by x gives the seeded order, so the second row shows the item after the
        // comma-holding label came back whole.
        Cursor items = AppDatabase.viewDb.rawQuery("SELECT label FROM drag_drop_table ORDER BY x", null);
        assertTrue(items.moveToNext());
        assertEquals("Mail, news & more", items.getString(0));
        assertTrue(items.moveToNext());
        assertEquals("Notes", items.getString(0));
        items.close();
        assertEquals("Mail, news & more", Prefs.get().getString("swipeup", null));
        assertEquals("Notes", Prefs.get().getString("swipedown", null));
    }

    @Test
    public void homeSizesFromAnotherScreenAreFittedToThisOne() {
        BackUpSession session = new BackUpSession(app());
        // Sizes of 900 and 200 are decoded on this screen; the asserts only require them to come
        // out smaller and still positive.
        new HomeLayoutSettings(session).decodeLayout("[HOME]->rowNo=5,clmnNo=4,imgHeight=900,imgHeightCurrent=900,textSize=200,"
                + "textSizeCurrent=200,dockClmnNo=5,dockImgHeight=900,pages=0[],items=");
        int image = Prefs.get().getInt("HOMEIMGHEIGHT", 0);
        // Zero, the fallback, would mean no image height was written.
        assertTrue(image > 0 && image < 900);
        assertTrue(Prefs.get().getInt("HOMETXTSIZE", 200) < 200);
        assertTrue(Prefs.get().getInt("DOCKIMGHEIGHT", 900) < 900);
    }
}
