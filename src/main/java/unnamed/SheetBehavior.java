/*
 * Holds the window inset values and per-edge flags a bottom sheet applies, and derives the peek
 * height actually used from the requested one.
 */
package unnamed;

/**
 * Stand-in for the BottomSheetBehavior state that its window-insets listener (ConfirmTask's
 * insets role) writes: the insets it keeps, which edges take them as padding or margin, and the
 * peek height they change.
 */
public class SheetBehavior {
    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;
    /** The peek height asked for, and the one used once the bottom insets are added. */
    public int peekHeight;
    public int effectivePeekHeight;

    /**
     * With bottom padding the sheet peeks above the navigation bar; otherwise it peeks at least
     * above the gesture area.
     */
    public void updatePeekHeight() {
        // With gesture navigation and no bottom padding, the peek only needs to clear the gesture
        // area. For example, peek 100 and gesture inset 120 give 120.
        if (!paddingBottomSystemWindowInsets && gestureInsetBottom > 0) {
            effectivePeekHeight = Math.max(peekHeight, gestureInsetBottom);
        } else {
            // Otherwise the bottom inset is added on top. For example, peek 100 with a 48 px
            // navigation bar gives 148.
            effectivePeekHeight = peekHeight + insetBottom;
        }
    }
}
