/*
 * Keeps a text field's layout and its EditText. refreshToggle marks the end icon activated when
 * the field has no PasswordTransformationMethod, that is, while the password is visible, and then
 * refreshes the icon's drawable state so the change is drawn.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Stand-in for material code: the show/hide password end icon of a text field (material's PasswordToggleEndIconDelegate):
 * passwordView is the field, refreshToggle marks the icon checked while the password shows.
 */
public final class PasswordField {
    public final TextInputLayout layout;
    public final EditText passwordView;

    public PasswordField(TextInputLayout layout) {
        this.layout = layout;
        this.passwordView = layout.getEditText();
    }

    public void refreshToggle() {
        // A layout with no EditText leaves the icon deactivated.
        layout.setEndIconActivated(passwordView != null && !(passwordView.getTransformationMethod() instanceof PasswordTransformationMethod));
        layout.refreshEndIconDrawableState();
    }
}
