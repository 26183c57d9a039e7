/*
 * An ArrayAdapter whose rows are built in one of two ways, fixed by the constructor used. In mode
 * 0, getView inflates a row for an AppInfo. On the first inflation after Hidden.initialized is
 * set, it works out icon and row sizes from saved preferences and stores them on the Hidden
 * activity, where every later row reuses them. In mode 1, each row shows the dialog's label, icon
 * and colours for that position. Every position is its own view type, which decides when a row
 * view can be reused.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.graphics.PorterDuff;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import g.app.gl.al.activity.Hidden;

import java.util.ArrayList;
import java.util.List;

/**
 * Two modes. Mode 0 shows Hidden's apps. Mode 1 shows a ChoiceDialog's labels, icons
 * and colours.
 */
public final class MixedItemAdapter extends ArrayAdapter
{
    /**
     * Label and icon of the row bound most recently; shared across calls, not kept per row.
     */
    public TextView labelView;
    public ImageView iconView;
    // Row layout in mode 0, owning activity in mode 1
    public KeyEvent.Callback rowView;
    /**
     * 0 for the Hidden list and 1 for the dialog list, set once by the constructor.
     */
    public final int mode;
    /**
     * The Hidden activity in mode 0, or the ChoiceDialog in mode 1; getView casts it by mode.
     */
    public final Object source;

    /**
     * The labels become the adapter's items, and the activity is kept in rowView so getView can
     * inflate rows from it.
     */
    public MixedItemAdapter(BaseActivity activity, ChoiceDialog dialog, String[] labels)
    {
        super(activity, 2131558558, labels);
        mode = 1;
        source = dialog;
        rowView = activity;
    }

