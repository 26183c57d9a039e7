/*
 * When the fade animation ends, tears down the action mode bar held by the owner's DelegateImpl.
 * It hides the view, closes its popup or else asks the parent for new insets, and empties the
 * view. It then detaches itself from the animator, drops the animator and requests insets on the
 * sub-decor.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Stand-in for a merged listener of appcompat. Kind 2: the end of the action-mode fade-out (appcompat's ActionModeCallbackWrapperV9); owner is
 * the ActionHelper whose state holds the DelegateImpl. The mode view is hidden and emptied, its
 * popup closed, and insets are requested again.
 */
public final class FadeListener extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public FadeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(View view) {
        DelegateImpl delegate = (DelegateImpl) ((ActionHelper) owner).state;
        delegate.actionModeView.setVisibility(View.GONE);
        if (delegate.actionModePopup != null) {
            delegate.actionModePopup.dismiss();
        } else if (delegate.actionModeView.getParent() instanceof View) {
            ViewCompat.requestApplyInsets((View) delegate.actionModeView.getParent());
        }
        delegate.actionModeView.removeAllViews();
        // Unhooking this listener and nulling fadeAnim leave the delegate with no pending fade.
        delegate.fadeAnim.setListener(null);
        delegate.fadeAnim = null;
        ViewCompat.requestApplyInsets(delegate.subDecor);
    }
}
