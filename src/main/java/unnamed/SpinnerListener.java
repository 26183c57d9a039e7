/*
 * Copies the selected spinner item's text into the password activity's answer field as its hint;
 * clearing the selection leaves the hint as it was.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import g.app.gl.al.activity.PasswordActivity;

/** The security-question spinner: the chosen question becomes the hint of the answer field. */
public final class SpinnerListener implements AdapterView.OnItemSelectedListener {
    public final View dialogView;
    public final PasswordActivity activity;

    public SpinnerListener(View dialogView, PasswordActivity activity) {
        this.dialogView = dialogView;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // String.valueOf turns a null item into the text "null" instead of throwing.
        activity.answerField.setHint(String.valueOf(parent.getItemAtPosition(position)));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
