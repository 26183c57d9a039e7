/*
 * Backs two adapter views from one class. The gestures flag, fixed by whichever constructor ran,
 * chooses between inflated gesture cells and icon-pack rows built in code. Items are addressed by
 * position, which also serves as the item id, and the text color follows the THEME preference.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import g.app.gl.al.R;
import g.app.gl.al.activity.GestureHomeList;
import g.app.gl.al.activity.IconEdit;

/**
 * Two lists: GestureHomeList's grid, one cell per stored gesture with its drawing and what it
 * runs; and IconEdit's list of icon packs (AppInfo rows with icon and label).
 */
public final class GestureAdapter extends BaseAdapter {
    public final Context context;
    public final List items;
    public final boolean gestures;
    public final int textColor;

    public GestureAdapter(GestureHomeList list, GestureHomeList context) {
        this.context = context;
        this.items = list.gestureEntries;
        this.gestures = true;
        // THEME 0 gives opaque black text; any other value gives opaque white.
        this.textColor = Prefs.get().getInt("THEME", 0) == 0 ? 0xFF000000 : 0xFFFFFFFF;
    }

    public GestureAdapter(IconEdit context, List apps) {
        this.context = context;
        this.items = apps;
        this.gestures = false;
        this.textColor = Prefs.get().getInt("THEME", 0) == 0 ? 0xFF000000 : 0xFFFFFFFF;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!gestures) {
            // Only a recycled LinearLayout is reused; anything else gets a fresh row from packRow,
            // where child 0 is the icon and child 1 the label.
            LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : packRow();
            AppInfo pack = (AppInfo) items.get(position);
            ((ImageView) row.getChildAt(0)).setImageDrawable(pack.icon);
            ((TextView) row.getChildAt(1)).setText(pack.label);
            return row;
        }
        // Gesture cells reuse any recycled view, so this list is expected to hand back only
        // gesture_item cells.
        View cell = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.gesture_item, parent, false);
        GestureEntry entry = (GestureEntry) items.get(position);
        // The gesture is drawn as a 60dp square bitmap with a 6dp inset in color 0xFFFFFF00, and
        // describe supplies the caption.
        int size = Dp.toPx(60);
        ((ImageView) cell.findViewById(R.id.gesture_cell_image)).setImageBitmap(entry.gesture.toBitmap(size, size, Dp.toPx(6), 0xFFFFFF00));
        TextView label = cell.findViewById(R.id.gesture_cell_name);
        label.setTextColor(textColor);
        label.setText(describe(entry.name));
        return cell;
    }

    public LinearLayout packRow() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Dp.toPx(8);
        row.setPadding(padding, padding, padding, padding);
        // The icon is fixed at 40dp square; the label follows it with 8dp of start padding.
        row.addView(new ImageView(context), new LinearLayout.LayoutParams(Dp.toPx(40), Dp.toPx(40)));
        TextView label = new TextView(context);
        label.setTextColor(textColor);
        label.setPadding(padding, 0, 0, 0);
        row.addView(label);
        return row;
    }

    /**
     * What a gesture name runs, for showing: the app, shortcut or action label, the event and its
     * action ("wifi toggle"), or the text; a text or event with an app gets " / " and the app.
     */
    public static String describe(String name) {
        String text = name;
        String app = null;
        // Only the part before "[!na]" is searched for an app. Without the marker the whole name
        // is the text.
        int na = name.indexOf("[!na]");
        if (na >= 0) {
            String head = name.substring(0, na);
            int split;
            // The shortcut and app-group prefixes are tested first, so those names are never split
            // at " / ". For example, "/OnShortcut?!Clock[!na]" yields app "Clock" with empty text.
            if (head.startsWith("/OnShortcut?!")) {
                app = head.substring(13);
                text = "";
            } else if (head.startsWith("/OnAUG?!/")) {
                app = head.substring(9);
                text = "";
            } else if ((split = head.indexOf(" /OnApp?!/ ")) >= 0) {
                app = head.substring(split + 11);
                text = head.substring(0, split);
            } else if ((split = head.indexOf(" / ")) >= 0) {
                app = head.substring(split + 3);
                text = head.substring(0, split);
            }
        }
        // The event name runs from index 8 up to "/EvnTAct?!/", and the action runs from 11 past
        // that marker up to "/Evntend!/". The two are joined with one space.
        if (text.startsWith("/EvnT?!/") && text.contains("/Evntend!/")) {
            int act = text.indexOf("/EvnTAct?!/");
            text = text.substring(8, act) + " " + text.substring(act + 11, text.indexOf("/Evntend!/"));
        }
        if (app == null) return text;
        // An empty text, as with shortcuts and app groups, shows the app alone.
        return text.length() == 0 ? app : text + " / " + app;
    }
}
