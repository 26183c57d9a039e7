/*
 * Swallows taps on a covering view: the listener consumes the click, and the view beneath never
 * gets it. Mode is kept but never read.
 */
package unnamed;

import android.view.View;

/** Takes taps on a covering view (mode 0: LockActivity's cover) so they reach nothing under it. */
public final class ConsumeClickListener implements View.OnClickListener {
    public final int mode;

    public ConsumeClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Handled by taking it.
    }
}
