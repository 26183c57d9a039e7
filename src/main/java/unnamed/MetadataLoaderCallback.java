/*
 * Subclasses such as MetadataLoadCallback supply both outcomes: the loaded data or the error.
 */
package unnamed;

/**
 * Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback.
 * Told by an emoji metadata loader whether the metadata (a CallData in its MetadataRepo role)
 * loaded or why it failed.
 */
public abstract class MetadataLoaderCallback {
    public abstract void onLoaded(CallData callData);

    public abstract void onError(Throwable error);
}
