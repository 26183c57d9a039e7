package unnamed;

import android.content.Intent;

import g.app.gl.al.activity.About;
import g.app.gl.al.activity.BackUpRestore;
import g.app.gl.al.activity.HelpHelper;
import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.activity.SettingsActivity;

/**
 * A screen opened from the home options panel, kept as the home screen's pending action so it
 * runs after the password check: 4 backup and restore, 5 help, 6 about, 7 settings, 8 sharing the
 * launcher's store page.
 */
public final class ActivityDialog implements Runnable {
    public final HomeActivity activity;
    public final int kind;

    public ActivityDialog(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Intent intent;
        switch (kind) {
            case 4:
                intent = new Intent(activity, BackUpRestore.class);
                break;
            case 5:
                intent = new Intent(activity, HelpHelper.class);
                break;
            case 6:
                intent = new Intent(activity, About.class);
                break;
            case 7:
                intent = new Intent(activity, SettingsActivity.class);
                break;
            default:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(share, null));
                return;
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(activity.enterAnim, activity.exitAnim);
    }
}
