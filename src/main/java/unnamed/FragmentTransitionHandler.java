/*
 * Keeps retained fragments keyed by their id string e. Removing a fragment that is not held leaves
 * the map unchanged.
 */
package unnamed;

import java.util.HashMap;

/**
 * Stand-in for fragment's FragmentManagerViewModel as CallData's fragment-store role uses it: the
 * fragments kept across configuration changes, by id. e(fragment) drops one of them.
 */
public class FragmentTransitionHandler {
    public final HashMap<String, Fragment> retainedFragments = new HashMap<>();

    public void e(Fragment fragment) {
        retainedFragments.remove(fragment.e);
    }
}
