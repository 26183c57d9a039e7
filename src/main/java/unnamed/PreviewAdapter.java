/*
 * Builds preview cells in code rather than from a layout, and reads every size and colour from
 * SizeSettings' live fields at bind time. Each new cell's holder joins settings.textViews, so
 * SizeSettings can reach cells already shown. A recycled cell is restyled in full on each bind,
 * because it may now show another item.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import g.app.gl.al.activity.SizeSettings;

import java.util.ArrayList;

/**
 * SizeSettings' one-row preview: each cell shows an app icon and label in the sizes and colour
 * being edited, the icon or the label left out when switched off.
 */
public final class PreviewAdapter extends BaseAdapter {
	public final Context context;
	public final SizeSettings settings;

	public PreviewAdapter(Context context, SizeSettings settings) {
		this.context = context;
		this.settings = settings;
		// A fresh list for each adapter, so the holders of an earlier adapter's cells are dropped.
		settings.textViews = new ArrayList<>();
	}

	@Override
	public int getCount() {
		return settings.items.size();
	}

	@Override
	public Object getItem(int position) {
		return settings.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids; the list has no stable ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppViewHolder holder;
		if (convertView == null) {
			FrameLayout cell = new FrameLayout(context);
			LinearLayout content = new LinearLayout(context);
			content.setOrientation(LinearLayout.VERTICAL);
			content.setGravity(Gravity.CENTER_HORIZONTAL);
			holder = new AppViewHolder();
			holder.image = new ImageView(context);
			// The icon is square: width and height are both imageHeight.
			content.addView(holder.image, new LinearLayout.LayoutParams(settings.imageHeight, settings.imageHeight));
			holder.label = new TextView(context);
			holder.label.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.label.setMaxLines(1);
			// A width of -1 matches the parent. The height is clamped at 0 because -1 and -2 mean
			// MATCH_PARENT and WRAP_CONTENT, so a labelHeight of -2 becomes 0 instead of a
			// wrapping label.
			content.addView(holder.label, new LinearLayout.LayoutParams(-1, Math.max(settings.labelHeight, 0)));
			cell.addView(content, settings.fixedLayoutParams);
			cell.setTag(holder);
			// Only new cells are added, so the list holds one holder per cell created, not one per
			// position.
			settings.textViews.add(holder);
			convertView = cell;
		} else {
			holder = (AppViewHolder) convertView.getTag();
		}
		if (settings.needsRedraw) {
			// Applied only while SizeSettings flags a redraw.
			settings.applyImageParams(holder.image);
		}
		// Set on every bind, so a recycled cell takes the current image params.
		holder.image.setLayoutParams(settings.imageLayoutParams);
		AppInfo item = settings.items.get(position);
		holder.image.setImageDrawable(item.icon);
		// GONE rather than INVISIBLE, so a hidden icon gives its space to the label.
		holder.image.setVisibility(settings.imageSwitch.isChecked() ? View.VISIBLE : View.GONE);
		holder.label.setText(item.label);
		// textSize is already in pixels, so it is not scaled again.
		holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.textSize);
		holder.label.setTextColor(settings.textColor);
		holder.label.setVisibility(settings.isTextVisible() ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
