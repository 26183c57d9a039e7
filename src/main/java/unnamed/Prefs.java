/*
 * Holds process-wide static state that screens, receivers and services all read: the preferences,
 * the app and icon lists, the profile handles and the item-kind constants. init() must run before
 * get() or launcherApps(), because both read fields that init sets. Profile-aware keys are built
 * by buildKey and split back by uidForPackage, with null standing for the own profile throughout.
 * The receivers and the LauncherApps callback only forward events to homeCallbacks, and drop them
 * while no home screen has set it.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.widget.ImageView;

import androidx.preference.PreferenceManager;

import g.app.gl.al.AUGApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's shared state: the one preferences file (the default shared preferences, the same file
 * PreferenceManager names), the app lists the screens share, the profile keys and the constants
 * that mark item kinds in the databases. init() sets it up from any context, so receivers and
 * services work while no home screen runs.
 */
public final class Prefs {

    // Item kinds, stored in drag_drop_table.cname and in AppInfo.className/kind
    /** Launcher items whose icon comes from AppDatabase.loadIconResult(packageName); a package name
     * with no dot names an icon of the icon cache lists. */
    public static final String homeClassName = "g.app.gl.al.HOME";
    /** Folders; a folder's package name is its folder id. */
    public static final String folderClassName = "g.app.gl.al.FOLDER";
    /** Prefix of widget rows (the widget id is column 12). */
    public static final String widgetType = "g.app.gl.al.WIDGET";
    /** Prefix of pinned-shortcut rows, shortcut keys and of shortcut ids stored in gestures and swipes. */
    public static final String shortcutPrefix = "g.app.gl.al.SHORTCUT:";
    /** Prefix of intent URIs stored as swipe targets. */
    public static final String intentPrefix = "g.app.gl.al.INTENT:";
    /** Prefix of the launcher's own action names in an item's uri. */
    public static final String actionPrefix = "g.app.gl.al.ACTION:";
    /** Prefix of dock entries in a home backup. */
    public static final String dockItemPrefix = "g.app.gl.al.DOCK";
    /** Class prefixes of rows that keep their label in the version 30 migration. */
    public static final String cnamePrefix = "g.app.gl.al.";
    /**
     * A second prefix checked by the version 30 migration, so pinned-shortcut rows keep their
     * labels too.
     */
    public static final String altCnamePrefix = shortcutPrefix;
    /** Rows whose cname starts with it stay when their package is hidden. */
    public static final String classPrefix = "g.app.gl.al.";
    /** This launcher's package; its own actions are classes below it ("g.app.gl.al.OPTIONS"). */
    public static final String ownPackageName = "g.app.gl.al";
    /** Apps of the drawer cache with this activity name are skipped. */
    public static final String emptyName = "";
    /** The "from" extra of items that live in drag_drop_table. */
    public static final String fromViewDb = "dragdrop";
    /** AppInfo.owner of items read from drag_drop_table. */
    public static final String DEFAULT_OWNER = "home";
    /** Label stored when the user set no label of their own; readers show the app's label instead. */
    public static final String defaultLabel = "g.app.gl.al.DEFAULT_LABEL";
    /** Value and label of a swipe with no action. */
    public static final String defaultSwipe = "None";
    /** Suffix of the key that holds a swipe's target class. */
    public static final String midSuffix = "cna";
    /** Swipe types holding it (two-finger swipes, "swipeup2" ...) are for pro users only. */
    public static final String proOnlyType = "2";
    /** Apps with this key are left out of the grid preview. */
    public static final String excludedKey = ownPackageName;

    // Sizes in dp taken off the screen height besides the system bars and the dock
    /** Page indicator under the home grid. */
    public static final int indicatorHeight = 20;
    /** Tool bar above the app drawer grid. */
    public static final int toolbarHeight = 56;
    /** Home pages at most. */
    public static final int maxItems = 12;
    /** Rows with a pageid below it are inside a folder (pageid -1 is the dock). */
    public static final int DOCK_INDEX_LIMIT = -1;

    // The running home screen
    public static HomeCallbacks homeCallbacks;
    public static HomeCallbacks pageCallbacks;
    /**
     * SharedPreferences keeps registered listeners only weakly, so a listener held in this static
     * field stays reachable while it is registered.
     */
    public static SharedPreferences.OnSharedPreferenceChangeListener prefsListener;

    // App lists, filled by the home screen's loaders (AppListHelper)
    public static ArrayList<AppInfo> apps = new ArrayList<>();
    public static ArrayList<AppInfo> hiddenApps = new ArrayList<>();
    public static ArrayList<AppInfo> drawerApps = new ArrayList<>();
    public static ArrayList<AppInfo> filteredApps = new ArrayList<>();
    /**
     * Starts null, unlike the lists around it, until something assigns it.
     */
    public static ArrayList<AppInfo> visibleApps;
    public static ArrayList<AppInfo> badgedList = new ArrayList<>();
    public static ArrayList appOrder = new ArrayList();
    public static ArrayList pendingHide;
    public static ArrayList pendingItems;
    /** "package/class" -> AppInfo */
    public static LinkedHashMap<String, AppInfo> appMap = new LinkedHashMap<>();
    /** "package/userId" -> folder AppInfo */
    public static LinkedHashMap<String, AppInfo> folderMap = new LinkedHashMap<>();
    public static ArrayList<String> loadedKeys;
    public static ArrayList<String> sectionNames = new ArrayList<>();
    public static ArrayList<String> hiddenPackages = new ArrayList<>();
    public static ArrayList<String> hiddenClasses = new ArrayList<>();
    public static IconPackManager iconPackManager;

