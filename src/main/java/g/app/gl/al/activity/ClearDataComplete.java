/*
 * Answers a request from another activity and always finishes at once, returning RESULT_OK with a
 * SUCCESS extra of "success" or "not success". Pro status is granted only when every check passes:
 * both expected extras match, the intent is addressed to this package, the companion package's
 * activity resolves, and that package was installed by the store package. Each failed check calls
 * setFailedResult. Preferences are opened from the application context under the default name
 * rather than through Prefs.
 */
package g.app.gl.al.activity;

import kotlin.jvm.internal.Intrinsics;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.Strings;

public final class ClearDataComplete extends BaseActivity {

    /**
     * Uses RESULT_OK even on failure, so the caller can learn the outcome only from the SUCCESS
     * extra.
     */
    public final void setFailedResult() {

        Intent resultIntent = new Intent();
        resultIntent.putExtra("SUCCESS", "not success");
        setResult(RESULT_OK, resultIntent);

    }

    /**
     * Reads the companion package's installer with getInstallerPackageName below Android 11 (API
     * 30) and with getInstallSourceInfo from then on. A failed lookup or a null installer becomes
     * "" and gives false.
     */
    public final boolean isInstalledFromPlayStore() {
        try {
            PackageManager manager = getPackageManager();
            String installer;
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) installer = manager.getInstallerPackageName("g.app.augl.auglpro");
                else installer = manager.getInstallSourceInfo("g.app.augl.auglpro").getInstallingPackageName();
            } catch (Exception e) {
                installer = null;
            }
            if(installer == null) installer = "";
            // Check whether or not the installer package is play store or not, and return the result
            return "com.android.vending".equals(installer);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();
        // Opens the same file as the default shared preferences.
        SharedPreferences preferences = context.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(context), MODE_PRIVATE);
        Bundle ex = getIntent().getExtras();
        try {
            if (ex != null) {
                if (Intrinsics.areEqual(ex.getString("ISITTHECORRECTPROOWNER"), "YES i'm contributed.makeAUGLpro@appmaker r")) {
                    final String shouldBecomePro = ex.getString("YESproPack");
                    if (Intrinsics.areEqual(shouldBecomePro,"YES i'm contributed.itsPro,&makeAUGLpro@appmaker r")) {
                        try {
                            // getPackage is set only when an intent is aimed at an explicit
                            // package, and this check requires that package to be this app.
                            if (Intrinsics.areEqual(getIntent().getPackage(), getPackageName())) {
                                final String augl = "g.app.augl.auglpro";
                                ComponentName componentName = new ComponentName(augl, augl + ".YesItIsPro");
                                PackageManager pm = getPackageManager();
                                // getActivityInfo throws NameNotFoundException when the companion
                                // package or its activity is absent, which leads to
                                // setFailedResult below.
                                pm.getActivityInfo(componentName, 0); //check if pro version is installed
                                if (isInstalledFromPlayStore()) {
                                    // Writes only when the app is not already pro, committing
                                    // ISPRO true and BECOMEFREE false synchronously.
                                    if (!preferences.getBoolean("ISPRO", false)) {
                                        SharedPreferences.Editor e = preferences.edit();
                                        e.putBoolean("ISPRO", true);
                                        e.putBoolean("BECOMEFREE", false);
                                        e.commit();
                                    }
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("SUCCESS", "success");
                                    setResult(RESULT_OK, resultIntent);

                                }//installed from play store finish
                                else {setFailedResult();}
                            }//caller package is correct
                            else {setFailedResult();}
                        } catch (PackageManager.NameNotFoundException e) {setFailedResult();} catch (Exception ignored) {}
                    }//pro key is correct
                    else {setFailedResult();}
                }//owner key is correct
                else {setFailedResult();}
            }//data is not null
            else {setFailedResult();}
        } catch (Exception ignored) {setFailedResult();}
        // Runs on every path after the result has been set, so the caller receives it when this
        // activity closes.
        finish();

    }
}
