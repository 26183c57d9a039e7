/*
 * Process callback that flags the emoji whose matched text equals text and stops the walk there.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Stand-in for emoji2 code: marks the emoji that spells exactly the given text as one the system draws itself (emoji2's
 * MarkExclusionCallback): bit 4 of its cache, which the span callback skips.
 */
public final class StringCollector implements ProcessCallback {
    public final String text;
    public final int mode;

    public StringCollector(String text, int mode) {
        this.text = text;
        this.mode = mode;
    }

    @Override
    public boolean handleEmoji(CharSequence sequence, int start, int end, EmojiSequence emoji) {
        // TextUtils.equals compares contents; on a match bit 4 is set and false is returned, while
        // any other emoji returns true so the walk goes on.
        if (TextUtils.equals(sequence.subSequence(start, end), text)) {
            emoji.cache |= 4;
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }
}
