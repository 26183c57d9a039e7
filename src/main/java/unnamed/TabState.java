/*
 * Restores a tab layout's saved state by passing the parcel and class loader to the base; it adds
 * no fields of its own.
 */
package unnamed;

import android.os.Parcel;

/**
 * Stand-in for a library view's SavedState.
 * Saved state of a tab layout that holds only its parent state; StateCreator reads it back.
 */
public final class TabState extends AbsSavedState2 {
    public TabState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
