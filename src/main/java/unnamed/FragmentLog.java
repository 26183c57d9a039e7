/*
 * A minimal fragment manager record: a fragment store, a parent fragment, a host, and a lifecycle
 * dispatcher built around this manager. containerManager can be replaced to change how the effects
 * controller of each container is made.
 */
package unnamed;

import android.util.Log;

/**
 * The fragment-manager state that the fragment copies here read (androidx FragmentManager): its
 * fragment store, its host fragment and its logging switch.
 */
public class FragmentLog {
    /** The manager's active and added fragments. */
    public final CallData c = new CallData(6);
    /** The fragment whose children this manager holds, or null for an activity's manager. */
    public Fragment parent;
    /**
     * Defaults to the SpecialEffectsController constructor, so each container gets a plain
     * controller.
     */
    public SpecialEffectsController.Factory containerManager = SpecialEffectsController::new;
    /** The host the manager is attached to; null until then. */
    public FragmentHost host;
    /** Tells the registered lifecycle callbacks about its fragments' state changes. */
    public final ActionHelper lifecycleDispatcher = new ActionHelper(this);

    /** Level is a Log level such as Log.DEBUG; logging is on when the "FragmentManager" tag allows it. */
    public static boolean isLoggingEnabled(int level) {
        // Log.isLoggable is true at or above the level set for the tag, which is INFO by default,
        // so DEBUG output needs the tag lowered to DEBUG.
        return Log.isLoggable("FragmentManager", level);
    }

    /** Makes the effects controller of each fragment container. */
    public SpecialEffectsController.Factory getContainerManager() {
        return containerManager;
    }
}
