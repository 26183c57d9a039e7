/*
 * A ListView for dropdown popups. When built with hijackFocus, it reports window focus and view
 * focus as always held, so its items draw in their focused look. Hiding the selection only makes
 * the selector transparent; nothing is removed.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * The list inside a dropdown popup (appcompat's DropDownListView). hijackFocus makes it look
 * focused even while the window's focus is elsewhere; a hidden selection is not drawn.
 */
public class DropdownListView extends ListView {
    public final boolean hijackFocus;
    public boolean listSelectionHidden;

    public DropdownListView(Context context, boolean hijackFocus) {
        super(context, null, androidx.appcompat.R.attr.dropDownListViewStyle);
        this.hijackFocus = hijackFocus;
        // A cache colour hint of zero is transparent, so scrolling does not paint a solid colour
        // behind the items.
        setCacheColorHint(0);
    }

    public void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
        // Alpha 0 hides the selector drawable but keeps it in place; 255 makes it fully opaque
        // again.
        getSelector().setAlpha(hidden ? 0 : 255);
    }

    @Override
    public boolean hasWindowFocus() {
        // The real answer is OR-ed in, so with hijackFocus false this is plain ListView behaviour.
        return hijackFocus || super.hasWindowFocus();
    }

    @Override
    public boolean isFocused() {
        return hijackFocus || super.isFocused();
    }

    @Override
    public boolean hasFocus() {
        return hijackFocus || super.hasFocus();
    }
}
