/*
 * Saved view state with no fields of its own. The constructor passes the parcel and class loader
 * to the parent to restore.
 */
package unnamed;

import android.os.Parcel;

/**
 * Stand-in for a library view's SavedState.
 * Saved state of a search view that holds only its parent state; StateCreator reads it back.
 */
public final class SearchState extends AbsSavedState2 {
    public SearchState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
