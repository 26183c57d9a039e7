/*
 * A minimal fragment record. Each instance gets a random id and its own child manager, and
 * attachment is tracked by parentManager together with the added flag k. state starts at CREATED.
 */
package unnamed;

import android.view.View;

import java.util.UUID;

/**
 * The fragment state that the fragment-manager copies here read (fields of androidx Fragment,
 * under the names those copies use).
 */
public class Fragment {
    public static final int CREATED = 1;
    public static final int RESUMED = 7;

    /** The fragment's root view, or null before it is created. */
    public View mView;
    public Fragment parentFragment;
    /** The manager the fragment is added to, or null. */
    public FragmentLog parentManager;
    /** The manager of this fragment's own child fragments. */
    public FragmentLog t = new FragmentLog();
    /** Unique id of this fragment instance. */
    public String e = UUID.randomUUID().toString();
    /** Added to its manager. */
    public boolean k;
    /** Kept across configuration changes. */
    public boolean A;
    public int state = CREATED;

    public Fragment() {
        // Links the child manager back to this fragment so it knows whose children it holds.
        t.parent = this;
    }

    public boolean isAdded() {
        // Both a manager and k are needed; a fragment that has a manager but k false does not
        // count as added.
        return parentManager != null && k;
    }

    public FragmentLog getParentLog() {
        if (parentManager == null) {
            // Callers that need the manager get an exception here instead of a null when the
            // fragment is detached.
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return parentManager;
    }
}
