/*
 * Click handler for a lock choice in a GestureTask dialog: it cancels the dialog, passes the
 * owner, a warning string and lockType to the callback's onShortcutPicked, and then requests the
 * permission that its mode needs.
 */
package unnamed;

import g.app.gl.al.R;
import android.content.SharedPreferences;
import android.view.View;

public final class LockClickListener implements View.OnClickListener {
    public final int mode;
    public final GestureTask owner;
    public final String lockType;

    public LockClickListener(GestureTask gestureTask, String str, int i) {
        this.mode = i;
        this.owner = gestureTask;
        this.lockType = str;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Mode 0 sends the LOCK_ACCESSIBILTY action and then calls
            // requestAccessibilityPermission; any other mode sends the LOCK action and calls
            // requestAdminPermission.
            case 0:
                GestureTask gestureTask = this.owner;
                gestureTask.dialog.cancel();
                String warning = gestureTask.context.getString(R.string.Warning);
                // loads the shared preferences
                SharedPreferences preferences = Prefs.get();
                // In both branches the callback runs before the permission request.
                gestureTask.callback.onShortcutPicked(gestureTask, warning, "g.app.gl.al", "g.app.gl.al.LOCK_ACCESSIBILTY", this.lockType);
                gestureTask.requestAccessibilityPermission();
                return;
            default:
                GestureTask gestureTask2 = this.owner;
                gestureTask2.dialog.cancel();
                String warning2 = gestureTask2.context.getString(R.string.Warning);
                SharedPreferences preferences2 = Prefs.get();
                gestureTask2.callback.onShortcutPicked(gestureTask2, warning2, "g.app.gl.al", "g.app.gl.al.LOCK", this.lockType);
                gestureTask2.requestAdminPermission();
                return;
        }
    }

}
