/*
 * Restarts the media player each time playback completes, so the clip loops endlessly. Mode is
 * kept but never read.
 */
package unnamed;

import android.media.MediaPlayer;

/** Help's video pages (mode 0): a video that reaches its end plays again. */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;

    public CompletionListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Calling start() after completion plays the clip again from its start.
        player.start();
    }
}
