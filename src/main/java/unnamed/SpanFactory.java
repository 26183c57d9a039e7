package unnamed;

/**
 * Stand-in for emoji2 code: the span factory the emoji processor is given (emoji2's EmojiCompat.SpanFactory). Spans are
 * GlyphSpans made by the processing callback itself, so nothing is called on it.
 */
public class SpanFactory {
}
