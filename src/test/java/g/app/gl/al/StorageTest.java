package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppDatabase;
import unnamed.FlagStore;
import unnamed.Prefs;

/**
 * The app's storage as the screens use it: the Application opens every database with its tables,
 * rows survive a reopen, and all preference accessors share one file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AUGApplication.class)
public class StorageTest {

    @Test
    public void rowsWrittenByTheScreensAreReadBackAfterAReopen() {
        Application app = RuntimeEnvironment.getApplication();
        // Hidden hides an app, the home screen stores a dock item, the lock screen a PIN
        AppDatabase.hdb.execSQL("INSERT INTO hide VALUES(?,?);", new Object[]{"com.example.mail", "com.example.mail.Main"});
        AppDatabase.viewDb.execSQL("INSERT INTO drag_drop_table(id,pageid,x,y,spanx,spany,pname,cname,label,intent) VALUES(1,-1,0,0,1,1,?,?,?,'')",
                new Object[]{"com.example.mail", "com.example.mail.Main", Prefs.defaultLabel});
        AppDatabase.pdb.execSQL("INSERT INTO password VALUES(0,?)", new Object[]{"1234"});

        AppDatabase.open(app);

        Cursor hidden = AppDatabase.hdb.rawQuery("SELECT * FROM hide", null);
        assertTrue(hidden.moveToNext());
        assertEquals("com.example.mail.Main", hidden.getString(1));
        hidden.close();
        // the loaders read the row by column index; a row without a widget has widget id -1
        Cursor item = AppDatabase.viewDb.rawQuery("SELECT * FROM drag_drop_table WHERE pageid=-1", null);
        assertTrue(item.moveToNext());
        assertEquals("com.example.mail", item.getString(6));
        assertEquals(Prefs.defaultLabel, item.getString(8));
        assertEquals(-1, item.getInt(12));
        item.close();
        Cursor pin = AppDatabase.getPdb().rawQuery("SELECT * FROM password", null);
        assertTrue(pin.moveToNext());
        assertEquals("1234", pin.getString(1));
        pin.close();
    }

    @Test
    public void settingsWrittenByPrefsAreSeenUnderTheDefaultPreferencesName() {
        Application app = RuntimeEnvironment.getApplication();
        FlagStore.putInt("HOMEROWNO", 6);
        // WallpaperSet and ClearDataComplete open the file by name
        assertEquals(6, app.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(app), Context.MODE_PRIVATE)
                .getInt("HOMEROWNO", 5));
        app.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(app), Context.MODE_PRIVATE)
                .edit().putInt("THEME", 2).commit();
        assertEquals(2, Prefs.get().getInt("THEME", 0));
        assertEquals(2, Prefs.getPrefs().getInt("THEME", 0));
    }

    @Test
    public void lockScreensCloseThePasswordDatabaseOnlyWhenNothingHoldsIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppDatabase.openPasswordDb(app);
        AppDatabase.closePasswordDb();
        // the Application holds it
        assertTrue(AppDatabase.pdb.isOpen());

        AppDatabase.instance = null;
        AppDatabase.openPasswordDb(app);
        AppDatabase.openPasswordDb(app);
        AppDatabase.closePasswordDb();
        assertTrue(AppDatabase.pdb.isOpen());
        AppDatabase.closePasswordDb();
        assertFalse(AppDatabase.pdb.isOpen());
        // the next screen opens it again
        AppDatabase.openPasswordDb(app);
        assertTrue(AppDatabase.getPdb().isOpen());
    }

    @Test
    public void clearingSettingsKeepsTheLockUnlessPasswordsGoToo() {
        Application app = RuntimeEnvironment.getApplication();
        AppDatabase.viewDb.execSQL("INSERT INTO page_table VALUES(1)");
        AppDatabase.pdb.execSQL("INSERT INTO password VALUES(1,?)", new Object[]{"0147"});

        AppDatabase.clearDatabase(app, false);
        assertEquals(0, count(AppDatabase.viewDb, "page_table"));
        assertEquals(1, count(AppDatabase.pdb, "password"));

        AppDatabase.clearDatabase(app, true);
        assertEquals(0, count(AppDatabase.pdb, "password"));
    }

    private static int count(android.database.sqlite.SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + table, null);
        int n = cursor.getCount();
        cursor.close();
        return n;
    }
}
