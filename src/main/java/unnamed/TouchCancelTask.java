/*
 * A Runnable run on behalf of a ForwardingTouchHandler. Kind 0 stops the view's parent from
 * intercepting touches. Any other kind clears pending work and, when forwarding can start, cancels
 * the view's own touch handling and marks the owner as forwarding.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class TouchCancelTask implements Runnable {

    public final ForwardingTouchHandler owner;
    public final int kind;

    public TouchCancelTask(final ForwardingTouchHandler owner, final int kind) {
	    this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		final ForwardingTouchHandler owner = this.owner;
		switch (this.kind)
		{
			case 0: {
				final ViewParent parent = owner.view.getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}
				return;
			}
			default: {
				// Pending tasks are cleared first, so neither this task's sibling nor a repeat of
				// it runs afterwards.
				owner.cancelPending();
				final View view = owner.view;
				// Only an enabled view that is not long-clickable is taken over, and only if
				// startForwarding agrees.
				if (view.isEnabled() && !view.isLongClickable() && owner.startForwarding()) {
					view.getParent().requestDisallowInterceptTouchEvent(true);
					final long now = SystemClock.uptimeMillis();
					// A synthetic ACTION_CANCEL at (0, 0) ends the gesture the view was tracking,
					// so it does not react to the touch that is now being forwarded.
					final MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
					view.onTouchEvent(event);
					event.recycle();
					// This flag is set only after the cancel has been delivered to the view.
					owner.forwarding = true;
				}
				return;
			}
		}
	}
}
