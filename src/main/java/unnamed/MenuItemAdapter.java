/*
 * Labels go to ArrayAdapter, so getItem and getCount come from that array; getView fills each row
 * from the label, the icons entry at the same index and the dialog's colours.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import g.app.gl.al.R;
import g.app.gl.al.activity.HomeActivity;

/**
 * The rows of the home options menu: each label with its icon, in the menu's text and icon
 * colours, and no check mark. mode 0 is the only kind in use.
 */
public final class MenuItemAdapter extends ArrayAdapter<String> {
    public final HomeActivity activity;
    public final ChoiceDialog menu;
    public final int[] icons;
    public final int mode;

    public MenuItemAdapter(HomeActivity activity, ChoiceDialog menu, int[] icons, String[] labels, int mode) {
        super(activity, R.layout.dialog_choice_item, labels);
        this.activity = activity;
        this.menu = menu;
        this.icons = icons;
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every view below is set again, so a recycled row keeps nothing from its earlier
        // position.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(R.layout.dialog_choice_item, parent, false);
        }
        TextView label = row.findViewById(R.id.dialog_choice_listItem_text);
        label.setText(getItem(position));
        label.setTextColor(menu.textColor);
        ImageView icon = row.findViewById(R.id.dialog_choice_listItem_image);
        // icons must be at least as long as labels, or a later position throws
        // ArrayIndexOutOfBoundsException.
        icon.setImageResource(icons[position]);
        // SRC_ATOP paints the icon's opaque pixels in iconColor, keeping its shape.
        icon.setColorFilter(menu.iconColor, PorterDuff.Mode.SRC_ATOP);
        row.findViewById(R.id.dialog_choice_listItem_checkBox).setVisibility(View.GONE);
        return row;
    }
}
