/*
 * Wraps one folder app so the controller can collect them.
 */
package unnamed;

/**
 * An entry of a folder's DragController: the folder app it places.
 */
public final class DragItem {
	public AppInfo app;
}
