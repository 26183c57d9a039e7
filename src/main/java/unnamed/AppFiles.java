/*
 * Keeps an on-disk cache of launcher entries under the app's files directory and reads it back,
 * plus theme, dialog, badge and text-editing helpers that share the same static settings. init
 * must run first: it fills the static path templates, which take the package name and, for most
 * files, the activity name through String.format, and every path helper throws if its template is
 * still null. saveAppFiles writes an entry's icon, icon-pack icon, label, flag string and update
 * time, and loadAppItem rebuilds an AppInfo from those files. loadAppItem then lays the user's
 * drawer-item label and icon overrides on top of the cached values. Instances differ only in their
 * style number, which picks the page animation in transformPage and the text from toString; the
 * other interface methods ignore it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import android.view.inputmethod.InputConnection;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.ActionBarContainer;
import androidx.core.graphics.ColorUtils;
import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

public class AppFiles implements ItemStateListener, ViewPager.PageTransformer, ItemFilter, ScrollListener, Listener, Preference.SummaryProvider<Preference>,
        TaskCallback {

    /**
     * Root of every path below. init sets it from the context's files directory plus storagePath,
     * and it stays null until then.
     */
    public static String rootFolder;

    /**
     * Parent of the app-list marker and of the info tree, one level below rootFolder.
     */
    public static String appFolder;

    /**
     * Holds one folder per package. deleteAppFiles removes a package's whole subtree here unless
     * keepAppInfo is set.
     */
    public static String appInfoFolder;

    /**
     * Format template with a single %s for the package name, so all activities of a package share
     * one update-time file and the last write wins.
     */
    public static String app_updatedTimeFile;

    /**
     * Template with two %s slots, package then activity. saveAppFiles writes a PNG here and
     * loadAppItem reads it back as the base icon.
     */
    public static String app_iconFile;

    /**
     * Plain-text label file for a package and activity. Whether it exists decides if loadAppItem
     * returns an entry or null.
     */
    public static String app_labelFile;

    /**
     * Icon-pack PNG for a package and activity. When it is absent on load, loadAppItem falls back
     * to the base icon.
     */
    public static String app_IconPackIconFile;

    /**
     * Holds "::"-joined key=value flags. The keys written in saveAppFiles must match the prefixes
     * parsed in loadAppItem.
     */
    public static String app_extraFile;

    /**
     * User overrides live here, under rootFolder rather than appFolder. deleteAppFiles removes a
     * package's overrides even when it keeps that package's info.
     */
    public static String appDrawer_itemsFolder;

    /**
     * Template for a per-package, per-class custom icon. A missing file means there is no
     * override.
     */
    public static String appDrawer_item_iconFile;

    /**
     * Template for a per-package, per-class custom label. saveLabelText deletes it to fall back to
     * the cached label.
     */
    public static String appDrawer_item_labelFile;

    /** Marks that the app list was cached by an earlier run. */
    public static String appsListFile;

    /** The folder of all these files, under the files dir (older versions kept it on external storage). */
    public static final String storagePath = "/appfiles";

    /**
     * Sets the paths above. App-info files are kept per package and per activity, drawer-item
     * (custom icon and label) files per package and per class.
     */
    public static void init(Context context) {
        // The File returned by getFilesDir is turned into its path string by concatenation, so
        // every path below is a plain string.
        rootFolder = context.getFilesDir() + storagePath;
        appFolder = rootFolder + "/app";
        appsListFile = appFolder + "/apps_list";
        appInfoFolder = appFolder + "/info";
        // Example: package "com.example.app" gives
        // ".../appfiles/app/info/com.example.app/updated_time".
        app_updatedTimeFile = appInfoFolder + "/%s/updated_time";
        // Example: package "com.example.app" and activity "com.example.app.Main" give
        // ".../info/com.example.app/com.example.app.Main/icon.png".
        app_iconFile = appInfoFolder + "/%s/%s/icon.png";
        app_labelFile = appInfoFolder + "/%s/%s/label";
        app_IconPackIconFile = appInfoFolder + "/%s/%s/pack_icon.png";
        app_extraFile = appInfoFolder + "/%s/%s/extra";
        // The drawer-item templates are built on this folder, so their files sit apart from the
        // cached app info.
        appDrawer_itemsFolder = rootFolder + "/drawer_items";
        appDrawer_item_iconFile = appDrawer_itemsFolder + "/%s/%s/icon.png";
        appDrawer_item_labelFile = appDrawer_itemsFolder + "/%s/%s/label";
    }

    public static AppFiles instance;

    /**
     * Shared instances that differ only in style. None of the other listener methods read that
     * field.
     */
    public static final AppFiles STYLE_1 = new AppFiles(1);

    public static final AppFiles STYLE_2 = new AppFiles(2);

    public static final AppFiles STYLE_3 = new AppFiles(3);

    public static final AppFiles STYLE_5 = new AppFiles(5);

    public static final AppFiles STYLE_6 = new AppFiles(6);

    public static final AppFiles STYLE_7 = new AppFiles(7);

    public static final AppFiles STYLE_9 = new AppFiles(9);

    /**
     * Holds the Kotlin Unit singleton for callers that need a Unit value.
     */
    public static final kotlin.Unit UNIT = kotlin.Unit.INSTANCE;

    public static final AppFiles STYLE_12 = new AppFiles(12);

    public static final AppFiles STYLE_13 = new AppFiles(13);

    /**
     * Fixed at construction. Only transformPage and toString branch on it.
     */
    public final int style;

    public AppFiles(int style) {
        this.style = style;
    }

    /**
     * Deletes around a collapsed caret only when the range touches a GlyphSpan, and widens the
     * deletion so each such span is removed whole. Returns true only when it deleted something. It
     * returns false for a null editable, negative lengths, a missing or non-empty selection, a
     * broken surrogate pair in code-point mode, or a range with no GlyphSpan.
     */
    public static boolean deleteSpanAtSelection(InputConnection inputConnection, Editable editable, int beforeLength,
            int afterLength, boolean inCodePoints) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // A real selected range, or a missing selection (-1), skips the whole method and
            // returns false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                if (inCodePoints) {
                    // Walk backwards by code points; -1 marks a broken surrogate pair
                    int remainingBefore = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    findStart: {
                        // The backward walk runs only when the caret lies within the text.
                        // Otherwise control falls through to the -1 marker.
                        if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                            invalidStart: while (true) {
                                // Trace: "a", a surrogate pair at 1 and 2, "b" at 3, caret 4,
                                // beforeLength 2. "b" counts 1, the low half at 2 sets
                                // pendingHigh, the high half at 1 counts 2, and the walk ends with
                                // start 1, covering the pair and "b".
                                boolean pendingHigh = false;
                                while (true) {
                                    if (remainingBefore == 0) {
                                        break findStart;
                                    }
                                    // Running off the front clamps the start to 0, unless the walk
                                    // is still waiting for the high half of a pair.
                                    if (--selectionStart < 0) {
                                        if (pendingHigh) {
                                            break invalidStart;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char ch = editable.charAt(selectionStart);
                                    if (pendingHigh) {
                                        // A low surrogate with no high surrogate before it makes
                                        // the range invalid.
                                        if (!Character.isHighSurrogate(ch)) {
                                            break invalidStart;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    // A high surrogate met first on a backward walk has no low
                                    // half after it within this walk, so it counts as broken.
                                    if (Character.isHighSurrogate(ch)) {
                                        break invalidStart;
                                    }
                                    pendingHigh = true;
                                }
                            }
                        }
                        // Reached only through an invalid break or a failed guard. The -1 makes
                        // the method return false below.
                        selectionStart = -1;
                    }
                    // Walk forwards by code points; -1 marks a broken surrogate pair
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable.length();
                    findEnd: {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidEnd: while (true) {
                                boolean pendingLow = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        // selectionEnd now sits just past the last counted code
                                        // point and becomes the exclusive end of the range.
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    // Reaching the text end leaves end at the text length, which
                                    // clamps the range, unless a low half is still pending.
                                    if (selectionEnd >= end) {
                                        if (pendingLow) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char ch = editable.charAt(selectionEnd);
                                    if (pendingLow) {
                                        if (!Character.isLowSurrogate(ch)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    // A low surrogate first on a forward walk has no high half
                                    // before it within this walk, so it is treated as broken.
                                    if (Character.isLowSurrogate(ch)) {
                                        break invalidEnd;
                                    }
                                    // Steps past the high half and requires the next char to be
                                    // its low half.
                                    selectionEnd++;
                                    pendingLow = true;
                                }
                            }
                        }
                        // Only invalid breaks and a failed guard reach here.
                        end = -1;
                    }
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // In char-unit mode the range is only clamped, with no surrogate checks.
                    // Example: caret 5, beforeLength 2, afterLength 1, length 5 gives the range 3
                    // to 5.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Finds the GlyphSpans overlapping the computed range. With none, nothing is
                // deleted and the method returns false.
                GlyphSpan[] spanMarkerArr = editable.getSpans(selectionStart, end, GlyphSpan.class);
                if (spanMarkerArr != null && spanMarkerArr.length > 0) {
                    for (GlyphSpan spanMarker : spanMarkerArr) {
                        int spanStart = editable.getSpanStart(spanMarker);
                        int spanEnd = editable.getSpanEnd(spanMarker);
                        // Each span stretches the range to its own bounds. Example: span 2 to 6
                        // and range 4 to 5 become 2 to 6.
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // The widened range is clamped to the text before the delete.
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // The begin and end batch-edit calls wrap the single delete so the input
                    // connection gets it as one grouped edit.
                    inputConnection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    inputConnection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null when the file is missing, otherwise the whole file decoded with Encodings.UTF8
     * and passed through StringUtils.trim. Callers tell a missing file (null) from an empty one.
     * Any I/O failure is rethrown unchecked through sneakyThrow.
     */
    public static String readFileText(File file) {
        try {
            if (!file.exists()) {
                return null;
            }
            Charset charset = Encodings.UTF8;
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
            String text;
            try {
                StringWriter stringWriter = new StringWriter();
                char[] buffer = new char[8192];
                // Copies the file in chunks of 8192 chars until read reports end of stream with a
                // negative count.
                for (int read = inputStreamReader.read(buffer); read >= 0; read = inputStreamReader.read(buffer)) {
                    stringWriter.write(buffer, 0, read);
                }
                text = stringWriter.toString();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    IconCache.closeFinally(inputStreamReader, th);
                }
            }
            inputStreamReader.close();
            return StringUtils.trim(text).toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null for a missing file. Otherwise it decodes an ARGB_8888 bitmap wrapped with the
     * application's resources, and any exception while opening or decoding switches to
     * Drawable.createFromPath.
     */
    public static Drawable loadFileDrawable(File file) {
        if (file.exists()) {
            try (FileInputStream inputStream = new FileInputStream(file)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap decodeStream = BitmapFactory.decodeStream(inputStream, null, options);
                return new BitmapDrawable(Prefs.getApp().getContext().getResources(), decodeStream);
            } catch (Exception e) {
                return Drawable.createFromPath(file.getAbsolutePath());
            }
        }
        return null;
    }

    /**
     * Writes, in order, the icon, the icon-pack icon, the label, the flag string and the package
     * update time. An entry whose className equals Prefs.emptyName is skipped entirely. The icons
     * are written only when they are non-null, while the label and flags are always written.
     */
    public static void saveAppFiles(AppInfo appInfo) {
        if (Intrinsics.areEqual(appInfo.className, Prefs.emptyName)) {
            return;
        }
        Drawable icon = appInfo.icon;
        if (icon != null) {
            String packageName = appInfo.packageName;
            // getClass on a value works only as a null check: it throws NullPointerException for
            // null and otherwise has no effect.
            packageName.getClass();
            String activityName = appInfo.className;
            activityName.getClass();
            // A null template means init has not run. The Intrinsics call always throws, so the
            // throw null line is never reached and only ends the branch.
            if (app_iconFile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("app_iconFile");
                throw null;
            }
            // Arrays.copyOf passes the same two values as the format arguments, giving the icon
            // path for this package and activity.
            File file = new File(String.format(app_iconFile, Arrays.copyOf(new Object[]{packageName, activityName}, 2)));
            File parentFile = file.getParentFile();
            // mkdirs creates the package and activity folders so the PNG write can open its file.
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            saveDrawable(icon, file);
        }
        Drawable iconPackIcon = appInfo.iconPackIcon;
        if (iconPackIcon != null) {
            String packageName = appInfo.packageName;
            packageName.getClass();
            String activityName = appInfo.className;
            activityName.getClass();
            if (app_IconPackIconFile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("app_IconPackIconFile");
                throw null;
            }
            File file2 = new File(String.format(app_IconPackIconFile, Arrays.copyOf(new Object[]{packageName, activityName}, 2)));
            File parentFile2 = file2.getParentFile();
            if (parentFile2 != null) {
                parentFile2.mkdirs();
            }
            saveDrawable(iconPackIcon, file2);
        }
        String labelPackage = appInfo.packageName;
        labelPackage.getClass();
        String labelActivity = appInfo.className;
        labelActivity.getClass();
        if (app_labelFile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("app_labelFile");
            throw null;
        }
        File file3 = new File(String.format(app_labelFile, Arrays.copyOf(new Object[]{labelPackage, labelActivity}, 2)));
        File parentFile3 = file3.getParentFile();
        if (parentFile3 != null) {
            parentFile3.mkdirs();
        }
        // The label file is written even when the icons were skipped, so loadAppItem can still
        // find this entry.
        FileUtils.writeText(file3, appInfo.label);
        String extraPackage = appInfo.packageName;
        extraPackage.getClass();
        String extraActivity = appInfo.className;
        extraActivity.getClass();
        if (app_extraFile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("app_extraFile");
            throw null;
        }
        File file4 = new File(String.format(app_extraFile, Arrays.copyOf(new Object[]{extraPackage, extraActivity}, 2)));
        File parentFile4 = file4.getParentFile();
        if (parentFile4 != null) {
            parentFile4.mkdirs();
        }
        // Example content:
        // "is-d-calendar=false::is-d-ic-calendar=true::dynamic-res-id=0::is-widget=false::is-shortcut=false".
        // loadAppItem splits on "::" and matches these exact prefixes.
        FileUtils.writeText(file4, "is-d-calendar=" + appInfo.isDynamicCalendar + "::is-d-ic-calendar=" + appInfo.isCalendarIcon + "::dynamic-res-id=" + appInfo.dynamicResId + "::is-widget=" + appInfo.isWidget + "::is-shortcut=" + appInfo.isShortcut);
        String timePackage = appInfo.packageName;
        timePackage.getClass();
        if (app_updatedTimeFile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("app_updatedTimeFile");
            throw null;
        }
        File file5 = new File(String.format(app_updatedTimeFile, Arrays.copyOf(new Object[]{timePackage}, 1)));
        File parentFile5 = file5.getParentFile();
        if (parentFile5 != null) {
            parentFile5.mkdirs();
        }
        // The update time is looked up for updatePackage, which can differ from packageName, but
        // it is stored under packageName's folder.
        String updatePackage = appInfo.updatePackage;
        updatePackage.getClass();
        PackageManager packageManager = Prefs.getApp().getContext().getPackageManager();
        packageManager.getClass();
        long lastUpdateTime;
        // Any failure in the lookup, such as the package no longer being installed, stores 0.
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                PackageInfo packageInfo = packageManager.getPackageInfo(updatePackage, 8192);
                if (packageInfo != null) {
                    lastUpdateTime = packageInfo.lastUpdateTime;
                } else {
                    lastUpdateTime = 0L;
                }
            } else {
                PackageInfo packageInfo2 = packageManager.getPackageInfo(updatePackage, 8192);
                if (packageInfo2 != null) {
                    lastUpdateTime = packageInfo2.lastUpdateTime;
                } else {
                    lastUpdateTime = 0L;
                }
            }
        } catch (Exception e) {
            lastUpdateTime = 0L;
        }
        // Stored as a decimal string of lastUpdateTime, which PackageInfo gives in milliseconds
        // since the epoch.
        FileUtils.writeText(file5, String.valueOf(lastUpdateTime));
    }

    /**
     * A null byte array removes the custom icon. Other bytes are decoded and saved again as PNG.
     * Bytes that fail to decode leave any existing file as it was, although the parent folders are
     * still created.
     */
    public static void saveIconBytes(String packageName, String activityName, byte[] bytes) {
        packageName.getClass();
        activityName.getClass();
        if (bytes == null) {
            File drawerItemIconFile = drawerItemIconFile(packageName, activityName);
            if (drawerItemIconFile.exists()) {
                drawerItemIconFile.delete();
                return;
            }
            return;
        }
        File drawerItemIconFile2 = drawerItemIconFile(packageName, activityName);
        File parentFile = drawerItemIconFile2.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
        }
        if (bitmap != null) {
            saveBitmap(bitmap, drawerItemIconFile2, 0);
        }
    }

    /**
     * Overwrites the custom icon with a rendering of the drawable, which must be non-null. Removal
     * goes through saveIconBytes with null.
     */
    public static void saveIconDrawable(String packageName, String activityName, Drawable drawable) {
        packageName.getClass();
        activityName.getClass();
        File drawerItemIconFile = drawerItemIconFile(packageName, activityName);
        File parentFile = drawerItemIconFile.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        saveDrawable(drawable, drawerItemIconFile);
    }

    /**
     * A null label, or one equal to Prefs.defaultLabel, deletes the override. loadLabelText then
     * returns null and loadAppItem uses the cached label instead.
     */
    public static void saveLabelText(String packageName, String activityName, String label) {
        packageName.getClass();
        activityName.getClass();
        if (label == null || label.equals(Prefs.defaultLabel)) {
            File drawerItemLabelFile = drawerItemLabelFile(packageName, activityName);
            if (drawerItemLabelFile.exists()) {
                drawerItemLabelFile.delete();
                return;
            }
            return;
        }
        File drawerItemLabelFile2 = drawerItemLabelFile(packageName, activityName);
        File parentFile = drawerItemLabelFile2.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        FileUtils.writeText(drawerItemLabelFile2, label);
    }

    /**
     * Callers pass 0 as attempt. On FileNotFoundException it creates the parent folders and
     * retries once with attempt 1. If mkdirs reports false, the write is dropped without an error.
     * Any other failure is rethrown unchecked.
     */
    public static void saveBitmap(Bitmap bitmap, File file, int attempt) {
        try {
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                if (attempt != 1) {
                    File parentFile = file.getParentFile();
                    if (parentFile != null && parentFile.mkdirs()) {
                        saveBitmap(bitmap, file, attempt + 1);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A non-positive intrinsic size becomes 1, because createBitmap rejects zero or negative
     * sizes. A drawable with no intrinsic size, such as a ColorDrawable, therefore becomes a 1x1
     * image.
     */
    public static void saveDrawable(Drawable drawable, File file) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        if (intrinsicWidth <= 0) {
            intrinsicWidth = 1;
        }
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicHeight <= 0) {
            intrinsicHeight = 1;
        }
        Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        createBitmap.getClass();
        Canvas canvas = new Canvas(createBitmap);
        // setBounds changes the caller's drawable as well. Its earlier bounds are not restored
        // after drawing.
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        saveBitmap(createBitmap, file, 0);
    }

    /**
     * Always restyles the action bar when one exists, with a custom title view carrying the
     * activity title. Panel colours and window-inset handling apply only when force is set or
     * SDK_INT is at least 36.
     */
    public static void applyDialogTheme(BaseActivity baseActivity, boolean panelEnabled, boolean dimTopPanel, boolean force) {
        baseActivity.getClass();
        int backgroundColor = themeBackgroundColor();
        ActionBar actionBar = baseActivity.getSupportActionBar();
        if (actionBar != null) {
            View inflate = baseActivity.getLayoutInflater().inflate(2131558620, null);
            View titleView = inflate.findViewById(2131362571);
            titleView.getClass();
            ((TextView) titleView).setText(baseActivity.getTitle());
            View badgeView = inflate.findViewById(2131362573);
            // The badge view's visibility depends on whether THEME is 0 or 1 or some other value.
            int theme = Prefs.get().getInt("THEME", 0);
            badgeView.setVisibility(theme != 0 && theme != 1 ? 0 : 8);
            // Each setDisplayOptions call sets the bits of its mask to the given value: the first
            // call sets its bit, and the other three clear theirs.
            actionBar.setDisplayOptions(16, 16);
            actionBar.setDisplayOptions(0, 8);
            actionBar.setDisplayOptions(0, 4);
            actionBar.setDisplayOptions(0, 2);
            actionBar.setElevation(0.0f);
            ColorDrawable colorDrawable = new ColorDrawable(backgroundColor);
            actionBar.setBackgroundDrawable(colorDrawable);
            actionBar.setCustomView(inflate);
        }
        if (!force && Build.VERSION.SDK_INT < 36) {
            return;
        }
        // When the root layout is absent nothing more happens. When it is present, the top panel
        // and button panel are used without null checks.
        FrameLayout rootLayout = (FrameLayout) baseActivity.findViewById(2131362450);
        if (rootLayout != null) {
            View topPanel = baseActivity.findViewById(2131362523);
            // dimTopPanel gives the top panel half alpha with the accent colour. Otherwise it is
            // opaque with the theme background colour.
            if (dimTopPanel) {
                topPanel.setAlpha(0.5f);
                topPanel.setBackgroundColor(themeAccentColor());
            } else {
                topPanel.setAlpha(1.0f);
                topPanel.setBackgroundColor(backgroundColor);
            }
            View buttonPanel = baseActivity.findViewById(2131362349);
            buttonPanel.setAlpha(!panelEnabled ? 0.5f : 1.0f);
            buttonPanel.setBackgroundColor(themeAccentColor());
            FrameLayout contentLayout = (FrameLayout) baseActivity.findViewById(2131362104);
            // The insets listener receives panelEnabled and the content, top and button views, and
            // is attached to the root layout.
            InsetsPaddingListener2 listener = new InsetsPaddingListener2(panelEnabled, contentLayout, topPanel, buttonPanel);
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, listener);
        }
    }

    /**
     * Bit 4 of flags decides dimTopPanel: flags 0 dims the top panel, flags 4 does not. force is
     * always false here.
     */
    public static void applyDialogThemeDefault(BaseActivity baseActivity, boolean panelEnabled, int flags) {
        applyDialogTheme(baseActivity, panelEnabled, (flags & 4) == 0, false);
    }

    /**
     * Requires init. Builds the custom-icon path for one package and class.
     */
    public static File drawerItemIconFile(String packageName, String activityName) {
        if (appDrawer_item_iconFile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appDrawer_item_iconFile");
            throw null;
        }
        return new File(String.format(appDrawer_item_iconFile, Arrays.copyOf(new Object[]{packageName, activityName}, 2)));
    }

    /**
     * Requires init. Builds the custom-label path for one package and class.
     */
    public static File drawerItemLabelFile(String packageName, String activityName) {
        if (appDrawer_item_labelFile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appDrawer_item_labelFile");
            throw null;
        }
        return new File(String.format(appDrawer_item_labelFile, Arrays.copyOf(new Object[]{packageName, activityName}, 2)));
    }

    /**
     * ratio is iconSize divided by Prefs.density. The result is UNREADBADGESIZE times ratio over
     * 6, times value, cut toward zero. Example: iconSize 50, density 2, badge size 3 and value 4
     * give ratio 25, then 12.5, then 50. The string round-trips only convert the numbers to
     * double.
     */
    public static int scaleBadgeSize(int iconSize, int value) {
        double ratio = Double.parseDouble("" + iconSize) / Double.parseDouble("" + Prefs.density);
        return (int) (Double.parseDouble("" + Double.parseDouble("" + Prefs.get().getInt("UNREADBADGESIZE", 3)) * ratio / 6.0) * value);
    }

    /**
     * Applies scaleBadgeSize to the stored UNREADBADGECORNERRADIUS, which defaults to 4. Example:
     * iconSize 50 at density 2 with the defaults gives 50.
     */
    public static int badgeCornerRadius(int iconSize) {
        return scaleBadgeSize(iconSize, Prefs.get().getInt("UNREADBADGECORNERRADIUS", 4));
    }

    /**
     * Same formula as badgeCornerRadius, but it stores the result under key. commit writes
     * synchronously and blocks until the preference file is saved.
     */
    public static void saveBadgeCornerRadius(String key, int iconSize) {
        double ratio = Double.parseDouble("" + iconSize) / Double.parseDouble("" + Prefs.density);
        double scaledSize = Double.parseDouble("" + Prefs.get().getInt("UNREADBADGESIZE", 3)) * ratio;
        Prefs.get().edit().putInt(key, (int) (Double.parseDouble("" + scaledSize / 6.0) * Prefs.get().getInt("UNREADBADGECORNERRADIUS", 4))).commit();
    }

    /**
     * A styleResId of 0 fails Preconditions.checkArgument with IllegalArgumentException. The Rect
     * is built from styleable indices 0, 2, 1 and 3 as left, top, right and bottom. A negative
     * value fails checkArgumentNonnegative after the array is recycled. The result carries only
     * style 19.
     */
    public static AppFiles createCalendarItemStyle(Context context, int styleResId) {
        Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleResId, com.google.android.material.R.styleable.MaterialCalendarItem);
        int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
        int dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0);
        int dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
        int dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0);
        Rect rect = new Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, 4);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, 9);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, 7);
        obtainStyledAttributes.getDimensionPixelSize(8, 0);
        ShapeAppearanceModel.builder(context, obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0)).build();
        obtainStyledAttributes.recycle();
        AppFiles itemStyle = new AppFiles(19);
        Preconditions.checkArgumentNonnegative(rect.left);
        Preconditions.checkArgumentNonnegative(rect.top);
        Preconditions.checkArgumentNonnegative(rect.right);
        Preconditions.checkArgumentNonnegative(rect.bottom);
        return itemStyle;
    }

    /**
     * With keepAppInfo false, the package's info folder goes as well. The package's drawer-item
     * folder is removed in every case.
     */
    public static void deleteAppFiles(String packageName, boolean keepAppInfo) {
        packageName.getClass();
        if (!keepAppInfo) {
            if (appInfoFolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appInfoFolder");
                throw null;
            }
            File.separator.getClass();
            // The info folder path is built from StringUtils.folderFormat and formatted with the
            // package name.
            File file = new File(String.format(StringUtils.folderFormat(appInfoFolder), Arrays.copyOf(new Object[]{packageName}, 1)));
            if (file.exists()) {
                FileUtils.deleteRecursively(file);
            }
        }
        StringBuilder builder = new StringBuilder();
        if (appDrawer_itemsFolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appDrawer_itemsFolder");
            throw null;
        }
        // The drawer-item folder path is built with FlagStore.appendToString and formatted with
        // the package name.
        File file2 = new File(String.format(FlagStore.appendToString(builder.append(appDrawer_itemsFolder), File.separator, "%s"), Arrays.copyOf(new Object[]{packageName}, 1)));
        if (file2.exists()) {
            FileUtils.deleteRecursively(file2);
        }
    }

    /**
     * Follows the same force and SDK 36 gate as applyDialogTheme. THEME 0 uses the background
     * colour for the status bar and a navigation scrim of half-alpha accent and text colours in
     * LIGHT mode. THEME 1 keeps the background status bar with a half-alpha accent navigation bar
     * in DARK mode. Any other value uses the accent colour for the status bar.
     */
    public static void applyDialogStatusBar(ComponentActivity activity, boolean force) {
        GradientMode mode = GradientMode.DARK;
        activity.getClass();
        if (!force && Build.VERSION.SDK_INT < 36) {
            return;
        }
        int theme = Prefs.get().getInt("THEME", 0);
        if (theme != 0) {
            if (theme != 1) {
                int accentColor = themeAccentColor();
                StyleSpec statusBarStyle = new StyleSpec(accentColor, accentColor, 2, mode);
                // An alpha of 127 out of 255 makes the accent about half transparent.
                int navigationColor = ColorUtils.setAlphaComponent(themeAccentColor(), 127);
                SystemBarStyler.applyWindowStyle(activity, statusBarStyle, new StyleSpec(navigationColor, navigationColor, 2, mode));
                return;
            }
            int backgroundColor = themeBackgroundColor();
            StyleSpec statusBarStyle = new StyleSpec(backgroundColor, backgroundColor, 2, mode);
            int navigationColor = ColorUtils.setAlphaComponent(themeAccentColor(), 127);
            SystemBarStyler.applyWindowStyle(activity, statusBarStyle, new StyleSpec(navigationColor, navigationColor, 2, mode));
            return;
        }
        int backgroundColor = themeBackgroundColor();
        StyleSpec statusBarStyle = new StyleSpec(backgroundColor, backgroundColor, 2, mode);
        int lightScrim = ColorUtils.setAlphaComponent(themeAccentColor(), 127);
        int darkScrim = ColorUtils.setAlphaComponent(themeTextColor(), 127);
        SystemBarStyler.applyWindowStyle(activity, statusBarStyle, new StyleSpec(lightScrim, darkScrim, 1, GradientMode.LIGHT));
    }

    /**
     * Returns null when no label file exists, so an entry counts as cached only if its label was
     * saved. The override label goes to subLabel, and the override icon to resolvedIcon and
     * displayIcon. Flags not present in the extra file keep AppInfo's defaults.
     */
    public static AppInfo loadAppItem(String packageName, String activityName) {
        AppInfo appInfo = new AppInfo();
        appInfo.setPackageName(packageName);
        appInfo.className = activityName;
        String labelPackage = appInfo.packageName;
        labelPackage.getClass();
        String labelActivity = appInfo.className;
        labelActivity.getClass();
        if (app_labelFile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("app_labelFile");
            throw null;
        }
        String readFileText = readFileText(new File(String.format(app_labelFile, Arrays.copyOf(new Object[]{labelPackage, labelActivity}, 2))));
        if (readFileText == null) {
            return null;
        }
        appInfo.label = readFileText;
        String customLabel = loadAppLabel(appInfo);
        // subLabel holds the override label when one exists, otherwise the cached label.
        appInfo.subLabel = customLabel == null ? appInfo.label : customLabel;
        String iconPackage = appInfo.packageName;
        iconPackage.getClass();
        String iconActivity = appInfo.className;
        iconActivity.getClass();
        if (app_iconFile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("app_iconFile");
            throw null;
        }
        // icon stays null when no PNG was saved.
        appInfo.icon = loadFileDrawable(new File(String.format(app_iconFile, Arrays.copyOf(new Object[]{iconPackage, iconActivity}, 2))));
        String packIconPackage = appInfo.packageName;
        packIconPackage.getClass();
        String packIconActivity = appInfo.className;
        packIconActivity.getClass();
        if (app_IconPackIconFile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("app_IconPackIconFile");
            throw null;
        }
        Drawable loadFileDrawable = loadFileDrawable(new File(String.format(app_IconPackIconFile, Arrays.copyOf(new Object[]{packIconPackage, packIconActivity}, 2))));
        // Without a saved icon-pack PNG, iconPackIcon uses the base icon, which can itself be
        // null.
        appInfo.iconPackIcon = loadFileDrawable == null ? appInfo.icon : loadFileDrawable;
        appInfo.resolvedIcon = loadAppIcon(appInfo);
        // A custom drawer icon takes priority and is flagged as such (and shown, as displayIcon);
        // otherwise the icon-pack icon is used.
        if (appInfo.resolvedIcon == null) {
            appInfo.resolvedIcon = appInfo.iconPackIcon;
        } else {
            appInfo.hasCustomIcon = true;
            appInfo.displayIcon = appInfo.resolvedIcon;
        }
        String extraPackage = appInfo.packageName;
        extraPackage.getClass();
        String extraActivity = appInfo.className;
        extraActivity.getClass();
        if (app_extraFile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("app_extraFile");
            throw null;
        }
        String extraText = readFileText(new File(String.format(app_extraFile, Arrays.copyOf(new Object[]{extraPackage, extraActivity}, 2))));
        // A missing extra file is parsed as an empty string, so no flag is set. Entries with
        // unknown keys are skipped.
        for (String entry : (List<String>) StringUtils.split(extraText == null ? "" : extraText, new String[]{"::"})) {
            if (StringUtils.startsWith(entry, "is-d-calendar=")) {
                // Each substring offset equals its key's length, for example 14 for
                // "is-d-calendar=". Renaming a key means changing its offset too.
                appInfo.isDynamicCalendar = Boolean.parseBoolean(entry.substring(14));
            } else if (entry.startsWith("is-d-ic-calendar=")) {
                appInfo.isCalendarIcon = Boolean.parseBoolean(entry.substring(17));
            } else if (entry.startsWith("dynamic-res-id=")) {
                // A malformed number makes Integer.parseInt throw NumberFormatException, which
                // escapes loadAppItem.
                appInfo.dynamicResId = Integer.parseInt(entry.substring(15));
            } else if (entry.startsWith("is-widget=")) {
                appInfo.isWidget = Boolean.parseBoolean(entry.substring(10));
            } else if (entry.startsWith("is-shortcut=")) {
                appInfo.isShortcut = Boolean.parseBoolean(entry.substring(12));
            }
        }
        // Set only when both calendar flags are true.
        appInfo.hasDynamicIcon = appInfo.isDynamicCalendar && appInfo.isCalendarIcon;
        return appInfo;
    }

    /**
     * Returns the custom drawer icon for the entry's package and class, or null when there is
     * none.
     */
    public static Drawable loadAppIcon(AppInfo appInfo) {
        String packageName = appInfo.packageName;
        packageName.getClass();
        String activityName = appInfo.className;
        activityName.getClass();
        return loadDrawerItemIcon(packageName, activityName);
    }

    /**
     * Null when no custom icon file exists, or when the file is missing at read time.
     */
    public static Drawable loadDrawerItemIcon(String packageName, String activityName) {
        packageName.getClass();
        activityName.getClass();
        return loadFileDrawable(drawerItemIconFile(packageName, activityName));
    }

    /**
     * Returns the override label for the entry, or null when the user has not set one.
     */
    public static String loadAppLabel(AppInfo appInfo) {
        appInfo.getClass();
        String packageName = appInfo.packageName;
        packageName.getClass();
        String activityName = appInfo.className;
        activityName.getClass();
        return loadLabelText(packageName, activityName);
    }

    /**
     * Goes through readFileText, so the result is trimmed and is null when no override exists.
     */
    public static String loadLabelText(String packageName, String activityName) {
        packageName.getClass();
        activityName.getClass();
        return readFileText(drawerItemLabelFile(packageName, activityName));
    }

    /**
     * THEME 0 picks one drawable resource and every other value picks the second.
     */
    public static int themeIconResId() {
        return Prefs.get().getInt("THEME", 0) == 0 ? 2131230840 : 2131230839;
    }

    /**
     * Three cases: THEME 0, THEME 1, and any other value, which shares one colour.
     */
    public static int themeAccentColor() {
        int theme = Prefs.get().getInt("THEME", 0);
        if (theme == 0) {
            return -394759;
        }
        if (theme != 1) {
            return -16777216;
        }
        return -13224394;
    }

    /**
     * Renders the drawable in the same way as saveDrawable but returns PNG bytes in memory. Null
     * in gives null out. The bytes can be passed straight to saveIconBytes.
     */
    public static byte[] drawableToBytes(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        if (intrinsicWidth <= 0) {
            intrinsicWidth = 1;
        }
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicHeight <= 0) {
            intrinsicHeight = 1;
        }
        Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        createBitmap.getClass();
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        createBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * THEME 0 gets one text colour and every other value gets the other.
     */
    public static int themeTextColor() {
        return Prefs.get().getInt("THEME", 0) == 0 ? -16777216 : -1;
    }

    /**
     * Chooses between three style resources, with THEME values other than 0 and 1 sharing one.
     */
    public static int themeStyleResId() {
        int theme = Prefs.get().getInt("THEME", 0);
        if (theme == 0) {
            return 2132017168;
        }
        if (theme != 1) {
            return 2132017166;
        }
        return 2132017167;
    }

    /**
     * THEME 0 and 1 share a background colour, and every other value uses the second one.
     */
    public static int themeBackgroundColor() {
        int theme = Prefs.get().getInt("THEME", 0);
        return (theme == 0 || theme == 1) ? -32768 : -16777216;
    }

    /**
     * Builds the unread-badge background from preferences. The radius default is computed from
     * IMGHEIGHT (default 50) even when UNREADBADGEAPPDRAWERRADIUS is stored, because the argument
     * is evaluated first. The stroke width comes from UNREADBADGECORNER (default 2).
     */
    public static GradientDrawable createBadgeDrawable() {
        int radius = Prefs.get().getInt("UNREADBADGEAPPDRAWERRADIUS", badgeCornerRadius(Prefs.get().getInt("IMGHEIGHT", 50)));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius((float) radius);
        gradientDrawable.setColor(Prefs.get().getInt("UNREADBADGEBKCLR", -65536));
        gradientDrawable.setStroke(Prefs.get().getInt("UNREADBADGECORNER", 2), Prefs.get().getInt("UNREADBADGESTROKECLR", -1));
        return gradientDrawable;
    }

    /**
     * Ignores every state change.
     */
    @Override
    public void onStateChanged(ItemState state, boolean flag) {
    }

    /**
     * position is the page's offset from the centred page: 0 is centred, -1 one page to the left,
     * 1 one page to the right. Each branch sets only the properties it lists, so properties set by
     * another branch stay on the view. width / 2 is integer division, so a width of 401 shifts by
     * 200.
     */
    @Override
    public void transformPage(View view, float position) {
        switch (this.style) {
            case 14:
                // Fades the page out and narrows it toward the centre. Example: position 0.5 and
                // width 400 give alpha 0.5, translationX -100 and scaleX 0.5.
                int width = view.getWidth();
                if (position <= -1.0f) {
                    view.setAlpha(0.0f);
                    view.setVisibility(View.INVISIBLE);
                    return;
                } else if (position <= 0.0f) {
                    view.setVisibility(View.VISIBLE);
                    view.setAlpha(position + 1.0f);
                    view.setTranslationX(((float) (width / 2)) * (-position));
                    view.setScaleX(position + 1.0f);
                    view.setScaleY(1.0f);
                    return;
                } else if (position < 1.0f) {
                    view.setVisibility(View.VISIBLE);
                    view.setAlpha(1.0f - position);
                    view.setTranslationX(((float) (width / 2)) * (-position));
                    view.setScaleX(1.0f - position);
                    view.setScaleY(1.0f);
                    return;
                } else {
                    view.setAlpha(0.0f);
                    view.setVisibility(View.INVISIBLE);
                    return;
                }
            case 16:
                // Turns the page about its Y axis by up to 90 degrees while narrowing it. Outside
                // -1 to 1 it changes nothing, so the last values remain.
                int width2 = view.getWidth();
                if (position <= -1.0f) {
                    return;
                }
                if (position <= 0.0f) {
                    view.setRotationY(-90.0f * position);
                    view.setTranslationX(((float) (width2 / 2)) * (-position));
                    view.setScaleX(position + 1.0f);
                    view.setScaleY(1.0f);
                    return;
                } else if (position < 1.0f) {
                    view.setRotationY(-90.0f * position);
                    view.setTranslationX(((float) (width2 / 2)) * (-position));
                    view.setScaleX(1.0f - position);
                    view.setScaleY(1.0f);
                    return;
                } else {
                    return;
                }
            case 18:
                // The left page turns about its left edge by up to -55 degrees, and a full-width
                // translation cancels the slide. Example: position -0.5 and width 400 give
                // rotationY -27.5, alpha 0.5 and translationX 200.
                int width3 = view.getWidth();
                if (position <= -1.0f) {
                    view.setAlpha(0.0f);
                    view.setVisibility(View.INVISIBLE);
                    return;
                } else if (position <= 0.0f) {
                    view.setPivotX(0.0f);
                    view.setPivotY((float) (view.getHeight() / 2));
                    view.setVisibility(View.VISIBLE);
                    view.setRotationY(55.0f * position);
                    view.setAlpha(position + 1.0f);
                    view.setTranslationX(((float) width3) * (-position));
                    return;
                } else if (position < 1.0f) {
                    view.setAlpha(1.0f - position);
                    view.setPivotY((float) (view.getHeight() / 2));
                    view.setVisibility(View.VISIBLE);
                    view.setTranslationX(((float) width3) * (-position));
                    return;
                } else {
                    view.setAlpha(0.0f);
                    view.setVisibility(View.INVISIBLE);
                    return;
                }
            case 21:
                // The left page stays still at full size. The right page fades and shrinks from 1
                // to 0.75 as it moves. Example: position 0.5 gives alpha 0.5, scale 0.875 and
                // translationX of minus half the width.
                int width4 = view.getWidth();
                if (position < -1.0f) {
                    view.setAlpha(0.0f);
                    view.setVisibility(View.INVISIBLE);
                    return;
                } else if (position <= 0.0f) {
                    view.setVisibility(View.VISIBLE);
                    view.setAlpha(1.0f);
                    view.setTranslationX(0.0f);
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                    return;
                } else if (position < 1.0f) {
                    view.setVisibility(View.VISIBLE);
                    view.setAlpha(1.0f - position);
                    view.setTranslationX(((float) width4) * (-position));
                    float abs = (0.25f * (1.0f - Math.abs(position))) + 0.75f;
                    view.setScaleX(abs);
                    view.setScaleY(abs);
                    return;
                } else {
                    view.setAlpha(0.0f);
                    view.setVisibility(View.INVISIBLE);
                    return;
                }
            case 23:
                // Cube-like turn of up to 90 degrees about the shared edge. scaleY falls from 1 at
                // position 0 to 0.75 at ±0.5 and returns to 1 at ±1. Example: position -0.75 gives
                // scaleY 0.875 and alpha 0.25.
                int width5 = view.getWidth();
                if (position <= -1.0f) {
                    view.setAlpha(0.0f);
                    view.setVisibility(View.INVISIBLE);
                    return;
                } else if (((double) position) <= -0.5d) {
                    view.setVisibility(View.VISIBLE);
                    view.setPivotX((float) width5);
                    view.setPivotY((float) (view.getHeight() / 2));
                    view.setRotationY(-90.0f * position);
                    view.setAlpha(position + 1.0f);
                    view.setScaleY((float) (((double) (-position)) * 0.5d + 0.5d));
                    return;
                } else if (position < 0.0f) {
                    view.setPivotX((float) width5);
                    view.setPivotY((float) (view.getHeight() / 2));
                    view.setVisibility(View.VISIBLE);
                    view.setRotationY(-90.0f * position);
                    view.setScaleY((float) (1.0d - (((double) (-position)) * 0.5d)));
                    view.setAlpha(position + 1.0f);
                    return;
                } else if (position == 0.0f) {
                    view.setVisibility(View.VISIBLE);
                    view.setPivotX((float) width5);
                    view.setPivotY((float) (view.getHeight() / 2));
                    view.setRotationY(0.0f);
                    view.setScaleY(1.0f);
                    view.setAlpha(1.0f);
                    return;
                } else if (((double) position) <= 0.5d) {
                    view.setPivotX(0.0f);
                    view.setPivotY((float) (view.getHeight() / 2));
                    view.setVisibility(View.VISIBLE);
                    view.setRotationY(-90.0f * position);
                    view.setAlpha(1.0f - position);
                    view.setScaleY((float) (1.0d - (((double) position) * 0.5d)));
                    return;
                } else if (position < 1.0f) {
                    view.setVisibility(View.VISIBLE);
                    view.setAlpha(1.0f - position);
                    view.setPivotX(0.0f);
                    view.setPivotY((float) (view.getHeight() / 2));
                    view.setRotationY(-90.0f * position);
                    view.setScaleY((float) ((((double) position) * 0.5d) + 0.5d));
                    return;
                } else {
                    view.setAlpha(0.0f);
                    view.setVisibility(View.INVISIBLE);
                    return;
                }
            default:
                // Turns each page by up to 90 degrees about the edge it shares with its neighbour:
                // the right edge for the left page, the left edge for the right one. Example:
                // position -0.5 gives rotationY -45. Alpha and translation are untouched.
                int width6 = view.getWidth();
                if (position <= -1.0f) {
                    view.setVisibility(View.INVISIBLE);
                    return;
                } else if (position <= 0.0f) {
                    view.setVisibility(View.VISIBLE);
                    view.setPivotX((float) width6);
                    view.setPivotY((float) (view.getHeight() / 2));
                    view.setRotationY(90.0f * position);
                    return;
                } else if (position < 1.0f) {
                    view.setPivotX(0.0f);
                    view.setPivotY((float) (view.getHeight() / 2));
                    view.setVisibility(View.VISIBLE);
                    view.setRotationY(90.0f * position);
                    return;
                } else {
                    view.setVisibility(View.INVISIBLE);
                    return;
                }
        }
    }

    /**
     * Only checks both references for null, throwing NullPointerException when either is null.
     * Nothing else happens.
     */
    @Override
    public void onItemChanged(InstallResultHolder installResultHolder, boolean flag, String text) {
        installResultHolder.getClass();
        text.getClass();
    }

    /**
     * The preference must be an EditTextPreference, or the cast throws ClassCastException. Null or
     * empty text shows a fixed string resource instead.
     */
    @Override
    public CharSequence provideSummary(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        if (TextUtils.isEmpty(editTextPreference.getText())) {
            return editTextPreference.getContext().getString(2131952203);
        }
        return editTextPreference.getText();
    }

    /** Style 22 answers ClearData's one-button info dialog, which has nothing to act on. */
    @Override
    public void onConfirmResult(ConfirmTask task, boolean confirmed, String key) {
    }

    /**
     * Style 10 reports itself as "kotlin.Unit". Every other style uses Object's default text.
     */
    @Override
    public String toString() {
        switch (this.style) {
            case 10:
                return "kotlin.Unit";
            default:
                return super.toString();
        }
    }

    /**
     * Throws NameNotFoundException when the package is not installed. Returns the signatures array
     * of the PackageInfo fetched with flag 64.
     */
    public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    /**
     * Accepts every item.
     */
    @Override
    public boolean shouldIgnore(ItemState state) {
        return false;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call, so a checked exception passes through
        // undeclared. The method never returns, and its RuntimeException return type lets callers
        // write "throw sneakyThrow(...)" so Java's flow analysis sees the branch end.
        throw (T) thrown;
    }
}
