/*
 * Starts popup forwarding from a held press by posting two delayed tasks on ACTION_DOWN and
 * cancelling them when the touch ends or the view detaches. While forwarding is true, onTouch
 * consumes the events and calls onForwardingStopped on up or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.ForwardingListener;

/**
 * appcompat's ForwardingListener with the state its TouchCancelTasks use: a press on view that
 * is held past the tap timeout stops the parent from intercepting, and one held for a long press
 * starts forwarding (onForwardingStarted shows the popup). forwarding stays set until the touch
 * ends.
 */
public abstract class ForwardingTouchHandler extends ForwardingListener {
    public final View view;
    public final TouchCancelTask disallowIntercept = new TouchCancelTask(this, 0);
    public final TouchCancelTask triggerLongPress = new TouchCancelTask(this, 1);
    public boolean forwarding;

    public ForwardingTouchHandler(View view) {
        super(view);
        this.view = view;
    }

    /**
     * Exposes the protected onForwardingStarted so code outside the subclass can start the popup.
     */
    public boolean startForwarding() {
        return onForwardingStarted();
    }

    public void cancelPending() {
        view.removeCallbacks(disallowIntercept);
        view.removeCallbacks(triggerLongPress);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        // Cleared together with the pending tasks, so a press cut short by detaching cannot keep
        // forwarding or fire later.
        forwarding = false;
        cancelPending();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            forwarding = false;
            int tapTimeout = ViewConfiguration.getTapTimeout();
            view.postDelayed(disallowIntercept, tapTimeout);
            // The long-press task fires halfway between the two timeouts. With a 100 ms tap
            // timeout and a 500 ms long-press timeout it runs after 300 ms.
            view.postDelayed(triggerLongPress, (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            cancelPending();
            if (forwarding) {
                forwarding = false;
                onForwardingStopped();
                return true;
            }
        }
        // Returning forwarding leaves ordinary taps unconsumed, and once forwarding is set the
        // remaining events of the touch are consumed.
        return forwarding;
    }
}
