/*
 * Saved view state that carries one string on top of the superclass state. The Parcel constructor
 * reads in the same order writeToParcel writes: the superclass state first, then text.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class SavedTextState extends AbsSavedState2 {
    /**
     * Rebuilds instances from a parcel through a StateCreator.
     */
    public static final Parcelable.Creator<SavedTextState> CREATOR = new StateCreator(12);
    public String text;

    public SavedTextState() {
        super(AbsSavedState.EMPTY_STATE);
    }

    public SavedTextState(Parcel source) {
        super(source, null);
        text = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
    }
}
