/*
 * An immutable holder: both fields are final and set only in the constructor. A listener built
 * from it therefore always sees the same behavior and flag.
 */
package unnamed;

/**
 * What BottomSheetBehavior's window-insets listener (ConfirmTask's insets role) closes over: the
 * behavior, and whether it keeps the sheet above the gesture area.
 */
public class BottomSheetInsets {
    public final SheetBehavior behavior;
    public final boolean handleGestureInsets;

    public BottomSheetInsets(SheetBehavior behavior, boolean handleGestureInsets) {
        this.behavior = behavior;
        this.handleGestureInsets = handleGestureInsets;
    }
}
