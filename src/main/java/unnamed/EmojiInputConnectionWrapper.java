/*
 * Wraps the keyboard's InputConnection. A delete requested through it is first offered to a helper
 * that removes a whole emoji span at the selection of the EditText's editable text. Only when that
 * helper reports nothing removed does the delete go on to the target connection unchanged.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * Stand-in for emoji2's EmojiInputConnection: a delete from the keyboard that touches an emoji
 * span removes the whole span.
 */
public final class EmojiInputConnectionWrapper extends InputConnectionWrapper {
    public final EditText editText;
    public final EditorInfo editorInfo;

    public EmojiInputConnectionWrapper(EditText editText, InputConnection target, EditorInfo editorInfo) {
        // Passing false makes the wrapper non-mutable, so its target connection cannot be replaced
        // later.
        super(target, false);
        this.editText = editText;
        this.editorInfo = editorInfo;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return AppFiles.deleteSpanAtSelection(this, editText.getEditableText(), beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return AppFiles.deleteSpanAtSelection(this, editText.getEditableText(), beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
