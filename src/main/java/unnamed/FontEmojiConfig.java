/*
 * Finds the emoji font provider and wraps a loader for it. create walks the content providers that
 * answer the emoji-font action and takes the first one whose app is a system app.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

/**
 * Stand-in for emoji2's DefaultEmojiCompatConfig (emoji2 is not in this build): the config whose
 * loader fetches the emoji font from the system's font provider.
 */
public final class FontEmojiConfig {
    public final MetadataLoader loader;

    public FontEmojiConfig(MetadataLoader loader) {
        this.loader = loader;
    }

    /** Null when no system app provides the emoji font. */
    public static FontEmojiConfig create(Context context) {
        // Flag 0 asks for no extra match options. A provider with null providerInfo is skipped,
        // and so is any provider from an app without FLAG_SYSTEM.
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            if (info.providerInfo != null && (info.providerInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new FontEmojiConfig(new FontMetadataLoader(context, info.providerInfo.authority));
            }
        }
        return null;
    }
}
