/*
 * A single callback that receives the dialog itself and the chosen colour as an int.
 */
package unnamed;

/**
 * Receives the colour chosen in a ColorPickerDialog (or one of its variants).
 */
public interface OnColorSelectedListener {
	void onColorSelected(ColorPickerDialog dialog, int color);
}
