/*
 * Binds IconSelectorFromPack's list of IconItem objects to a RecyclerView. Each item's column is
 * also its view type: onCreateViewHolder builds a full-width TextView for the activity's columnMin
 * and a square ImageView for any other value. onBindViewHolder tells the two apart by view class.
 * For icons it loads the drawable from the icon pack through the PackageManager on every bind. The
 * list is only read here, so whoever changes it must notify the adapter.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import g.app.gl.al.activity.IconSelectorFromPack;
import kotlin.jvm.functions.Function1;

/**
 * The grid of IconSelectorFromPack: a category header (an item in columnMin) is a title over the
 * whole row, any other item an icon of the pack in a square cell of itemWidth. A tap on an icon
 * hands its item to onClick.
 */
public final class IconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final IconSelectorFromPack activity;
    public final ArrayList items;
    public final PackageManager packageManager;
    public final String iconPackageName;
    public final Resources resources;
    public final int itemWidth;
    public final Function1 onClick;

    public IconAdapter(IconSelectorFromPack activity, ArrayList items, PackageManager packageManager, String iconPackageName, Resources resources, int itemWidth, Function1 onClick) {
        this.activity = activity;
        this.items = items;
        this.packageManager = packageManager;
        this.iconPackageName = iconPackageName;
        this.resources = resources;
        this.itemWidth = itemWidth;
        this.onClick = onClick;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every column value other than columnMin gives an icon cell. The list must hold IconItem
        // objects, or this cast throws.
        return ((IconItem) items.get(position)).column;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == activity.columnMin) {
            TextView title = new TextView(activity);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the row and is as
            // tall as its text.
            title.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            // The padding is 8dp on the sides and bottom and 16dp on top, which sets the header
            // apart from the row above it.
            int pad = Dp.toPx(8);
            title.setPadding(pad, pad * 2, pad, pad);
            title.setTextColor(AppFiles.themeTextColor());
            return new RecyclerView.ViewHolder(title) {};
        }
        ImageView icon = new ImageView(activity);
        icon.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemWidth));
        // A sixth of the cell on every side: for an itemWidth of 120 the drawable is fitted into
        // the middle 80 by 80.
        int pad = itemWidth / 6;
        icon.setPadding(pad, pad, pad, pad);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new RecyclerView.ViewHolder(icon) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final IconItem item = (IconItem) items.get(position);
        // Headers are recognized by their view class, matching the TextView built for columnMin.
        if (holder.itemView instanceof TextView) {
            ((TextView) holder.itemView).setText(item.drawableName);
            return;
        }
        Drawable drawable;
        // If the lookup throws a RuntimeException, the cell is left without a drawable and the
        // bind does not fail.
        try {
            drawable = packageManager.getDrawable(iconPackageName, item.resId, null);
        } catch (RuntimeException e) {
            drawable = null;
        }
        ImageView icon = (ImageView) holder.itemView;
        icon.setImageDrawable(drawable);
        icon.setContentDescription(item.label);
        // The listener captures this position's item and is replaced on every bind, so a recycled
        // cell never reports the item it showed before.
        icon.setOnClickListener(view -> onClick.invoke(item));
    }
}
