/*
 * Handles a tap on a multi-choice row after the ListView has toggled that row's check. The list's
 * checked state is treated as the truth: it is copied into builder.checked when that array exists,
 * then passed with the position and the controller's dialog to the builder's listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stand-in for appcompat's AlertController list listener: row clicks of a multi-choice ThemedDialog: the row's new checked state is kept in the builder
 * and reported to its listener.
 */
public final class CheckboxClickHandler implements AdapterView.OnItemClickListener {
    public final DialogBuilder builder;
    public final RecycleListView listView;
    public final DialogController controller;

    public CheckboxClickHandler(DialogBuilder builder, RecycleListView listView, DialogController controller) {
        this.builder = builder;
        this.listView = listView;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean checked = listView.isItemChecked(position);
        if (builder.checked != null) {
            builder.checked[position] = checked;
        }
        builder.itemSelectedListener.onClick(controller.dialog, position, checked);
    }
}
