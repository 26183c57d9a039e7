/*
 * One receiver class with two roles chosen by mode. Mode 2 recreates the owning Activity. Any
 * other mode treats the owner as the lock service: it clears its authenticated and locked flags,
 * resets the shared controller and dismisses the overlay.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import g.app.gl.locker.Passwordservice;

/**
 * Mode 1: the lock service's screen-off receiver; an unlocked app is locked again when the screen
 * comes back. Mode 2: SettingsActivity's theme receiver, which rebuilds the screen in the new theme.
 */
public final class ScreenOffReceiver extends BroadcastReceiver {
    public final int mode;
    public final Object owner;

    public ScreenOffReceiver(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The owner's type depends on mode, so a mismatched owner throws ClassCastException at the
        // cast.
        if (mode == 2) {
            ((Activity) owner).recreate();
            return;
        }
        Passwordservice service = (Passwordservice) owner;
        service.authenticated = false;
        service.locked = false;
        if (Passwordservice.lockController != null) {
            // Resets the controller's last package and paused state. The controller is static, so
            // the reset affects every service instance.
            Passwordservice.lockController.lastPackage = "";
            Passwordservice.lockController.paused = false;
        }
        service.dismissOverlay(false);
    }
}
