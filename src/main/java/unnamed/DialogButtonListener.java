/*
 * Handles a click on two kinds of dialog button, told apart by the type of owner rather than by a
 * flag. For an InputDialog owner, index holds the message id passed on to callback. For an
 * ActionHelper owner, index picks the button and callback stays null. Either way the click ends
 * with the dialog cancelled.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

/**
 * The buttons of two app dialogs. On the pro dialog that ActionHelper builds, index 0 opens the
 * store page of the paid version and index 1 closes the dialog. On InputDialog's tip dialog the
 * one button closes the tip and hands its message id to the callback.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Object owner;
    public final int index;
    public final ActionListener callback;

    public DialogButtonListener(ActionHelper helper, int index) {
        this.owner = helper;
        this.index = index;
        this.callback = null;
    }

    public DialogButtonListener(InputDialog dialog, ActionListener callback, int message) {
        this.owner = dialog;
        this.index = message;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (owner instanceof InputDialog) {
            // The tip's fields are untyped: primary must hold the Handler, secondary the posted
            // Runnable and tertiary the Dialog, or the casts throw.
            InputDialog tip = (InputDialog) owner;
            // The pending auto-close would otherwise run the action a second time.
            ((Handler) tip.primary).removeCallbacks((Runnable) tip.secondary);
            ((Dialog) tip.tertiary).cancel();
            callback.onSettingsAction(index);
            return;
        }
        ActionHelper helper = (ActionHelper) owner;
        Dialog dialog = (Dialog) helper.state;
        if (index == 0) {
            Context context = (Context) helper.target;
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=g.app.augl.auglpro"));
            // NO_HISTORY keeps the store screen out of the back stack; NEW_DOCUMENT with
            // MULTIPLE_TASK opens it in a task of its own.
            store.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            // Without a market app the web store page is opened instead.
            try {
                context.startActivity(store);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=g.app.augl.auglpro")));
            }
        }
        dialog.cancel();
    }
}
