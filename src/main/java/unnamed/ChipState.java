/*
 * A Parcelable saved state with no fields of its own; it passes the parcel and class loader
 * straight to AbsSavedState2.
 */
package unnamed;

import android.os.Parcel;

/**
 * Stand-in for a library view's SavedState.
 * Saved state of a chip that holds only its parent state; StateCreator reads it back.
 */
public final class ChipState extends AbsSavedState2 {
    public ChipState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
