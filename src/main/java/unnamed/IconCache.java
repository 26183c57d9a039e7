package unnamed;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The icons the launcher builds for its own items, cached as IconPackItems: drawer folder icons
 * (Prefs.folderIcons, by folder id) and the default icons of launcher items (Prefs.pendingIcons,
 * by name). Removing an entry from its list makes the next call build it again.
 * loadNotifications tells which apps' icons get their notification badge.
 * closeFinally and the dp sizes stand in for kotlin's CloseableKt and Material's cached metrics.
 */
public final class IconCache {
    public static float dp2;
    public static float dp100;
    public static float dp200;

    /**
     * The icon of a folder: up to four icons of its members in a 2x2 grid over the folder
     * background; an empty folder shows the background alone. A drawer folder's members are its
     * folderapps rows (in position order, cached in Prefs.folderIcons); a home folder's (a negative
     * id) are its drag_drop_table rows (in slot order, cached in Prefs.dragFolderIcons).
     */
    public static IconPackItem folderIcon(Context context, String id) {
        boolean home = DisplayUtils.isPackageName(id);
        ArrayList cache = home ? Prefs.dragFolderIcons : Prefs.folderIcons;
        for (Object entry : cache) {
            if (Intrinsics.areEqual(((IconPackItem) entry).id, id)) return (IconPackItem) entry;
        }
        ArrayList<Drawable> icons = new ArrayList<>();
        Cursor cursor = home ? AppDatabase.viewDb.rawQuery("SELECT pname,cname FROM drag_drop_table WHERE pageid=? ORDER BY x", new String[]{id})
                : AppDatabase.folderdb.rawQuery("SELECT pname,cname FROM folderapps WHERE id=? ORDER BY position", new String[]{id});
        while (icons.size() < 4 && cursor.moveToNext()) {
            Drawable icon;
            if (Intrinsics.areEqual(cursor.getString(1), Prefs.folderClassName)) {
                icon = Intrinsics.areEqual(cursor.getString(0), id) ? null : folderIcon(context, cursor.getString(0)).icon;
            } else {
                AppInfo app = Prefs.appMap.get(cursor.getString(0) + "/" + cursor.getString(1));
                icon = app == null ? null : app.icon;
            }
            if (icon != null) icons.add(icon);
        }
        cursor.close();
        IconPackItem item = new IconPackItem();
        item.id = id;
        item.packageName = id;
        int size = Prefs.iconSize > 0 ? Prefs.iconSize : Dp.toPx(48);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (Prefs.folderBitmap != null) {
            canvas.drawBitmap(Bitmap.createScaledBitmap(Prefs.folderBitmap, size, size, true), 0, 0, null);
        }
        int pad = size / 10;
        int cell = (size - 3 * pad) / 2;
        for (int i = 0; i < icons.size(); i++) {
            int left = pad + (i % 2) * (cell + pad);
            int top = pad + (i / 2) * (cell + pad);
            Drawable icon = icons.get(i).getConstantState() != null ? icons.get(i).getConstantState().newDrawable().mutate() : icons.get(i);
            icon.setBounds(left, top, left + cell, top + cell);
            icon.draw(canvas);
        }
        item.icon = new BitmapDrawable(context.getResources(), bitmap);
        cache.add(item);
        return item;
    }

    /** The default icon of a launcher item (AppDatabase.loadIconResult), kept in Prefs.pendingIcons. */
    public static IconPackItem loadPendingApp(Context context, String name) {
        for (Object entry : Prefs.pendingIcons) {
            if (Intrinsics.areEqual(((IconPackItem) entry).packageName, name)) return (IconPackItem) entry;
        }
        IconPackItem item = new IconPackItem();
        item.packageName = name;
        item.label = name;
        item.icon = AppDatabase.loadIconResult(name, context, true, 12).icon;
        Prefs.pendingIcons.add(item);
        return item;
    }

    /**
     * The apps of the user (or only the given package of it, when not null) that have unread
     * notifications, by profile key (Prefs.buildKey): the activity the app launches with, and as
     * message the text its badge shows, the unread count (UNREADCOUNTNO_<key>, kept by
     * Prefs.badgeReceiver from the notification listener's broadcasts).
     */
    public static Map<String, NotificationEntry> loadNotifications(PackageManager pm, String packageName, UserHandle user) {
        Map<String, NotificationEntry> entries = new HashMap<>();
        Context context = Prefs.getApp().getContext();
        Long serial = user.equals(Process.myUserHandle()) ? null
                : ((UserManager) context.getSystemService(Context.USER_SERVICE)).getSerialNumberForUser(user);
        for (LauncherActivityInfo activity : Prefs.launcherApps().getActivityList(packageName, user)) {
            String key = Prefs.buildKey(activity.getComponentName().getPackageName(), serial);
            int count = Prefs.get().getInt("UNREADCOUNTNO_" + key, 0);
            if (count <= 0 || entries.containsKey(key)) continue;
            NotificationEntry entry = new NotificationEntry();
            entry.className = activity.getName();
            entry.message = String.valueOf(count);
            entries.put(key, entry);
        }
        return entries;
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
