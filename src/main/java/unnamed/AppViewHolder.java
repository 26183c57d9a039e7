/*
 * Holds a cell's image view and label view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one preview cell. */
public final class AppViewHolder {
	public ImageView image;
	public TextView label;
}
