/*
 * Resolves a theme attribute and throws with a readable message when the theme does not define it.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for material's MaterialAttributes: theme attribute lookup. */
public final class AttrResolver {
    private AttrResolver() {
    }

    /** Throws when the theme does not set the attribute; name is the component that needs it. */
    public static TypedValue resolveOrThrow(Context context, int attr, String name) {
        TypedValue value = new TypedValue();
        // resolveAttribute returns false when the attribute is unset. Passing true follows
        // references, so the value returned is the final resource rather than another attribute.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. "
                    + "You can either set the attribute in your theme or update your theme to inherit from "
                    + "Theme.MaterialComponents (or a descendant).", name, context.getResources().getResourceName(attr)));
        }
        return value;
    }
}
