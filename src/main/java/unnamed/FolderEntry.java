/*
 * Builds a folder in one of two ways. From the database, it reads a folder row plus that folder's
 * apps in position order. From a backup text, it splits on "!", then on the app separator, then on
 * "&". Both ways fill the same id, name and apps fields.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawer folder with its apps. In an app drawer backup it is "id=..!name=..!apps=" and its apps,
 * each "pName=..&cName=..&position=.." followed by appSeparator.
 */
public final class FolderEntry {
    public final String idKey = "id", nameKey = "name", appsKey = "apps", appSeparator = "|";
    public int id;
    public String name = "";
    public final List<FolderApp> apps = new ArrayList<>();

    /** A folder row (id, name) and its folderapps rows, in position order. */
    public FolderEntry(Cursor folder) {
        id = folder.getInt(0);
        name = folder.getString(1);
        // The outer cursor must already stand on a row and only its columns 0 and 1 are read. It
        // is not closed here, unlike the inner query's cursor, which this constructor owns.
        Cursor cursor = AppDatabase.folderdb.rawQuery("SELECT pname,cname,position FROM folderapps WHERE id=? ORDER BY position", new String[]{String.valueOf(id)});
        while (cursor.moveToNext()) {
            FolderApp app = new FolderApp();
            app.packageName = cursor.getString(0);
            app.className = cursor.getString(1);
            app.position = cursor.getInt(2);
            apps.add(app);
        }
        cursor.close();
    }

    /** A folder as the backup text holds it. */
    public FolderEntry(String text) {
        for (String part : text.split("!")) {
            if (part.startsWith(idKey + "=")) {
                // A bad id number throws NumberFormatException; parts with unknown keys are
                // skipped.
                id = Integer.parseInt(part.substring(idKey.length() + 1));
            } else if (part.startsWith(nameKey + "=")) {
                name = part.substring(nameKey.length() + 1);
            } else if (part.startsWith(appsKey + "=")) {
                // split takes a regex, so "|" must be escaped, or it would split between every
                // character. For example, "pName=a&cName=b&position=2|" gives one app, because
                // split drops the trailing empty piece.
                for (String appText : part.substring(appsKey.length() + 1).split("\\" + appSeparator)) {
                    FolderApp app = new FolderApp();
                    for (String field : appText.split("&")) {
                        if (field.startsWith("pName=")) {
                            app.packageName = field.substring(6);
                        } else if (field.startsWith("cName=")) {
                            app.className = field.substring(6);
                        } else if (field.startsWith("position=")) {
                            app.position = Integer.parseInt(field.substring(9));
                        }
                    }
                    // An app without a package or class name is dropped; a missing position leaves
                    // it at 0.
                    if (app.packageName != null && app.className != null) {
                        apps.add(app);
                    }
                }
            }
        }
    }
}
