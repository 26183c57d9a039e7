/*
 * Empty abstract base that gives subclasses the Listener type without adding members.
 */
package unnamed;

public abstract class AbstractListenerBase implements Listener {
}
