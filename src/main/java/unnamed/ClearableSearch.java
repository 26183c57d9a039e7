/*
 * Keeps a text field layout together with its edit text, taken once when the object is made.
 * refresh asks the layout to redraw its end icon for the field's current state.
 */
package unnamed;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Stand-in for material code: the clear-text end icon of a text field (material's ClearTextEndIconDelegate): clearing empties
 * the field and refreshes the icon's state.
 */
public final class ClearableSearch {
    public final TextInputLayout layout;
    public final EditText searchField;

    public ClearableSearch(TextInputLayout layout) {
        this.layout = layout;
        // getEditText gives null while the layout holds no edit text, so the layout must already
        // contain its field when this object is made.
        this.searchField = layout.getEditText();
    }

    public void refresh() {
        layout.refreshEndIconDrawableState();
    }
}
