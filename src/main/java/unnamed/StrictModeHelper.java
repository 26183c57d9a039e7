/*
 * Reports fragment reuse: an error naming the fragment and its previous ID is built and logged at
 * debug level under the FragmentManager tag when fragment logging allows it. A policy lookup then
 * walks the fragment's parent chain, which never changes the returned policy.
 */
package unnamed;

import android.util.Log;

public abstract class StrictModeHelper {
    public static final EmptyHolder DEFAULT_POLICY = EmptyHolder.instance;

    // Walks up the parent chain; the default policy is always returned
    public static EmptyHolder findPolicy(Fragment fragment) {
        while (fragment != null) {
            if (fragment.isAdded()) {
                fragment.getParentLog();
            }
            // A null parent ends the walk.
            fragment = fragment.parentFragment;
        }
        return DEFAULT_POLICY;
    }

    public static void logViolation(BaseError baseError) {
        if (FragmentLog.isLoggingEnabled(3)) {
            Log.d((String)"FragmentManager", (String)("StrictMode violation in " + baseError.fragment.getClass().getName()), (Throwable)baseError);
        }
    }

    public static final void checkFragmentReuse(Fragment fragment, String string) {
        MessageError messageError = new MessageError(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + string);
        StrictModeHelper.logViolation(messageError);
        StrictModeHelper.findPolicy(fragment).getClass();
    }
}
