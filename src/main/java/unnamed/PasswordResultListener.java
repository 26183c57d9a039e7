/*
 * Two callbacks without arguments; the implementer learns the outcome only from which one is
 * called.
 */
package unnamed;

/**
 * Result of the ConfirmDialog security-question check: onRetry after a right answer (the
 * password can be set again), onCancelled when the dialog is left without one.
 */
public interface PasswordResultListener {
	void onCancelled();
	void onRetry();
}
