/*
 * On a MediaPlayer error, shows a short error toast in the Help activity and returns true. The
 * true result marks the error as handled, so the player does not go on to call its completion
 * listener.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.Toast;

import g.app.gl.al.R;
import g.app.gl.al.activity.Help;

/**
 * Help's video pages (mode 0): a video that cannot play is reported in a toast and the page's
 * texts stay; returning true keeps the player from showing its own error dialog.
 */
public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final Help help;
    public final int mode;

    public ErrorListener(Help help, int mode) {
        this.help = help;
        this.mode = mode;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Toast.makeText(help, R.string.error, Toast.LENGTH_SHORT).show();
        return true;
    }
}
