/*
 * Wraps a text and a kind number behind several interfaces. format treats the text as a format
 * pattern for an index, filter compares an input span with the text, getResult returns the matcher
 * itself, and toString wraps the text in angle brackets for kind 3.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

public final class PatternMatcher implements Formatter, ResultProvider, SequenceFilter {
    public final int kind;
    public final String text;

    public PatternMatcher(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public String format(int index) {
        switch (this.kind) {
            case 1:
                return String.format(Locale.getDefault(), this.text, Integer.valueOf(index));
        }
        return String.format(Locale.getDefault(), this.text, Integer.valueOf(index));
    }

    @Override
    public boolean filter(CharSequence input, int start, int end, EmojiSequence state) {
        // On an exact match, keeps the low two bits of state.cache, sets bit value 4 and returns
        // false; any other span returns true. For example, cache 9 becomes 1 | 4 = 5, and cache 7
        // stays 7.
        if (TextUtils.equals(input.subSequence(start, end), this.text)) {
            state.cache = state.cache & 3 | 4;
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 3 : {
                return "<" + this.text + ">";
            }
        }
        return super.toString();
    }
}
