/*
 * Single-method callback that receives the picked WidgetItem and the tag the picker was given.
 */
package unnamed;

/** Receives the shortcut app picked in GestureBackup's picker, with the picker's tag. */
public interface IconPicker {
    void onPicked(WidgetItem item, String tag);
}
