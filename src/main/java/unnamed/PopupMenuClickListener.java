/*
 * Routes a click to the owning DragHelper according to the mode fixed at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.PopupMenu;

/**
 * Click listener whose action depends on mode. Mode 0 shows the popup menu; any other mode shows
 * the folder's apps again.
 */
public final class PopupMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final DragHelper owner;

    public PopupMenuClickListener(DragHelper owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        DragHelper owner = this.owner;

        switch (mode) {
            case 0:
                PopupMenu popupMenu = owner.popupMenu;
                // popupMenu is a late-initialized property, so a mode-0 click before it is
                // assigned throws the Kotlin uninitialized-property exception; the throw null
                // after it is never reached.
                if (popupMenu == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
                    throw null;
                }

                popupMenu.show();
                break;
            default:
                try {
                    // Any exception from refresh is caught and ignored.
                    owner.refresh();
                } catch (Exception e) {

                }
        }
    }
}
