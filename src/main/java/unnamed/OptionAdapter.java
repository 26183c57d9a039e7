/*
 * Builds the rows of a ChoiceDialog's option list. Each row shows the dialog's label for its
 * position in the dialog's text colour, an icon, and optionally a badge on one chosen row. The key
 * given at construction decides whether the icon is hidden and whether it is tinted. Each position
 * is its own view type, and the row views are looked up and rebound on every getView call.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class OptionAdapter extends ArrayAdapter
{
    public final ChoiceDialog option;
    /**
     * Names the option list; getView compares it against fixed keys.
     */
    public final String key;
    /**
     * When true, the row at highlightIndex gets a badge image.
     */
    public final boolean highlight;
    public final int highlightIndex;
    public final Context context;
    public TextView labelView;
    public ImageView iconView;
    public ImageView badgeView;

    public OptionAdapter(Context context, ChoiceDialog option, String key, boolean highlight, int highlightIndex, String[] options)
    {
        super(context, 2131558558, options);
        this.context=context;
        this.option=option;
        this.key=key;
        this.highlight=highlight;
        this.highlightIndex=highlightIndex;
    }

    @Override
    public int getItemViewType(int position)
    {
        // With one type per position, a reused view only ever comes back to the same position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        parent.getClass();
        if (convertView == null)
            convertView =LayoutInflater.from(this.context).inflate(2131558558, null, false);

        this.labelView =(TextView) ViewCompat.requireViewById(convertView, 2131362335);
        View found = convertView.findViewById(2131362334);
        found.getClass();


        this.iconView =(ImageView) found;
        found = convertView.findViewById(2131362333);
        found.getClass();
        this.badgeView =(ImageView) found;


        TextView labelView = this.labelView;
        labelView.getClass();
        // Labels are read by position from the dialog's array, not from the adapter's own items.
        String[] labels = option.labels;
        labels.getClass();
        labelView.setText(labels[position]);

        labelView = this.labelView;
        labelView.getClass();

        labelView.setTextColor(option.textColor);

        // For these three keys the icon is hidden and no icon resource is read.
        if (Intrinsics.areEqual(key, "icon_clarity") || Intrinsics.areEqual(key, "position") || Intrinsics.areEqual(key, "dock_item"))
        {
            ImageView iconView2 = iconView;
            iconView2.getClass();

            iconView2.setVisibility( View.GONE);
        }
        else
        {
            ImageView iconView3 = iconView;
            iconView3.getClass();

            int[] s=option.icons;
            s.getClass();
            iconView3.setImageResource(s[position]);
        }
        // Icons are tinted except for the theme and foldericno keys; the tint is still set on an
        // icon hidden above.
        if (!Intrinsics.areEqual(key, "theme") && !Intrinsics.areEqual(key, "foldericno"))
        {
            ImageView iconView4 = this.iconView;
            iconView4.getClass();
            iconView4.setColorFilter(this.option.iconColor, PorterDuff.Mode.SRC_ATOP);
        }


        // The badge is only ever set, never cleared, and a view is only reused at its own
        // position.
        if (this.highlight && position == this.highlightIndex)
        {
            ImageView badge = this.badgeView;
            badge.getClass();
            badge.setImageResource(2131231132);
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount()
    {
        // One type per item, to match getItemViewType.
        return this.getCount();
    }
}
