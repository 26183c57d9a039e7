package g.app.gl.al.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;

import java.util.Objects;

import unnamed.CompatUtils;
import unnamed.ConfirmTask;
import unnamed.Prefs;
import unnamed.TaskCallback;

/**
 * WallpaperSet's callbacks by mode: 0 the pan detector's owner, 1 the end of a crop (the image is
 * saved, a DIY icon is shown on its item, a user picture on the home: close), 2 the storage
 * permission dialogs (ask again, or open the app's settings), 3 an error dialog (close).
 */
public final class WallpaperCallback implements TaskCallback, Runnable {
    public final WallpaperSet activity;
    public final int mode;

    public WallpaperCallback(WallpaperSet activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.progressDialog.dismiss();
        // A DIY icon (saved by the crop) shows on its item at once, as a pack icon does
        // (IconSelectorFromPack.applyIcon).
        ShortcutData item = activity.shortcutData;
        if (activity.mode.equals("DIY") && item.icon != null && Prefs.homeCallbacks != null) {
            if (Objects.equals(activity.from, Prefs.fromViewDb)) {
                Prefs.homeCallbacks.onDragDropUpdated(item.id, item.icon, item.currentLabel, true);
            } else {
                Bitmap bitmap = BitmapFactory.decodeByteArray(item.icon, 0, item.icon.length);
                Prefs.homeCallbacks.onAppUpdated(item.packageName, item.className, new BitmapDrawable(activity.getResources(), bitmap), item.currentLabel, true);
            }
        } else if ((activity.mode.equals("owner") || activity.mode.equals("guest")) && Prefs.homeCallbacks != null) {
            // a new user picture shows on the running home's panel at once
            Prefs.homeCallbacks.activity.loadUserImages();
        }
        activity.setResult(WallpaperSet.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onConfirmResult(ConfirmTask task, boolean confirmed, String key) {
        task.dismiss();
        if (mode == 2 && confirmed) {
            if (key.equals("wallpaper_permission")) {
                CompatUtils.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, activity.permissionRequestCode);
                return;
            }
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
        }
        activity.finish();
    }
}
