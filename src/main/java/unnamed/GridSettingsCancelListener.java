/*
 * Saves a grid size choice when its dialog is cancelled. The row and column picker values are
 * copied into the dialog, the settings screen's dialog reference is cleared, and only if either
 * value differs from the initial one are both stored on the settings screen, written to
 * preferences under keys chosen by the dialog's kind, and followed by a layout recompute.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import g.app.gl.al.activity.SizeSettings;

public final class GridSettingsCancelListener implements DialogInterface.OnCancelListener {
    public final GridSizeDialog dialog;

    public GridSettingsCancelListener(GridSizeDialog dialog) {
        this.dialog = dialog;
    }



    @Override
    public final void onCancel(DialogInterface dialog) {
        SharedPreferences.Editor edit;
        // Picker values are copied even when nothing changed, so the dialog keeps the last shown
        // values.
        this.dialog.selectedRows = this.dialog.rowPicker.getValue();
        this.dialog.selectedColumns = this.dialog.columnPicker.getValue();
        ValueHolder holder = this.dialog.holder;
        final int iyColNo = this.dialog.initialColumns;
        final int iyRowNo = this.dialog.initialRows;
        final int num = this.dialog.selectedRows;
        final int num2 = this.dialog.selectedColumns;
        String type = this.dialog.kind;
        SizeSettings sizeSettings = (SizeSettings) holder.value;
        sizeSettings.gridDialog = null;
        // With initial 4 rows and 5 columns, picking 4 and 5 saves nothing; picking 5 and 5 saves
        // and recomputes.
        if (!(iyRowNo == num && iyColNo == num2)) {
            sizeSettings.columnCount = num2;
            sizeSettings.rowCount = num;
            edit = Prefs.getPreferences().edit();
            // Only "view" and "home" have a row key; "viewges", "dock" and "folder" store only the
            // column count.
            if (type.equals("view")) {
                edit.putInt("ROWNO", sizeSettings.rowCount);
            } else if (type.equals("home")) {
                edit.putInt("HOMEROWNO", sizeSettings.rowCount);
            }
            switch (type) {
                case "view":
                    edit.putInt("COLUMNNO", sizeSettings.columnCount);
                    break;
                case "viewges":
                    edit.putInt("GESCOLUMNNO", sizeSettings.columnCount);
                    break;
                case "home":
                    edit.putInt("HOMECOLUMNNO", sizeSettings.columnCount);
                    break;
                case "dock":
                    edit.putInt("DOCKITEMSNO", sizeSettings.columnCount);
                    break;
                case "folder":
                    edit.putInt("FOLDERCLNNO", sizeSettings.columnCount);
                    break;
            }
            // apply commits asynchronously; an unknown kind still commits an empty edit and
            // recomputes the layout.
            edit.apply();
            sizeSettings.computeLayout();
        }
    }
}
