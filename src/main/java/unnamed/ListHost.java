/*
 * Holds one view reference, null until assigned; the list's layout code reads its size.
 */
package unnamed;

import android.view.View;

/** The owner of a list laid out by OrientedLayoutManager: the view whose size is its extra space. */
public final class ListHost {
    public View anchorView;
}