    // Icon caches: folder icons, icons of drag_drop_table items and of the other items
    public static ArrayList<IconPackItem> iconItems;
    public static ArrayList<IconPackItem> pendingIconItems = new ArrayList<>();
    public static ArrayList folderIcons = new ArrayList();
    public static ArrayList dragFolderIcons = new ArrayList();
    public static ArrayList iconPackItems = new ArrayList();
    public static ArrayList pendingIcons = new ArrayList();
    public static Bitmap folderBitmap;

    // State
    public static boolean isOwner;
    public static boolean showHidden;
    public static boolean showHiddenMenu;
    public static boolean appsLoading;
    public static boolean handleProfileUnlock;
    public static boolean widgetsDisabled;
    /**
     * Set by registerProfile: true when the last serial registered had not been seen before.
     */
    public static boolean serialFlag;
    /**
     * Starts at one home page.
     */
    public static int pageCount = 1;
    public static int currentPage;
    public static int folderCount;
    public static int ownAppCount;
    /** App icon size in px. */
    public static int iconSize;
    /**
     * Stays 1 until init reads the display density, so anything scaled by it before init is left
     * unscaled.
     */
    public static float density = 1f;
    /** Folder id (a number) of the open folder. */
    public static String openFolderId;
    /** Package of a home item, or folder id, being renamed. */
    public static String currentItemId;
    /** Serial of this device user's own profile: null, as everywhere a serial is kept. */
    public static Long currentUser;
    /** AppInfo.userId of the folder entries in the app list. */
    public static final String folderUserId = "folder";
    /** Serial -> user handle of every profile, the own one under null. */
    public static LinkedHashMap<Long, UserHandle> userProfiles = new LinkedHashMap<>();

    /** The default shared preferences, set by init. */
    public static SharedPreferences preferences;

    /** Sets up the application handle and the preferences once per application. */
    public static void init(Context context) {
        // The application context outlives any activity, so state kept here holds no activity
        // alive; an activity or a service can still be passed in.
        Context app = context.getApplicationContext();
        // Returns at once when this application is already set up, so later calls from activities,
        // receivers or services reuse the same AppContext and preferences.
        if (AUGApplication.context != null && AUGApplication.context.getContext() == app) return;
        AUGApplication.context = new AppContext(app);
        preferences = PreferenceManager.getDefaultSharedPreferences(app);
        density = app.getResources().getDisplayMetrics().density;
        // Takes the system's launcher large icon size, in pixels.
        iconSize = ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getLauncherLargeIconSize();
        // The own profile is registered under null, the key every own-profile serial uses, so
        // userHandle(null) finds it.
        userProfiles.put(null, Process.myUserHandle());
    }

    /** The app's one preferences file. */
    public static SharedPreferences get() {
        // Null until init has run; every alias below returns this same field.
        return preferences;
    }

    // Other names of get() that callers still use
    public static SharedPreferences prefs() {
        return preferences;
    }

    public static SharedPreferences getPrefs() {
        return preferences;
    }

    public static SharedPreferences settings() {
        return preferences;
    }

