/*
 * Adds nothing to AbsSavedState2: the constructor passes the parcel and class loader up so the
 * parent state can be read.
 */
package unnamed;

import android.os.Parcel;

/**
 * Stand-in for a library view's SavedState.
 * Saved state of a layout that holds only its parent state; StateCreator reads it back.
 */
public final class LayoutState extends AbsSavedState2 {
    public LayoutState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
