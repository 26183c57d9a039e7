/*
 * Keeps the window, views, popup and animator of an open action mode in public fields that callers
 * read and write directly; updateState only derives the back-press flag from them.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Stand-in for the action-mode state of appcompat's AppCompatDelegateImpl that ActionHelper's
 * action-mode callback wrapper reads.
 */
public class DelegateImpl {
    public Window window;
    public ViewGroup subDecor;
    public ActionMode actionMode;
    public ViewGroup actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showPopupRunnable;
    public ViewPropertyAnimatorCompat fadeAnim;
    /** Back presses go to the action mode while one is open. */
    public boolean backClosesActionMode;

    /** Called when the action mode has ended. */
    public void updateState() {
        // True only if actionMode is still non-null when this runs.
        backClosesActionMode = actionMode != null;
    }
}
