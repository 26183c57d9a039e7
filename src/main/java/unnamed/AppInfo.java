/*
 * Carries what a list row needs about one app or folder: its identity keys, labels, badge state,
 * the several icon variants and, for folder rows, their table position and view. setPackageName is
 * the only method, and it fills every key field from a single key so that they stay in step.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * An app of the app lists (drawer, hidden apps, pickers), a folder shown as an app, or an app row
 * of an open home folder. An app of another profile is keyed "package-serial" (Prefs.buildKey).
 */
public final class AppInfo {
	/** The plain package name (for a folder: its id). */
	public String packageName;
	/** The profile key; uniqueKey (widget and shortcut panel) and name (hidden apps) hold it too. */
	public String packageKey;
	public String uniqueKey;
	public String name;
	/** The profile serial, null for the own profile. */
	public Long userHandle;
	/** The user of a folder entry (Prefs.folderUserId). */
	public String userId;
	public String className;

	/** The label shown; originalLabel is the app's own, subLabel the custom one or else label. */
	public String label;
	public String originalLabel;
	public String subLabel;
	public String sortLabel;
	public String category;
	public String kind;
	/** The text of the app's newest notification. */
	public String message;
	public int unreadCount;
	public boolean badged;
	public boolean badgeRequested;
	public int badgeFlag;
	public int flags;

	/** The icon shown, and the icons it is made from. */
	public Drawable icon;
	public Drawable displayIcon;
	public Drawable defaultIcon;
	public Drawable badgedIcon;
	public Drawable fallbackIcon;
	public Drawable resolvedIcon;
	public Drawable iconPackIcon;
	public Drawable cachedIcon;
	public Drawable baseIcon;
	public Drawable drawerIcon;
	public Drawable homeIcon;
	public boolean hasCustomIcon;
	public boolean hasDynamicIcon;
	public boolean iconUpdated;
	public boolean isDynamicCalendar;
	public boolean isCalendarIcon;
	public int dynamicResId;
	public boolean isShortcut;
	public boolean isWidget;
	/** The installed package whose update time the cache keeps (AppFiles.saveAppFiles). */
	public String updatePackage;

	/** Flags of the widget and shortcut panel and of the action list. */
	public boolean isLauncherPinned;
	public boolean isHidden;
	public boolean locked;

	/** A folder row: drag_drop_table id, slot (x) and position, the folder it is in, and the row's icon and extra. */
	public int id;
	public int slot;
	public int position;
	public int parentId;
	public String owner;
	public byte[] iconBytes;
	public String extra;
	public View view;
	/** Where the item lives, the "from" extra of IconEdit: Prefs.fromViewDb for a drag_drop_table row. */
	public String from;

	/** Takes a package, a key made by Prefs.buildKey, or a folder id. */
	public void setPackageName(String key) {
		// All three key fields get the full key, with any profile suffix included.
		packageKey = key;
		uniqueKey = key;
		name = key;
		userHandle = Prefs.uidForPackage(key);
		// When uidForPackage gives a serial, the key is cut at its last dash. For example,
		// "com.app-10" gives packageName "com.app", while packageKey, uniqueKey and name keep
		// "com.app-10"; a key without a serial is used whole.
		packageName = userHandle == null ? key : key.substring(0, key.lastIndexOf('-'));
		// The cached update time is looked up by the plain package, not by the profile key.
		updatePackage = packageName;
	}
}
