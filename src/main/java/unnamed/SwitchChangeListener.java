/*
 * Writes the switch state to the lock database on every change and stops the lock service when it
 * is turned off.
 */
package unnamed;

import android.content.Intent;
import android.widget.CompoundButton;

import g.app.gl.al.activity.LockActivity;
import g.app.gl.locker.Passwordservice;

/**
 * LockActivity's app-lock switch (mode 2): the one row of table locked holds 1 for on, 0 for off.
 * Turning it off stops the lock service; LockActivity starts it again when it stops while on.
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final LockActivity activity;
    public final int mode;

    public SwitchChangeListener(LockActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Deleting first keeps locked at a single row, so a reader only ever finds the latest
        // value.
        AppDatabase.getLockDb().execSQL("DELETE FROM locked");
        AppDatabase.getLockDb().execSQL("INSERT INTO locked VALUES(?)", new Object[]{checked ? 1 : 0});
        if (!checked) {
            // Turning the switch on starts nothing here.
            activity.stopService(new Intent(activity, Passwordservice.class));
        }
    }
}
