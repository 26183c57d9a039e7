/*
 * Mutable holder of one selected grid cell view, null until set.
 */
package unnamed;

import android.view.View;

/** A grid cell selected in Hidden's select mode; clearSelection clears the background of each. */
public final class SelectedViewHolder {
    public View view;
}
