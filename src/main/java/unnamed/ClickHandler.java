/*
 * Handles two buttons of the icon picker, chosen by mode. Mode 0 starts the external picker intent
 * held by the activity. Any other mode empties the activity's search field.
 */
package unnamed;

import android.view.View;

import g.app.gl.al.activity.IconSelectorFromPack;

/**
 * IconSelectorFromPack's buttons: mode 0 opens the pack's own image picker (the result comes
 * back to onActivityResult), mode 1 clears the search text.
 */
public final class ClickHandler implements View.OnClickListener {
    public final IconSelectorFromPack activity;
    public final int mode;

    public ClickHandler(IconSelectorFromPack activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            // Request code 1 is the value onActivityResult sees when the picked image comes back.
            activity.startActivityForResult(activity.externalPickerIntent, 1);
        } else {
            // Any mode other than 0 lands here.
            activity.editText.setText("");
        }
    }
}
