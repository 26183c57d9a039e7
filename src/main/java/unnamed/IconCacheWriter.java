/*
 * Joins the visible and hidden apps and saves each app's files through AppFiles. Along the way it
 * builds one packageKey/className line per app, then writes those lines to the list file and
 * stores the current language under LOCALLANGCACHE.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Writes the app list of a first load into the cache files (AppFiles), so the next start reads it
 * from there: each app's files, then the list file that marks the cache, and the language its
 * labels are in (LOCALLANGCACHE).
 */
public final class IconCacheWriter implements Runnable {

    @Override
    public void run() {
        // The list is copied, so adding the hidden apps leaves Prefs.apps as it was.
        ArrayList<AppInfo> apps = new ArrayList<>(Prefs.apps);
        apps.addAll(Prefs.hiddenApps);
        StringBuilder keys = new StringBuilder();
        for (AppInfo app : apps) {
            AppFiles.saveAppFiles(app);
            keys.append(app.packageKey).append('/').append(app.className).append('\n');
        }
        File list = new File(AppFiles.appsListFile);
        // The list file's folder is created before writing, and the result of mkdirs is not
        // checked.
        list.getParentFile().mkdirs();
        FileUtils.writeText(list, keys.toString());
        Prefs.get().edit().putString("LOCALLANGCACHE", Locale.getDefault().getLanguage()).apply();
    }
}
