/*
 * Turns a list of AppInfo packs into rows for a ChoiceDialog. getView reuses a row or inflates
 * one, then fills in its label, icon and check image, and marks only the row at the selected
 * position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import g.app.gl.al.activity.IconPack;

/**
 * The icon packs in IconPack's pack chooser: each row shows the pack's icon and label in the
 * dialog's colours, and the pack in use carries the check mark.
 */
public final class PackListAdapter extends ArrayAdapter {
    public final IconPack activity;
    public final ChoiceDialog dialog;
    public final int selected;

    public PackListAdapter(IconPack activity, List packs, ChoiceDialog dialog, int selected) {
        super(activity, 2131558558, packs);
        this.activity = activity;
        this.dialog = dialog;
        this.selected = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows skip inflation, so every view below must be set on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(2131558558, parent, false);
        }
        // Every list item must be an AppInfo, or this cast throws.
        AppInfo pack = (AppInfo) getItem(position);
        TextView label = convertView.findViewById(2131362335);
        label.setText(pack.label);
        label.setTextColor(dialog.textColor);
        ((ImageView) convertView.findViewById(2131362334)).setImageDrawable(pack.icon);
        ImageView check = convertView.findViewById(2131362333);
        if (position == selected) {
            check.setImageResource(2131231132);
        } else {
            // A reused row that once held the selected pack would otherwise keep its check mark.
            check.setImageDrawable(null);
        }
        return convertView;
    }
}
