/*
 * Holds one fragment and, on k(), writes its state directly from isAdded(), jumping straight to
 * the final value with no intermediate states.
 */
package androidx.fragment.app;

import unnamed.Fragment;

/**
 * Stand-in for fragment's FragmentStateManager under the name the fragment copies in unnamed use:
 * c is the managed fragment, k() moves it to the state its manager allows.
 */
public final class a {
    public final Fragment c;

    public a(Fragment fragment) {
        c = fragment;
    }

    /** An added fragment is resumed; one that is not added falls back to created. */
    public void k() {
        c.state = c.isAdded() ? Fragment.RESUMED : Fragment.CREATED;
    }
}
