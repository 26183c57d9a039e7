/*
 * Base for saved view state that wraps a parent Parcelable and uses the shared EMPTY_STATE marker
 * in place of null: reading from a parcel turns a missing parent into EMPTY_STATE, while the
 * Parcelable constructor turns EMPTY_STATE back into null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbsSavedState2 implements Parcelable {
    public static final ParcelState EMPTY_STATE = new ParcelState();
    public static final Parcelable.Creator<AbsSavedState2> CREATOR = new StateCreator(0);
    public final Parcelable superState;

    @Override
    public final int describeContents() {
        return 0;
    }



    public AbsSavedState2(Parcel parcel, ClassLoader classLoader) {
        Parcelable parcelableRead = parcel.readParcelable(classLoader);
        this.superState = parcelableRead == null ? EMPTY_STATE : parcelableRead;
    }

    public AbsSavedState2(Parcelable superState) {
        if (superState == null) {
            Errors.fail("superState must not be null");
            throw null;
        }
        // Passing EMPTY_STATE stores null, so writeToParcel writes a null parcelable, which a
        // later read turns back into EMPTY_STATE.
        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    public AbsSavedState2() {
        this.superState = null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
    }
}
