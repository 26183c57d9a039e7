/*
 * One listener per button, told apart by index. OK reads the EditText in dialog.primary and passes
 * its text to the InputCallback in dialog.tertiary. Every path that is not refused ends in
 * hideDialog.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * The buttons of InputDialog's text input dialog: index 0 (OK) hands the text to the callback
 * and closes the dialog unless the callback refuses the text; index 1 (Cancel) closes it.
 */
public final class InputClickListener implements View.OnClickListener {
    public final InputDialog dialog;
    public final int index;

    public InputClickListener(InputDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            // primary must hold an EditText and tertiary an InputCallback, or these casts throw.
            String text = ((EditText) dialog.primary).getText().toString();
            // A refused text leaves the dialog open, so the error the callback set stays visible.
            if (!((InputCallback) dialog.tertiary).onNameEntered(text)) {
                return;
            }
        }
        // Any index other than 0 skips the callback and only closes the dialog.
        dialog.hideDialog();
    }
}
