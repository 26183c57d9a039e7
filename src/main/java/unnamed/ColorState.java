/*
 * A saved-state record for a colour picker view that stores nothing beyond its parent state, which
 * the superclass reads from the parcel.
 */
package unnamed;

import android.os.Parcel;

/**
 * Stand-in for a library view's SavedState.
 * Saved state of a colour picker that holds only its parent state; StateCreator reads it back.
 */
public final class ColorState extends AbsSavedState2 {
    public ColorState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
