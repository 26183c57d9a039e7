/*
 * Only holds the Locker to shut, null until someone assigns it.
 */
package unnamed;

/** A view whose close button (ActionClickListener kind 10) shuts its locker. */
public class LockerView {
    public Locker locker;
}
