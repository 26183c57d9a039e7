/*
 * Implementers decide what close() shuts; it returns nothing to the caller.
 */
package unnamed;

/** Something a close button shuts (ActionClickListener kinds 10 and up). */
public interface Locker {
    void close();
}
