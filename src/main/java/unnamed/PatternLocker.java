/*
 * Shows a MaterialLockView and styles it from the inherited lock settings. Each finished pattern
 * goes to check() through a mode-1 PatternListener, and a wrong pattern is flagged, then cleared
 * after a delay.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import g.app.gl.al.R;
import g.app.gl.al.pattern.MaterialLockView;

/** The pattern lock: the drawn pattern's simple form ("1235") must equal the secret. */
public final class PatternLocker extends BaseLocker {
    public MaterialLockView lockView;

    public PatternLocker(Context context) {
        super(context);
    }

    @Override
    public int contentLayout() {
        return 2131558491;
    }

    @Override
    public View inputView() {
        // Looked up on every call, so the field follows the current rootView.
        lockView = rootView.findViewById(2131362414);
        return lockView;
    }

    @Override
    public void bindInput() {
        // bindInput may run before inputView, so the view is found here when the field is still
        // empty.
        if (lockView == null) lockView = rootView.findViewById(2131362414);
        lockView.setInStealthMode(hideInput);
        lockView.setTactileFeedbackEnabled(vibrate);
        lockView.setCircleclr(textColor);
        // Mode 1 makes the listener call check() with the pattern's simple form.
        lockView.setOnPatternListener(new PatternListener(1, this));
    }

    @Override
    public void clearInput() {
        if (lockView != null) {
            // Cancels a clear still pending from onWrong, so it can't wipe out a pattern drawn
            // after it.
            lockView.removeCallbacks(clearTask);
            lockView.clearPattern();
        }
    }

    @Override
    public int titleText() {
        return R.string.draw_pattern;
    }

    /** A wrong pattern shows red for a moment before it is cleared. */
    @Override
    public void onWrong() {
        super.onWrong();
        lockView.setWrong();
        // 700 ms leaves the red pattern on screen long enough to be seen; clearInput cancels this
        // post.
        lockView.postDelayed(clearTask, 700L);
    }

    /**
     * Reads lockView when it runs, not when it is created.
     */
    public final Runnable clearTask = () -> lockView.clearPattern();
}
