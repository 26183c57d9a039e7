/*
 * Per-emoji callback over a half-open text range; a false return halts further processing.
 */
package unnamed;

/**
 * Stand-in for the handler half of emoji2's EmojiProcessCallback: called for each emoji found in
 * input[start, end); returns false to stop processing.
 */
public interface SequenceFilter {
    boolean filter(CharSequence input, int start, int end, EmojiSequence emoji);
}
