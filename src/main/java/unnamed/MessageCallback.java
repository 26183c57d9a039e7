/*
 * Dispatches on what; obj must be a BaseTransientBottomBar for codes 0 and 1, or the cast throws.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Stand-in for the handler callback of material's BaseTransientBottomBar.
 * Main-thread handler callback of the transient bottom bars: message 0 shows the bar in obj,
 * message 1 dismisses it.
 */
public final class MessageCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                ((BaseTransientBottomBar) message.obj).show();
                return true;
            case 1:
                ((BaseTransientBottomBar) message.obj).dismiss();
                return true;
            default:
                // Returning false lets the Handler's own handleMessage have codes other than 0 and
                // 1.
                return false;
        }
    }
}
