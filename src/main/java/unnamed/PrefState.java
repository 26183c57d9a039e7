/*
 * Saved preference state that adds nothing to its parent class.
 */
package unnamed;

import android.os.Parcel;

/**
 * Stand-in for a library view's SavedState.
 * Saved state of a preference that holds only its parent state; StateCreator reads it back.
 */
public final class PrefState extends AbsSavedState2 {
    public PrefState(Parcel parcel, ClassLoader classLoader) {
        // Reads the parent's state from the parcel, using the given class loader.
        super(parcel, classLoader);
    }
}
