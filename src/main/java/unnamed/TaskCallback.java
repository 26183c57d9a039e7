/*
 * Reports the outcome of a ConfirmTask dialog back to the code that built it.
 */
package unnamed;

/**
 * Result of a ConfirmTask dialog: which button was pressed, and the key the dialog was built with.
 */
public interface TaskCallback {
	void onConfirmResult(ConfirmTask task, boolean confirmed, String key);
}