    public static SharedPreferences sharedPrefs() {
        return preferences;
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public static AppContext getApp() {
        return AUGApplication.context;
    }

    public static LauncherApps launcherApps() {
        // Needs init first, since getApp() is null before it runs.
        return (LauncherApps) getApp().getContext().getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    /** True when the files dir has more than the given bytes free, "false" when not, "error" when it can't tell. */
    public static String checkStatus(Context context, int bytes) {
        try {
            // Example: with 5 MB free and bytes set to 1 MB, the result is "true". The answer is
            // text, so "error" can be told apart from false.
            return String.valueOf(context.getFilesDir().getUsableSpace() > bytes);
        } catch (Exception e) {
            // Any failure while reading the free space gives "error".
            return "error";
        }
    }

    /** The first app of the given package, or null. */
    public static AppInfo findPackage(String packageName) {
        // Scans in list order, so when a package has several apps the first one wins; packageName
        // must not be null.
        for (AppInfo app : apps) {
            if (packageName.equals(app.packageName)) return app;
        }
        return null;
    }

    // Profile keys: a package of another profile is keyed "package-serial" ("-" is never part of a
    // package name); the own profile's serial is null and its key is the package.

    public static String buildKey(String packageName, Long serial) {
        // Example: ("com.x", 10) gives "com.x-10", and ("com.x", null) gives "com.x".
        return serial == null ? packageName : packageName + "-" + serial;
    }

    /** The profile serial of a key made by buildKey, null for the own profile (and a home folder's id, "-2"). */
    public static Long uidForPackage(String key) {
        // A null key is treated as having no dash.
        int dash = key == null ? -1 : key.lastIndexOf('-');
        // The last dash splits off the serial: "com.x-10" gives 10. A dash at index 0, as in "-2",
        // or no dash at all, gives null. The text after the dash must parse as a number.
        return dash <= 0 ? null : Long.valueOf(key.substring(dash + 1));
    }

    public static UserHandle userHandle(Long serial) {
        UserHandle user = userProfiles.get(serial);
        // An unknown serial falls back to the calling process's own user.
        return user == null ? Process.myUserHandle() : user;
    }

    public static UserHandle userOrDefault(UserHandle user) {
        return user == null ? Process.myUserHandle() : user;
    }

    /** Keeps the profile's handle; serialFlag tells whether the profile is new. */
    public static void registerProfile(Long serial, UserHandle user, UserManager userManager) {
        // Read before the put, which replaces any earlier handle kept for the same serial.
        serialFlag = !userProfiles.containsKey(serial);
        userProfiles.put(serial, user);
    }

    public static void selectPackage(String packageName) {
        currentItemId = packageName;
    }

    public static void launchApp(String packageName, String className) {
        Context context = getApp().getContext();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(packageName, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Styles a shown icon: the launcher's own item icons take the icon colour (ICONCOLR). */
    public static void applyIcon(ImageView view, AppInfo item) {
        applyIcon(view, item.className);
    }

    public static void applyIcon(ImageView view, ShortcutInfo2 item) {
        applyIcon(view, item.className);
    }

    private static void applyIcon(ImageView view, String className) {
        // Only launcher items are tinted, black when ICONCOLR is unset. Every other item clears
        // the filter, so a reused view doesn't keep the tint of an earlier item.
        if (homeClassName.equals(className)) view.setColorFilter(get().getInt("ICONCOLR", Color.BLACK));
        else view.clearColorFilter();
    }

    // Receivers the home screen registers on the Application; they hand the events to it

    public static final BroadcastReceiver profileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (homeCallbacks != null) homeCallbacks.onUserProfileChanged(intent);
        }
    };

    /** Keeps UNREADCOUNTNO_<package> from the notification listener's and launchers' badge broadcasts. */
    public static final BroadcastReceiver badgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Launcher badge broadcasts carry an absolute count under their own extra names; the
            // other broadcasts only mean one more or one less.
            boolean update = "android.intent.action.BADGE_COUNT_UPDATE".equals(action);
            String pkg = intent.getStringExtra(update ? "badge_count_package_name" : "package");
            if (pkg == null) return;
            String key = "UNREADCOUNTNO_" + pkg;
            int count = get().getInt(key, 0);
            // Three cases: BADGE_COUNT_UPDATE takes badge_count, or 0 when it is absent;
            // NOTIFICATION_COUNT adds one; any other action removes one but never goes below 0, so
            // a count of 0 stays 0.
            if (update) count = intent.getIntExtra("badge_count", 0);
            else if ("g.app.gl.al.NOTIFICATION_COUNT".equals(action)) count++;
            else count = Math.max(0, count - 1);
            get().edit().putInt(key, count).apply();
            // Only that one package's views are refreshed, and only while a home screen is
            // registered.
            if (homeCallbacks != null) homeCallbacks.refreshWithDelay(new String[]{pkg});
        }
    };

    /** Screen on: icons are rebuilt, so dated icons and badges are current. */
    public static final BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dropped while no home screen is registered.
            if (homeCallbacks != null) homeCallbacks.refreshAppLists();
        }
    };

    /**
     * Turns each LauncherApps event into the matching package broadcast action string, so the home
     * screen gets one action name for each kind of change. Events are dropped while homeCallbacks
     * is null.
     */
    public static final LauncherApps.Callback launcherAppsCallback = new LauncherApps.Callback() {
        @Override
        public void onPackageRemoved(String packageName, UserHandle user) {
            // A removal is reported as a full removal.
            onPackageChanged(packageName, user, Intent.ACTION_PACKAGE_FULLY_REMOVED);
        }

        @Override
        public void onPackageAdded(String packageName, UserHandle user) {
            onPackageChanged(packageName, user, Intent.ACTION_PACKAGE_ADDED);
        }

        @Override
        public void onPackageChanged(String packageName, UserHandle user) {
            onPackageChanged(packageName, user, Intent.ACTION_PACKAGE_CHANGED);
        }

        @Override
        public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
            // The replacing flag is not passed on.
            if (homeCallbacks != null) homeCallbacks.onExternalAppsChanged(packageNames, user, Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        }

        @Override
        public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
            if (homeCallbacks != null) homeCallbacks.onExternalAppsChanged(packageNames, user, Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        }

        private void onPackageChanged(String packageName, UserHandle user, String action) {
            if (homeCallbacks != null) homeCallbacks.onPackageChanged(packageName, user, action);
        }
    };
}
