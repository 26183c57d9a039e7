/*
 * Passes a finished pattern from MaterialLockView to one of two owners, chosen by mode. When a new
 * pattern is being set, the owner gets the simple string and the cell count; otherwise the lock
 * only checks the string.
 */
package unnamed;

import java.util.List;

import g.app.gl.al.pattern.MaterialLockView;

/**
 * A finished pattern, by mode: 0 goes to the new-password dialog (PatternDialogState), 1 is
 * checked by a PatternLocker.
 */
public final class PatternListener implements MaterialLockView.OnPatternListener {
    /**
     * Decides the owner's type: with 0, owner must be a PatternDialogState, and with any other
     * value it must be a PatternLocker, or the cast fails.
     */
    public final int mode;
    public final Object owner;

    public PatternListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onPatternDetected(List<Cell> pattern, String simplePattern) {
        if (mode == 0) {
            ((PatternDialogState) owner).onEntry(simplePattern, pattern.size());
        } else {
            ((PatternLocker) owner).check(simplePattern);
        }
    }
}
