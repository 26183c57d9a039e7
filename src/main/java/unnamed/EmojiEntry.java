package unnamed;

/**
 * Stand-in for emoji2's flatbuffer MetadataItem.
 * One emoji's metadata table (id, codepoints, glyph size, sdk added) inside the metadata list.
 */
public final class EmojiEntry extends MetadataTable {
}
