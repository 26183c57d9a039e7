/*
 * Runs once, when the posted delay ends. It reads the dialog kept in InputDialog.tertiary; if that
 * dialog is still on screen, it cancels it and passes message to onSettingsAction.
 */
package unnamed;

import android.app.Dialog;

/**
 * The timed end of InputDialog's tip dialog: after the delay it closes the tip and hands the
 * message id to the callback, as the button would.
 */
public final class BatchLoader implements Runnable {
    public final InputDialog dialog;
    public final ActionListener callback;
    public final int message;

    public BatchLoader(InputDialog dialog, ActionListener callback, int message) {
        this.dialog = dialog;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        // tertiary is typed loosely, so it is cast here; it must hold a Dialog or null.
        Dialog shown = (Dialog) dialog.tertiary;
        // A tip already closed by its button does nothing more.
        if (shown == null || !shown.isShowing()) {
            return;
        }
        shown.cancel();
        callback.onSettingsAction(message);
    }
}