    /**
     * getView reads these items back as AppInfo.
     */
    public MixedItemAdapter(Hidden hidden, List items)
    {
        super(hidden, 2131558501, items);
        mode = 0;
        source = hidden;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Both modes reach the same branch, so each position is its own view type and a row view
        // is only handed back for reuse at the same position.
        switch(mode)
        {
        default:
        case 0:
            return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        int mode =this.mode;
        final Object source =this.source;
        switch (mode) {

            case 0:
            {
                Hidden activity = (Hidden) source;


                parent.getClass();
                // In mode 0 all binding happens only when a new view is inflated. A view passed
                // back for this position is returned as it is, since only that position can supply
                // it.
                if (convertView == null) {
                    convertView = activity.getLayoutInflater().inflate(2131558501, null, false);
                    convertView.getClass();

                    View findViewById1 = convertView.findViewById(2131362205);
                    findViewById1.getClass();

                    // From here on in mode 0, rowView holds the inflated row's LinearLayout
                    // instead of staying null.
                    rowView=((LinearLayout) findViewById1);
                    View findViewById2 = convertView.findViewById(2131362206);
                    findViewById2.getClass();

                    iconView=((ImageView) findViewById2);
                    View findViewById3 = convertView.findViewById(2131362208);
                    findViewById3.getClass();

                    labelView=(TextView) findViewById3;

                    LinearLayout rowView= (LinearLayout) this.rowView;
                    rowView.getClass();

                    // Touches on the row go to a RowTouchListener bound to the Hidden activity.
                    rowView.setOnTouchListener(new RowTouchListener(1, activity));

                    // Sizes are worked out only once: initialized is cleared here, and later rows
                    // reuse the params stored on the activity.
                    if (activity.initialized) {
                        ImageView icon = this.iconView;
                        icon.getClass();

                        ViewGroup.LayoutParams params=this.iconView.getLayoutParams();
                        activity.initialized = false;
                        // The first icon's own LayoutParams object becomes the shared one, so
                        // every later icon is given that same instance.
                        activity.layoutParams=params;
                        // Width -1 fills the parent; the height of 50 is replaced below.
                        activity.frameParams=new FrameLayout.LayoutParams(-1, 50);
                        // TXTSIZE defaults to 10 and is applied below as a size in pixels, because
                        // unit 0 passed to setTextSize means pixels.
                        activity.pendingCount=Prefs.getPrefs().getInt("TXTSIZE", 10);

                        ViewGroup.LayoutParams lp =activity.layoutParams;
                        lp.getClass();
                        // The icon height comes from IMGHEIGHT, which defaults to 50.
                        lp.height = Prefs.getPrefs().getInt("IMGHEIGHT", 50);

                        FrameLayout.LayoutParams frParams =activity.frameParams;
                        frParams.getClass();

                        frParams.height =Prefs.getPrefs().getInt("TXTHEIGHT", 20);

                        frParams =activity.frameParams;
                        frParams.getClass();

                        int txtHeight =frParams.height;

                        params =activity.layoutParams;
                        params.getClass();

                        int imgHeight =params.height;
                        // The row height becomes the text height plus the icon height; with the
                        // defaults that is 20 + 50 = 70.
                        frParams.height=txtHeight + imgHeight;

                        params =activity.layoutParams;
                        params.getClass();

                        int imHeight =params.height;
                        params=activity.layoutParams;
                        params.getClass();


                        // The icon is made square, with its width equal to its height.
                        params.width = imHeight;
                    }
                    iconView.setLayoutParams(activity.layoutParams);
                    TextView textView2 = this.labelView;
                    textView2.getClass();

                    textView2.setTextSize(0, activity.pendingCount);
                    LinearLayout aRowView = (LinearLayout) this.rowView;
                    aRowView.getClass();

                    aRowView.setLayoutParams(activity.frameParams);

                    ArrayList list = Prefs.apps;
                    list.getClass();
                    AppInfo item = (AppInfo) getItem(position);
                    // If the icon cannot be set or adjusted, a fixed fallback drawable is shown
                    // instead.
                    try {
                        ImageView iconImage = iconView;
                        iconImage.getClass();

                        iconImage.setImageDrawable(item.icon);
                        Prefs.applyIcon(iconView, item);
                    }
                    catch (Exception e) {
                        ImageView imageView4 = iconView;
                        imageView4.getClass();
                        imageView4.setImageResource(2131230845);
                    }
                    // In the same way, a label that cannot be set falls back to a fixed string
                    // resource.
                    try {
                        TextView imageView5 = labelView;
                        imageView5.getClass();
                        imageView5.setText(item.label);
                    }

                    catch (Exception e2) {
                        TextView imageView5 = labelView;
                        imageView5.getClass();
                        imageView5.setText(2131951678);
                    }
                }
                return convertView;


            }




            default: {
            // Any mode other than 0 is handled as the dialog list.
            ChoiceDialog dialog = (ChoiceDialog) source;

        parent.getClass();
        // In this mode the views are looked up and bound on every call, whether the view is new or
        // reused.
        if (convertView == null) {
                    // The row is inflated from the activity kept in rowView.
                    convertView = LayoutInflater.from((BaseActivity) rowView)
                            .inflate(2131558558, null, false);
                }
            labelView=(TextView) ViewCompat.requireViewById(convertView, 2131362335);

            View findViewById2 = convertView.findViewById(2131362334);
            findViewById2.getClass();
            iconView=(ImageView) findViewById2;

            TextView labelView = this.labelView;
            labelView.getClass();

            String[] labels = dialog.labels;
            labels.getClass();

            // The dialog's labels and icons arrays are indexed by position, so each needs an entry
            // for every adapter position.
            labelView.setText(labels[position]);
            TextView textView = this.labelView;
            textView.getClass();

            textView.setTextColor(dialog.textColor);
            ImageView iconView = this.iconView;
            iconView.getClass();

            int s[] =dialog.icons;
            s.getClass();

            iconView.setImageResource(s[position]);
            ImageView imgView = this.iconView;
            imgView.getClass();

            // SRC_ATOP tints only the icon's visible pixels with the dialog's icon colour.
            imgView.setColorFilter(dialog.iconColor, PorterDuff.Mode.SRC_ATOP);
        }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount()
    {
        switch(mode)
        {
        default:
        case 0:
            // Matches getItemViewType: with one type per position, every type returned stays below
            // this count.
            return this.getCount();
        }
    }



}
