package unnamed;

/**
 * Stand-in for emoji2 code: the callback an EmojiWatcher would leave with the shared emoji processor while it loads
 * (emoji2's EmojiTextWatcher.InitCallbackImpl). See EmojiWatcher.initCallback.
 */
public final class EmojiInitCallback {
}
