/*
 * An empty Marker implementation with no state or methods of its own.
 */
package unnamed;

public final class Placeholder implements Marker {
}
