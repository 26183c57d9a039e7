/*
 * A callback that receives the entry picked from a GestureTask list, together with its identifying
 * strings.
 */
package unnamed;

/**
 * Receives the entry picked in a GestureTask list: its label, package, class and the list's
 * command (or, for the lock entries, the lock type).
 */
public interface ConfirmCallback {
	void onShortcutPicked(GestureTask task, String label, String packageName, String className, String extra);
}
