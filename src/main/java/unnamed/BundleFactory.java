/*
 * Supplies a saved-state Bundle on request: mode 0 casts the source to StateOwner and calls its
 * saveState, and any other mode hands it, cast to StateHolder, to the static
 * StateHolder.saveState.
 */
package unnamed;

import android.os.Bundle;

public final class BundleFactory implements BundleSource
{
    public final int mode;
    public final Object source;

    public BundleFactory(int mode, Object source) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Bundle getBundle() {
        switch (this.mode) {
            case 0:
                StateOwner instance = (StateOwner) this.source;
                return instance.saveState();
            default:
                StateHolder instance2 = (StateHolder) this.source;
                return StateHolder.saveState(instance2);
        }
    }
}
