/*
 * Click handler for the LockActivity help dialog. The action code fixed at construction chooses
 * whether the dialog simply closes or this app's system settings page opens first.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import g.app.gl.al.activity.LockActivity;

public final class LockDialogClickListener implements android.view.View.OnClickListener {
    public final int action;

    public final LockActivity activity;

    public LockDialogClickListener(LockActivity activity, int action) {

        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // Action 0 and any unknown code only cancel the dialog; action 1 opens the settings page
        // and then cancels it.
        switch (action) {
            case 0:
                activity.helpDialog.cancel();
                break;
            case 1:
                int requestCode = LockActivity.requestCode;
                // open this app's system settings page
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                // Starts the details screen with a "package:" URI.
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
                activity.helpDialog.cancel();
                break;
            default:
                activity.helpDialog.cancel();
        }
    }
}
