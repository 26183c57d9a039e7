/*
 * Answers questions about package keys and drawer folders from the folder database and
 * preferences, and pushes a folder's removal or rename out to the home screen and the label files.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

/**
 * Checks and steps on package keys and folders that the backups, the folder loader and the
 * rename dialog share.
 */
public final class DisplayUtils {

    /**
     * The key names a pname of drag_drop_table: a package, or a home folder's id (below -1). A
     * drawer folder's id (0 or more) is not one; its name is kept in the folder table.
     */
    public static boolean isPackageName(String key) {
        // Non-numbers are packages and numbers below -1 are home folder ids: "-5" gives true,
        // while "-1" and "3" give false.
        return !Utils.isNumber(key) || Integer.parseInt(key) < -1;
    }

    /** A drawer folder went: its entries leave the home pages and folders, which reload. */
    public static void removeFromHome(Context context, String folderId) {
        // run is called directly, so the refresh finishes on the caller's thread before the change
        // is announced.
        new FolderRefreshTask(folderId, 10, null).run();
        Strings.notifyItemsChanged();
    }

    /** A folder id, which a folder may hold like an app, though no package has that name. */
    public static boolean isSpecialPackage(String packageName) {
        return Utils.isNumber(packageName);
    }

    /** The app is in a drawer folder already; an app is kept in one folder only. */
    public static boolean isDuplicateApp(String packageName, String className) {
        Cursor cursor = AppDatabase.folderdb.rawQuery("SELECT id FROM folderapps WHERE pname=? AND cname=?", new String[]{packageName, className});
        // Any matching row counts, whatever folder holds it.
        boolean found = cursor.getCount() > 0;
        cursor.close();
        // The cursor is closed before returning, whether or not a row was found.
        return found;
    }

    /** The folder's label file takes its name in the folder table, as renaming a folder writes both. */
    public static void updateCustomTextForFolder(String folderId) {
        Cursor cursor = AppDatabase.folderdb.rawQuery("SELECT name FROM folder WHERE id=?", new String[]{folderId});
        // When the id has no folder row, no label is written.
        if (cursor.moveToFirst()) {
            AppFiles.saveLabelText(folderId, Prefs.folderClassName, cursor.getString(0));
        }
        cursor.close();
    }

    /** A hidden app's package: it is not restored as a target, as on the home pages. */
    public static boolean isExcludedPackage(String packageName) {
        return Prefs.hiddenPackages.contains(packageName);
    }
}
