/*
 * When a fragment's view is attached to a window, this listener calls k() on the stored state
 * manager. It then runs the pending operations of the SpecialEffectsController for that view's
 * parent, which must be a ViewGroup. Detaching does nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class FragmentAttachListener implements View.OnAttachStateChangeListener {

    public final OwnerHost owner;
    public final androidx.fragment.app.a stateManager;

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        androidx.fragment.app.a fragmentStateManager = this.stateManager;
        Fragment fragment = fragmentStateManager.c;
        fragmentStateManager.k();
        SpecialEffectsController.getOrCreate((ViewGroup) fragment.mView.getParent(), owner.host.getContainerManager()).executePendingOperations();
    }

    public FragmentAttachListener(OwnerHost owner, androidx.fragment.app.a stateManager) {
        this.owner = owner;
        this.stateManager = stateManager;
    }
}
