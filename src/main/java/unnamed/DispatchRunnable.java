/*
 * Closes a message bar when run; run ignores kind.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A posted task; kind 12 hides a MessageBar through its dismiss handler when its time is up.
 */
public final class DispatchRunnable implements Runnable {
	public final int kind;
	public final Object target;

	public DispatchRunnable(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		// positionRect must hold the DismissHandler, layoutParams the RelativeLayout and view the
		// bar, or the casts throw.
		MessageBar bar = (MessageBar) target;
		((DismissHandler) bar.positionRect).dismiss((RelativeLayout) bar.layoutParams, (ViewGroup) bar.view);
	}
}
