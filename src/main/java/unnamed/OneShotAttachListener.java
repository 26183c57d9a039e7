package unnamed;

import android.view.View;

// Unregisters itself on the first attach and hands the view on.
public final class OneShotAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removed first, so the listener fires only once even if the view attaches again.
        view.removeOnAttachStateChangeListener(this);
        androidx.core.view.ViewCompat.requestApplyInsets(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {}
}
