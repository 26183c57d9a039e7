/*
 * Reads and writes home and dock items in drag_drop_table of the view database, places new
 * shortcuts in the first free grid cell, and hands out row and page ids as one more than the
 * current maximum. Titles and icons of stored items come from the loaded app list, cached app
 * files or stored icon bytes. Every write goes through insertRow, which fills defaults so the
 * loaders can read any row. The static latches order start-up work between threads, and the
 * instance methods are empty callbacks.
 */
package unnamed;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.concurrent.CountDownLatch;

import g.app.gl.al.AUGApplication;
import g.app.gl.al.activity.HomeActivity;

/**
 * The store of home items: the rows of drag_drop_table in the view database (page id -1 is the
 * dock), the widget host and manager, and the start-up latches. The font and emoji-metadata
 * callback roles are those that LaunchTask kind 2 and ActionRunnable call on it.
 */
public class Strings {
    /** Counted down once the start-up migrations are done; the insets pass waits for it. */
    public static final CountDownLatch migrationLatch = new CountDownLatch(1);
    /** Counted down once the home screen has been set up. */
    public static final CountDownLatch setupLatch = new CountDownLatch(1);
    /** Counted down once the window insets have been applied. */
    public static final CountDownLatch signalLatch = new CountDownLatch(1);

    /** The last page id handed out, so two pages added before a save still differ. */
    public static int lastPageId;

    /** Opens the databases again when the view database is closed (pin requests come alone). */
    public static void initialize(Context context) {
        // viewDb is null before the first open, or closed after a close; either case reopens, and
        // an open database is left as it is.
        if (AppDatabase.viewDb == null || !AppDatabase.viewDb.isOpen()) {
            AppDatabase.open(context);
        }
    }

    public static AppWidgetHost getAppWidgetHost() {
        // Both come from the application object, so every caller shares one host and one manager.
        return AUGApplication.context.appWidgetHost;
    }

    public static AppWidgetManager getAppWidgetManager() {
        return AUGApplication.context.appWidgetManager;
    }

    /** Marks the home pages for a reload after their rows changed. */
    public static void notifyItemsChanged() {
        // Only sets HomeActivity.needsReload; nothing is reloaded here.
        HomeActivity.needsReload = true;
    }

    /** A page id that no stored page has. */
    public static int newId() {
        // Takes the larger of the last id handed out and the highest stored pageid, plus one: with
        // pages 0 to 3 stored and lastPageId 5 it returns 6, with lastPageId 2 it returns 4.
        lastPageId = Math.max(lastPageId, maxOf("SELECT MAX(pageid) FROM page_table")) + 1;
        return lastPageId;
    }

    /** Stores a home or dock item as a new row and returns its id; an id of 0 or less gets the next free id. */
    public static int insertItem(ShortcutInfo2 item) {
        // Only the position and icon columns are put here; insertRow adds id, spans and text
        // columns, and stores Prefs.buildKey of package and user in pname rather than the bare
        // package name.
        ContentValues values = new ContentValues();
        values.put("pageid", item.pageId);
        values.put("x", item.cellX);
        values.put("y", item.cellY);
        values.put("current_icon", item.customIconBytes);
        values.put("icon", item.iconBytes);
        return insertRow(values, item.id, item.spanX, item.spanY, Prefs.buildKey(item.packageName, item.user), item.className, item.label, item.intentUri);
    }

