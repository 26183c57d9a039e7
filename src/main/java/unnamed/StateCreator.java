/*
 * A Parcelable creator shared by several saved-state classes, with kind choosing which class
 * createFromParcel builds and which array type newArray returns. Both createFromParcel overloads
 * map each kind to the same constructor; the one without a ClassLoader passes null. Kinds 12, 14
 * and 28 build types whose constructors take only the parcel. Any kind not listed, such as 9,
 * falls through to DefaultState. The three switches must stay in step, or arrays would not match
 * the objects created.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StateCreator implements Parcelable.ClassLoaderCreator {

    public final int kind;

    public StateCreator(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(final Parcel parcel) {
        switch (this.kind)
        {
            case 0:
                // Kind 0 expects a null parcelable. In that case it returns the shared
                // AbsSavedState2.EMPTY_STATE; anything else is passed to Errors.fail, and null is
                // returned if that call comes back.
                if (parcel.readParcelable((ClassLoader)null) == null) {
                    return AbsSavedState2.EMPTY_STATE;
                }
                Errors.fail("superState must be null");
                return null;
            case 1:
                return new ChipState(parcel, (ClassLoader)null);
            case 2:
                return new SearchState(parcel, (ClassLoader)null);
            case 3:
                return new TabState(parcel, (ClassLoader)null);
            case 4:
                // getClass() null-checks the parcel before PrefState reads from it.
                parcel.getClass();
                return new PrefState(parcel, (ClassLoader)null);
            case 5:
                return new LayoutState(parcel, (ClassLoader)null);
            case 6:
                return new FilterState(parcel, (ClassLoader)null);
            case 7:
                return new SortState(parcel, (ClassLoader)null);
            case 8:
                return new ColorState(parcel, (ClassLoader)null);
            case 12:
                return new SavedTextState(parcel);
            case 14:
                return new Cell(parcel);
            case 28:
                return new IntSavedState(parcel);
            default:
                return new DefaultState(parcel, (ClassLoader)null);
        }
    }

    /**
     * Parcel uses this overload for a ClassLoaderCreator and supplies the loader, which is
     * forwarded so nested parcelables resolve their classes.
     */
    @Override
    public Object createFromParcel(final Parcel parcel, final ClassLoader classLoader) {
        switch (this.kind)
        {
            case 0:
                if (parcel.readParcelable(classLoader) == null) {
                    return AbsSavedState2.EMPTY_STATE;
                }
                Errors.fail("superState must be null");
                return null;
            case 1:
                return new ChipState(parcel, classLoader);
            case 2:
                return new SearchState(parcel, classLoader);
            case 3:
                return new TabState(parcel, classLoader);
            case 4:
                parcel.getClass();
                return new PrefState(parcel, classLoader);
            case 5:
                return new LayoutState(parcel, classLoader);
            case 6:
                return new FilterState(parcel, classLoader);
            case 7:
                return new SortState(parcel, classLoader);
            case 8:
                return new ColorState(parcel, classLoader);
            case 12:
                return new SavedTextState(parcel);
            case 14:
                return new Cell(parcel);
            case 28:
                return new IntSavedState(parcel);
            default:
                return new DefaultState(parcel, classLoader);        }
    }

    @Override
    public Object[] newArray(final int n) {
        switch (this.kind)
        {
            case 0:
                return new AbsSavedState2[n];
            case 1:
                return new ChipState[n];
            case 2:
                return new SearchState[n];
            case 3:
                return new TabState[n];
            case 4:
                return new PrefState[n];
            case 5:
                return new LayoutState[n];
            case 6:
                return new FilterState[n];
            case 7:
                return new SortState[n];
            case 8:
                return new ColorState[n];
            case 12:
                return new SavedTextState[n];
            case 14:
                return new Cell[n];
            case 28:
                return new IntSavedState[n];
            default:
                return new DefaultState[n];        }
    }
}
