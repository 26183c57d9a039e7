/*
 * Holds only the Locker reference, null until assigned; no behaviour of its own.
 */
package unnamed;

/** A panel whose close button (ActionClickListener's default kind) shuts its locker. */
public class LockerPanel {
    public Locker locker;
}
