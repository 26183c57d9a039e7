/*
 * Single-method callback called with the entered text when OK is pressed; its result decides
 * whether the dialog closes.
 */
package unnamed;

/**
 * Receives the text entered in an InputDialog; false keeps the dialog open (the field shows why).
 */
public interface InputCallback {
	boolean onNameEntered(String name);
}
