/*
 * Decorates a KeyListener. On key down, backspace and forward delete are first offered to a
 * span-deleting helper; when it handles the key, the meta state is advanced and the key is
 * consumed. Every other key, key up, other events and meta-state clearing go to the wrapped
 * listener unchanged.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * Stand-in for emoji2's EmojiKeyListener: delete and forward delete next to an emoji span remove
 * the whole span; everything else goes to the wrapped listener.
 */
public final class EmojiKeyListenerWrapper implements KeyListener {
    public final KeyListener listener;

    public EmojiKeyListenerWrapper(KeyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getInputType() {
        return listener.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            handled = InputDialog.deleteSpanOnKey(text, event, false);
        } else if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
            handled = InputDialog.deleteSpanOnKey(text, event, true);
        } else {
            handled = false;
        }
        if (handled) {
            // A key consumed here never reaches the wrapped listener. The meta state, such as a
            // one-shot shift, must therefore be reset or primed here, as after any handled
            // keypress.
            MetaKeyKeyListener.adjustMetaAfterKeypress(text);
            return true;
        }
        return listener.onKeyDown(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return listener.onKeyUp(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return listener.onKeyOther(view, text, event);
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        listener.clearMetaKeyState(view, content, states);
    }
}
