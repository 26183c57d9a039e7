package unnamed;

/**
 * Stand-in for emoji2's flatbuffer MetadataList.
 * The root table of the emoji metadata: field 6 is the vector of EmojiEntry tables.
 */
public final class TableBuffer extends MetadataTable {
}
