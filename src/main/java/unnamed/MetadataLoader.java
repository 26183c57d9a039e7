/*
 * Implementers report back only through the callback passed to load.
 */
package unnamed;

/**
 * Stand-in for emoji2's EmojiCompat.MetadataRepoLoader: loads the emoji metadata and tells the
 * callback.
 */
public interface MetadataLoader {
    void load(MetadataLoaderCallback callback);
}
