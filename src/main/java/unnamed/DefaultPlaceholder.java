/*
 * An empty, concrete subclass of BasePlaceholder that adds no state or behaviour.
 */
package unnamed;

public final class DefaultPlaceholder extends BasePlaceholder {
}