    /**
     * Puts a new shortcut in the first free cell of its page and stores it. Returns the item
     * with its row id, or null when the page is full.
     */
    public static ShortcutInfo2 prepareItem(ShortcutInfo2 item) {
        // The grid size comes from the HOMEROWNO and HOMECOLUMNNO preferences, 5 rows by 4 columns
        // by default.
        int rows = Prefs.get().getInt("HOMEROWNO", 5);
        int columns = Prefs.get().getInt("HOMECOLUMNNO", 4);
        // taken is indexed by row, then column, that is [y][x].
        boolean[][] taken = new boolean[rows][columns];
        Cursor cursor = AppDatabase.viewDb.rawQuery("SELECT x,y,spanx,spany FROM drag_drop_table WHERE pageid=?", new String[]{String.valueOf(item.pageId)});
        while (cursor.moveToNext()) {
            // Marks every cell an item covers, counting a span of 0 or less as 1 and cutting the
            // range at the grid edge: x 2 with spanx 3 on 4 columns marks columns 2 and 3.
            for (int y = cursor.getInt(1); y < Math.min(rows, cursor.getInt(1) + Math.max(1, cursor.getInt(3))); y++) {
                for (int x = cursor.getInt(0); x < Math.min(columns, cursor.getInt(0) + Math.max(1, cursor.getInt(2))); x++) {
                    taken[y][x] = true;
                }
            }
        }
        cursor.close();
        // Scans row by row, left to right, so the first free cell found is the topmost, then the
        // leftmost.
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                if (taken[y][x]) continue;
                item.cellX = x;
                item.cellY = y;
                // Stored icon bytes win; otherwise the current drawable is encoded.
                byte[] icon = item.iconBytes != null ? item.iconBytes : AppFiles.drawableToBytes(item.icon);
                ContentValues values = new ContentValues();
                values.put("pageid", item.pageId);
                values.put("x", x);
                values.put("y", y);
                values.put("icon", icon);
                // A pinned shortcut is kept under its key (the shortcut prefix and its id), a
                // legacy shortcut under the prefix alone.
                if (item.className == null) item.className = Prefs.shortcutPrefix;
                // Id 0 makes insertRow pick the next free row id, and the title, when set, is
                // stored in place of the label.
                item.id = insertRow(values, 0, item.spanX, item.spanY, Prefs.buildKey(item.packageName, item.user), item.className, item.title != null ? item.title : item.label, item.intentUri);
                return item;
            }
        }
        // Every cell is taken, so nothing is stored and the item's cell stays as it was.
        return null;
    }

    /**
     * Adds one row to folderapps of the folder database, keyed by the folder's id, with the app's
     * package, class and place in the folder.
     */
    public static void insertFolderApp(int folderId, String packageName, String className, int position) {
        ContentValues values = new ContentValues();
        values.put("id", folderId);
        values.put("pname", packageName);
        values.put("cname", className);
        values.put("position", position);
        AppDatabase.folderdb.insert("folderapps", null, values);
    }

    /** Writes a widget's shrunk span back to its row. */
    public static void saveWidgetSpan(ShortcutInfo2 item) {
        // Only spanx and spany of the row with the item's id change; no row changes when that id
        // is not stored.
        AppDatabase.viewDb.execSQL("UPDATE drag_drop_table SET spanx=?, spany=? WHERE id=?", new Object[]{item.spanX, item.spanY, item.id});
    }

    /**
     * Title and icon of an app item: from the loaded app list, else from the app's cached files.
     * A custom icon stored in the row wins over the app's own.
     */
    public static void loadAppInfo(ShortcutInfo2 item, boolean updateDb) {
        // The app map key is the user-qualified package key, a slash, then the class name.
        AppInfo app = (AppInfo) Prefs.appMap.get(Prefs.buildKey(item.packageName, item.user) + "/" + item.className);
        if (app != null) {
            item.title = app.label;
            item.icon = app.icon;
        } else {
            // Not in the loaded list, so the app's cached files are tried; when they give nothing,
            // title and icon keep their values.
            app = AppFiles.loadAppItem(item.packageName, item.className);
            if (app != null) {
                item.title = app.label;
                item.icon = app.resolvedIcon;
            }
            // A folder shows its apps' icons (IconCache.folderIcon).
            if (Prefs.folderClassName.equals(item.className)) item.icon = IconCache.folderIcon(Prefs.getApp().getContext(), Prefs.buildKey(item.packageName, item.user)).icon;
        }
        // Runs after both branches, so a custom icon overrides even the folder icon; empty or
        // undecodable bytes leave the icon as set.
        Drawable custom = decode(item.customIconBytes);
        if (custom != null) {
            item.icon = custom;
        }
    }

    /** Icon of an action item: its stored custom icon, else the app's or the launcher's own. */
    public static void loadShortcutIcon(ShortcutInfo2 item, boolean refresh) {
        // The icon is replaced first, so without custom bytes it always comes from
        // AppDatabase.loadIconResult for the package, with refresh passed through.
        item.icon = decode(item.customIconBytes);
        if (item.icon == null) {
            item.icon = AppDatabase.loadIconResult(item.packageName, null, refresh, 12).icon;
        }
    }

    /** Library role (emoji2 MetadataRepoLoaderCallback): the metadata has loaded. */
    public void onLoaded(CallData metadata) {
    }

    /** Library role (emoji2 MetadataRepoLoaderCallback): loading the metadata failed. */
    public void onError(Throwable error) {
    }

    /** Library role (core FontCallback): the font was retrieved. */
    public void onFontRequestSuccess(Typeface typeface) {
    }

    private static int insertRow(ContentValues values, int id, int spanX, int spanY, String packageName, String className, String label, String intentUri) {
        // An id above 0 is kept as given; otherwise the row gets one more than the highest stored
        // id, so with ids 1 to 7 stored it gets 8.
        int rowId = id > 0 ? id : maxOf("SELECT MAX(id) FROM drag_drop_table") + 1;
        values.put("id", rowId);
        // A new item takes at least one cell.
        values.put("spanx", Math.max(1, spanX));
        values.put("spany", Math.max(1, spanY));
        // A null package or class becomes empty text, so those columns are never null.
        values.put("pname", packageName == null ? "" : packageName);
        values.put("cname", className == null ? "" : className);
        // An empty label means the app's own label, which the loaders show for the default label.
        values.put("label", label == null || label.length() == 0 ? Prefs.defaultLabel : label);
        // The loaders parse the intent of every row, so a row without one stores an empty text.
        values.put("intent", intentUri == null ? "" : intentUri);
        AppDatabase.viewDb.insert("drag_drop_table", null, values);
        return rowId;
    }

    private static int maxOf(String query) {
        Cursor cursor = AppDatabase.viewDb.rawQuery(query, null);
        // Returns the first column of the first row, or 0 when the query yields no row; the cursor
        // is closed before returning.
        int max = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return max;
    }

    private static Drawable decode(byte[] bytes) {
        // Null or empty bytes mean there is no custom icon.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // decodeByteArray gives null for bytes that are not an image, which also means no icon;
        // the drawable takes the app's resources so it is sized for the screen density.
        return bitmap == null ? null : new BitmapDrawable(Prefs.getApp().getContext().getResources(), bitmap);
    }
}
