/*
 * A lazy iterator. hasNext computes one range ahead through calcNext and caches it in nextItem
 * with nextState 1; next hands that range out and resets nextState to -1, so the following call
 * searches again. Each range runs from currentStartIndex to just before the next delimiter. After
 * the last delimiter, one final range reaches the end of input, and nextSearchIndex -1 then ends
 * the iteration.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ranges.IntRange;

/**
 * Stand-in for kotlin.text's DelimitedRangesSequence iterator over a FileOrTextIterable of kind 0:
 * hands out the index ranges between the delimiters its ContentListener finds. The listener gets
 * (text, searchIndex) and answers a ValuePair of (match index, match length), or null when no
 * delimiter is left.
 */
public final class CharSequenceIndexIterator implements Iterator {
    private final CharSequence input;
    private final ContentListener delimiters;
    // -1: not computed yet, 0: done, 1: nextItem is ready
    private int nextState = -1;
    private int currentStartIndex;
    private int nextSearchIndex;
    private IntRange nextItem;

    public CharSequenceIndexIterator(FileOrTextIterable sequence) {
        input = (CharSequence) sequence.source;
        delimiters = (ContentListener) sequence.strategy;
    }

    private void calcNext() {
        if (nextSearchIndex < 0) {
            nextState = 0;
            nextItem = null;
            return;
        }
        // A search index past the end cannot match, so the tail range is produced without calling
        // the listener.
        ValuePair match = nextSearchIndex > input.length() ? null
                : (ValuePair) delimiters.invoke(input, Integer.valueOf(nextSearchIndex));
        if (match == null) {
            // The last range always ends at length-1. With input "a,b" split on ",", the ranges
            // are 0..0 and then 2..2, and empty input still yields one range, 0..-1.
            nextItem = new IntRange(currentStartIndex, input.length() - 1);
            nextSearchIndex = -1;
        } else {
            int index = (Integer) match.first;
            int length = (Integer) match.second;
            nextItem = new IntRange(currentStartIndex, index - 1);
            currentStartIndex = index + length;
            // An empty delimiter moves the search on by one, so it cannot match at the same place again.
            nextSearchIndex = currentStartIndex + (length == 0 ? 1 : 0);
        }
        nextState = 1;
    }

    @Override
    public boolean hasNext() {
        if (nextState == -1) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        IntRange result = nextItem;
        nextItem = null;
        nextState = -1;
        return result;
    }
}
