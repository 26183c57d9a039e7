/*
 * Callbacks for a ChoiceDialog: one on load, one with an error code and text.
 */
package unnamed;

public interface DialogChoiceListener {
	void onLoaded(final ChoiceDialog dialog);
	void onError(final ChoiceDialog dialog, final int error, final String errorstring);
}
