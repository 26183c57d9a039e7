/*
 * Wraps the Context a fragment manager's fragments use; the context is fixed once constructed.
 */
package unnamed;

import android.content.Context;

/** Stand-in for fragment's FragmentHostCallback: the context a fragment manager's fragments run in. */
public class FragmentHost {
    public final Context context;

    public FragmentHost(Context context) {
        this.context = context;
    }
}
