/*
 * Builds an app picker panel and attaches it to a container as soon as the controller is created;
 * dismiss takes it down again. buildAppList gathers candidate packages from installed widget
 * providers, from activities that answer the CREATE_SHORTCUT action, and from launcher activities
 * in other user profiles. It then walks Prefs.appOrder so that saved entries keep their objects
 * and flags. Entries no saved app claims get labels and icons loaded from PackageManager. The list
 * is then sorted, a Widgets entry is put first, and hidden keys are filtered out unless
 * Prefs.showHidden is set. The result feeds a GridAdapter.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.UserHandle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.RelativeLayout;

import g.app.gl.al.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppPanelController {
    /**
     * Set by buildAppList to the inflated grid layout and cleared to null by dismiss.
     */
    public View inflatedView;
    public View shortcutView;
    /**
     * Holds unique key strings copied from Prefs.hiddenApps, not AppInfo objects. buildAppList
     * replaces it on each call and reads it again in the final hidden filter.
     */
    public ArrayList pinnedItems;
    public final Context context;
    public final RelativeLayout container;
    public final HomeCallbacks appStore;
    /**
     * Either animation may be null; every use checks first and goes on without animating.
     */
    public final Animation enterAnimation;
    public final Animation exitAnimation;

    public AppPanelController(
            Context context,
            RelativeLayout dest,
            HomeCallbacks storage,
            Animation enterAnim,
            Animation exitAnim) {
        this.context = context;
        this.container = dest;
        this.appStore = storage;
        this.enterAnimation = enterAnim;
        this.exitAnimation = exitAnim;
        // Building happens in the constructor, so creating a controller adds the panel to the
        // container right away.
        buildAppList();
    }

    // Removes the first entry with the same key; returns whether one was found.
    public static boolean removeMatching(ArrayList list, AppInfo app) {
        // An explicit iterator lets the match be removed while walking the list. Only the first
        // match goes: with keys [a, b, a] and app key a, the list becomes [b, a] and the result is
        // true.
        Iterator<Object> _iterator = list.iterator();

        while (_iterator.hasNext()) {
            AppInfo _candidate = (AppInfo) _iterator.next();

            // areEqual is null-safe, so an entry and an app that both have a null key count as a
            // match.
            if (Intrinsics.areEqual(_candidate.uniqueKey, app.uniqueKey)) {
                _iterator.remove();
                return true;
            }
        }

        return false;
    }

    public final void dismiss() {
        // Any exception while removing the views is caught and ignored.
        try {
            if (this.inflatedView != null) {
                if (this.exitAnimation != null) {
                    this.inflatedView.startAnimation(this.exitAnimation);
                }

                RelativeLayout relativeLayout = this.container;
                relativeLayout.removeView(this.inflatedView);
                // Clearing the reference makes a second dismiss call skip this view.
                this.inflatedView = null;
            }

            if (this.shortcutView != null) {
                if (this.exitAnimation != null) {
                    this.shortcutView.startAnimation(this.exitAnimation);
                }

                RelativeLayout relativeLayout = this.container;
                relativeLayout.removeView(this.shortcutView);
                this.shortcutView = null;
            }
        } catch (Exception e) {
        }
    }

    public final void buildAppList() {
        // The keys of the hidden apps, taken when the list is built, and used to filter the result
        // below.
        ArrayList pinned = this.pinnedItems = new ArrayList();
        ArrayList hiddenApps = Prefs.hiddenApps;
        for (Object hidden : hiddenApps) pinned.add(((AppInfo) hidden).uniqueKey);
        this.inflatedView =
                LayoutInflater.from(this.context).inflate(R.layout.alt_list_grid, null, false);
        // A value of -1 for both sizes is MATCH_PARENT, so the panel fills the container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        this.container.addView(this.inflatedView, params);

        if (this.enterAnimation != null) {
            this.inflatedView.startAnimation(this.enterAnimation);
        }

        // Top and bottom padding come from the stored STATUSHEIGHT and NAVHEIGHT values, which
        // default to 25 and 0 pixels when absent.
        this.inflatedView
                .findViewById(R.id.container)
                .setPadding(
                        0,
                        Prefs.prefs().getInt("STATUSHEIGHT", 25),
                        0,
                        Prefs.prefs().getInt("NAVHEIGHT", 0));
        GridView gridView = this.inflatedView.findViewById(R.id.gridView1);
        PackageManager packageManager = this.context.getPackageManager();

        // Packages that provide widgets
        ArrayList writer = new ArrayList();
        List<AppWidgetProviderInfo> appWidgetManager = null;
        // If the provider query throws, the list stays null and no widget packages are collected.
        try {
            appWidgetManager = Strings.getAppWidgetManager().getInstalledProviders();
        } catch (Exception e) {
        }

        if (appWidgetManager != null && !appWidgetManager.isEmpty()) {
            for (AppWidgetProviderInfo info : appWidgetManager) {
                String packageName = info.provider.getPackageName();
                // A package with two providers is added twice here. In the widget loop below, the
                // seenKeys check lets only the first copy through.
                writer.add(packageName);
            }
        }

        // Asks PackageManager, with no query flags, for every activity that handles the
        // CREATE_SHORTCUT intent action.
        Intent intent = new Intent("android.intent.action.CREATE_SHORTCUT");
        Iterable srcList = packageManager.queryIntentActivities(intent, 0);

        // Packages that offer shortcuts, one entry per key
        ArrayList intentEntries = new ArrayList();

        // The labeled continue skips to the next activity as soon as an entry with the same
        // uniqueKey is already collected. Several activities that produce the same key therefore
        // yield one entry.
        shortcuts:
        for (ResolveInfo info : (Iterable<ResolveInfo>) srcList) {
            AppInfo shortcutApp = new AppInfo();
            shortcutApp.setPackageName(info.activityInfo.packageName);

            for (Object existing : intentEntries) {
                if (Intrinsics.areEqual(((AppInfo) existing).uniqueKey, shortcutApp.uniqueKey)) {
                    continue shortcuts;
                }
            }

            intentEntries.add(shortcutApp);
        }

        // Other profiles are scanned only when more than one profile is recorded. Entries with a
        // null key are skipped, and the key's long value serves as the profile serial.
        if (Prefs.userProfiles.size() > 1) {
            Set entryIterator = Prefs.userProfiles.entrySet();

            for (Map.Entry entries : (Set<Map.Entry>) entryIterator) {
                if (entries.getKey() != null) {
                    UserHandle userHandle = (UserHandle) entries.getValue();
                    long firstKey = ((Number) entries.getKey()).longValue();

                    ArrayList installedApps = new ArrayList();
                    // Below API 26, installedApps stays empty, so profiles add nothing.
                    if (Build.VERSION.SDK_INT >= 26) {
                        Iterable userApps = Prefs.launcherApps().getActivityList(null, userHandle);

                        profileApps:
                        for (LauncherActivityInfo userApp : (Iterable<LauncherActivityInfo>) userApps) {
                            int targetSdkVersion = userApp.getApplicationInfo().targetSdkVersion;

                            // Only profile apps whose target SDK is 26 or higher are kept.
                            if (targetSdkVersion >= 26) {
                                AppInfo userAppInfo = new AppInfo();
                                // The package name is combined with the profile serial through
                                // Prefs.buildKey. The serial is also kept in userHandle so the
                                // icon step below can badge the entry.
                                String sharedPrefs =
                                        Prefs.buildKey(
                                                userApp.getComponentName().getPackageName(),
                                                firstKey);
                                userAppInfo.setPackageName(sharedPrefs);
                                userAppInfo.userHandle = firstKey;

                                // Duplicate keys are dropped only within this profile's own list.
                                for (Object existing : installedApps) {
                                    if (Intrinsics.areEqual(((AppInfo) existing).uniqueKey, userAppInfo.uniqueKey)) {
                                        continue profileApps;
                                    }
                                }

                                installedApps.add(userAppInfo);
                            }
                        }
                    }

                    // Profile entries join the shortcut entries, so the loop over remaining
                    // entries below loads labels for both kinds and badges the profile entries.
                    intentEntries.addAll(installedApps);
                }
            }
        }

        ArrayList list = new ArrayList();
        ArrayList seenKeys = new ArrayList();
        ArrayList appOrder = Prefs.appOrder;

        // The saved order decides which existing AppInfo objects are reused. A saved app whose key
        // is a widget package is flagged isLauncherPinned and taken out of both pools. Otherwise,
        // if it matches a shortcut or profile entry, it is flagged isHidden and that entry is
        // consumed. A saved app found in neither pool is left out of the list.
        for (Object first : appOrder) {
            AppInfo badgeReaderLogic = (AppInfo) first;

            if (CollectionsKt.contains(writer, badgeReaderLogic.uniqueKey)) {
                badgeReaderLogic.isLauncherPinned = true;
                writer.remove(badgeReaderLogic.uniqueKey);
                removeMatching(intentEntries, badgeReaderLogic);

                // seenKeys stops a key listed twice in the saved order from being added twice.
                if (!CollectionsKt.contains(seenKeys, badgeReaderLogic.uniqueKey)) {
                    list.add(badgeReaderLogic);
                    seenKeys.add(badgeReaderLogic.uniqueKey);
                }
                continue;
            }

            if (removeMatching(intentEntries, badgeReaderLogic)) {
                badgeReaderLogic.isHidden = true;
                writer.remove(badgeReaderLogic.uniqueKey);

                if (!CollectionsKt.contains(seenKeys, badgeReaderLogic.uniqueKey)) {
                    list.add(badgeReaderLogic);
                    seenKeys.add(badgeReaderLogic.uniqueKey);
                }
            }
        }

        // Remaining widget packages that are not in the app list yet
        for (Object entry : writer) {
            String packageName2 = (String) entry;

            if (seenKeys.contains(packageName2)) continue;

            AppInfo badgeReaderLogic = new AppInfo();

            String label = null;
            Drawable icon2 = null;
            boolean iconLoaded = false;
            // Label and icon are loaded with fallbacks. An unknown package is skipped entirely,
            // while any other failure falls through. For example, if getPackageInfo succeeds but
            // getDrawable throws, iconLoaded stays false and getApplicationIcon is tried; if that
            // also throws, the default activity icon is used.
            try {
                ApplicationInfo applicationInfo = packageManager.getPackageInfo(packageName2, 0).applicationInfo;
                // With a null applicationInfo this yields the text "null", not a null reference,
                // and the next line then throws inside the inner try, so the icon falls back. The
                // "App" label applies only when an exception other than NameNotFoundException is
                // thrown before this assignment completes.
                label = String.valueOf(applicationInfo != null ? applicationInfo.loadLabel(packageManager) : null);

                try {
                    icon2 = packageManager.getDrawable(packageName2, applicationInfo.icon, applicationInfo);
                    iconLoaded = true;
                } catch (Exception e) {
                }
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            } catch (Exception e) {
            }

            if (!iconLoaded) {
                try {
                    icon2 = packageManager.getApplicationIcon(packageName2);
                } catch (Exception e) {
                    icon2 = packageManager.getDefaultActivityIcon();
                }
            }

            if (label == null) {
                label = "App";
            }

            if (icon2 == null) {
                icon2 = packageManager.getDefaultActivityIcon();
            }
            badgeReaderLogic.label = label;
            badgeReaderLogic.icon = icon2;
            badgeReaderLogic.setPackageName(packageName2);
            list.add(badgeReaderLogic);
            seenKeys.add(packageName2);
        }

        // Remaining shortcut entries, badged for their user profile
        for (Object entry : intentEntries) {
            AppInfo shortcutApp = (AppInfo) entry;
            String packageName = shortcutApp.packageName;

            String label = null;
            Drawable icon = null;
            boolean iconLoaded = false;
            // An entry whose packageName PackageManager does not know is dropped from the panel;
            // the label and icon fallbacks otherwise match the widget loop.
            try {
                ApplicationInfo applicationInfo = packageManager.getPackageInfo(packageName, 0).applicationInfo;
                label = String.valueOf(applicationInfo != null ? applicationInfo.loadLabel(packageManager) : null);

                try {
                    icon = packageManager.getDrawable(packageName, applicationInfo.icon, applicationInfo);
                    iconLoaded = true;
                } catch (Exception e) {
                }
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            } catch (Exception e) {
            }

            if (!iconLoaded) {
                try {
                    icon = packageManager.getApplicationIcon(packageName);
                } catch (Exception e) {
                    icon = packageManager.getDefaultActivityIcon();
                }
            }

            if (label == null) {
                label = "App";
            }

            if (icon == null) {
                icon = packageManager.getDefaultActivityIcon();
            }

            // Entries that carry a profile serial get their icon overlaid with the platform user
            // badge for that profile's UserHandle.
            Long userSerial = shortcutApp.userHandle;
            if (userSerial != null) {
                icon = packageManager.getUserBadgedIcon(icon, Prefs.userHandle(userSerial));
            }
            shortcutApp.label = label;
            shortcutApp.icon = icon;
            list.add(shortcutApp);
            seenKeys.add(packageName);
        }

        Errors badgeList = new Errors(6);
        // Sorting happens before the Widgets entry is inserted at index 0, so that entry stays
        // first whatever order the comparator gives.
        Collections.sort(list, new KeyComparator(badgeList, 10));
        AppInfo widget = new AppInfo();
        String packageName = this.context.getPackageName();
        widget.setPackageName(packageName);
        widget.category = "Widgets";
        // mutate gives this drawable its own state, so later changes to it do not reach other
        // users of the same resource.
        Drawable widgetIcon = this.context.getDrawable(R.mipmap.properties_home);
        Drawable mutatedIcon = widgetIcon.mutate();
        widget.icon = mutatedIcon;
        widget.label = this.context.getString(R.string.widgets);
        list.add(0, widget);

        // Hidden entries are gathered first and then removed with one removeAll, so the list is
        // not changed while it is being iterated. The Widgets entry goes through the same key
        // check.
        if (!Prefs.showHidden) {
            ArrayList hiddenItems = new ArrayList();

            for (Object item : list) {
                AppInfo app = (AppInfo) item;

                if (CollectionsKt.contains(this.pinnedItems, app.uniqueKey)) {
                    hiddenItems.add(app);
                }
            }

            list.removeAll(hiddenItems);
        }

        // Both the adapter and the mode-9 click handler receive this controller.
        gridView.setAdapter(new GridAdapter(list, this, this.context, 0));
        gridView.setOnItemClickListener(new ItemClickHandler(9, this));
    }
}
