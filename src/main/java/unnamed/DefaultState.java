package unnamed;

import android.os.Parcel;

/**
 * Stand-in for a library view's SavedState.
 * Saved state of any other view that holds only its parent state; StateCreator reads it back.
 */
public final class DefaultState extends AbsSavedState2 {
    public DefaultState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
