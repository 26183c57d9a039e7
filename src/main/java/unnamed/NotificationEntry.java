/*
 * A plain mutable holder whose fields stay null until they are set.
 */
package unnamed;

/** A notification an app shows: the app's activity it is for and its text. */
public final class NotificationEntry {
    public String className;
    public String message;
}
