/*
 * Asks the lock service to show fingerprint authentication through this activity and then finishes
 * right away in onCreate.
 */
package g.app.gl.al.activity.locker;

import android.os.Bundle;

import g.app.gl.locker.Passwordservice;

import unnamed.AppDatabase;
import unnamed.BaseActivity;
import unnamed.LockController;

public final class ForFinger extends BaseActivity {
    @Override public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LockController current = Passwordservice.lockController;
        LockController controller = (LockController) AppDatabase.getLockController();
        try {
            Passwordservice.showFingerprint(controller.service, this);
        } catch (Exception ignored) {

        }
        // Runs whether or not the call above threw.
        finish();
    }
}
