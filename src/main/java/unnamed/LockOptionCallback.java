/*
 * Holds only the activity and routes each callback to it, keeping no state of its own.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

import g.app.gl.al.activity.LockActivity;
import g.app.gl.al.activity.PasswordActivity;

/**
 * LockActivity's answers: the "locker" help choices below API 23 (0 opens the usage access
 * settings) and the security-question check, after which the passwords can be set again
 * (PasswordActivity without its lock) or, when it failed, the lock comes back.
 */
public final class LockOptionCallback implements DialogChoiceListener, PasswordResultListener {
    public final LockActivity activity;

    public LockOptionCallback(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ChoiceDialog dialog) {
    }

    @Override
    public void onError(ChoiceDialog dialog, int which, String tag) {
        // Every choice but 0 is ignored; 0 starts the settings screen for a result with request
        // code 100.
        if (which == 0) {
            activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 100);
        }
    }

    @Override
    public void onRetry() {
        // Finishing right after the start takes the lock activity out of the back stack, so back
        // from PasswordActivity does not return to it.
        activity.startActivity(new Intent(activity, PasswordActivity.class).putExtra("forgotted", "opened"));
        activity.finish();
    }

    @Override
    public void onCancelled() {
        // usePattern picks which lock view comes back after a failed or cancelled check.
        if (activity.usePattern) {
            activity.showPatternLock();
        } else {
            activity.showPinLock();
        }
    }
}
