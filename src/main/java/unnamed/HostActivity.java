/*
 * Sets its FullyDrawnReporter's ready flag before passing reportFullyDrawn on to the platform.
 */
package unnamed;

import androidx.activity.ComponentActivity;

/**
 * A ComponentActivity that keeps whether it has reported itself fully drawn, as activity's
 * FullyDrawnReporter does, for DrawFrameExecutor.
 */
public class HostActivity extends ComponentActivity {
    public final FullyDrawnReporter actionCallback = new FullyDrawnReporter();

    @Override
    public void reportFullyDrawn() {
        // The flag is written under the reporter's own lock, so readers holding that lock see a
        // consistent value.
        synchronized (actionCallback.lock) {
            actionCallback.ready = true;
        }
        super.reportFullyDrawn();
    }
}
