/*
 * Builds the picker's views and its AlertDialog at once, in the constructor. Every slider reports
 * to this object, which rebuilds color from all the sliders each time and repaints the preview.
 * The OK button passes the latest color to the listener. create(), getDialog() and show() all use
 * the same prebuilt dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A colour picker: a preview swatch above hue, saturation and brightness sliders (and an alpha
 * slider in ColorPickerAlphaDialog). OK hands the colour to the listener. The dialog is built at
 * once; show() or create().show() displays it.
 */
public class ColorPickerDialog implements SeekBar.OnSeekBarChangeListener {
	public final OnColorSelectedListener listener;
	public final AlertDialog dialog;
	public final View preview;
	public final SeekBar hueBar, saturationBar, valueBar, alphaBar;
	public int color;

	public ColorPickerDialog(Context context, int color, OnColorSelectedListener listener) {
		this(context, color, listener, false);
	}

	protected ColorPickerDialog(Context context, int color, OnColorSelectedListener listener, boolean withAlpha) {
		this.listener = listener;
		// Without alpha the colour is made opaque, so 0x80FF0000 becomes 0xFFFF0000. The alpha
		// dialog keeps the value as given.
		this.color = withAlpha ? color : color | 0xFF000000;
		float[] hsv = new float[3];
		// The sliders hold whole numbers, so HSV is truncated. For 0xFF336699 the sliders get hue
		// 210, saturation 66 and value 60, and moving any slider gives a colour near the original,
		// not exactly it.
		Color.colorToHSV(color, hsv);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		int padding = Dp.toPx(16);
		content.setPadding(padding, padding, padding, padding);
		preview = new View(context);
		content.addView(preview, new LinearLayout.LayoutParams(-1, Dp.toPx(48)));
		hueBar = addBar(context, content, 360, (int) hsv[0]);
		saturationBar = addBar(context, content, 100, (int) (hsv[1] * 100));
		valueBar = addBar(context, content, 100, (int) (hsv[2] * 100));
		alphaBar = withAlpha ? addBar(context, content, 255, Color.alpha(color)) : null;
		preview.setBackgroundColor(this.color);
		dialog = new AlertDialog.Builder(context)
				.setView(content)
				.setPositiveButton(android.R.string.ok, (d, which) -> this.listener.onColorSelected(this, this.color))
				.setNegativeButton(android.R.string.cancel, null)
				.create();
	}

	/**
	 * Sets the progress before adding the listener, so building the bars never calls
	 * onProgressChanged. That callback reads all the bars, which do not exist yet while they are
	 * being built.
	 */
	private SeekBar addBar(Context context, LinearLayout content, int max, int progress) {
		SeekBar bar = new SeekBar(context);
		bar.setMax(max);
		bar.setProgress(progress);
		bar.setOnSeekBarChangeListener(this);
		content.addView(bar, new LinearLayout.LayoutParams(-1, -2));
		return bar;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		float[] hsv = {hueBar.getProgress(), saturationBar.getProgress() / 100f, valueBar.getProgress() / 100f};
		// Every change recomputes the colour from all sliders, whichever one moved. Alpha is 255
		// unless the alpha slider exists.
		color = Color.HSVToColor(alphaBar == null ? 255 : alphaBar.getProgress(), hsv);
		preview.setBackgroundColor(color);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Always returns the dialog made in the constructor; calling it does not build a new one.
	 */
	public AlertDialog create() {
		return dialog;
	}

	public AlertDialog getDialog() {
		return dialog;
	}

	public void show() {
		dialog.show();
	}
}
