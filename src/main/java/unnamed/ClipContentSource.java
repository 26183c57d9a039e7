/*
 * Exposes a shared clip's wrapped platform object, its metadata and URIs, and releases granted
 * read permission.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipContentSource {
    Object getWrapped();

    ClipDescription getDescription();

    Uri getLinkUri();

    Uri getContentUri();

    void releasePermission();
}
