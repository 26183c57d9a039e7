/*
 * Mutable model of one placed home item, combining its stored row values with the decoded icon,
 * intent and view built for display. Positions and spans count grid cells, and the profile fields
 * tie the item to a user. setPackageName splits a stored key into package name and profile serial.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.UserHandle;
import android.view.View;

/**
 * One item of the home pages, the dock or a home folder: a row of drag_drop_table. The columns are
 * 0 id, 1 pageid (pageId), 2-3 x, y (cellX, cellY), 4-5 spanx, spany, 6 pname (the profile key of
 * packageName and user), 7 cname (className; the action, widget and shortcut kinds are marked by
 * its prefix), 8 label, 9 current_icon (customIconBytes), 10 icon (iconBytes), 11 intent
 * (intentUri), 12 the widget id. pageId is a page, -1 the dock, or a folder's id.
 */
public final class ShortcutInfo2 {
	public int id;
	public int pageId;
	public int cellX;
	public int cellY;
	/** The cell the item is moving to, and the cell it came from, while it is dragged. */
	public int homeCellX;
	public int homeCellY;
	public int dockCellX;
	public int dockCellY;
	public int spanX;
	public int spanY;
	public String packageName;
	/** The profile serial of the item's app, null for the own profile. */
	public Long user;
	/**
	 * Defaults to the process's own user; an item of another profile must have this replaced.
	 */
	public UserHandle profile = Process.myUserHandle();
	public String className;
	/** The stored label; Prefs.defaultLabel (or null) means the app's own label is shown. */
	public String label;
	/** The text shown under the icon. */
	public String title;
	public byte[] customIconBytes;
	public byte[] iconBytes;
	public Drawable icon;
	public Bitmap iconBitmap;
	public String intentUri;
	public Intent intent;
	/** The action of an action item (its intent is Prefs.actionPrefix + action). */
	public String action;
	public int widgetId;
	/** A pinned shortcut: its id, and type 1 with subType 1. */
	public String shortcutId;
	public int type;
	public int subType;
	/**
	 * The view currently showing this item, if any.
	 */
	public View view;

	/** Takes a pname value: a key made by Prefs.buildKey, "package-serial" for another profile. */
	public void setPackageName(String key) {
		// A null serial means the key is a bare package name, which is kept whole.
		user = Prefs.uidForPackage(key);
		// Cuts at the last hyphen, so package names that contain hyphens survive. For example,
		// "com.example.app-10" gives "com.example.app".
		packageName = user == null ? key : key.substring(0, key.lastIndexOf('-'));
	}
}
