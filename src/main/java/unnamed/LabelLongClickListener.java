/*
 * Handles long presses on two home-screen labels. Mode 0 offers a choice dialog for the user name;
 * any other mode opens a colour picker for the apps label. Both return true, so the press is
 * consumed.
 */
package unnamed;

import android.view.View;

import g.app.gl.al.activity.HomeActivity;

/**
 * Long press on the user name (mode 0: a choice of its colour or a new name) or on the apps
 * button label (mode 1: its colour, APPSCOLR).
 */
public final class LabelLongClickListener implements View.OnLongClickListener {
    public final HomeActivity activity;
    public final int mode;

    public LabelLongClickListener(HomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean onLongClick(View view) {
        if (mode == 0) {
            // HomeCallbacks in mode 0 receives the option picked from the user-name options array.
            new ChoiceDialog(activity, new HomeCallbacks(activity, 0), activity.getResources().getStringArray(g.app.gl.al.R.array.user_name_options), "user_name").show();
        } else {
            // userNameEditing marks that the colour picked is the apps label's, not the name's.
            activity.userNameEditing = true;
            // Any open picker is cancelled first so that only one exists; the field then holds the
            // new picker.
            if (activity.colorPickerDialog != null) activity.colorPickerDialog.getDialog().cancel();
            // The stored APPSCOLR is the picker's starting colour, or the given default when it is
            // unset; the activity receives the result.
            activity.colorPickerDialog = new ColorPickerDialog(activity, Prefs.get().getInt("APPSCOLR", -16777216), activity);
            activity.colorPickerDialog.getDialog().show();
        }
        return true;
    }
}
