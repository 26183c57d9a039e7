/*
 * Fills About's dialog list from two parallel arrays. header sets the row count and gives each
 * row's title and item, and body gives the summary at the same position. Rows use the platform
 * two-line list layout, are recycled through convertView and are inflated with about as context.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import g.app.gl.al.activity.About;

/**
 * The rows of About's "more info" dialog: a heading and a summary each, in the dialog's text
 * colour. Row clicks are handled by ItemClickHandler mode 6 with the same helper.
 */
public final class InfoListAdapter extends BaseAdapter {
    public final String[] header;
    public final ActionHelper helper;
    public final String[] body;
    public final int textColor;
    public final About about;

    public InfoListAdapter(String[] header, ActionHelper helper, String[] body, int textColor, About about) {
        this.header = header;
        this.helper = helper;
        this.body = body;
        this.textColor = textColor;
        this.about = about;
    }

    @Override
    public int getCount() {
        // body must be at least as long as header, because getView indexes both with the same
        // position.
        return header.length;
    }

    @Override
    public Object getItem(int position) {
        return header[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids hold only while the arrays stay the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Only a new row is inflated. A recycled row already has text1 and text2, and their text
        // and colour are set again below.
        if (row == null) {
            row = LayoutInflater.from(about).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TextView title = row.findViewById(android.R.id.text1);
        TextView summary = row.findViewById(android.R.id.text2);
        title.setText(header[position]);
        title.setTextColor(textColor);
        summary.setText(body[position]);
        summary.setTextColor(textColor);
        return row;
    }
}
