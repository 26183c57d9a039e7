/*
 * Holds the dialog that is showing, so another object can cancel it.
 */
package unnamed;

import android.app.Dialog;

/** Something that shows a dialog; ActionClickListener kind 4 cancels it. */
public class DialogOwner {
    public Dialog dialog;
}
