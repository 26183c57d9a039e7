/*
 * Implementers are the lock view's host and choose what each outcome leads to.
 */
package unnamed;

/**
 * What a lock view reports to its host: the right PIN, pattern or fingerprint was given
 * (onUnlocked), or the user asked to recover a forgotten password (showConfirmDialog).
 */
public interface LockCallback {
    void onUnlocked();

    void showConfirmDialog();
}
