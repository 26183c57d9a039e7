/*
 * Turns a chosen icon-pack entry into a user-badged drawable and applies it through the
 * IconSelectorFromPack held as receiver. invoke looks up the entry's drawableName as a drawable
 * resource in the pack package and loads it through PackageManager. It then badges the drawable
 * for the user handle derived from packUid. Finally it either hands the result to applyIcon or,
 * when no drawable resulted, shows a toast.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import g.app.gl.al.activity.IconSelectorFromPack;

public final class HandlerReference extends BaseAction implements Function1
{
    @Override
    public final Object invoke(Object obj) {
        final IconItem item = (IconItem) obj;
        item.getClass();
        final IconSelectorFromPack activity = (IconSelectorFromPack)this.receiver;
        final int default_VALUE = IconSelectorFromPack.DEFAULT_VALUE;

        final String iconName = item.drawableName;
        final Resources iconPackResources = activity.iconPackResources;
        iconPackResources.getClass();
        // getIdentifier returns 0 when no resource of that name exists, which skips loading below.
        final int identifier = iconPackResources.getIdentifier(iconName, "drawable", activity.iconPackageName);
        Drawable drawable = null;
        Drawable packDrawable;
        if (identifier != 0) {
            packDrawable = activity.getPackageManager().getDrawable(activity.iconPackageName, identifier, (ApplicationInfo)null);
        } else {
            packDrawable = null;
        }
        if (packDrawable != null) {
            final PackageManager packageManager = activity.getPackageManager();
            packageManager.getClass();
            final SharedPreferences prefs = Prefs.preferences;
            // Badging only runs when the pack drawable has loaded, and its result becomes the icon
            // that is applied.
            drawable = packageManager.getUserBadgedIcon(packDrawable, Prefs.userHandle(activity.packUid));
            drawable.getClass();
        }
        // A zero identifier and a null pack drawable both end here with the toast.
        if (drawable == null) {
            final String string = activity.getString(2131951787);
            string.getClass();
            activity.showToast(string);
        }
        else {
            activity.applyIcon(drawable);
        }
        // AppFiles.UNIT is returned whether or not an icon was saved.
        return AppFiles.UNIT;
    }

    public HandlerReference(int modifiers, Object parameterTypes, Class typesMatch, String name, String stringified)
    {
        super(modifiers, parameterTypes, typesMatch, name, stringified);
    }
}
