/*
 * An InputFilter that passes typed or set text through the shared TextProcessor once it is ready;
 * otherwise it registers a callback and leaves the text unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class TextInputFilter implements InputFilter {
    public FilterInitCallback helper;
    public final TextView textView;

    public TextInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!textView.isInEditMode()) {
            switch (TextProcessor.getInstance().getLoadState()) {
                case 1:
                    // Processing is skipped when the field's whole current text is being set into
                    // an empty field, or when there is nothing to filter.
                    if (((dend == 0 && dstart == 0 && dest.length() == 0 && source == textView.getText())) || source == null)
                        return source;

                    if (start == 0 && end == source.length()) {

                    } else {
                        // Only the inserted range from start to end is processed, so it is cut out
                        // first.
                        source = source.subSequence(start, end);
                    }
                    return TextProcessor.getInstance().process(source, 0, source.length());
                // Registers the callback, creating the helper only once and reusing it, then falls
                // through to return the text unchanged.
                case 3:case 0:
                    TextProcessor processor = TextProcessor.getInstance();
                    if (helper == null) {
                        helper = new FilterInitCallback(textView, this);
                    }
                    processor.registerCallback(helper);

                default:
                    return source;
            }
        }
        return source;
    }
}
