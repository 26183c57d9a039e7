/*
 * Holds the state of one backup or restore: the parsed sections, the screen size, the import
 * filters and a latch for the encoded output. header() writes the first section, and read() parses
 * a whole file back into sections while setting the static restoredVersion and deciding whether
 * the sizes are kept. isInstalled and isAppPresent are static lookups against the package manager
 * and the launcher's activity list.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Base64;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;

import kotlin.text.Charsets;

/**
 * One backup or restore of BackUpRestore. A backup file is Base64 (NO_PADDING) of text made of
 * sections, each "[KEY]->payload <-[END]->": first the header section, then the user's sections.
 * read() keeps each section by its key, the text starting with the key and without the end mark,
 * as the section readers take it. The header carries the data version (the app's version number)
 * and the screen size the backup was made on; the backed-up sizes are kept on a screen that size.
 */
public final class BackUpSession {
    /**
     * Both markers belong to the file format: read() splits on END and recognises the header by
     * HEADER, so changing either one stops existing files from being read.
     */
    public static final String HEADER = "[AUGL-BACKUP]->";
    public static final String END = " <-[END]->";
    /** The data version of the backup being restored; below 42 it is an old backup. */
    public static int restoredVersion;

    public final LinkedHashMap<String, String> sections = new LinkedHashMap<>();
    /** Dock items of a restored home layout, stored once the restore is done. */
    public final ArrayList<ShortcutInfo2> homeItems = new ArrayList<>();
    /** Counted down when data holds the encoded backup text. */
    public CountDownLatch latch = new CountDownLatch(1);
    public String data = "";
    public final String version;
    public final int screenWidth, screenHeight, wallpaperWidth, wallpaperHeight;
    public boolean keepSizes;
    /** Import filters: pinned shortcuts on the home pages, the launcher's own swipe actions and gestures. */
    public boolean hideShortcuts, hideInternalActions, skipLocal;

    public BackUpSession(Context context) {
        version = context.getString(g.app.gl.al.R.string.version);
        // Saved WIDTH and HEIGHT preferences take priority; the display metrics are used only when
        // those preferences are absent.
        screenWidth = Prefs.get().getInt("WIDTH", context.getResources().getDisplayMetrics().widthPixels);
        screenHeight = Prefs.get().getInt("HEIGHT", context.getResources().getDisplayMetrics().heightPixels);
        wallpaperWidth = screenWidth;
        wallpaperHeight = screenHeight;
    }

    public String header() {
        // Example: version 50 on a 1080x2340 screen gives
        // "[AUGL-BACKUP]->version=50,width=1080,height=2340 <-[END]->".
        return HEADER + "version=" + version + ",width=" + screenWidth + ",height=" + screenHeight + END;
    }

    /** True to keep the backed-up sizes, false to fit them to this screen. */
    public boolean keepsSizes() {
        return keepSizes;
    }

    /** Reads a backup file's text; false when it holds no backup. */
    public boolean read(String fileText) {
        sections.clear();
        // Decoding runs before the header test, so input that is not Base64 throws
        // IllegalArgumentException from Base64.decode instead of returning false.
        String text = new String(Base64.decode(fileText, Base64.NO_PADDING), Charsets.UTF_8);
        if (!text.startsWith(HEADER)) {
            return false;
        }
        // The split removes the end marks. For example, "[A]->x <-[END]->[B]->y <-[END]->" yields
        // "[A]->x" and "[B]->y", keyed "[A]->" and "[B]->"; the trailing empty piece is dropped by
        // split.
        for (String section : text.split(" <-\\[END\\]->")) {
            int end = section.indexOf("]->");
            // Pieces without a bracketed key are skipped.
            if (!section.startsWith("[") || end < 0) {
                continue;
            }
            String key = section.substring(0, end + 3);
            if (!key.equals(HEADER)) {
                // A repeated key replaces the earlier section's text but keeps the first key's
                // place in the map.
                sections.put(key, section);
                continue;
            }
            int width = 0, height = 0;
            for (String entry : section.substring(HEADER.length()).split(",")) {
                if (entry.startsWith("version=")) {
                    // A value that is not a number throws NumberFormatException out of read.
                    // Because restoredVersion is static, the value stays visible to later
                    // sessions.
                    restoredVersion = Integer.parseInt(entry.substring(8));
                } else if (entry.startsWith("width=")) {
                    width = Integer.parseInt(entry.substring(6));
                } else if (entry.startsWith("height=")) {
                    height = Integer.parseInt(entry.substring(7));
                }
            }
            // Sizes are kept only on an exact match: a 1080x2340 backup restored on a 1080x2400
            // screen is fitted. A header without width or height compares 0 against the screen and
            // is fitted too.
            keepSizes = width == screenWidth && height == screenHeight;
        }
        return true;
    }

    /** Whether the package of a package key ("package" or "package-serial") is installed. */
    public static boolean isInstalled(String key) {
        // The key is run through ShortcutInfo2.setPackageName, and the packageName that results is
        // what gets looked up.
        ShortcutInfo2 item = new ShortcutInfo2();
        item.setPackageName(key);
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which produces the false result.
            Prefs.getApp().getContext().getPackageManager().getPackageInfo(item.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether an app with this label can be launched. */
    public static boolean isAppPresent(String label) {
        // Only the launcher activities of the current user's profile are searched, and the label
        // must match exactly, case included.
        for (LauncherActivityInfo info : Prefs.launcherApps().getActivityList(null, Process.myUserHandle())) {
            if (label.equals(info.getLabel().toString())) {
                return true;
            }
        }
        return false;
    }
}
