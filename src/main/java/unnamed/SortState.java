/*
 * Saved view state with no extra fields; restoring just passes the parcel and loader to the
 * parent.
 */
package unnamed;

import android.os.Parcel;

/**
 * Stand-in for a library view's SavedState.
 * Saved state of a sort order that holds only its parent state; StateCreator reads it back.
 */
public final class SortState extends AbsSavedState2 {
    public SortState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
