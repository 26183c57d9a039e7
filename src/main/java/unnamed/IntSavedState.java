/*
 * Saves a single int with the view state kept by the base class, writing it to a Parcel after the
 * base data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class IntSavedState extends AbsSavedState2 {
    public static final Parcelable.Creator<IntSavedState> CREATOR = new StateCreator(28);
    public final int value;

    public IntSavedState(int i) {
        super(AbsSavedState.EMPTY_STATE);
        this.value = i;
    }

    /**
     * The int must be read after the base constructor consumes its part, matching the write order.
     */
    public IntSavedState(Parcel parcel) {
        super(parcel, null);
        this.value = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.value);
    }
}
