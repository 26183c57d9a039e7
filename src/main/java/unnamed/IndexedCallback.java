/*
 * Adds a fixed mode to ValueHolder and fills the inherited value field, so one holder type can
 * serve several dialogs.
 */
package unnamed;

/** A holder of the object a dialog hands its result to; mode 9 holds SizeSettings for its grid dialog. */
public final class IndexedCallback extends ValueHolder {
	public final int mode;

	public IndexedCallback(int mode, Object value) {
		this.mode = mode;
		this.value = value;
	}
}
