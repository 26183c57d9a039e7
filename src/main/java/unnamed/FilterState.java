/*
 * Rebuilds a saved filter state from a parcel, passing the class loader to the parent so it can
 * read its own state.
 */
package unnamed;

import android.os.Parcel;

/**
 * Stand-in for a library view's SavedState.
 * Saved state of a filter that holds only its parent state; StateCreator reads it back.
 */
public final class FilterState extends AbsSavedState2 {
    public FilterState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
