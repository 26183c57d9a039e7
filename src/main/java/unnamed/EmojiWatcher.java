/*
 * A TextWatcher bound to one EditText. While enabled, and once the shared TextProcessor reports
 * load state 1, it runs the processor over each inserted range so emoji spans appear as the user
 * types. updateText instead reprocesses the whole text at once and then puts the selection back.
 * The before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Stand-in for emoji2's EmojiTextWatcher: while enabled, newly typed text gets emoji spans once
 * the shared emoji processor has loaded.
 */
public final class EmojiWatcher implements TextWatcher {
    public final EditText editText;
    public boolean enabled = true;
    /**
     * The shared processor calls back input filters only (FilterInitCallback), so a watcher never
     * registers one and this stays null.
     */
    public EmojiInitCallback initCallback;

    public EmojiWatcher(EditText editText) {
        this.editText = editText;
    }

    /** Puts spans over the whole text when the processor has loaded (state 1), keeping the selection. */
    public static void updateText(EditText editText, int loadState) {
        if (loadState != 1 || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable text = editText.getEditableText();
        // The selection is read before processing so it can be restored afterwards. Either end is
        // -1 when the text has no selection.
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        TextProcessor.getInstance().process(text, 0, text.length());
        if (start >= 0 && end >= 0) {
            Selection.setSelection(text, start, end);
        } else if (start >= 0) {
            Selection.setSelection(text, start);
        } else if (end >= 0) {
            Selection.setSelection(text, end);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Deleting text needs no new spans.
        if (editText.isInEditMode() || !enabled || before > count || !(s instanceof Spannable)) {
            return;
        }
        TextProcessor processor = TextProcessor.getInstance();
        if (processor.getLoadState() == 1) {
            // Only the inserted range is processed: typing one char at index 5 processes 5 to 6.
            processor.process(s, start, start + count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
