/*
 * Callback told of each emoji sequence found in a text range. Returning false from handleEmoji
 * ends the scan, and getResult yields what was gathered.
 */
package unnamed;

/**
 * Stand-in for emoji2 code: told about each emoji that InputDialog.processEmojiSequence finds (emoji2's
 * EmojiProcessCallback). handleEmoji returns false to stop the scan.
 */
public interface ProcessCallback {
    boolean handleEmoji(CharSequence text, int start, int end, EmojiSequence emoji);

    Object getResult();
}
