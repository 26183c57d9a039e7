/*
 * Names the alpha-keeping color picker for the drawer grid; it adds no behavior to
 * ColorPickerAlphaDialog.
 */
package unnamed;

import android.content.Context;

/**
 * The picker for the app drawer grid background (DRAWERCLR), which keeps its alpha.
 */
public final class GridColorDialog extends ColorPickerAlphaDialog {
	public GridColorDialog(Context context, int color, OnColorSelectedListener listener) {
		super(context, color, listener);
	}
}
