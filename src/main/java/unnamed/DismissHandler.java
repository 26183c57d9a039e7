/*
 * Implemented by whatever removes a message bar from its container view.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Takes a MessageBar's bar view out of its container.
 */
public interface DismissHandler {
	void dismiss(RelativeLayout container, ViewGroup bar);
}
