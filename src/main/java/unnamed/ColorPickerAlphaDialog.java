/*
 * Builds a colour picker that shows the alpha slider and keeps the alpha of the colour passed in,
 * not forcing it to opaque.
 */
package unnamed;

import android.content.Context;

/**
 * A ColorPickerDialog with an alpha slider, for colours that may be see-through.
 */
public class ColorPickerAlphaDialog extends ColorPickerDialog {
	public ColorPickerAlphaDialog(Context context, int color, OnColorSelectedListener listener) {
		super(context, color, listener, true);
	}
}
