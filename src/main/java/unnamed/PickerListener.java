/*
 * Toggles one section of BackUpRestore's choice list on each click. It keeps the activity's
 * checked array and the row's tick image in step.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import g.app.gl.al.R;
import g.app.gl.al.activity.BackUpRestore;

/** A row of BackUpRestore's section list: the section is ticked or unticked. */
public final class PickerListener implements AdapterView.OnItemClickListener {
    public final BackUpRestore activity;

    public PickerListener(BackUpRestore activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes both the list and checked, so the array needs one slot per row.
        boolean checked = !activity.checked[position];
        activity.checked[position] = checked;
        ImageView check = view.findViewById(R.id.dialog_choice_listItem_checkBox);
        if (checked) {
            check.setImageResource(android.R.drawable.checkbox_on_background);
        } else {
            // An unticked row shows no image at all, not an empty box.
            check.setImageDrawable(null);
        }
    }
}
