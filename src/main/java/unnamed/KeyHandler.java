package unnamed;

import android.content.DialogInterface;

/** Stand-in for appcompat code: the key listener a DialogBuilder hands to its dialog. */
public interface KeyHandler extends DialogInterface.OnKeyListener {
}
