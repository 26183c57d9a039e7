/*
 * Runs one of fifteen small tasks as a Runnable, chosen by the integer kind given at construction,
 * with a target and an argument whose types depend on that kind. The tasks cover running a queued
 * job and then advancing its queue, renaming or deleting saved gestures that mention an app, and
 * writing a backup to a chosen document and reporting the result. Others refresh home-screen icons
 * and labels, start activities or widget configuration, request permissions, and animate views.
 * Instances keep no state beyond their three final fields, and each branch reads or writes fields
 * of its target or of static holders such as Prefs. The backup branch reports through
 * runOnUiThread, either with UiRefreshTask or with a new instance of kind 3.
 */
package unnamed;

import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import g.app.gl.al.AppsController;
import g.app.gl.al.activity.BackUpRestore;
import g.app.gl.al.activity.Help;
import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.pattern.MaterialLockView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch of run(); values 0 to 13 have their own case, and any other value falls
     * to the default font callback.
     */
    public final int kind;
    /**
     * Object the task acts on; its expected type depends on kind, and a wrong type fails with
     * ClassCastException when run() casts it.
     */
    public final Object target;

    /**
     * Second input whose type also depends on kind, for example the Uri to write for kind 2 or the
     * String array of permissions for kind 11.
     */
    public final Object argument;

    /**
     * Takes the target first and the kind second, unlike the field order, so call sites read new
     * ActionRunnable(target, kind, argument).
     */
    public ActionRunnable(Object obj, int i, Object obj1) {
        this.kind = i;
        this.target = obj;
        this.argument = obj1;
    }

    @Override
    public final void run() {
        // Shared scratch variable: kind 2 stores the size column index in it, and kind 10 uses it
        // as a flag for whether any gesture entry matched.
        int i = 0;
        switch (kind) {
            case 0:
                SerialTaskQueue taskQueue = (SerialTaskQueue) target;
                Runnable runnable = (Runnable) argument;
                try {
                    runnable.run();
                    return;
                } finally {
                    // Calling scheduleNext in finally means it runs whether the job returns or
                    // throws; an exception from the job still propagates after it.
                    taskQueue.scheduleNext();
                }
            case 1:
                String str = (String) target;
                AppsController appsController = (AppsController) argument;
                try {
                    // An entry matches when it contains the name framed as [!na]name[!cln] or as a
                    // path separator then name[!cln]; for name app and separator '/', that is
                    // [!na]app[!cln] or /app[!cln].
                    String str1 = "[!na]" + str + "[!cln]";
                    String str2 = File.separatorChar + str + "[!cln]";
                    StringBuilder sb = new StringBuilder();
                    Context context = appsController.context;
                    if (context != null) {
                        // The library is read from the geshome file in the app's files directory;
                        // if load() fails, nothing is changed or saved.
                        GestureLibrary load = GestureLibraries.fromFile(sb.append(context.getFilesDir()).append("/geshome").toString());
                        if (load.load()) {
                            // Iterating a copy of the entry names lets the loop remove and add
                            // entries without changing the set it walks.
                            for (Object next : new ArrayList(load.getGestureEntries())) {
                                String str3 = (String) next;
                                if (StringUtils.contains(str3, str) && (StringUtils.contains(str3, str1) || StringUtils.contains(str3, str2))) {
                                    // Entries tied to an app or shortcut action are dropped
                                    // entirely; the others keep their gestures under a shorter
                                    // name.
                                    if (StringUtils.contains(str3, "/OnApp?!/") || StringUtils.contains(str3, "/OnShortcut?!")) {
                                        load.removeEntry(str3);
                                    } else {
                                        for (Gesture gesture : load.getGestures(str3)) {
                                            load.removeEntry(str3);
                                            // Each gesture is re-added under the text before the
                                            // position StringUtils.indexOf returns for ' / '; any
                                            // exception in this branch is swallowed by the catch
                                            // below.
                                            load.addGesture(str3.substring(0, StringUtils.indexOf(str3, " / ", 0, 6)), gesture);
                                        }
                                    }
                                }
                            }
                            load.save();
                        }
                        return;
                    }
                    // With no context the helper throws, the catch below absorbs it, and the
                    // branch ends without touching any gesture.
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                } catch (Exception unused) {
                    return;
                }
            case 2:
                BackUpRestore backUpRestore = (BackUpRestore) target;
                Uri uri = (Uri) argument;
                try {
                    // The document is opened for writing; a null descriptor skips the write and
                    // goes straight to the final refresh.
                    ParcelFileDescriptor openFileDescriptor = backUpRestore.getContentResolver().openFileDescriptor(uri, "w");
                    if (openFileDescriptor != null) {
                        // Both the descriptor and its output stream are closed when this block
                        // ends, including when an IOException is thrown.
                        try (ParcelFileDescriptor descriptor = openFileDescriptor;
                             FileOutputStream fileOutputStream = new FileOutputStream(descriptor.getFileDescriptor())) {
                            BackUpSession backUpSession = backUpRestore.backUp;
                            if (backUpSession == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("backUp");
                                throw null;
                            }
                            try {
                                // Waits up to ten seconds for the backup data to be gathered; the
                                // await result and any exception are ignored, so after a timeout
                                // whatever text is in data so far is used.
                                backUpSession.latch.await(10, TimeUnit.SECONDS);
                            } catch (Exception unused2) {
                            }
                            BackUpSession backUpSession2 = backUpRestore.backUp;
                            if (backUpSession2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("backUp");
                                throw null;
                            }
                            // An empty backup writes nothing and reports through UiRefreshTask
                            // kind 1 instead.
                            if (backUpSession2.data.length() > 0) {
                                BackUpSession backUpSession3 = backUpRestore.backUp;
                                if (backUpSession3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("backUp");
                                    throw null;
                                }
                                byte[] bytes = backUpSession3.data.getBytes(Charsets.UTF_8);
                                fileOutputStream.write(bytes);
                                ParserHolder parserHolder = new ParserHolder();
                                // Starts empty, so kind 3 shows its toast when the provider
                                // returns no cursor.
                                parserHolder.value = "";
                                Cursor query = backUpRestore.getContentResolver().query(uri, null, null, null, null);
                                long j = 0;
                                if (query != null) {
                                    // Reads the display name and size from the first row; the
                                    // cursor is closed afterwards.
                                    try (Cursor cursor = query) {
                                        int columnIndex = cursor.getColumnIndex("_display_name");
                                        i = cursor.getColumnIndex("_size");
                                        cursor.moveToFirst();
                                        parserHolder.value = cursor.getString(columnIndex);
                                        j = cursor.getLong(i);
                                    }
                                }
                                // Without a reported size, measure the file itself; limit is 10 MB
                                if ((j == 0 ? new FileInputStream(descriptor.getFileDescriptor()).getChannel().size() : j) / 1048576 > 10) {
                                    // Integer division sets the threshold: 11,000,000 bytes gives
                                    // 10 and passes, while 11,534,336 bytes gives 11 and takes
                                    // this branch.
                                    backUpRestore.runOnUiThread(new UiRefreshTask(backUpRestore, 0));
                                } else {
                                    // Under the limit, kind 3 reports the saved file by name on
                                    // the UI thread.
                                    backUpRestore.runOnUiThread(new ActionRunnable(backUpRestore, 3, parserHolder));
                                }
                            } else {
                                backUpRestore.runOnUiThread(new UiRefreshTask(backUpRestore, 1));
                            }
                        }
                    }
                } catch (IOException ignored) {
                }
                // Posted after the write attempt whether it succeeded, was skipped or hit an
                // IOException; other exceptions propagate out of run() and skip it.
                backUpRestore.runOnUiThread(new UiRefreshTask(backUpRestore, 2));
                return;
            case 3:
                BackUpRestore backUpRestore2 = (BackUpRestore) target;
                ParserHolder parserHolder2 = (ParserHolder) argument;
                String str4 = (String) parserHolder2.value;
                // A non-empty display name fills the formatted alert text; an empty one falls back
                // to a long toast.
                if (str4.length() > 0) {
                    String string = backUpRestore2.getString(2131951730);
                    // getClass() here only forces a NullPointerException if the resource string is
                    // null.
                    string.getClass();
                    BackUpRestore.showAlert(backUpRestore2, 2131951730, String.format(string, Arrays.copyOf(new Object[]{str4}, 1)), 6);
                    return;
                }
                String string2 = backUpRestore2.getString(2131951732);
                string2.getClass();
                Toast.makeText(backUpRestore2, string2, 1).show();
                return;
            case 4:
                MessageBar messageBar = (MessageBar) target;
                // Shows the argument text as a short toast, using the bar's context cast to
                // BaseActivity.
                Toast.makeText((BaseActivity) messageBar.context, (String) argument, 0).show();
                return;
            case 5:
                View view = (View) target;
                Help help = (Help) argument;
                view.startAnimation(AnimationUtils.loadAnimation(help, 2130772013));
                help.ready = true;
                return;
            case 6:
                HomeActivity homeActivity = (HomeActivity) target;
                Class cls = (Class) argument;
                homeActivity.startActivity(new Intent(homeActivity, cls));
                // Applies the activity's own enter and exit animations to this launch.
                homeActivity.overridePendingTransition(homeActivity.enterAnim, homeActivity.exitAnim);
                return;
            case 7:
                // The target is unused here; only the list of home items passed as argument is
                // refreshed.
                ArrayList arrayList = (ArrayList) argument;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ShortcutInfo2 homeItem = (ShortcutInfo2) it.next();
                    String str5 = homeItem.className;
                    str5.getClass();
                    // The item whose class matches Prefs.homeClassName gets its icon reloaded
                    // through AppDatabase; other items take their icon and label from the app map.
                    if (str5.equals(Prefs.homeClassName)) {
                        homeItem.icon = AppDatabase.loadIconResult(homeItem.packageName, null, false, 2).icon;
                        byte[] bArr = homeItem.customIconBytes;
                        // A stored custom icon keeps priority, so the view's image is replaced
                        // only when customIconBytes is null or empty.
                        if (bArr == null || bArr.length == 0) {
                            ImageView imageView = (ImageView) ((ViewGroup) homeItem.view).findViewById(2131362206);
                            imageView.setImageDrawable(homeItem.icon);
                            Prefs.applyIcon(imageView, homeItem);
                        }
                    } else {
                        String str6 = homeItem.packageName;
                        str6.getClass();
                        String str7 = homeItem.className;
                        str7.getClass();
                        LinkedHashMap appsMap = Prefs.appMap;
                        appsMap.getClass();
                        // Apps are keyed as package/class, so package com.a with class com.a.Main
                        // looks up com.a/com.a.Main; a missing key leaves the item unchanged.
                        AppInfo appInfo = (AppInfo) appsMap.get(str6 + "/" + str7);
                        if (appInfo != null) {
                            ViewGroup viewGroup = (ViewGroup) homeItem.view;
                            byte[] bArr2 = homeItem.customIconBytes;
                            if (bArr2 == null || bArr2.length == 0) {
                                homeItem.icon = appInfo.icon;
                                ImageView imageView2 = (ImageView) viewGroup.findViewById(2131362206);
                                imageView2.setImageDrawable(appInfo.icon);
                                Prefs.applyIcon(imageView2, appInfo);
                            }
                            // The title follows the app label, but the visible text changes only
                            // when the item has no label or has the default one.
                            homeItem.title = appInfo.label;
                            String str8 = homeItem.label;
                            if (str8 == null || str8.equals(Prefs.defaultLabel)) {
                                TextView textView = (TextView) viewGroup.findViewById(2131362208);
                                if (textView != null) {
                                    textView.setText(homeItem.title);
                                }
                            }
                        }
                    }
                }
                // Once every item is refreshed, the pending list is emptied and the static
                // reference is dropped.
                ArrayList arrayList2 = Prefs.pendingItems;
                if (arrayList2 != null) {
                    arrayList2.clear();
                }
                Prefs.pendingItems = null;
                return;
            case 8:
                HomeActivity homeActivity3 = (HomeActivity) target;
                HostedAppWidgetView hostedAppWidgetView = (HostedAppWidgetView) argument;
                homeActivity3.dismissOverlays();
                int appWidgetId = hostedAppWidgetView.getAppWidgetId();
                try {
                    // On API level 34 and above the launch passes options from
                    // BackgroundStartOptions that allow a background start; older levels pass no
                    // options.
                    if (Build.VERSION.SDK_INT >= 34) {
                        Strings.getAppWidgetHost().startAppWidgetConfigureActivityForResult(homeActivity3, appWidgetId, 0, homeActivity3.widgetConfigRequestCode, BackgroundStartOptions.allowBackgroundStart(ActivityOptions.makeBasic()).toBundle());
                        return;
                    }
                    Strings.getAppWidgetHost().startAppWidgetConfigureActivityForResult(homeActivity3, appWidgetId, 0, homeActivity3.widgetConfigRequestCode, null);
                    return;
                } catch (Exception unused3) {
                    FlagStore.showToast(homeActivity3, 2131952351);
                    return;
                }
            case 9:
                HomeActivity homeActivity4 = (HomeActivity) target;
                ShortcutInfo2 homeItem2 = (ShortcutInfo2) argument;
                homeActivity4.dismissOverlays();
                // An open folder gets the update; otherwise the page holding the item, found by
                // its pageId, updates it.
                if (homeActivity4.isFolderOpen()) {
                    DragHelper folderView = homeActivity4.openFolder;
                    folderView.getClass();
                    folderView.updateItem(homeItem2);
                } else {
                    HomeGridLayout pageView = homeActivity4.getPageLayout(homeItem2.pageId);
                    pageView.getClass();
                    pageView.updateItem(homeItem2, false);
                }
                return;
            case 10:
                String str9 = (String) target;
                Context context2 = (Context) argument;
                try {
                    String str11 = "[!na]" + str9 + "[!cln]";
                    // Unlike kind 1, the path comes from AppPaths.geshomeDir, and only the
                    // [!na]name[!cln] form matches, without the separator form.
                    GestureLibrary load2 = GestureLibraries.fromFile(context2.getFilesDir() + AppPaths.geshomeDir);
                    if (load2.load()) {
                        i = 0;
                        for (Object next2 : new ArrayList(load2.getGestureEntries())) {
                            String str10 = (String) next2;
                            if (StringUtils.contains(str10, str11)) {
                                if (StringUtils.contains(str10, "/OnApp?!/") || StringUtils.contains(str10, "/OnShortcut?!")) {
                                    load2.removeEntry(str10);
                                } else {
                                    for (Gesture gesture2 : load2.getGestures(str10)) {
                                        load2.removeEntry(str10);
                                        load2.addGesture(str10.substring(0, StringUtils.indexOf(str10, " / ", 0, 6)), gesture2);
                                    }
                                }
                                // Marks that the library changed, so the home screen reloads its
                                // gestures below.
                                i = 1;
                            }
                        }
                        load2.save();
                    }
                    // The reload happens only when an entry matched and home callbacks are
                    // registered.
                    if (i != 0) {
                        HomeCallbacks homeCallbacks = Prefs.homeCallbacks;
                        if (homeCallbacks != null) {
                            HomeActivity homeActivity5 = homeCallbacks.activity;
                            homeActivity5.reloadGestures();
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception unused4) {
                    return;
                }
            case 11:
                HomeActivity homeActivity6 = (HomeActivity) target;
                String[] strArr = (String[]) argument;
                // The helper is created on first use and kept on the activity for later requests.
                if (homeActivity6.permissionHelper == null) {
                    homeActivity6.permissionHelper = new PermissionHelper(homeActivity6);
                }
                PermissionHelper permissionHelper = homeActivity6.permissionHelper;
                permissionHelper.getClass();
                permissionHelper.request(strArr);
                return;
            case 12:
                HomeActivity homeActivity7 = (HomeActivity) target;
                homeActivity7.startActivity((Intent) argument);
                homeActivity7.overridePendingTransition(homeActivity7.enterAnim, homeActivity7.exitAnim);
                return;
            case 13:
                MaterialLockView materialLockView = (MaterialLockView) target;
                Cell cell = (Cell) argument;
                // Animates the given cell between the view's animFrom and animTo values over 200
                // ms, using its interpolator.
                materialLockView.animateCell(materialLockView.animFrom, materialLockView.animTo, 200L, materialLockView.animInterpolator, cell, null);
                return;
            // Every kind outside 0 to 13 lands here, passing the loaded Typeface to the Strings
            // target.
            default:
                ((Strings) target).onFontRequestSuccess((Typeface) argument);
                return;
        }
    }
}
