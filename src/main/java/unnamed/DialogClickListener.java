/*
 * Answers a ConfirmTask dialog from a button click by the parity of the code: code 3 gives 3 % 2 =
 * 1, a negative answer, and code 4 gives a positive one.
 */
package unnamed;

import android.view.View;

/**
 * A button of a ConfirmTask dialog. Each dialog form gives its buttons a pair of codes (0/1, 2/3,
 * 4/5): the even code is the positive button, the odd one the negative. A click closes the dialog
 * and tells the task's TaskCallback the answer, with the dialog's key.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final ConfirmTask task;
    public final String key;
    public final int code;

    public DialogClickListener(ConfirmTask task, String key, int code) {
        this.task = task;
        this.key = key;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the callback never runs while this dialog is still showing.
        task.dismiss();
        ((TaskCallback) task.payload).onConfirmResult(task, code % 2 == 0, key);
    }
}
