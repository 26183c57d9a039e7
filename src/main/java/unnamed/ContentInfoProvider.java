/*
 * Exposes a ContentInfo together with its flags, source and clip data.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoProvider {
    ContentInfo getContentInfo();

    int getFlags();

    int getSource();

    ClipData getClip();
}
