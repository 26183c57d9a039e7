/*
 * Lets one object serve Hidden's lock, security-question and grid-refresh callbacks, each of which
 * forwards to the activity.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import g.app.gl.al.activity.Hidden;
import g.app.gl.al.activity.PasswordActivity;

/**
 * Hidden's callbacks, by mode. 1 (pattern) and 2 (PIN): the lock reports a right entry, so the
 * lock goes away; a screen opened to hide apps (TOHIDE) then hides them and closes. A forgotten
 * secret asks the security question; a right answer opens the password screen in forgot mode.
 * 3: Hidden.callback, which the home screen calls to rebuild the grid after apps changed.
 */
public final class HiddenHolder implements LockCallback, PasswordResultListener {
    public final Hidden activity;
    public final int mode;

    public HiddenHolder(Hidden activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void refresh() {
        activity.refreshGrid();
    }

    @Override
    public void onUnlocked() {
        // The lock view is removed before any hiding, so it is gone even when the screen stays
        // open.
        activity.removeLockView();
        if (activity.toHide) {
            try {
                activity.applyHide();
            } catch (Exception e) {
                // A failed hide shows a short toast, and the screen still finishes.
                Toast.makeText(activity.getApplicationContext(), activity.getString(2131951775), Toast.LENGTH_SHORT).show();
            }
            activity.finish();
        }
    }

    @Override
    public void showConfirmDialog() {
        // The dialog is kept in activity.helper, with this object as its listener.
        activity.helper = new ConfirmDialog(activity, this);
    }

    @Override
    public void onRetry() {
        // The hidden screen finishes before the password screen starts with extra "forgotted" set
        // to "opened".
        activity.finish();
        Intent intent = new Intent(activity, PasswordActivity.class);
        intent.putExtra("forgotted", "opened");
        activity.startActivity(intent);
    }

    @Override
    public void onCancelled() {
    }
}
