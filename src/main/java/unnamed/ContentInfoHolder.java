/*
 * Wraps the platform's keyboard-content object for API 25 and above. Every accessor and permission
 * call passes straight through to it.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** InputContentInfoCompat's content from API 25: the platform InputContentInfo. */
public final class ContentInfoHolder implements ClipContentSource {
    public final InputContentInfo info;

    public ContentInfoHolder(InputContentInfo info) {
        this.info = info;
    }

    /**
     * Returns the platform object itself, for code that needs the framework type.
     */
    @Override
    public Object getWrapped() {
        return info;
    }

    @Override
    public ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    @Override
    public Uri getContentUri() {
        return info.getContentUri();
    }

    /** Asks for read access to the content URI for as long as the app needs it. */
    public void requestPermission() {
        info.requestPermission();
    }

    @Override
    public void releasePermission() {
        info.releasePermission();
    }
}
