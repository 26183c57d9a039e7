/*
 * Builds and caches the launcher's list of apps, and also serves several small interface roles,
 * with the int passed to a constructor choosing the behaviour. With kind 8, the Context
 * constructor fills the static Prefs collections (apps, appMap, hiddenApps, badgedList,
 * loadedKeys) for every user profile. It reuses per-app cache files when an earlier list exists
 * and an app's update time is unchanged, and otherwise builds each entry from LauncherApps. Any
 * other kind in that constructor draws the tinted folder icon into Prefs.folderBitmap. The
 * interface methods switch on the same kind for page transforms, view-model creation and
 * profile-installer logging. The remaining static helpers handle dated calendar icons,
 * usage-access checks and 3x3 grid cells.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.viewpager.widget.ViewPager;

import g.app.gl.al.R;
import g.app.gl.al.activity.LockActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class AppListHelper implements ViewPager.PageTransformer, ModelFactory, TaskCallback, InstallDiagnostics,
        Preference.SummaryProvider<Preference>, ScrollFeedback {

    public static AppListHelper firstInstance;
    public static AppListHelper secondInstance;
    public static AppListHelper thirdInstance;

    /**
     * Fixed at construction; every constructor and switching method reads it to pick its branch,
     * and values with no matching case fall to the default branch.
     */
    public final int kind;

    /**
     * Only records the kind, with no other side effects, for instances used purely through the
     * interface methods.
     */
    public AppListHelper(int i) {
        this.kind = i;
    }

    /**
     * The kind is stored before the switch, so the interface methods see it even when the
     * constructor does heavy work. Kind 8 rebuilds the app list and every other value renders the
     * folder bitmap.
     */
    public AppListHelper(final Context context, int i) { this.kind = i;
        switch (i) {
            case 8: {
                // The four shared collections are replaced, not cleared, so a rebuild always
                // starts from empty lists and maps; loadedKeys is set later by whichever branch
                // runs.
                Prefs.apps = new ArrayList<>();
                Prefs.appMap = new LinkedHashMap<>();
                Prefs.hiddenApps = new ArrayList<>();
                Prefs.badgedList = new ArrayList<>();

                // Called before any AppFiles path or file helper is used further down.
                AppFiles.init(context);

                // A missing user service or package manager ends the constructor with
                // IllegalArgumentException before any app is read.
                Object syst = context.getSystemService(Context.USER_SERVICE);
                UserManager userManager;
                if (syst != null) userManager = (UserManager) syst;
                else throw new IllegalArgumentException();

                PackageManager pm = context.getPackageManager();
                if (pm == null) throw new IllegalArgumentException();

                // With an icon pack on, the old manager is dropped and a new one is built only
                // after iconSize is set.
                if (Prefs.settings().getBoolean("ICONPACK", false)) {
                    Prefs.iconPackManager = null;
                    try {
                        float scaleFactor = 1;
                        // Setting 0 gives factor 0.7, 1 gives 1, 2 gives 1.8, and any other stored
                        // value keeps 1. For example, a drawable 48 px high with setting 2 gives
                        // 48 × 1.8 = 86.4, truncated to 86.
                        switch (Prefs.settings().getInt("ICONPACKICONFACTOR", 1)) {
                            case 0:
                                scaleFactor = 0.7f;
                                break;
                            case 1:
                                scaleFactor = 1;
                                break;
                            case 2:
                                scaleFactor = 1.8f;
                                break;
                        }

                        // Reads a drawable by a fixed resource id from the app's own package; its
                        // intrinsic height is the base for the icon size.
                        Drawable drawable = Prefs.getApp().getContext().getPackageManager().getDrawable(Prefs.getApp().getContext().getPackageName(), 2131755012, null);
                        assert drawable != null;
                        Prefs.iconSize = (int) (drawable.getIntrinsicHeight() * scaleFactor);
                    } catch (Exception e) {
                        // Fallback when that lookup throws: the stored width divided by 5.5, so
                        // the default 480 gives 87.27, truncated to 87.
                        Prefs.iconSize = (int) ((float) Prefs.settings().getInt("WIDTH", 480) / 5.5f);
                    }
                    Context context1 = Prefs.getApp().getContext();
                    Prefs.iconPackManager = new IconPackManager(context1);
                }

                // Only the day of the month is stored and compared. The -1 default makes the very
                // first run count as a new day.
                boolean newDay = Prefs.settings().getInt("TODAY_DATE", -1) != Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

                // Copied from Prefs.serialFlag after a profile with a serial is registered, and
                // never reset inside the loop. Later cached apps on unchanged locales add their
                // keys only while it is true.
                boolean nullSerial = false;
                // load user profiles
                List<UserHandle> profiles = userManager.getUserProfiles();

                // The apps list file marks whether a cache from an earlier run exists; without it
                // every app is built from scratch and loadedKeys stays null.
                // On a new day an applied pack is applied again, as after a pack change, so that
                // its dated calendar icon follows the date.
                if (new File(AppFiles.appsListFile).exists() && !(newDay && Prefs.settings().getBoolean("ICONPACK", false))) {
                    // In this branch, collects the keys of apps that were rebuilt, re-saved or
                    // relabelled during this run.
                    Prefs.loadedKeys = new ArrayList<>();
                    // The cached language is compared with the current primary language. For
                    // example, cache "en" with current "de" makes localeSame false, and every
                    // cached label is then refreshed from the system.
                    String LOCAL_LANG_CACHE = Prefs.settings().getString("LOCALLANGCACHE", "");
                    String LOCAL_LANG;
                    // From API 24 the first entry of the default LocaleList is used; older
                    // releases use Locale.getDefault().
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        LocaleList locales = LocaleList.getDefault();
                        Locale primary_Locale = locales.get(0);
                        LOCAL_LANG = primary_Locale.getLanguage();
                    } else {
                        LOCAL_LANG = Locale.getDefault().getLanguage();
                    }
                    boolean localeSame = LOCAL_LANG_CACHE.equals(LOCAL_LANG);
                    for (UserHandle user : profiles) {
                        // The running user keeps a null serial, so its apps are keyed by package
                        // alone through buildKey; each other profile passes its serial number.
                        Long serial = null;
                        if (!user.equals(Process.myUserHandle())) {
                            serial = userManager.getSerialNumberForUser(user);
                        }
                        Prefs.registerProfile(serial, user, userManager);
                        if (serial != null) {
                            nullSerial = Prefs.serialFlag;
                        }
                        // load notifications
                        Map<String, NotificationEntry> messageMap = IconCache.loadNotifications(pm, null, user);

                        // for each package get apps
                        final List<LauncherActivityInfo> launcherActivityInfos = Prefs.launcherApps().getActivityList(null, user);

                        for (LauncherActivityInfo launcherActivityInfo : launcherActivityInfos) {
                            String pkg = launcherActivityInfo.getComponentName().getPackageName();
                            // Entries from the package named by this literal are left out of the
                            // list.
                            if (pkg.equals("g.app.gl.al")) continue;
                            // The profile-aware key names the per-app cache files, while the plain
                            // package name below is what the package manager is queried with.
                            String keyComponentName = Prefs.buildKey(launcherActivityInfo.getComponentName().getPackageName(), serial);
                            String pkgName = launcherActivityInfo.getComponentName().getPackageName();
                            String timeX = AppFiles.readFileText(new File(String.format(AppFiles.app_updatedTimeFile, keyComponentName)));
                            // A missing timestamp file becomes -1.
                            long lastTimeX = Long.parseLong((timeX == null) ? "-1" : timeX);
                            // Stays 0 if the package lookup throws or returns null. Since a
                            // missing file gives -1, an app with neither a record nor a readable
                            // update time never matches and is rebuilt.
                            long lastTime = 0;
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // Both branches read lastUpdateTime; the flag differs only
                                    // because API 24 renamed the uninstalled-packages flag.
                                    PackageInfo packinfo = pm.getPackageInfo(pkgName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
                                    if (packinfo != null) {
                                        lastTime = packinfo.lastUpdateTime;
                                    }
                                } else {
                                    PackageInfo packinfo = pm.getPackageInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
                                    if (packinfo != null) {
                                        lastTime = packinfo.lastUpdateTime;
                                    }
                                }
                            } catch (Exception e) {/*do nothing*/}
                            // The cache is used only when the recorded update time equals the
                            // current one. An updated app, or one whose cached item fails to load,
                            // falls through to a fresh build below.
                            if (lastTime == lastTimeX) {
                                AppInfo appInfo = AppFiles.loadAppItem(keyComponentName, launcherActivityInfo.getName());
                                if (appInfo != null) {
                                    String pkgName1 = appInfo.packageKey;
                                    assert pkgName1 != null;
                                    // Unread counts live in settings under "UNREADCOUNTNO_" plus
                                    // the package key and default to 0.
                                    appInfo.unreadCount = Prefs.settings().getInt("UNREADCOUNTNO_" + pkgName1, 0);

                                    boolean viewLater = false;
                                    // Apps already badged or asked to be badged are rechecked only
                                    // on a new day. Whether IconFilter (kind 3) matches or not,
                                    // icon returns to the system badged drawable. When the filter
                                    // matches but that drawable is null, nothing changes.
                                    if (appInfo.badged || appInfo.badgeRequested) {
                                        if (newDay) {
                                            IconFilter iconFilter = new IconFilter(context, 3);
                                            boolean matched = iconFilter.matches(appInfo);
                                            Drawable badged = appInfo.badgedIcon;
                                            if (matched) {
                                                if (badged != null) {
                                                    appInfo.badged = true;
                                                    appInfo.icon = badged;
                                                    String app = appInfo.packageKey;
                                                    assert app != null;
                                                    // Removing the package here keeps the notification
                                                    // pass below from processing this app a second time.
                                                    messageMap.remove(app);
                                                }
                                            } else {
                                                appInfo.icon = badged;
                                                String app = appInfo.packageKey;
                                                assert app != null;
                                                messageMap.remove(app);
                                            }
                                            viewLater = true;
                                        }
                                        // Every badged or badge-requested cached app joins
                                        // badgedList, on a new day or not.
                                        Prefs.badgedList.add(appInfo);
                                    }

                                    // Same "package/class" form the notification pass uses to look
                                    // apps up in appMap.
                                    String key = appInfo.packageKey + "/" + appInfo.className;

                                    Prefs.appMap.put(key, appInfo);
                                    // Each app lands in exactly one of hiddenApps or apps.
                                    if (Utils.isHiddenApp(appInfo.packageKey, appInfo.className)) {
                                        Prefs.hiddenApps.add(appInfo);
                                    } else {
                                        Prefs.apps.add(appInfo);
                                    }

                                    // Apps changed by the new-day recheck are marked as loaded and
                                    // written back to their cache files.
                                    if (viewLater) {
                                        Prefs.loadedKeys.add(key);
                                        AppFiles.saveAppFiles(appInfo);
                                    }

                                    // With an unchanged locale the cached label stands, and the
                                    // key is recorded only when nullSerial was set by a profile
                                    // registration.
                                    if (localeSame) {
                                        // load from cache
                                        if (nullSerial) {
                                            Prefs.loadedKeys.add(key);
                                        }
                                    } else {
                                        // locale changed: refresh the label
                                        appInfo.originalLabel = launcherActivityInfo.getLabel().toString();

                                        // caching in independent files
                                        File labelFile = new File(String.format(AppFiles.app_labelFile, appInfo.packageKey, appInfo.className));
                                        File parentF = labelFile.getParentFile();
                                        // The parent directory is created first, because the label
                                        // file sits under a per-app path that may not exist yet.
                                        if (parentF != null) parentF.mkdirs();
                                        FileUtils.writeText(labelFile, appInfo.originalLabel);

                                        File drawerItemLabelFile = new File(String.format(AppFiles.appDrawer_item_labelFile, appInfo.packageKey, appInfo.className));
                                        // The shown label follows the refreshed system label only
                                        // when the user has no drawer label file for the app, so
                                        // renamed apps keep their names.
                                        if (!drawerItemLabelFile.exists()) {
                                            appInfo.label = appInfo.originalLabel;
                                        }
                                        Prefs.loadedKeys.add(key);
                                    }
                                    // A cached app is complete at this point and must skip the
                                    // fresh build that follows.
                                    continue;
                                }
                            }
                            // Fresh build, reached for apps without a usable cache entry or with a
                            // changed update time.
                            AppInfo appInfo = new AppInfo();
                            appInfo.setPackageName(keyComponentName);
                            appInfo.className = launcherActivityInfo.getName();

                            appInfo.label = launcherActivityInfo.getLabel().toString();
                            appInfo.originalLabel = appInfo.label;

                            try {
                                // Density 0 asks for the default density. If it throws, badgedIcon
                                // stays null and so do the icons copied from it.
                                appInfo.badgedIcon = launcherActivityInfo.getBadgedIcon(0);
                            } catch (Exception e) {
                            }

                            // All three icons start as the same drawable; loadDynamicIcon may
                            // replace fallbackIcon with today's calendar icon.
                            appInfo.icon = appInfo.badgedIcon;
                            appInfo.displayIcon = appInfo.icon;
                            // the app's own icon, which an icon pack draws on its back
                            appInfo.fallbackIcon = appInfo.badgedIcon;
                            loadDynamicIcon(appInfo, launcherActivityInfo, pm);
                            String pkg1 = appInfo.packageKey;
                            assert pkg1 != null;
                            appInfo.unreadCount = Prefs.settings().getInt("UNREADCOUNTNO_" + pkg1, 0);

                            appInfo.hasCustomIcon = false;
                            Drawable customIcon = AppFiles.loadAppIcon(appInfo);
                            // A user-chosen icon replaces only displayIcon, so icon and
                            // fallbackIcon keep the system drawable for badges and packs.
                            if (customIcon != null) {
                                appInfo.hasCustomIcon = true;
                                appInfo.displayIcon = customIcon;
                            }
                            String label = AppFiles.loadAppLabel(appInfo);
                            if (label != null) {
                                appInfo.label = label;
                            }
                            // In this branch the pack is applied app by app; the first-run branch
                            // instead reloads all pack icons once after every profile is read.
                            if (Prefs.settings().getBoolean("ICONPACK", false)) {
                                if (Prefs.iconPackManager != null) {
                                    Prefs.iconPackManager.applyIconTo(appInfo);
                                }
                            }

                            String key = appInfo.packageKey + "/" + appInfo.className;

                            Prefs.appMap.put(key, appInfo);
                            if (Utils.isHiddenApp(appInfo.packageKey, appInfo.className)) {
                                Prefs.hiddenApps.add(appInfo);
                            } else {
                                Prefs.apps.add(appInfo);
                            }
                            // Every freshly built app here is recorded and written to its cache
                            // files immediately.
                            Prefs.loadedKeys.add(key);
                            AppFiles.saveAppFiles(appInfo);
                        }
                        // Each notification entry is matched to an app by package plus class.
                        // Entries without a listed app are skipped, and apps removed from
                        // messageMap above are not seen again.
                        for (Map.Entry<String, NotificationEntry> messageMapEntry : messageMap.entrySet()) {
                            String pkg = messageMapEntry.getKey();
                            String className = messageMapEntry.getValue().className;
                            assert pkg != null;
                            AppInfo appInfo = Prefs.appMap.get(pkg + "/" + className);
                            if (appInfo == null) continue;
                            assert appInfo.className != null;
                            if (appInfo.className.equals(messageMapEntry.getValue().className)) {
                                // The message is stored before the filter check, so it stays set
                                // even when no badge is applied.
                                appInfo.message = messageMapEntry.getValue().message;
                                IconFilter iconFilter = new IconFilter(context, 3);
                                if (iconFilter.matches(appInfo)) {
                                    Drawable badged = appInfo.badgedIcon;

                                    // Without a system badged icon the app is neither badged nor
                                    // saved.
                                    if (badged == null) continue;
                                    else {
                                        appInfo.badged = true;
                                        appInfo.icon = badged;
                                        Prefs.badgedList.add(appInfo);
                                    }
                                    // A custom icon keeps its place in displayIcon even after
                                    // badging.
                                    if (!appInfo.hasCustomIcon) appInfo.displayIcon = appInfo.badgedIcon;
                                    if (Prefs.settings().getBoolean("ICONPACK", false)) {
                                        if (Prefs.iconPackManager != null) {
                                            Prefs.iconPackManager.applyIconTo(appInfo);
                                        }
                                    }
                                    // The badged app is saved so the next cached start sees badged
                                    // set.
                                    Prefs.loadedKeys.add(appInfo.packageKey + "/" + appInfo.className);
                                    AppFiles.saveAppFiles(appInfo);
                                }
                            }
                        }
                    }
                } else {
                    // Load For first Time
                    Prefs.loadedKeys = null;

                    // Same per-profile build as the cached branch, but nothing is written per app
                    // and loadedKeys stays null.
                    for (UserHandle user : profiles) {
                        Long serial = null;
                        if (!user.equals(Process.myUserHandle())) {
                            serial = userManager.getSerialNumberForUser(user);
                        }
                        Prefs.registerProfile(serial, user, userManager);
                        Map<String, NotificationEntry> messageMap = IconCache.loadNotifications(pm, null, user);
                        final List<LauncherActivityInfo> launcherActivityInfos = Prefs.launcherApps().getActivityList(null, user);
                        for (LauncherActivityInfo launcherActivityInfo : launcherActivityInfos) {
                            // Here the exclusion compares with the running context's package name
                            // rather than a literal.
                            if (launcherActivityInfo.getComponentName().getPackageName().equals(context.getPackageName()))
                                continue;
                            String keyComponentName = Prefs.buildKey(launcherActivityInfo.getComponentName().getPackageName(), serial);
                            AppInfo appInfo = new AppInfo();
                            appInfo.setPackageName(keyComponentName);
                            appInfo.className = launcherActivityInfo.getName();

                            appInfo.label = launcherActivityInfo.getLabel().toString();
                            appInfo.originalLabel = appInfo.label;

                            try {
                                appInfo.badgedIcon = launcherActivityInfo.getBadgedIcon(0);
                            } catch (Exception e) {
                            }

                            appInfo.icon = appInfo.badgedIcon;
                            appInfo.displayIcon = appInfo.icon;
                            // the app's own icon, which an icon pack draws on its back
                            appInfo.fallbackIcon = appInfo.badgedIcon;
                            loadDynamicIcon(appInfo, launcherActivityInfo, pm);
                            String pkg1 = appInfo.packageKey;
                            assert pkg1 != null;
                            appInfo.unreadCount = Prefs.settings().getInt("UNREADCOUNTNO_" + pkg1, 0);

                            appInfo.hasCustomIcon = false;
                            Drawable customIcon = AppFiles.loadAppIcon(appInfo);
                            if (customIcon != null) {
                                appInfo.hasCustomIcon = true;
                                appInfo.displayIcon = customIcon;
                            }
                            String label = AppFiles.loadAppLabel(appInfo);
                            if (label != null) {
                                appInfo.label = label;
                            }

                            String key = appInfo.packageKey + "/" + appInfo.className;

                            Prefs.appMap.put(key, appInfo);
                            if (Utils.isHiddenApp(appInfo.packageKey, appInfo.className)) {
                                Prefs.hiddenApps.add(appInfo);
                            } else {
                                Prefs.apps.add(appInfo);
                            }
                        }
                        for (Map.Entry<String, NotificationEntry> messageMapEntry : messageMap.entrySet()) {
                            String pkg = messageMapEntry.getKey();
                            String className = messageMapEntry.getValue().className;
                            assert pkg != null;
                            AppInfo appInfo = Prefs.appMap.get(pkg + "/" + className);
                            if (appInfo == null) continue;
                            assert appInfo.className != null;
                            if (appInfo.className.equals(messageMapEntry.getValue().className)) {
                                appInfo.message = messageMapEntry.getValue().message;
                                IconFilter iconFilter = new IconFilter(context, 3);
                                // Apart from the unread-count source, this matches the cached
                                // branch's pass but neither records keys nor saves, since all
                                // writing is left to IconCacheWriter.
                                if (iconFilter.matches(appInfo)) {
                                    Drawable badged = appInfo.badgedIcon;

                                    if (badged == null) continue;
                                    else {
                                        appInfo.badged = true;
                                        appInfo.icon = badged;
                                        Prefs.badgedList.add(appInfo);
                                    }
                                    if (!appInfo.hasCustomIcon) appInfo.displayIcon = appInfo.badgedIcon;
                                }
                            }
                        }
                    }
                    // Pack icons are applied once for the whole list after every profile is
                    // loaded.
                    if (Prefs.settings().getBoolean("ICONPACK", false)) {
                        if (Prefs.iconPackManager != null) {
                            Prefs.iconPackManager.reloadAppIcons();
                        }
                    }
                    // IconCacheWriter runs on its own thread, so the constructor returns without
                    // waiting for it.
                    Thread t = new Thread(new IconCacheWriter());
                    t.start();
                }
                // Runs after either branch so the next start on the same day reads newDay as
                // false; apply() writes asynchronously.
                Prefs.settings().edit().putInt("TODAY_DATE", Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).apply();
                break;
            }
            default:
                // mutate() gives this drawable its own state, so the alpha and tint below do not
                // change other users of the same resource.
                Drawable iconDrawable = context.getDrawable(R.drawable.ic__folder);
                assert iconDrawable != null;
                iconDrawable = iconDrawable.mutate();
                // The alpha comes from the colour's top byte: the default 0x96FFFFFF gives 0x96,
                // that is 150 of 255.
                iconDrawable.setAlpha(Color.alpha(Prefs.settings().getInt("FOLDERICCLR", 0x96FFFFFF)));
                // SRC_ATOP paints the colour only over the icon's existing pixels, keeping its
                // shape.
                iconDrawable.setColorFilter(Prefs.settings().getInt("FOLDERICCLR", 0x96FFFFFF), android.graphics.PorterDuff.Mode.SRC_ATOP);

                int width = iconDrawable.getIntrinsicWidth();
                int height = iconDrawable.getIntrinsicHeight();

                // The bitmap takes the drawable's intrinsic size, and the drawable is bounded to
                // the same size so it fills the bitmap exactly.
                Prefs.folderBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                Canvas tempCanvas = new Canvas(Objects.requireNonNull(Prefs.folderBitmap));
                iconDrawable.setBounds(0, 0, width, height);
                iconDrawable.draw(tempCanvas);
                tempCanvas.save();
                break;
        }
    }

    /**
     * Kind 23 creates a PreferenceHost with 22 on API 30 and up, and otherwise another
     * AppListHelper with 22. That instance only stores its kind, since 22 has no case here; every
     * other kind does nothing further.
     */
    public AppListHelper(View view, int i) {
        this.kind = i;
        switch (i) {
            case 23: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) new PreferenceHost(view, 22);
                else new AppListHelper(view, 22);
                break;
            }
        }
    }

    /**
     * A calendar app names, under "<package>.dynamic_icons" in its launcher activity's meta-data,
     * the array of its dated icons, one for each day of the month. Today's becomes the app's own
     * icon that an icon pack draws on its back, and shows in place of the pack's icon for the app
     * while dynamic icons are on (IconPackManager.applyIconTo).
     */
    public static void loadDynamicIcon(AppInfo appInfo, LauncherActivityInfo info, PackageManager pm) {
        String pkg = info.getComponentName().getPackageName();
        try {
            Bundle metaData = pm.getActivityInfo(info.getComponentName(), PackageManager.GET_META_DATA).metaData;
            // Bundle.getInt returns 0 when the key is absent, so 0 means the app declares no dated
            // icons.
            appInfo.dynamicResId = metaData == null ? 0 : metaData.getInt(pkg + ".dynamic_icons");
            appInfo.isDynamicCalendar = appInfo.dynamicResId != 0;
            if (appInfo.isDynamicCalendar) {
                TypedArray icons = pm.getResourcesForApplication(pkg).obtainTypedArray(appInfo.dynamicResId);
                // Days 1 to 31 map to indices 0 to 30; on the 15th, index 14 is read. An entry
                // that is missing or not a resource gives 0, so no icon is loaded.
                int id = icons.getResourceId(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1, 0);
                // The typed array is recycled once the single id has been read, before the
                // drawable is fetched.
                icons.recycle();
                Drawable icon = id == 0 ? null : pm.getDrawable(pkg, id, info.getApplicationInfo());
                if (icon != null) {
                    // Only a successfully loaded dated icon replaces fallbackIcon and sets
                    // isCalendarIcon.
                    appInfo.fallbackIcon = icon;
                    appInfo.isCalendarIcon = true;
                }
            }
        } catch (Exception e) {
        }
        // Combines both flags, so it is true only when the array was declared and isCalendarIcon
        // is set.
        appInfo.hasDynamicIcon = appInfo.isDynamicCalendar && appInfo.isCalendarIcon;
    }

    /**
     * Returns a path holding one straight segment from the start point to the end point.
     */
    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * Returns false only when the usage-stats app op reports a mode other than MODE_ALLOWED; for
     * example, MODE_DEFAULT gives false. Any exception during the lookup leads to true.
     */
    public static boolean hasUsageAccess(LockActivity activity) {
        try {
            ApplicationInfo packageInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 0);
            // The string value of AppOpsManager.OPSTR_GET_USAGE_STATS, written out as a literal.
            String AppOps_OPSTR_GET_USAGE_STATS = "android:get_usage_stats";
            AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOps_OPSTR_GET_USAGE_STATS,
                    packageInfo.uid, packageInfo.packageName);
            if (mode != AppOpsManager.MODE_ALLOWED) {
                return false;
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Rows and columns of the 3x3 grid are indexed 0 to 2. For example, (3, 0) throws for the row
     * before the column is checked.
     */
    public static void checkCell(int row, int column) {
        if (row < 0 || row > 2) {
            throw new IllegalArgumentException("row must be in range 0-2");
        }
        if (column < 0 || column > 2) {
            throw new IllegalArgumentException("column must be in range 0-2");
        }
    }

    private void reset() {
    }

    /**
     * Rejects every input: the result is false for any character sequence.
     */
    public boolean isValid(CharSequence s) {
        return false;
    }

    private void handleEvent(int code, Object objectData) {
    }

    /**
     * Validates both indices before indexing the shared Cell.cells array, so an out-of-range cell
     * fails with the range message instead of an array index error.
     */
    public synchronized Cell getCell(int row, int column) {
        checkCell(row, column);
        return Cell.cells[row][column];
    }

    @Override
    public Model createWithExtras(Class modelClass, CreationExtras extras) {
        switch (kind) {
            default: {
                return create(modelClass);
            }
            case 5: {
                return create(modelClass);
            }

            case 9: {
                return create(modelClass);
            }
        }
    }

    @Override
    public Model create(Class modelClass) {
        try {
            // Kind 5 returns a TaskViewModel built with true and kind 9 a ViewModelImpl, both
            // regardless of the requested class. Other kinds build the requested class through its
            // no-argument constructor.
            switch (kind) {
                default: {
                    Model instance = null;
                    try {
                        Object obj = modelClass.getDeclaredConstructor().newInstance();
                        assert obj != null;
                        instance = (Model) obj;
                    } catch (NoSuchMethodException e) {
                        // Each reflective failure is reported through instantiationFailed. If that
                        // call returns, the method goes on and returns the still-null instance.
                        ViewModelProviders.instantiationFailed("Cannot create an instance of ", modelClass, e);
                    } catch (InstantiationException e) {
                        ViewModelProviders.instantiationFailed("Cannot create an instance of ", modelClass, e);
                    } catch (IllegalAccessException e) {
                        ViewModelProviders.instantiationFailed("Cannot create an instance of ", modelClass, e);
                    }
                    return instance;
                }
                case 5: {
                    return new TaskViewModel(true);
                }

                case 9: {
                    return new ViewModelImpl();
                }
            }
        } catch (Throwable throwable) {
            // Any other throwable, checked ones included, leaves unchanged; the throw keyword only
            // tells the compiler the method ends here.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void logDiagnostics() {
        // Kind 14 stays silent; every other kind logs the compressed-profile diagnostic at debug
        // level.
        switch (kind) {
            default: {
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                break;
            }
            case 14:
                break;
        }
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        // The summary is the display entry for the current value. For example, value "b" with
        // entry values [a, b] and entries [One, Two] gives index 1 and returns "Two". A value not
        // found, no entries, or an empty entry gives the not_set string.
        ListPreference listPreference = (ListPreference) preference;
        CharSequence[] entries = listPreference.getEntries();
        int index = listPreference.findIndexOfValue(listPreference.getValue());
        CharSequence entryToCheck = index >= 0 && entries != null ? entries[index] : null;
        if (TextUtils.isEmpty(entryToCheck)) {
            return listPreference.getContext().getString(R.string.not_set);
        }
        int location = listPreference.findIndexOfValue(listPreference.getValue());
        return location >= 0 && entries != null ? entries[location] : null;
    }

    @Override
    public void transformPage(View view, float position) {
        // Position -1 is a page fully to the left, 0 the centred page and 1 a page fully to the
        // right. Pages at or beyond either limit become transparent and invisible.
        switch (kind) {
            default: {
                if (position <= -1.0F) {
                    view.setAlpha(0.0F);
                    view.setVisibility(View.INVISIBLE);
                } else if (position <= 0.0F) {
                    view.setVisibility(View.VISIBLE);
                    // The default kind spins the page as it leaves. At -0.25 the rotation is -45
                    // degrees and alpha 0.75; at 0.5 it is 90 degrees with alpha 0.5.
                    view.setRotation((180) * position);
                    view.setAlpha(1.0f + position);
                } else if (position < 1) {
                    view.setAlpha(1.0f - position);
                    view.setVisibility(View.VISIBLE);
                    view.setRotation((180) * position);
                } else {
                    view.setAlpha(0.0F);
                    view.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case 2: {
                final int pageWidth = view.getWidth();

                if (position <= -1.0F) {
                    view.setAlpha(0f);
                    view.setVisibility(View.INVISIBLE);
                } else if (position <= 0.0F) {
                    // [-1,0]
                    view.setVisibility(View.VISIBLE);
                    view.setAlpha(1f + position);
                    // The page is shifted back by the same distance it has scrolled, so it stays
                    // over the centre while it fades. With a width of 1080 at position 0.5,
                    // translationX is -540 and alpha 0.5.
                    view.setTranslationX(pageWidth * -position);
                    // Scale is reset on both axes, so a view reused from another transform does
                    // not keep an old scale.
                    view.setScaleX(1f); // Centre page is always 1f.
                    view.setScaleY(1f); // Centre page is always 1f.
                } else if (position < 1.0F) { // [0,1]
                    view.setVisibility(View.VISIBLE);
                    view.setAlpha(1f - position);
                    view.setTranslationX(pageWidth * -position);
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                } else { // (1,+Infinity]
                    view.setAlpha(0f);
                    view.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case 13: {
                final int pageWidth = view.getWidth();

                if (position <= -1.0F) {
                    view.setAlpha(0f);
                    view.setVisibility(View.INVISIBLE);
                } else if (position <= 0.0F) {
                    // [-1,0]
                    view.setVisibility(View.VISIBLE);
                    // Kind 13 adds a flip about the vertical axis to the fixed-position fade: at
                    // 0.5 the page is turned 90 degrees, edge-on, with alpha 0.5.
                    view.setRotationY(180.0f * position);
                    view.setAlpha(1f + position);
                    view.setTranslationX(pageWidth * -position);
                    view.setScaleY(1f); // Centre page is always 1f.
                } else if (position < 1.0F) { // [0,1]
                    view.setAlpha(1f - position);
                    view.setVisibility(View.VISIBLE);
                    view.setRotationY(180.0f * position);
                    view.setTranslationX(pageWidth * -position);
                    view.setScaleY(1f);
                } else { // (1,+Infinity]
                    view.setAlpha(0f);
                    view.setVisibility(View.INVISIBLE);
                }

                break;
            }
        }
    }

    @Override
    public void onConfirmResult(ConfirmTask task, boolean positive, String EXTRA_port) {
    }

    @Override
    public void onScrollProgress(int delta, int elevation, int direction, int bits) {
    }

    @Override
    public void onScrollLimit(int dx, int dy, int visibleHeight, boolean top) {
    }

    @Override
    public void onInstallResult(int resultCode, Object diagnostic) {
        // Kind 14 ignores results. Other kinds map each code to its name, and unlisted codes such
        // as 9 log an empty message.
        switch (kind) {
            default: {
                String resultMessage = "";
                switch (resultCode) {
                    case 1:
                        resultMessage = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        resultMessage = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        resultMessage = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        resultMessage = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        resultMessage = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        resultMessage = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        resultMessage = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        resultMessage = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 10:
                        resultMessage = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        resultMessage = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                }
                // Codes 6, 7 and 8 are logged as errors together with the diagnostic, cast to
                // Throwable. All other codes are logged at debug level without it.
                if (resultCode == 6
                        || resultCode == 7
                        || resultCode == 8) {
                    Log.e("ProfileInstaller", resultMessage, (Throwable) diagnostic);
                } else {
                    Log.d("ProfileInstaller", resultMessage);
                }
                break;
            }
            case 14:
                break;
        }
    }

    // rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as is. The RuntimeException return type lets callers write "throw sneakyThrow(t)",
        // although the method never returns.
        throw (T) thrown;
    }
}
