/*
 * create returns the built component, and dependencies is a raw List, so its element type is never
 * checked.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for androidx.startup's Initializer: a component made once at start, after the
 * components it depends on.
 */
public interface StartupInitializer {
    Object create(Context context);

    List dependencies();
}
