/*
 * Builds and shows a grid-size dialog for one kind of grid, all from the constructor. The cancel
 * listener receives this object, with both pickers and the starting size.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import g.app.gl.al.activity.SizeSettings;

/**
 * SizeSettings' grid dialog: a row picker (home pages and app drawer only) beside a column picker.
 * Closing it in any way cancels it, and GridSettingsCancelListener keeps the picked size.
 */
public final class GridSizeDialog {
	public final NumberPicker rowPicker, columnPicker;
	public int selectedRows, selectedColumns;
	public final int initialRows, initialColumns;
	public final String kind;
	public final ValueHolder holder;
	public final AlertDialog dialog;

	public GridSizeDialog(SizeSettings activity, String kind, int rows, int columns, ValueHolder holder) {
		this.kind = kind;
		this.holder = holder;
		// selected and initial values both start from the arguments, so they are equal until a
		// picker changes.
		initialRows = selectedRows = rows;
		initialColumns = selectedColumns = columns;
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.HORIZONTAL);
		rowPicker = new NumberPicker(activity);
		// Kinds without rows keep their row count (0).
		rowPicker.setMinValue(Math.min(rows, 2));
		rowPicker.setMaxValue(12);
		rowPicker.setValue(rows);
		if (kind.equals("home") || kind.equals("view")) {
			// Rows appear only for home and view. Width 0 with weight 1 splits the line equally
			// between the shown pickers, and -2 wraps the height.
			content.addView(rowPicker, new LinearLayout.LayoutParams(0, -2, 1));
		}
		columnPicker = new NumberPicker(activity);
		// The gesture bar has five places, the dock and folders fewer columns than the pages.
		columnPicker.setMinValue(kind.equals("home") || kind.equals("view") ? 2 : 1);
		// Example ranges: home and view 2 to 10, viewges 1 to 5, dock and folder 1 to 8, any other
		// kind 1 to 10.
		columnPicker.setMaxValue(kind.equals("viewges") ? 5 : kind.equals("dock") || kind.equals("folder") ? 8 : 10);
		columnPicker.setValue(columns);
		content.addView(columnPicker, new LinearLayout.LayoutParams(0, -2, 1));
		dialog = new AlertDialog.Builder(activity)
				.setTitle(g.app.gl.al.R.string.grid_size)
				.setView(content)
				.setPositiveButton(android.R.string.ok, (d, which) -> d.cancel())
				.create();
		dialog.setOnCancelListener(new GridSettingsCancelListener(this));
		dialog.show();
	}
}
