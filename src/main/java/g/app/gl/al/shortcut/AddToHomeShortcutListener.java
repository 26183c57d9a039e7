/*
 * Turns the old launcher "install shortcut" broadcast into a home-screen item. It reads the target
 * intent, the label and an icon from the broadcast extras, and renders or re-encodes the icon as
 * PNG bytes. It then places the item as a 1x1 cell on the current page and runs it through
 * Strings.prepareItem. If home callbacks are registered, the prepared item is passed to them.
 * Uninstall broadcasts are recognised but not acted on, and any exception while reading extras or
 * loading the icon ends handling silently.
 */
package g.app.gl.al.shortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.widget.Toast;

import g.app.gl.al.R;

import java.io.ByteArrayOutputStream;

import unnamed.Prefs;
import unnamed.HomeCallbacks;
import unnamed.ShortcutInfo2;
import unnamed.Strings;

public final class AddToHomeShortcutListener extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with a null or empty action are dropped before any comparison.
        if (action == null || action.length() == 0) {
            return;
        }
        if (action.equals("com.android.launcher.action.INSTALL_SHORTCUT")) {
            // Every failure below, such as a missing or wrongly typed extra or an unknown package
            // or resource name, lands in the empty catch, so a bad broadcast adds nothing and
            // shows nothing.
            try {
                BaseBundle extras = intent.getExtras();
                if (extras != null) {
                    ShortcutInfo2 itemInfo = new ShortcutInfo2();
                    Object intentExtra = extras.get("android.intent.extra.shortcut.INTENT");
                    // The target intent is stored as a URI string; a missing intent extra throws
                    // here and ends handling through the catch.
                    String uri = ((Intent) intentExtra).toUri(0);
                    itemInfo.intentUri = uri;
                    if (uri.length() == 0) {
                        return;
                    }
                    Object nameExtra = extras.get("android.intent.extra.shortcut.NAME");
                    // toString accepts any CharSequence label; a missing name throws and is
                    // swallowed like the other failures.
                    itemInfo.label = nameExtra.toString();
                    byte[] iconBytes = null;
                    // A resource icon takes priority: the bitmap extra is only read when no icon
                    // resource is present, and only this path records the package name.
                    Intent.ShortcutIconResource shortcutIconResource = (Intent.ShortcutIconResource) extras.get("android.intent.extra.shortcut.ICON_RESOURCE");
                    if (shortcutIconResource != null) {
                        itemInfo.setPackageName(shortcutIconResource.packageName);
                        PackageManager packageManager = context.getPackageManager();
                        // The resource name is resolved to an id inside the other app's resources,
                        // and then the drawable is loaded from that package.
                        Drawable drawable = packageManager.getDrawable(shortcutIconResource.packageName, packageManager.getResourcesForApplication(shortcutIconResource.packageName).getIdentifier(shortcutIconResource.resourceName, null, null), null);
                        // Drawables without an intrinsic size report -1, so each side falls back
                        // to 1 px. For example, width -1 and height 48 give a 1x48 bitmap instead
                        // of a failing createBitmap call.
                        int intrinsicWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
                        int intrinsicHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
                        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                        drawable.draw(canvas);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        iconBytes = byteArrayOutputStream.toByteArray();
                    } else {
                        Object iconExtra = extras.get("android.intent.extra.shortcut.ICON");
                        if (iconExtra != null) {
                            Bitmap bitmap = (Bitmap) iconExtra;
                            ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream2);
                            iconBytes = byteArrayOutputStream2.toByteArray();
                        }
                    }
                    // An item with no icon bytes, or whose profile is still null, is discarded
                    // without any message.
                    if (iconBytes == null || itemInfo.profile == null) {
                        return;
                    }
                    itemInfo.iconBytes = iconBytes;
                    itemInfo.pageId = Prefs.currentPage;
                    itemInfo.spanX = 1;
                    itemInfo.spanY = 1;
                    // initialize has to run before prepareItem on every broadcast, because a
                    // receiver can be called while no other part of the app has set this up.
                    Strings.initialize(context);
                    itemInfo = Strings.prepareItem(itemInfo);
                    // A null result from prepareItem means the item could not be placed; the user
                    // sees the error string as a short toast (duration 0).
                    if (itemInfo == null) {
                        Toast.makeText(context, (int) R.string.err, 0).show();
                        return;
                    }
                    HomeCallbacks homeCallbacks = Prefs.homeCallbacks;
                    if (homeCallbacks != null) {
                        homeCallbacks.restoreLastPage(itemInfo);
                    }
                }
            } catch (Exception ignored) {
            }
        } else if (action.equals("com.android.launcher.action.UNINSTALL_SHORTCUT")) {
            // Uninstall requests are ignored
        }
    }
}
