/*
 * Tells whether this app is the default home screen. It resolves the HOME intent with default-only
 * matching and compares the package that wins with this app's package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public final class FeatureChecker {

    /**
     * True when the HOME intent resolves to this app. While no home app is chosen (HOME resolves
     * to the system chooser, or to nothing) the answer is whenUnset.
     */
    public static boolean isDefaultLauncher(Context context, boolean whenUnset) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY considers only activities with CATEGORY_DEFAULT, the same set that a
        // plain launch of the intent would use.
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
            return whenUnset;
        }
        return context.getPackageName().equals(info.activityInfo.packageName);
    }
}
