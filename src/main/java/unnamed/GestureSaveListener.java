/*
 * Replaces the selected gesture's drawing while keeping its name, then refreshes the grid and
 * closes both dialogs.
 */
package unnamed;

import android.gesture.Gesture;
import android.view.View;

import g.app.gl.al.activity.GestureHomeList;

/** "Save" in GestureHomeList's redraw dialog: the selected gesture's name now holds the new drawing. */
public final class GestureSaveListener implements View.OnClickListener {
    public final GestureHomeList list;
    public final int mode;
    public final Gesture gesture;

    public GestureSaveListener(GestureHomeList list, int mode, Gesture gesture) {
        this.list = list;
        this.mode = mode;
        this.gesture = gesture;
    }

    @Override
    public void onClick(View view) {
        // The name is taken from the entry at selectedIndex before removeIfEnabled runs.
        String name = ((GestureEntry) list.gestureEntries.get(list.selectedIndex)).name;
        // When removeIfEnabled returns false nothing is added and the grid is left as it was, but
        // the dialogs still close.
        if (list.removeIfEnabled()) {
            GestureEntry entry = new GestureEntry();
            entry.name = name;
            entry.gesture = gesture;
            list.addGesture(name, entry);
            list.refreshGridKeepScroll();
        }
        // Each dialog is cancelled only if it exists, so Save works whichever of them is open.
        if (list.spareDialog != null) list.spareDialog.cancel();
        if (list.overlayDialog != null) list.overlayDialog.cancel();
    }
}
