/*
 * Declares a final subclass of MetadataTable with no members of its own.
 */
package unnamed;

public final class PlaceholderView extends MetadataTable {
}
