/*
 * Only carries a Context, set by the constructor and public to be read or replaced; it has no
 * behaviour of its own.
 */
package g.app.gl.al;

import android.content.Context;

/**
 * Holds the context that the gesture cleanup after an app's removal (ActionRunnable kind 1) finds
 * the home gesture store with.
 */
public class AppsController {
    public Context context;

    public AppsController(Context context) {
        this.context = context;
    }
}
