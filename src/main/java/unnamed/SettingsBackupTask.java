/*
 * Runs one of two jobs for the backup and restore screen, chosen by kind, over a list of section
 * tags such as "[HOME]->". Kind 0 restores: for each tag it reads that section's text from the
 * BackUpSession's parsed sections map, hands it to the matching section handler, and then posts a
 * UI refresh. Any other kind backs up: it builds one text from the session header plus each
 * selected section's serialized form, Base64-encodes it into the session's data and releases the
 * session latch for a waiting thread. Both jobs need restore.backUp to be set.
 */
package unnamed;

import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;
import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import g.app.gl.al.activity.BackUpRestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;

public final class SettingsBackupTask implements Runnable {
    /**
     * 0 selects restore; any other value selects backup.
     */
    public final int kind;
    /**
     * Section tags as Strings, handled in list order; tags matching no case are skipped.
     */
    public final ArrayList items;
    public final BackUpRestore restore;

    public SettingsBackupTask(BackUpRestore restore, ArrayList items, int i) {
        this.kind = i;
        this.restore = restore;
        this.items = items;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ArrayList arrayList = this.items;
        BackUpRestore backUpRestore = this.restore;
        switch (i) {
            case 0:
                // Restores every selected section from the parsed backup
                BackUpSession backUpSession = backUpRestore.backUp;
                // A null session throws Kotlin's UninitializedPropertyAccessException; the throw
                // null after it is never reached.
                if (backUpSession == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backUp");
                    throw null;
                }
                // The session's home item list, which a restored home section replaces as a whole.
                ArrayList collection = backUpSession.homeItems;
                // Maps each tag to its saved text; a tag absent from the backup gives null, which
                // each case turns into an empty string before parsing.
                LinkedHashMap map = backUpSession.sections;
                try {
                    for (Object item : arrayList) {
                        String key = (String) item;
                        String value;
                        switch (key) {
                            // Each case builds the section's handler, most of them bound to the
                            // session, and feeds it the stored text for the same tag.
                            case "[HOME]->":
                                HomeLayoutSettings homeLayoutSettings = new HomeLayoutSettings(backUpSession);
                                value = (String) map.get(key);
                                if (value == null) {
                                    value = "";
                                }
                                homeLayoutSettings.decodeLayout(value);
                                // Clearing before addAll leaves only the decoded dock items, with
                                // no entries from before the restore.
                                collection.clear();
                                collection.addAll(homeLayoutSettings.dockItems);
                                break;
                            case "[WALLPAPER]->":
                                ConfirmTask confirmTask = new ConfirmTask(backUpSession);
                                value = (String) map.get(key);
                                if (value == null) {
                                    value = "";
                                }
                                confirmTask.applyWallpaperSetting(value);
                                break;
                            case "[LOOK-FEEL]->":
                                LookAndFeelBackup lookAndFeelBackup = new LookAndFeelBackup(backUpSession);
                                value = (String) map.get(key);
                                if (value == null) {
                                    value = "";
                                }
                                lookAndFeelBackup.importSettings(value);
                                break;
                            case "[HOME-GES-UI]->":
                                HomeGestureSettings homeGestureSettings = new HomeGestureSettings(backUpSession);
                                value = (String) map.get(key);
                                if (value == null) {
                                    value = "";
                                }
                                homeGestureSettings.parsePrefsString(value);
                                break;
                            case "[APP-DRAWER]->":
                                AppDrawerBackup appDrawerBackup = new AppDrawerBackup(backUpSession);
                                value = (String) map.get(key);
                                if (value == null) {
                                    value = "";
                                }
                                appDrawerBackup.restore(value);
                                break;
                            case "[LOCKER]->":
                                InputDialog inputDialog = new InputDialog(backUpSession);
                                value = (String) map.get(key);
                                if (value == null) {
                                    value = "";
                                }
                                inputDialog.loadLockedApps(value);
                                break;
                            case "[HOME-GESTURE]->":
                                GestureBackup gestureBackup = new GestureBackup(backUpSession);
                                value = (String) map.get(key);
                                if (value == null) {
                                    value = "";
                                }
                                gestureBackup.importBackup(value);
                                break;
                            case "[SECURITY]->":
                                // Built without the session; fromBackup is set before deserialize
                                // runs, so the flag is already on while the text is read.
                                SecuritySettings securitySettings = new SecuritySettings();
                                securitySettings.fromBackup = true;
                                value = (String) map.get(key);
                                if (value == null) {
                                    value = "";
                                }
                                securitySettings.deserialize(value);
                                break;
                            case "[DOCK-BK]->":
                                DockBackup dockBackup = new DockBackup();
                                value = (String) map.get(key);
                                if (value == null) {
                                    value = "";
                                }
                                dockBackup.deserialize(value);
                                break;
                            case "[FOLDER]->":
                                FolderSettings folderSettings = new FolderSettings(backUpSession);
                                value = (String) map.get(key);
                                if (value == null) {
                                    value = "";
                                }
                                folderSettings.deserialize(value);
                                break;
                            case "[SWIPE]->":
                                SwipeBackup swipeBackup = new SwipeBackup(backUpSession);
                                value = (String) map.get(key);
                                if (value == null) {
                                    value = "";
                                }
                                swipeBackup.restoreSwipes(value);
                                break;
                        }
                    }
                } catch (Exception ignored) {
                }
                // Posted to the UI thread once the loop ends, whether it completed or stopped on
                // an exception.
                backUpRestore.runOnUiThread(new UiRefreshTask(backUpRestore, 3));
                return;
            default:
                // Builds the Base64 backup text for the selected sections
                BackUpSession backUpSession2 = backUpRestore.backUp;
                if (backUpSession2 != null) {
                    try {
                        // A new latch of count 1 is made for each run. It is counted down only
                        // after data holds the final encoded text, so a thread waiting on it reads
                        // the finished result.
                        backUpSession2.latch = new CountDownLatch(1);
                        // data starts empty, briefly holds the plain text, and is then replaced by
                        // its encoded form.
                        backUpSession2.data = "";
                        // Sections follow the header in the order of items, and each handler
                        // returns its whole section text.
                        StringBuilder sb = new StringBuilder(backUpSession2.header());
                        for (Object item : arrayList) {
                            String str = (String) item;
                            // Empty tags are skipped, and unknown tags add nothing.
                            if (str.length() > 0) {
                                switch (str) {
                                    case "[HOME]->":
                                        sb.append(new HomeLayoutSettings(backUpSession2).encodeLayout());
                                        break;
                                    case "[WALLPAPER]->":
                                        // The wallpaper section is built inline. The current
                                        // wallpaper drawable is turned into bytes and
                                        // Base64-encoded with DEFAULT flags, which wrap lines.
                                        // When no bytes come back, the literal NULL is written
                                        // instead.
                                        Drawable drawable = WallpaperManager.getInstance(Prefs.getApp().getContext()).getDrawable();
                                        StringBuilder wallpaperLine = new StringBuilder("[WALLPAPER]->wallpaper=");
                                        byte[] wallpaperBytes = AppFiles.drawableToBytes(drawable);
                                        String wallpaperText;
                                        if (wallpaperBytes != null) {
                                            wallpaperText = Base64.encodeToString(wallpaperBytes, Base64.DEFAULT);
                                        } else {
                                            wallpaperText = "NULL";
                                        }
                                        // Every section ends with the " <-[END]->" marker.
                                        sb.append(wallpaperLine.append(wallpaperText).append(" <-[END]->").toString());
                                        break;
                                    case "[LOOK-FEEL]->":
                                        sb.append(new LookAndFeelBackup(backUpSession2).loadSettings());
                                        break;
                                    case "[HOME-GESTURE]->":
                                        sb.append(new GestureBackup(backUpSession2).backupGestures());
                                        break;
                                    case "[APP-DRAWER]->":
                                        sb.append(new AppDrawerBackup(backUpSession2).toBackupString());
                                        break;
                                    case "[HOME-GES-UI]->":
                                        sb.append(new HomeGestureSettings(backUpSession2).toPrefsString());
                                        break;
                                    case "[LOCKER]->":
                                        sb.append(new InputDialog(backUpSession2).toLockerString());
                                        break;
                                    case "[SECURITY]->":
                                        // Built inline from three shared-preference booleans that
                                        // default to false, true and false when unset. With
                                        // nothing stored, this gives
                                        // "[SECURITY]->hideHiddenMenu=false,changeUserOnLock=true,advancedPrivacy=false
                                        // <-[END]->".
                                        sb.append("[SECURITY]->hideHiddenMenu=" + Prefs.sharedPrefs().getBoolean("HIDEDHIDEMENU", false) + ",changeUserOnLock=" + Prefs.sharedPrefs().getBoolean("CHNGEUSERONLOCK", true) + ",advancedPrivacy=" + Prefs.sharedPrefs().getBoolean("FOR_OWNER_ONLY", false) + " <-[END]->");
                                        break;
                                    case "[DOCK-BK]->":
                                        sb.append(new DockBackup().serialize());
                                        break;
                                    case "[FOLDER]->":
                                        sb.append(new FolderSettings(backUpSession2).serialize());
                                        break;
                                    case "[SWIPE]->":
                                        sb.append(new SwipeBackup(backUpSession2).loadSwipes());
                                        break;
                                }
                            }
                        }
                        backUpSession2.data = sb.toString();
                        // The whole text is UTF-8 encoded, then Base64-encoded with NO_PADDING,
                        // which drops trailing = signs but still wraps lines. For example, 4 bytes
                        // give 6 characters instead of 8.
                        byte[] bytes = backUpSession2.data.getBytes(Charsets.UTF_8);
                        String encoded = Base64.encodeToString(bytes, Base64.NO_PADDING);
                        backUpSession2.data = encoded;
                        // Counting down only here means a waiting reader never sees the unencoded
                        // text.
                        backUpSession2.latch.countDown();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("backUp");
                    throw null;
                }
        }
    }
}
