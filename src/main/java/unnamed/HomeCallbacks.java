/*
 * Routes callbacks from dialogs, pagers, the drawer slide, package and profile broadcasts and
 * drag-and-drop into one HomeActivity, reading and writing shared static state in Prefs,
 * AppDatabase and HomeActivity. The int mode given at construction picks the branch that several
 * interface methods take, so one class serves many dialogs: showConfirmDialog builds a
 * ConfirmDialog whose listener is a new instance in mode 6, and onError in mode 0 opens an
 * InputDialog whose listener uses mode 3. Package and profile events first change the shared app
 * lists and then ask the activity to refresh its drawer, home pages and hidden-app screen. Most UI
 * work is left to activity methods; this class mainly chooses which ones to call and in what
 * order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import g.app.gl.al.AdminReceiver;
import g.app.gl.al.R;
import g.app.gl.al.activity.FakeLauncherActivity;
import g.app.gl.al.activity.GLsettings;
import g.app.gl.al.activity.GestureHomeList;
import g.app.gl.al.activity.HelpHelper;
import g.app.gl.al.activity.Hidden;
import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.activity.LockActivity;
import g.app.gl.al.activity.PasswordActivity;
import g.app.gl.al.activity.SettingsActivity;
import g.app.gl.al.activity.WallpaperSet;
import g.app.gl.al.drag.grid.DragGridView;

import java.util.ArrayList;
import java.util.List;

public final class HomeCallbacks implements
        DialogChoiceListener, ActionListener, LockCallback, PasswordResultListener, InputCallback, PageChangeListener,
        ItemActionCallback, ConfirmCallback, TaskCallback, ScrollListener, MenuListener {

    /**
     * Fixed at construction. The switches below compare it with 0, 1, 2, 4, 5, 13, 18, 19 and 20;
     * any other value takes each switch's default branch.
     */
    public final int mode;
    /**
     * Every callback acts on this activity and its fields; the object keeps no other state of its
     * own.
     */
    public final HomeActivity activity;

    public HomeCallbacks(HomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Counts the rows of page_table against Prefs.pageCount. When they differ, the first column of
     * the last row is read as a page position, that page is selected and the indicator redrawn.
     * When they match, the given item is updated in place, with a full home reload if updateItem
     * returns false.
     */
    public void restoreLastPage(ShortcutInfo2 overview) {
        Cursor cc = AppDatabase.viewDb.rawQuery("SELECT * FROM page_table", null);
        if (cc.getCount() != Prefs.pageCount) {
            int pos = -1;
            if (cc.moveToLast())
                pos = cc.getInt(0);
            // pos stays -1 only when moveToLast fails, that is when page_table has no rows, so
            // nothing is selected.
            if (pos == -1) return;

            activity.selectPage(pos);
            activity.homeIndicator.refresh(true, false);
        } else {
             // A new item has no view yet: the pages are read again, as saveItem does
             if (!activity.updateItem(overview)) activity.reloadHome(false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
    }

    @Override
    public void onPageSelected(int position) {
        // Kept in a static field on HomeActivity, so the last selected page is shared beyond this
        // callback object.
        HomeActivity.prevPage = position;
        activity.homeIndicator.setCurrentPage(position);
    }

    /**
     * Handles managed-profile broadcasts. An intent with no action returns at once, as does a
     * profile unlock while Prefs.handleProfileUnlock is false. For another user, the action picks
     * the branch: removal drops the profile, addition registers it and loads each of that user's
     * launcher activities, and other actions re-register the profile and reload icons, home and
     * lists.
     */
    public void onUserProfileChanged(Intent i) {
        if (i.getAction() == null || (i.getAction().equals(Intent.ACTION_MANAGED_PROFILE_UNLOCKED) && !Prefs.handleProfileUnlock)) return;

        Context context = activity;
        UserHandle userHandle = i.getParcelableExtra(Intent.EXTRA_USER);
        if (userHandle != null) {
            UserManager mUserManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            // The process's own user maps to null, which sends events about the current user to
            // the outer else branch; other users get their profile serial number.
            Long serialNumber = ((userHandle.equals(Process.myUserHandle())) ? null : mUserManager.getSerialNumberForUser(userHandle));
            if (serialNumber != null) {
                if (i.getAction().equals(Intent.ACTION_MANAGED_PROFILE_REMOVED))
                    activity.removeProfile(serialNumber);
                else if (i.getAction().equals(Intent.ACTION_MANAGED_PROFILE_ADDED)) {
                    Prefs.registerProfile(serialNumber, userHandle, mUserManager);
                    // Every launcher activity of the new profile becomes one AppInfo, built the
                    // same way for each entry before it is filed into the shared lists.
                    List<LauncherActivityInfo> mApps = Prefs.launcherApps().getActivityList(null, userHandle);
                    for (LauncherActivityInfo app : mApps) {
                        AppInfo tempInfo = new AppInfo();
                        // The package key combines the package name with the profile serial, so
                        // one app installed in two profiles gets two distinct keys in appMap.
                        tempInfo.setPackageName(Prefs.buildKey(app.getComponentName().getPackageName(), serialNumber));
                        tempInfo.className = app.getName();
                        tempInfo.label = app.getLabel().toString();
                        tempInfo.originalLabel = tempInfo.label;
                        // If loading the badged icon throws, badgedIcon stays unset and the
                        // default and current icons copy that value instead of the loop stopping.
                        try {
                            tempInfo.badgedIcon = app.getBadgedIcon(0);
                        } catch (Exception ignored) {
                        }
                        tempInfo.defaultIcon = tempInfo.badgedIcon;
                        tempInfo.icon = tempInfo.badgedIcon;
                        tempInfo.hasCustomIcon = false;
                        // A stored custom icon, then a stored custom label, override the system
                        // ones; hasCustomIcon records whether the current icon came from storage.
                        Drawable newIcon = AppFiles.loadAppIcon(tempInfo);
                        if (newIcon != null) {
                            tempInfo.hasCustomIcon = true;
                            tempInfo.icon = newIcon;
                        }
                        String customLabel = AppFiles.loadAppLabel(tempInfo);
                        if (customLabel != null)
                            tempInfo.label = customLabel;
                        HomeActivity.prepareApp(tempInfo);
                        // Unread counts are kept in shared preferences under UNREADCOUNTNO_ plus
                        // the package key, defaulting to 0.
                        tempInfo.unreadCount = Prefs.prefs().getInt("UNREADCOUNTNO_" + tempInfo.packageName, 0);
                        // Hidden apps always go into hiddenApps; they also join the main list only
                        // when the owner is signed in, so a guest's drawer lacks them.
                        if (!Utils.isHiddenApp(tempInfo.packageName, tempInfo.className)) {
                            Prefs.apps.add(tempInfo);
                        } else {
                            if (Prefs.isOwner)
                                Prefs.apps.add(tempInfo);
                            Prefs.hiddenApps.add(tempInfo);
                        }
                        // appMap is keyed "packageKey/className", the format onPackageChanged
                        // scans by prefix.
                        Prefs.appMap.put(tempInfo.packageName + "/" + tempInfo.className, tempInfo);
                        AppFiles.saveAppFiles(tempInfo);
                    }
                    // The drawer list and the drawer view are refreshed once after the whole
                    // profile is loaded, not per app.
                    activity.refreshAppList();
                    activity.refreshDrawer();
                    // The hidden-app screen may not be open: its callback is checked for null and
                    // any failure while it refreshes is ignored.
                    try {
                        if (Hidden.callback != null) Hidden.callback.refresh();
                    } catch (Exception ignored) {
                    }
                } else {
                    // Any action other than removal or addition for another profile, such as an
                    // unlock, re-registers it and rebuilds icons, home pages and the app lists.
                    Prefs.registerProfile(serialNumber, userHandle, mUserManager);
                    activity.invalidateIcons(true);
                    activity.reloadHome(false);
                    activity.reloadAll();
                }
            } else {
                // Reached for the current user, so registerProfile gets a null serial number here.
                Prefs.registerProfile(serialNumber, userHandle, mUserManager);
                activity.invalidateIcons(true);
                activity.reloadHome(false);
                activity.reloadAll();
            }
        }
    }

    /**
     * Plays the exit animation on the parent view, with a DisappearListener that holds both views,
     * then finishes the loading controller. Nothing runs while the activity is finishing; if the
     * animation fails to load or start, the error is swallowed but the controller is still
     * finished.
     */
    @Override
    public void animateOut(RelativeLayout loadingView, ViewGroup parent) {
        if (activity.isFinishing()) return;
        final RelativeLayout mainView = loadingView;
        try {
            final ViewGroup mobileView = parent;
            Animation mAnimation = AnimationUtils.loadAnimation(activity, 2130772004);
            mAnimation.setAnimationListener(new DisappearListener(mainView, mobileView));
            mobileView.startAnimation(mAnimation);
        } catch (Exception ignored) {
        }
        activity.loadingController.finish();
    }

    @Override
    public void onRetry() {
        // Cancels the confirm dialog if one exists, backs out of the current screen, then opens
        // the password screen with the extra "forgotted" set to "opened".
        AlertDialog d = (AlertDialog) activity.confirmDialog.dialog;
        if (d != null) d.cancel();
        activity.onBackPressed();
        Intent i = new Intent(activity, PasswordActivity.class);
        Bundle b = new Bundle();
        b.putString("forgotted", "opened");
        i.putExtras(b);
        activity.startActivity(i);
    }

    /**
     * Mode 1 opens the item options tagged "page"; every other mode uses "grid".
     */
    public void showPageItemMenu(AppInfo item, View v) {
        switch (mode) {
            case 1:
                activity.openItemOptions(item, v, "page");
                break;
            default:
                activity.openItemOptions(item, v, "grid");
                break;
        }
    }

    /**
     * Both branches behave alike: the item menu opens with an empty tag unless the activity's
     * suppressItemMenu flag is set.
     */
    public void openItemMenu(AppInfo item, View v) {
        switch (mode) {
            case 1:
                if (!activity.suppressItemMenu)
                    activity.openItemMenu(item, v, "");
                break;
            default:
                if (!activity.suppressItemMenu)
                    activity.openItemMenu(item, v, "");
                break;
        }
    }

    /**
     * With hasToChange, the dock height is recomputed as Dp.toPx(10) plus the stored icon and
     * label heights, persisted as DOCKHEIGHT, and the dock's size, style, labels, background and
     * items are reapplied. For example, with the defaults 50 and 20 and Dp.toPx(10) returning 20,
     * the height is 90. Visibility is updated in both branches.
     */
    public void updateDockLayout(boolean hasToChange) {
        if (hasToChange) {
            // The unread badge radius for the dock is derived from the same DOCKIMGHEIGHT value,
            // default 50, before the icons are resized.
            AppFiles.saveBadgeCornerRadius("UNREADBADGEDOCKRADIUS", Prefs.prefs().getInt("DOCKIMGHEIGHT", 50));

            activity.applyDockIconSize();
            int imgHeight = Prefs.prefs().getInt("DOCKIMGHEIGHT", 50);
            int txtHeight = Prefs.prefs().getInt("DOCKTXTHEIGHT", 20);
            activity.dockHeight = Dp.toPx(10) + imgHeight + txtHeight;
            Prefs.prefs().edit().putInt("DOCKHEIGHT", activity.dockHeight).apply();
            activity.setDockHeight(activity.dockHeight);
            activity.applyDockStyle();

            activity.applyDockLabels();

            activity.applyDockBackground();

            // Settings are reloaded before the dock is emptied and refilled, so the rebuilt items
            // use the new sizes.
            activity.dockView.loadSettings();
            activity.dockView.removeAllViews();
            activity.dockView.loadPageItems(true);
        } else {
            // Only the dock's background changed (DockBackground).
            activity.applyDockBackground();
        }
        activity.updateDockVisibility();
    }

    /**
     * With update set, the gesture list is reset, the badge radius recomputed from GESIMGHEIGHT
     * and the text colour reapplied to both buttons and the search field. The background colour is
     * applied whether or not update is set, so a background-only change still takes effect.
     */
    public void updateGestureBar(boolean update) {
        if (update) {
            activity.resetGestureList();
            AppFiles.saveBadgeCornerRadius("UNREADBADGEGESITEMRADIUS", Prefs.prefs().getInt("GESIMGHEIGHT", 50));
            ((ImageButton) activity.findViewById(R.id.search_button)).setColorFilter(Prefs.prefs().getInt("GESTXTCLR", Color.WHITE));
            ((ImageButton) activity.findViewById(R.id.clear_button)).setColorFilter(Prefs.prefs().getInt("GESTXTCLR", Color.WHITE));
            // Unlike the two buttons, which default to white, the search text defaults to
            // 0x30000000 when GESTXTCLR is unset.
            activity.gestureSearchText.setTextColor(Prefs.prefs().getInt("GESTXTCLR", 0x30000000));
            // Columns change only in the vertical layout, and only when the stored count (default
            // 2) differs from the grid's current count, so an unchanged setting causes no
            // relayout.
            if (!Prefs.prefs().getBoolean("HORIZONTALGESSEARCH", false) && activity.gestureGrid.getNumColumns() != Prefs.prefs().getInt("GESCOLUMNNO", 2)) {
                activity.setGestureColumns(Prefs.prefs().getInt("GESCOLUMNNO", 2));
            }
        }
        // The grid and the search container share HOMEGESBACK, default 0x30000000, so they always
        // show the same background.
        activity.gestureGrid.setBackgroundColor(Prefs.prefs().getInt("HOMEGESBACK", 0x30000000));
        activity.findViewById(R.id.container_search).setBackgroundColor(Prefs.prefs().getInt("HOMEGESBACK", 0x30000000));
    }

    @Override
    public void onCancelled() {
    }

    /**
     * Both branches build the same ConfirmDialog with a listener in mode 6 and store it on the
     * activity, replacing any earlier one.
     */
    @Override
    public void showConfirmDialog() {
        switch (mode) {
            case 5:
                activity.confirmDialog = new ConfirmDialog(activity, new HomeCallbacks(activity, 6));
                break;
            default:
                activity.confirmDialog = new ConfirmDialog(activity, new HomeCallbacks(activity, 6));
                break;
        }
    }

    /**
     * Recomputes the folder badge radius from FOLDERIMGHEIGHT (default 50), refreshes the folder
     * that is open, if any, then every folder view.
     */
    public void refreshFolders() {
        AppFiles.saveBadgeCornerRadius("UNREADBADGEFOLDERRADIUS", Prefs.prefs().getInt("FOLDERIMGHEIGHT", 50));
        if (activity.openFolder != null)
            activity.openFolder.refresh();
        activity.refreshFolderViews();
    }

    @Override
    public void onUnlocked() {
        // Mode 5 unlocks with true and then runs any pending action, which is how actions deferred
        // in onError run after authentication. Every other mode marks the owner as signed in, both
        // in Prefs and in the owner table, unlocks with false and reapplies the user.
        switch (mode) {
            case 5:
                activity.onUnlocked(true);
                if (activity.pendingAction != null) activity.pendingAction.run();
                break;
            default:
                Prefs.isOwner = true;
                AppDatabase.lockDb.execSQL("UPDATE owner SET no=1");
                activity.onUnlocked(false);
                activity.applyUser();
                break;
        }
    }

    /**
     * When the first name matches one literal package, any queued refreshTask is removed before it
     * is posted again 500 ms later, so a burst of updates gives one refresh. Other packages are
     * handled on a new thread by DeferredTask in mode 11. An empty array throws on pkgs[0], and
     * the catch ignores it.
     */
    public void refreshWithDelay(String[] pkgs) {
        try {
            // updates from this package are coalesced through the delayed task
            if (Intrinsics.areEqual(pkgs[0], "whatsapp")) {
                activity.handler.removeCallbacks(activity.refreshTask);
                activity.handler.postDelayed(activity.refreshTask, 500L);
            } else
                (new Thread(new DeferredTask(activity, 11, pkgs))).start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Invalidates icons, then takes every icon item marked changed out of Prefs.iconItems and
     * rebuilds the icons of the matching folder entry before reloading home. Changed pending items
     * are dropped as well, and all lists reload at the end whether or not anything changed.
     */
    public void refreshAppLists() {
        activity.invalidateIcons(true);
        if (Prefs.iconItems != null) {
            // Changed items are collected first and removed after the loop, so the list is never
            // modified during its own for-each iteration.
            List<IconPackItem> toRemove = new ArrayList<>();

            for (IconPackItem singleItem : Prefs.iconItems) {
                if (singleItem.changed)
                    toRemove.add(singleItem);
            }

            Prefs.iconItems.removeAll(toRemove);

            for (IconPackItem newItem : toRemove) {
                // An item's id is looked up as a folder entry, whose package name is the folder
                // id, as onNameEntered sets it when creating a folder.
                AppInfo updatedInfo = activity.findApp(newItem.id, Prefs.folderClassName);
                IconPackItem iconPackItem = IconCache.folderIcon(activity, newItem.id);
                // All three icon fields get the same new folder icon so no view keeps showing the
                // old one.
                updatedInfo.defaultIcon = iconPackItem.icon;
                updatedInfo.badgedIcon = updatedInfo.defaultIcon;
                updatedInfo.icon = updatedInfo.defaultIcon;
            }
            activity.reloadHome(false);
        }
        // Only pending items marked changed are dropped; the rest stay queued.
        if (!Prefs.pendingIconItems.isEmpty()) {
            ArrayList<IconPackItem> itemsToRemove = new ArrayList<>();
            for (IconPackItem singleItem : Prefs.pendingIconItems) {
                if (singleItem.changed)
                    itemsToRemove.add(singleItem);
            }
            Prefs.pendingIconItems.removeAll(itemsToRemove);
        }
        activity.reloadAll();
    }

    /**
     * For newly available packages, their search results are gathered and the packages added, with
     * a null user replaced by Prefs.userOrDefault(null). For unavailable packages, every AppInfo
     * with a matching package name leaves the app, hidden and filtered lists; the drawer and
     * search results are refreshed only if something was removed.
     */
    public void onExternalAppsChanged(String[] pkgs, UserHandle user, String action) {
        if (action.equals(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE)) {
            if (pkgs != null) {
                List<SearchResult> appsToAdd = new ArrayList<>();
                for (String singlePkg : pkgs) {
                    appsToAdd.addAll(activity.searchResultsFor(singlePkg));
                }
                activity.addPackages(pkgs, user == null ? Prefs.userOrDefault(null) : user, false);

                activity.updateSearchResults(appsToAdd);
            }
        } else if (action.equals(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE)) {
            List<SearchResult> appsToAdd = new ArrayList<>();

            // Set when one of the lost packages is the icon pack named by ICONPACKPACKAGE, which
            // defaults to the launcher's own package.
            boolean iconPackUninstalled = false;
            String currIcon = Prefs.prefs().getString("ICONPACKPACKAGE", activity.getPackageName());
            boolean somethingRemoved = false;
            if (pkgs != null) {
                for (String s : pkgs) {
                    ArrayList<AppInfo> apps = new ArrayList<>();

                    // Matches compare the exact package name, and the same objects are then
                    // removed from hiddenApps and filteredApps too.
                    for (AppInfo info : Prefs.apps) {
                        if (Intrinsics.areEqual(info.packageName, s)) {
                            somethingRemoved = true;
                            if (!iconPackUninstalled)
                                iconPackUninstalled = Intrinsics.areEqual(s, currIcon);
                            apps.add(info);
                        }
                    }

                    Prefs.apps.removeAll(apps);

                    Prefs.hiddenApps.removeAll(apps);

                    Prefs.filteredApps.removeAll(apps);

                    // A guest's hidden apps are not in Prefs.apps, so hiddenApps is scanned a
                    // second time to find and remove them.
                    if (!Prefs.isOwner) {
                        apps.clear();
                        for (AppInfo info : Prefs.hiddenApps) {
                            if (Intrinsics.areEqual(info.packageName, s)) {
                                somethingRemoved = true;
                                apps.add(info);
                            }
                        }

                        Prefs.hiddenApps.removeAll(apps);

                        Prefs.apps.removeAll(apps);

                        Prefs.filteredApps.removeAll(apps);
                    }

                    appsToAdd.addAll(activity.searchResultsFor(s));
                }
            }

            // commit writes the ICONPACK flag synchronously, unlike the apply calls elsewhere in
            // this class.
            if (iconPackUninstalled)
                Prefs.prefs().edit().putBoolean("ICONPACK", false).commit();

            if (somethingRemoved) {
                activity.refreshAppList();
                activity.refreshDrawer();
                try {
                    if (Hidden.callback != null) Hidden.callback.refresh();
                } catch (Exception ignored) {
                }
                activity.updateSearchResults(appsToAdd);
            }
        }
    }

    /**
     * Ignores a null name, a null user and the launcher's own package. If the shared lists are not
     * loaded yet, the activity restarts instead. Otherwise an open folder may be closed, any drag
     * is cancelled, and the action picks add, change or full removal; other actions do nothing
     * after that.
     */
    public void onPackageChanged(String pkgName, UserHandle user, String action) {
        if (pkgName != null && !pkgName.equals(activity.getPackageName()) && user != null) {
            if (Prefs.apps == null || Prefs.appMap == null) {
                activity.restart();
                return;
            }

            if (activity.closeFolderOnChange) {
                if (activity.openFolder != null)
                    activity.openFolder.close();
            }

            // The drag is cancelled first, so it never ends on an item that this event is about to
            // remove or replace.
            if (activity.dragDropManager.isDragging()) activity.dragDropManager.cancelDrag();

            // packageKey gives the per-user key used by appMap and the removal helpers; the plain
            // name is used only for adding packages and for the enabled check.
            final String newPkg = activity.packageKey(pkgName, user);
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                    activity.addPackages(new String[]{pkgName}, user, true);
                    break;
                case Intent.ACTION_PACKAGE_CHANGED:
                    boolean isDisabled = false;
                    boolean isAppInDrawer = false;

                    // The app counts as present when any appMap key starts with the key plus "/".
                    // For example, key "com.example" matches "com.example/com.example.Main" but
                    // not "com.example2/a.B". Absent apps return without refreshing anything.
                    for (String key : Prefs.appMap.keySet()) {
                        if (key.startsWith(newPkg + "/")) {
                            isAppInDrawer = true;
                            break;
                        }
                    }
                    if (!isAppInDrawer) return;

                    try {
                        // isDisabled receives the result of isPackageEnabled; if that call throws,
                        // it stays false.
                        isDisabled = Prefs.launcherApps().isPackageEnabled(pkgName, user);
                    } catch (Exception ignored) {
                    }

                    // While that result is false, shortcuts, list entries, home items and gestures
                    // for the key are removed, each failure ignored; when it is true, the package
                    // is added back after the icon cache is cleared.
                    if (!isDisabled) {
                        try {
                            Utils.removeShortcuts(activity, newPkg);
                            HomeActivity.removeFromLists(newPkg);
                            activity.removeFromHome(newPkg);
                            HomeActivity.removeFromGestures(newPkg);
                        } catch (Exception ignored) {
                        }
                    }

                    // Cleared in both cases, so a re-added package loads fresh icons.
                    HomeActivity.clearIconCache(newPkg);

                    if (isDisabled) {
                        activity.addPackage(pkgName, newPkg, user, false);
                    }

                    activity.refreshAppList();
                    activity.refreshDrawer();
                    try {
                        if (Hidden.callback != null) Hidden.callback.refresh();
                    } catch (Exception ignored) {
                    }
                    break;
                case Intent.ACTION_PACKAGE_FULLY_REMOVED:
                    // Full removal resets the gesture list, closes the hidden-app screen when its
                    // toHide flag is set, and removes every item stored under the key.
                    activity.resetGestureList();
                    try {
                        if (Hidden.callback != null) {
                            if (Hidden.callback.activity.toHide)
                                Hidden.callback.activity.finish();
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        activity.removePackageItems(newPkg);
                    } catch (Exception ignored) {
                    }
                    HomeActivity.clearIconCache(newPkg);
                    // If the removed package was the chosen icon pack, the icon-pack settings
                    // revert to the launcher's own package with the label "Default".
                    if (newPkg.equals(Prefs.prefs().getString("ICONPACKPACKAGE", activity.getPackageName()))) {
                        activity.refreshDrawer();
                        try {
                            if (Hidden.callback != null) Hidden.callback.refresh();
                        } catch (Exception ignored) {
                        }
                        Prefs.prefs().edit().putBoolean("ICONPACK", false).
                                putString("ICONPACKPACKAGE", activity.getPackageName()).
                                putString("ICONPACKPACKAGELABEL", "Default").apply();
                    } else {
                        activity.refreshAppList();
                        activity.refreshDrawer();
                        try {
                            if (Hidden.callback != null) Hidden.callback.refresh();
                        } catch (Exception ignored) {
                        }
                        // Removal of one specific package, compared by its literal name, also
                        // calls onProRemoved.
                        if (newPkg.equals("g.app.augl.auglpro"))
                            activity.onProRemoved();
                    }
                    // Pending icon items are cleared and all lists reload after either branch.
                    Prefs.pendingIconItems.clear();
                    activity.reloadAll();
                    break;
            }
        }
    }

    /**
     * Applies a new icon, when given, and a new label to the matching app, then refreshes search
     * results, the drawer view, gestures and an open folder's cell. The icon is set without
     * marking a change; only a label change renames gestures and reloads home.
     */
    public void onAppUpdated(String pkg, String name, Drawable icon, String newName, boolean more) {
        boolean toChangeGesture = false;
        AppInfo mAppInfo = activity.findApp(pkg, name);
        if (mAppInfo != null) {
            if (icon != null)
                mAppInfo.icon = icon;
            if (!Intrinsics.areEqual(mAppInfo.label, newName)) {
                mAppInfo.label = newName;
                toChangeGesture = true;
            }
        }

        List<SearchResult> results = new ArrayList<>();
        HomeActivity.collectSearchResults(pkg, results, more);
        // A single result whose package equals pkg is patched in place on its drawer view; any
        // other result set, such as two results or none, goes through updateSearchResults.
        if (results.size() != 1 || !Intrinsics.areEqual(results.get(0).packageName, pkg))
            activity.updateSearchResults(results);
        else {
            AppInfo info = activity.findApp(pkg, name);
            if (info != null) {
                // Special packages take their icon from IconCache.folderIcon, replacing all three
                // icon fields.
                if (DisplayUtils.isSpecialPackage(info.packageName)) {
                    IconPackItem iconPackItem = IconCache.folderIcon(activity, pkg);
                    info.icon = iconPackItem.icon;
                    info.badgedIcon = info.icon;
                    info.defaultIcon = info.icon;
                }
                TextView drawerTitle = null;
                ImageView drawerIcon = null;

                // Drawer views may not exist yet, so each lookup and each update is skipped while
                // the view or child is null.
                if (info.view != null) drawerTitle = info.view.findViewById(R.id.drawerTitle);
                if (info.view != null) drawerIcon = info.view.findViewById(R.id.drawerIcon);

                if (drawerTitle != null)
                    drawerTitle.setText(info.label);
                if (drawerIcon != null)
                    drawerIcon.setImageDrawable(info.icon);
            }
        }

        if (toChangeGesture) {
            (new Thread(new GestureRenamer(activity, pkg, name, newName))).start();
            activity.reloadHome(false);
        }

        if (HomeActivity.folderActive) {
            if (activity.openFolder == null)
                return;

            // Only the open folder's rows are queried for this app; columns 1, 2 and 3 are read as
            // package, class and position.
            Cursor cc = AppDatabase.folderdb.rawQuery("SELECT * FROM folderapps WHERE id=" + Prefs.openFolderId + " AND pname=? AND cname=?", new String[]{pkg, name});
            int count;
            // If getCount throws, the cursor is closed and the method returns without touching the
            // folder.
            try {
                count = cc.getCount();
            } catch (Exception ignored) {
                cc.close();
                return;
            }
            if (count > 0 && cc.moveToNext()) {
                int pageID = Integer.parseInt(Prefs.openFolderId);
                AppInfo app = activity.openFolder.activity.findApp(cc.getString(1), cc.getString(2));
                if (app != null) {
                    app.position = cc.getInt(3);
                    app.parentId = pageID;
                }
                if (app != null) {
                    // The first grid item with the same package and class gets the new icon and
                    // label, and the app then shares that item's view.
                    for (AppInfo info : activity.openFolder.gridView.items) {
                        if (Intrinsics.areEqual(info.packageName, pkg)) {
                            if (Intrinsics.areEqual(info.className, name)) {
                                DragGridView.updateItemView(info, app.icon, app.label);
                                app.view = info.view;
                                break;
                            }
                        }
                    }
                }
            }
            cc.close();
        }
    }

    /**
     * Marks the item changed when asked, then resolves its page from drag_drop_table and tries an
     * in-place update. If that fails, the dock or the page is rebuilt from scratch; an index below
     * -1 rebuilds nothing.
     */
    public void onDragDropUpdated(int id, byte[] image, String labelName, boolean needHomeLayoutUpdate) {
        if (needHomeLayoutUpdate)
            HomeActivity.markItemChanged(id);

        int pageID;
        Cursor cc = AppDatabase.viewDb.rawQuery("SELECT pageid FROM drag_drop_table WHERE id=" + id, null);
        if (cc.moveToNext()) {
            int pageId = cc.getInt(0);
            // A stored pageid above -2 makes the item's own id the target; -2 or lower is mapped
            // through resolvePageId. No matching row gives -1.
            pageID = pageId > -2 ? id : HomeActivity.resolvePageId(pageId);
        } else {
            cc.close();
            pageID = -1;
        }

        int pageIndex = HomeActivity.pageIndexOf(pageID);

        HomeDragController controller = activity.dragDropManager;
        // Index -1 is passed through as the position; any other index is mapped through
        // pagePosition first.
        int position = pageIndex == -1 ? pageIndex : HomeActivity.pagePosition(pageIndex);
        ShortcutInfo2 itemInfo = controller.findItem(position, pageID);
        if (itemInfo != null) {
            // The new image and label are applied only when pageID equals id, which holds when the
            // stored pageid was above -2; icon is cleared alongside.
            if (pageID == id) {
                itemInfo.icon = null;
                itemInfo.customIconBytes = image;
                itemInfo.label = labelName;
            }
            // A successful in-place update returns early, after also refreshing the cell of an
            // open folder that holds the same id.
            if (activity.updateItem(itemInfo)) {
                if (HomeActivity.folderActive) {
                    if (activity.openFolder == null)
                        return;

                    // Reads the row for this id inside the open folder, in the column order that
                    // readItem expects.
                    Cursor cc2 = AppDatabase.viewDb.rawQuery("SELECT id,x,pname,cname,label,current_icon,icon,intent FROM drag_drop_table WHERE pageid=" + Prefs.openFolderId + " AND id=" + id, null);
                    int count;
                    try {
                        count = cc2.getCount();
                    } catch (Exception ignored) {
                        cc2.close();
                        return;
                    }
                    if (count > 0 && cc2.moveToNext()) {
                        int pageID1 = Integer.parseInt(Prefs.openFolderId);
                        AppInfo app = activity.openFolder.readItem(cc2, pageID1);
                        if (app != null) {
                            for (AppInfo info : activity.openFolder.gridView.items) {
                                if (info.id == id) {
                                    DragGridView.updateItemView(info, app.icon, app.label);
                                    break;
                                }
                            }
                        }
                    }
                    cc2.close();
                }
                return;
            }
        }
        // the item could not be updated in place, so the dock or page is rebuilt
        if (pageIndex >= -1) {
            if (pageIndex == -1) {
                // Index -1 means the dock, which is reloaded from its settings and refilled, as in
                // updateDockLayout.
                activity.dockView.loadSettings();
                activity.dockView.removeAllViews();
                activity.dockView.loadPageItems(true);
                return;
            }
            // The page layout is looked up by page id, not by index, and fully rebuilt.
            HomeGridLayout page = activity.getPageLayout(pageID);
            page.loadSettings();
            page.removeAllViews();
            page.loadItems(true);
        }
    }

    @Override
    public void onConfirmResult(ConfirmTask c, boolean f, String tag) {
        // f is true when the user confirmed. Mode 18 opens this app's system details page, 19 asks
        // for write-settings access with request code 600 and shows a warning when declined, 20
        // asks to enable the device-admin receiver, and every other mode opens the accessibility
        // settings.
        switch (mode) {
            case 18:
                if (f) {
                    Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    activity.startActivity(intent);
                }
                break;
            case 19:
                if (f) {
                    Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageURI);
                    activity.startActivityForResult(intent, 600);
                } else {
                    activity.showWarning(activity.getString(2131952457));
                }
                break;
            case 20:
                if (f) {
                    ComponentName deviceAdmin = new ComponentName(activity, AdminReceiver.class);
                    Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, deviceAdmin);
                    activity.startActivity(intent);
                }
                break;
            default:
                if (f) {
                    activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                }
                break;
        }
    }

    @Override
    public void onItemOpen(AppInfo item, View v, String tag) {
        // The tag from the caller is passed on unchanged to the item menu.
        activity.openItemMenu(item, v, tag);
    }

    @Override
    public boolean onNameEntered(String name) {
        // Mode 2 creates a folder under the entered name; every other mode, including mode 3 from
        // onError, saves the user's display name. Returning false leaves the name rejected.
        switch (mode) {
            case 2:
                // The next folder id is one more than the highest id in the folder table, or 1
                // when the table is empty; for example, a last id of 7 gives 8.
                Cursor cc = AppDatabase.folderdb.rawQuery("SELECT * FROM folder ORDER BY id DESC LIMIT 1", null);
                int id = 0;

                int count = 0;
                try {
                    count = cc.getCount();
                } catch (Exception ignored) {
                }
                if (count > 0 && cc.moveToNext())
                    id = cc.getInt(0);
                cc.close();

                id++;

                // An empty name takes a default string; names containing [, ], ! or / set an error
                // on the input field and return false before anything is written.
                if (name.length() == 0) {
                    name = activity.getString(2131951947);
                } else if (StringUtils.contains(name, "[") ||
                        StringUtils.contains(name, "]") || StringUtils.contains(name, "!") || StringUtils.contains(name, "/")) {
                    String error = activity.getString(2131951946);

                    ((EditText) activity.inputDialog.primary).setError(error);

                    return false;
                }

                // Single quotes are doubled before the name goes into the SQL literal; for
                // example, it's becomes 'it''s'.
                AppDatabase.folderdb.execSQL("INSERT INTO folder VALUES(" + id + "," + "'" + StringUtils.replace(name, "'", "''") + "');");

                String newID = String.valueOf(id);

                // If the folder cannot be placed on home, the row just inserted is deleted again.
                if (activity.addFolderToHome(newID)) {
                    try {
                        activity.closeMenus();
                    } catch (Exception ignored) {
                    }

                    AppInfo info = new AppInfo();
                    info.label = name;
                    info.className = Prefs.folderClassName;
                    info.setPackageName(newID);

                    IconPackItem tmp = IconCache.folderIcon(activity, newID);
                    Drawable temp = tmp.icon;

                    // Without an icon, both folder tables drop the id and the cache entry is
                    // removed, so no half-made folder remains, and a message is shown.
                    if (temp == null) {
                        AppDatabase.folderdb.execSQL("DELETE FROM folder WHERE id=" + newID);
                        AppDatabase.folderdb.execSQL("DELETE FROM folderapps WHERE id=" + newID);
                        Prefs.folderIcons.remove(tmp);
                        String ic_not_found_msg = activity.getString(2131951770);
                        activity.showMessage(ic_not_found_msg);
                    } else {
                        info.defaultIcon = temp;
                        info.badgedIcon = temp;
                        info.icon = temp;

                        // The folder joins the app list and appMap under "id/folderClassName", the
                        // key the rest of this class uses to find folders.
                        Prefs.folderCount++;

                        Prefs.apps.add(info);
                        Prefs.appMap.put(info.packageName + "/" + info.className, info);

                        activity.reloadHome(false);
                        activity.refreshFolderViews();

                        Utils.onFolderCreated(newID);

                    }
                } else {
                    AppDatabase.folderdb.execSQL("DELETE FROM folder WHERE id=" + newID);
                }
                break;
            default:
                // An empty name falls back to a default string before it is shown and saved.
                if (name.length() == 0) {
                    name = activity.getString(2131952195);
                }

                activity.userNameView.setText(name);

                SharedPreferences.Editor editor = Prefs.prefs().edit();
                // The name is stored under OWNERNAME or GUESTNAME depending on who is signed in.
                if (Prefs.isOwner) {
                    editor.putString("OWNERNAME", name);
                } else {
                    editor.putString("GUESTNAME", name);
                }
                editor.apply();
                return true;
        }
        return true;
    }

    @Override
    public void onSettingsAction(int id) {
        Context mContext = activity;
        // Each id starts one action. One case does nothing, one opens the password screen, two
        // open the gesture list, one opens a store listing, and any id not listed calls
        // Utils.handleMenuDefault.
        switch (id) {
            case 2131951873:
                break;
            case 2131952326:
                // Runs only when this launcher is not already the default.
                if (!FeatureChecker.isDefaultLauncher(mContext, false)) {
                    // briefly enabling a second launcher makes the system show its home chooser
                    final PackageManager pm = mContext.getPackageManager();
                    ComponentName componentNameToKill = new ComponentName(mContext, FakeLauncherActivity.class);
                    pm.setComponentEnabledSetting(componentNameToKill, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    // The extra launcher is returned to its default state right after the home
                    // intent is sent.
                    pm.setComponentEnabledSetting(componentNameToKill, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
                    // If no home settings screen exists, the home intent is sent once more
                    // instead.
                    try {
                        mContext.startActivity(new Intent(
                                Settings.ACTION_HOME_SETTINGS));
                    } catch (Exception e) {
                        intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
                break;
            case 2131952077:
                mContext.startActivity(new Intent(mContext, PasswordActivity.class));
                break;
            case 2131951963:
                mContext.startActivity(new Intent(mContext, GestureHomeList.class));
                break;
            case 2131951988:
                mContext.startActivity(new Intent(mContext, GestureHomeList.class));
                break;
            default:
                Utils.handleMenuDefault();
                break;
            case 2131952031:
                // Opens the store listing through a market URI and, when no activity handles that,
                // the same listing through a web URL.
                Uri appStore = Uri.parse("market://details?id=g.app.augl.auglpro");
                Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, appStore);
                appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    mContext.startActivity(appStoreIntent);
                } catch (ActivityNotFoundException anfe) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=g.app.augl.auglpro")));
                }
                break;
        }
    }

    @Override
    public void onLoaded(ChoiceDialog c) {
        // Modes 0, 4 and 13 leave the choice dialog open when it loads; every other mode dismisses
        // it.
        switch (mode) {
            case 0:
                break;
            case 4:
                break;
            case 13:
                break;
            default:
                c.dismiss();
                break;
        }
    }

    @Override
    public void onError(ChoiceDialog c, int item, String tag) {
        // Handles the chosen index. Mode 0 edits the user name's colour (index 0) or text; mode 4
        // sets the owner or guest picture (0) or confirms its deletion; mode 13 records whether
        // index 0 was chosen; other modes open settings, drawer settings, the lock screen, hidden
        // apps or help for indexes 0 to 4.
        Context mContext = activity;
        switch (mode) {
            case 0:
                if (item == 0) {
                    // Any open colour picker is cancelled first so only one is shown; USERNAMECLR
                    // supplies the starting colour.
                    activity.userNameEditing = false;
                    if (activity.colorPickerDialog != null) {
                        activity.colorPickerDialog.getDialog().cancel();
                    }
                    int defColor = Prefs.prefs().getInt("USERNAMECLR", -15886092);
                    activity.colorPickerDialog = new ColorPickerDialog(mContext, defColor, activity);

                    activity.colorPickerDialog.getDialog().show();
                } else {
                    String title = mContext.getString(2131951912);

                    if (activity.inputDialog != null)
                        activity.inputDialog.hideDialog();

                    // The mode 3 listener makes onNameEntered take its default branch, which saves
                    // the entered text as the user name.
                    activity.inputDialog = new InputDialog(mContext, new HomeCallbacks(activity, 3), activity.userNameView.getText().toString(), mContext.getString(2131952180), title, mContext.getString(2131952196));

                    activity.inputDialog.showDialog();
                }
                break;
            case 4:
                if (item == 0) {
                    if (Prefs.isOwner) {
                        Intent mIntent = new Intent(mContext, WallpaperSet.class);
                        Bundle mBundle = new Bundle();
                        // WallpaperSet receives "OWNER" or "GUEST" under "which", matching who is
                        // signed in.
                        mBundle.putString("which", "OWNER");
                        mIntent.putExtras(mBundle);
                        mContext.startActivity(mIntent);
                    } else {
                        Intent mIntent = new Intent(mContext, WallpaperSet.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("which", "GUEST");
                        mIntent.putExtras(mBundle);
                        mContext.startActivity(mIntent);
                    }
                } else {
                    if (activity.confirmTask != null)
                        activity.confirmTask.dismiss();
                    // Any earlier confirm task is dismissed before a new one for "delete_user_img"
                    // is shown.
                    activity.confirmTask = new ConfirmTask(mContext, activity, "delete_user_img", Prefs.prefs());

                    activity.confirmTask.show();
                }
                break;
            case 13:
                activity.firstChoiceSelected = item == 0;
                break;
            default:
                Intent mIntent = null;

                if (item == 0) {
                    mIntent = new Intent(mContext, SettingsActivity.class);
                } else if (item == 1) {
                    mIntent = new Intent(mContext, GLsettings.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("which", "app_drawer");
                    mIntent.putExtras(mBundle);
                } else if (item == 2) {
                    // The lock screen and the hidden list start at once with the activity's
                    // transition; the other choices go through pendingAction below.
                    mContext.startActivity(new Intent(mContext, LockActivity.class));
                    activity.overridePendingTransition(activity.enterAnim, activity.exitAnim);
                } else if (item == 3) {
                    // When HIDEDHIDEMENU is set and a guest is signed in, the hidden-app choice
                    // opens help instead.
                    if (Prefs.prefs().getBoolean("HIDEDHIDEMENU", false) && !Prefs.isOwner) {
                        mIntent = new Intent(mContext, HelpHelper.class);
                    } else {
                        mContext.startActivity(new Intent(mContext, Hidden.class));
                        activity.overridePendingTransition(activity.enterAnim, activity.exitAnim);
                    }
                } else if (item == 4) {
                    mIntent = new Intent(mContext, HelpHelper.class);
                }

                if (mIntent != null) {
                    // The intent is wrapped in an ActionRunnable in mode 12 and runs now only when
                    // needsAuthentication is false; otherwise it waits for onUnlocked in mode 5 to
                    // run it.
                    activity.pendingAction = new ActionRunnable(activity, 12, mIntent);

                    if (!activity.needsAuthentication())
                        activity.runPendingAction();
                }
                break;
        }
    }

    /**
     * Moves the home content down by the slide offset and fades it out while the drawer overlay
     * rises and fades in. For example, with screenHeight 2000 and offset 1000, the overlay sits at
     * y -125 and both alphas are 0.5; at 2000 the overlay is at 0 and fully opaque while the
     * content is invisible.
     */
    public void onSlideOffset(float slideOffset) {
        activity.homeContent.setY(slideOffset);
        activity.drawerOverlay.setY(-((activity.screenHeight - slideOffset) / 8));
        float alpha = slideOffset / activity.screenHeight;
        activity.drawerOverlay.setAlpha(alpha);
        activity.homeContent.setAlpha(1 - alpha);
    }

    public void updateBarVisibility(float slideOffset) {
        // An offset of exactly zero hides the overlay; any other value shows it.
        if (slideOffset == 0.0F) {
            activity.drawerOverlay.setVisibility(View.GONE);
        } else {
            // Unless keepScroll is set, home returns to its first page or top before the overlay
            // shows, using the pager or the scroll view as the layout requires.
            if (!activity.keepScroll) {

                if (HomeActivity.isPagedHome) {
                    if (activity.viewPager != null)
                        activity.viewPager.scrollToPage(0, false);
                } else {
                    if (activity.scrollView != null)
                        activity.scrollView.setScrollY(0);
                }
            }
            activity.drawerOverlay.setVisibility(View.VISIBLE);
        }
    }

    public Context getAppContext() {
        return activity.getApplicationContext();
    }

    @Override
    public void onShortcutPicked(GestureTask t, String clss_name, String item_name, String value, String from_activity) {
        HomeActivity mAct = activity;
        // Works on the item the drag manager last selected; the picked value becomes its action,
        // its intent URI is that action after Prefs.actionPrefix, and clss_name becomes its label.
        ShortcutInfo2 clickedShortcut = activity.dragDropManager.currentItem;

        clickedShortcut.action = value;

        clickedShortcut.intentUri = Prefs.actionPrefix + clickedShortcut.action;
        clickedShortcut.label = clss_name;
        int iconRes;

        // Each known action value has its own drawable resource; any unknown value gets the
        // fallback in the default branch.
        switch (value) {
            case "g.app.gl.al.HomeActivity.AllApps":
                iconRes = 2131231101;
                break;
            case "g.app.gl.al.EXPANDNOTIFICATION":
                iconRes = 2131231105;
                break;
            case "g.app.gl.al.TOGGLEMENUBAR":
                iconRes = 2131231115;
                break;
            case "g.app.gl.al.TOGGLESTATUSBAR":
                iconRes = 2131231116;
                break;
            case "g.app.gl.al.OPTIONS":
                iconRes = 2131231109;
                break;
            case "g.app.gl.al.Hidden":
                iconRes = 2131231108;
                break;
            case "g.app.gl.al.SWIPEPAGETORIGHT":
                iconRes = 2131231112;
                break;
            case "g.app.gl.al.CHNGEUSER":
                iconRes = 2131231103;
                break;
            case "g.app.gl.al.GestureHomeList":
                iconRes = 2131231107;
                break;
            case "g.app.gl.al.LOCK_ACCESSIBILTY":
                iconRes = 2131231110;
                break;
            case "g.app.gl.al.TOGGLEDOCK":
                iconRes = 2131231114;
                break;
            case "g.app.gl.al.SWIPEPAGETOLEFT":
                iconRes = 2131231111;
                break;
            case "g.app.gl.al.LOCK":
                iconRes = 2131231110;
                break;
            case "g.app.gl.al.CONTACT":
                iconRes = 2131231104;
                break;
            case "g.app.gl.al.SettingsActivity":
                iconRes = 2131231102;
                break;
            case "g.app.gl.al.RECENTAPPS":
                iconRes = 2131231113;
                break;
            default:
                iconRes = 2131231106;
                break;
        }

        Drawable realIcon = mAct.getDrawable(iconRes);
        // mutate gives the drawable its own state before it is converted to bytes, so the shared
        // resource drawable is not changed.
        Drawable drawable = realIcon.mutate();
        clickedShortcut.iconBytes =
                AppFiles.drawableToBytes(drawable);

        // Saving the item persists the new action, label and icon bytes for the shortcut.
        mAct.saveItem(clickedShortcut);
    }
}
