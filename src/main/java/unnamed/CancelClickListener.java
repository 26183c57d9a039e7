/*
 * Calls cancel rather than dismiss, so any cancel listener on the dialog runs as well as the
 * dismissal.
 */
package unnamed;

import android.content.DialogInterface;

/** A dialog button that cancels its dialog. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
