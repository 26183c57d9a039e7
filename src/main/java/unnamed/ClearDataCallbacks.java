/*
 * Handles the results of dialogs shown by the ClearData screen. A cancel lowers the shared
 * database open count and closes the lock database once no AppDatabase instance remains. A retry
 * leaves the screen and opens the password activity with a flag. A confirmed choice wipes data
 * according to which of the cache, data and preferences boxes are checked, then restarts the app
 * or finishes the screen.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.CompoundButton;

import g.app.gl.al.activity.ClearData;
import g.app.gl.al.activity.PasswordActivity;
import g.app.gl.locker.Passwordservice;

import java.io.File;

public final class ClearDataCallbacks implements TaskCallback, PasswordResultListener {

    public final ClearData activity;


    @Override
    public void onCancelled() {
        // Decrements the shared open counter; the lock database is closed only when no AppDatabase
        // instance exists and no opener remains, and the counter is reset to zero so it cannot
        // stay negative.
        int i = --AppDatabase.openCount;
        if (AppDatabase.instance == null && i <= 0) {
            AppDatabase.openCount = 0;

            SQLiteDatabase db = AppDatabase.lockDb;

            if (db == null) {
                // An unset lock database raises the Kotlin uninitialized-property error for ldb;
                // the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("ldb");
                throw null;
            }
            try {
                if (db.isOpen()) {
                    db.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onRetry() {
        ClearData clearData = activity;
        // Leaves the clear screen first, then starts the password screen with the forgotted extra
        // set to opened.
        clearData.onBackPressed();
        Intent intent = new Intent(clearData, PasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("forgotted", "opened");
        intent.putExtras(bundle);
        clearData.startActivity(intent);
    }

    public ClearDataCallbacks(ClearData activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmResult(ConfirmTask confirmDialog, boolean choice, String id) {
        // Null checks on the arguments; a null dialog or id throws NullPointerException.
        confirmDialog.getClass();
        id.getClass();

        if (choice) {
            ClearData clearData = activity;

            CompoundButton cacheCheck = clearData.cacheBox;
            cacheCheck.getClass();
            boolean isCache = cacheCheck.isChecked();

            CompoundButton dataCheck = clearData.dataBox;
            dataCheck.getClass();
            boolean isData = dataCheck.isChecked();

            CompoundButton prefsCheck = clearData.prefsBox;
            prefsCheck.getClass();
            boolean isPrefs = prefsCheck.isChecked();

            // With all three boxes checked, a few preferences are saved, all preferences are
            // cleared, the saved values are written back with a reset flag, databases and profile
            // images are removed, the password service stops and the app restarts.
            if (isCache && isData && isPrefs) {
                SharedPreferences preferences = Prefs.get();
                String str = clearData.startHelperKey;
                boolean startHelper = preferences.getBoolean(str, false);
                boolean isPro = Prefs.get().getBoolean("ISPRO", false);
                boolean becomeFree = Prefs.get().getBoolean("BECOMEFREE", false);
                long installTime = Prefs.get().getLong("INSTALLTIMEMLS", 0L);
                SharedPreferences.Editor editor = Prefs.get().edit();
                editor.getClass();
                editor.clear();
                editor.commit();
                SharedPreferences.Editor edit = Prefs.get().edit();
                edit.getClass();
                edit.putBoolean(str, startHelper);

                // A pro user keeps ISPRO and always gets BECOMEFREE false; otherwise the earlier
                // BECOMEFREE value is restored.
                if (isPro) {
                    edit.putBoolean("ISPRO", true);
                    becomeFree = false;
                }

                edit.putBoolean("BECOMEFREE", becomeFree);
                edit.putBoolean("RESET", true);
                // The install time is written back only if it was stored, since a missing key
                // reads as 0.
                if (installTime > 0) {
                    edit.putLong("INSTALLTIMEMLS", installTime);
                }
                edit.commit();
                edit.commit();
                AppDatabase.clearDatabase(clearData, true);
                try {
                    File file = new File(clearData.getFilesDir() + "/ownerimg");
                    if (file.exists()) {
                        file.delete();
                    }
                    File file2 = new File(clearData.getFilesDir() + "/guestimg");
                    if (file2.exists()) {
                        file2.delete();
                    }
                } catch (Exception ignored) {
                }
                clearData.stopService(new Intent(clearData, Passwordservice.class));
                clearData.restartApp();
            } else if (isData && isPrefs) {
                ClearData.clearPreferences(clearData, true);
                clearData.restartApp();
            } else {
                // isClear marks databases this method opened itself and must close; isMustClose
                // marks changes that need a restart rather than just finishing.
                boolean isClear = false;
                boolean isMustClose = false;
                if (isData) {

                    // If the password database isn't open, both databases are opened here so the
                    // deletes below can run.
                    if (AppDatabase.pdb == null)
                        isClear = true;
                    if (isClear) {
                        SQLiteDatabase passwordDb = clearData.openOrCreateDatabase("PasswordDB", 0, null);
                        passwordDb.getClass();
                        AppDatabase.pdb = passwordDb;
                        SQLiteDatabase lockDb = clearData.openOrCreateDatabase("LockDB", 0, null);
                        lockDb.getClass();
                        AppDatabase.lockDb = lockDb;
                    }
                    AppDatabase.getPdb().execSQL("DELETE FROM password");
                    AppDatabase.getLockDb().execSQL("DELETE FROM lockedapps");
                    AppDatabase.getLockDb().execSQL("DELETE FROM locked");
                    // After emptying, locked gets a single row holding 0.
                    AppDatabase.getLockDb().execSQL("INSERT INTO locked VALUES(0);");
                    if (isClear) {
                        AppDatabase.closeDatabase(AppDatabase.getPdb());
                        AppDatabase.closeDatabase(AppDatabase.getLockDb());
                    }
                }
                if (isCache) {
                    SharedPreferences.Editor imageEdit = Prefs.get().edit();
                    imageEdit.putBoolean("OWNERIMG", false);
                    imageEdit.putBoolean("GUESTIMG", false);
                    imageEdit.commit();
                    try {
                        File file3 = new File(clearData.getFilesDir() + "/ownerimg");
                        if (file3.exists()) {
                            file3.delete();
                        }
                        File file4 = new File(clearData.getFilesDir() + "/guestimg");
                        if (file4.exists()) {
                            file4.delete();
                        }
                    } catch (Exception ignored) {
                    }
                    isMustClose = true;
                }
                if (isPrefs) {
                    ClearData.clearPreferences(clearData, false);
                    isMustClose = true;
                }
                // Clearing only data, or nothing, finishes the screen; any cache or preferences
                // change restarts the app instead.
                if (isMustClose) {
                    clearData.restartApp();
                } else {
                    clearData.finish();
                }
            }
        }
    }
}
