/*
 * Removes every home-screen row that points at the drawer folder named by id, then has Hidden
 * check again each home folder that held one of those rows. The folder page ids are read before
 * the delete because the rows are gone afterwards.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

import g.app.gl.al.activity.Hidden;

/**
 * Run on its own thread after Hidden removed a drawer folder (mode 10): the folder's items on the
 * home screen go too, and each home folder that held one is checked again (Hidden.deleteFolder).
 */
public final class FolderRefreshTask implements Runnable {
    public final String id;
    public final int mode;
    public final Hidden activity;

    public FolderRefreshTask(String id, int mode, Hidden activity) {
        this.id = id;
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        String[] key = {id, Prefs.folderClassName};
        ArrayList<Integer> folders = new ArrayList<>();
        // Rows match when pname equals id and cname is the folder class, so only shortcuts to this
        // drawer folder are found.
        Cursor cursor = AppDatabase.viewDb.rawQuery("SELECT pageid FROM drag_drop_table WHERE pname=? AND cname=?", key);
        while (cursor.moveToNext()) {
            // Page ids below -1 are home folders.
            if (cursor.getInt(0) < -1) folders.add(cursor.getInt(0));
        }
        cursor.close();
        AppDatabase.viewDb.execSQL("DELETE FROM drag_drop_table WHERE pname=? AND cname=?", key);
        for (int folder : folders) {
            // A home folder that held two such rows is listed twice, so deleteFolder runs once per
            // row.
            Hidden.deleteFolder(folder);
        }
    }
}
