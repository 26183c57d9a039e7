/*
 * Wraps an InputConnection so content committed by a keyboard first goes to a ContentListener,
 * boxed in a ContentPayload. The wrapped connection gets the content only when the listener
 * returns false.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class CommitContentConnection extends InputConnectionWrapper {

    public final ContentListener listener;

    public CommitContentConnection(final InputConnection ic, final ContentListener listener) {
        // Passing false for mutable means the target given here cannot be replaced later through
        // setTarget.
        super(ic, false);
        this.listener = listener;
    }

    @Override
    public final boolean commitContent(final InputContentInfo inputContentInfo, final int flags, final Bundle opts) {
        ContentPayload payload;
        // InputContentInfo exists from API 25 (N_MR1) on. On older releases, or when the info is
        // null, the listener receives a null payload.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            payload = new ContentPayload(27, new ContentInfoHolder(inputContentInfo));
        } else {
            payload = null;
        }

        // The || short-circuits, so when the listener reports the content as handled, the wrapped
        // connection never sees it.
        return listener.commitContent(payload, flags, opts) || super.commitContent(inputContentInfo, flags, opts);
    }
}
