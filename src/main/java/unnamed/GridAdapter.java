/*
 * Adapts a list of AppInfo entries (viewType 0) or WidgetItem entries (otherwise) into rows
 * showing an icon and a label. Rows are inflated with the host controller's context, and each
 * position reports its own view type.
 */
package unnamed;

import g.app.gl.al.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class GridAdapter extends ArrayAdapter {
    public final ArrayList items;
    public final AppPanelController host;
    public final int viewType;

    public GridAdapter(ArrayList arrayList, AppPanelController appPanelController, Context context, int type) {
        super(context, R.layout.simple_list_item_1, arrayList);
        this.viewType = type;
        this.items = arrayList;
        this.host = appPanelController;
    }

    /**
     * Each position is its own type, which stays below getViewTypeCount because positions run from
     * 0 to count minus 1; recycled views therefore come back only at the position they left.
     */
    @Override
    public final int getItemViewType(int position) {
        int type = this.viewType;
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // At least 1 is reported even for an empty list, since a list view rejects an adapter with
        // fewer than one view type.
        switch (this.viewType) {
            case 0:
                return Math.max(1, getCount());
            default:
                return Math.max(1, getCount());
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        switch (this.viewType) {
            case 0:
                Object obj = this.items;
                viewGroup.getClass();
                if (view == null) {
                    view = LayoutInflater.from(this.host.context).inflate(R.layout.simple_list_item_1, null, false);
                }
                view.getClass();
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                TextView textView = (TextView) view.findViewById(R.id.textView);
                imageView.setImageDrawable(((AppInfo) ((ArrayList) obj).get(position)).icon);
                textView.setText(((AppInfo) ((ArrayList) obj).get(position)).label);
                return view;
            default:
                Object obj2 = this.items;
                viewGroup.getClass();
                if (view == null) {
                    view = LayoutInflater.from(this.host.context).inflate(R.layout.simple_list_item_1, null, false);
                }
                view.getClass();
                ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView);
                TextView textView2 = (TextView) view.findViewById(R.id.textView);
                imageView2.setImageDrawable(((WidgetItem) ((ArrayList) obj2).get(position)).icon);
                textView2.setText(((WidgetItem) ((ArrayList) obj2).get(position)).label);
                return view;
        }
    }
}
