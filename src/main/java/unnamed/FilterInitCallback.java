/*
 * Runs once emoji data has loaded. Both weak references must still be alive and the view attached;
 * the view must also still hold the filter. The whole text is then processed, and only if a new
 * object comes back is it set on the view, with the selection carried across.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Stand-in for emoji2's EmojiInputFilter.InitCallbackImpl.
 * Reprocesses a TextView's text once the emoji metadata has loaded, if the view still carries the
 * filter that registered it. Weak references, since the shared TextProcessor keeps the callback.
 */
public final class FilterInitCallback {
    public final WeakReference<TextView> view;
    public final WeakReference<TextInputFilter> filter;

    public FilterInitCallback(TextView textView, TextInputFilter filter) {
        this.view = new WeakReference<>(textView);
        this.filter = new WeakReference<>(filter);
    }

    public void onInitialized() {
        TextView textView = view.get();
        TextInputFilter inputFilter = filter.get();
        if (textView == null || inputFilter == null || !textView.isAttachedToWindow()) {
            return;
        }
        boolean registered = false;
        for (InputFilter f : textView.getFilters()) {
            // The comparison is by identity, so only this exact filter instance counts; the loop
            // checks every filter without stopping early.
            registered |= f == inputFilter;
        }
        if (!registered) {
            return;
        }
        CharSequence text = textView.getText();
        CharSequence result = TextProcessor.getInstance().process(text, 0, text.length());
        // Getting the same object back means the processor changed nothing, so the view is left as
        // it is.
        if (result == text) {
            return;
        }
        // The selection survives the new text.
        int selectionStart = Selection.getSelectionStart(result);
        int selectionEnd = Selection.getSelectionEnd(result);
        textView.setText(result);
        if (result instanceof Spannable && selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection((Spannable) result, selectionStart, selectionEnd);
        }
    }
}
