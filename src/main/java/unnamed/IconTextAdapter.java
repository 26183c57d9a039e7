/*
 * ArrayAdapter that draws each row of a ChoiceDialog list. The label, icon and colors come from
 * the model at the same index, and rows marked in selected get a check image. The values array
 * passed to super only sets the row count, so model.labels, model.icons and selected must be at
 * least as long as values.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import java.util.Objects;

import g.app.gl.al.R;

public final class IconTextAdapter extends ArrayAdapter<String> {
	public final Context context;
	public final ChoiceDialog model;
	public final boolean[] selected;
	public TextView textView;
	public ImageView imageView;
	public ImageView checkView;

	public IconTextAdapter(Context context, ChoiceDialog model, boolean[] selected, String[] values) {
		super(context, R.layout.item_display, values);
		this.context = context;
		this.model = model;
		this.selected = selected;
	}

	@Override
	public final int getItemViewType(int position) {
		// Each position is its own view type, so a recycled convertView only comes from the same
		// position.
		return position;
	}

	@Override
	public final int getViewTypeCount() {
		return getCount();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		if (itemView == null) {
			itemView = LayoutInflater.from(context)
					.inflate(R.layout.item_display, null, false);
		}

		// Views are looked up on every call and kept in fields, so the fields always hold the
		// views of the row drawn most recently.
		textView = (TextView) ViewCompat.requireViewById(itemView, R.id.text);
		imageView = (ImageView) Objects.requireNonNull(itemView.findViewById(R.id.icon));
		checkView = (ImageView) Objects.requireNonNull(itemView.findViewById(R.id.check));

		String text = Objects.requireNonNull(model.labels)[position];
		Objects.requireNonNull(textView).setText(text);
		Objects.requireNonNull(this.textView).setTextColor(model.textColor);
		int icon = Objects.requireNonNull(model.icons)[position];
		Objects.requireNonNull(imageView).setImageResource(icon);
		// SRC_ATOP tints the icon's opaque pixels with the model's icon color.
		Objects.requireNonNull(imageView).setColorFilter(model.iconColor, PorterDuff.Mode.SRC_ATOP);

		boolean checked = selected[position];
		// A row that is not selected shows no check image.
		if (checked) {
			Objects.requireNonNull(checkView).setImageResource(2131231132);
		} else {
			Objects.requireNonNull(checkView).setImageDrawable(null);
		}

		return itemView;
	}
}
