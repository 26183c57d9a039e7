/*
 * Gives each container a single controller, cached in a view tag so repeated getOrCreate calls
 * reuse it, and runs the Runnables queued in pendingOperations when asked.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

import g.app.gl.al.R;

/**
 * Runs the fragment effects queued for one container (fragment's SpecialEffectsController). Each
 * container keeps its controller in a view tag.
 */
public class SpecialEffectsController {
    public interface Factory {
        SpecialEffectsController create(ViewGroup container);
    }

    public final ViewGroup container;
    public final ArrayList<Runnable> pendingOperations = new ArrayList<>();

    public SpecialEffectsController(ViewGroup container) {
        this.container = container;
    }

    /**
     * The tag is checked by type, so a missing tag or a tag holding anything else leads to a new
     * controller from factory, which then replaces the tag.
     */
    public static SpecialEffectsController getOrCreate(ViewGroup container, Factory factory) {
        Object tag = container.getTag(R.id.special_effects_controller_view_tag);
        if (tag instanceof SpecialEffectsController) {
            return (SpecialEffectsController) tag;
        }
        SpecialEffectsController controller = factory.create(container);
        container.setTag(R.id.special_effects_controller_view_tag, controller);
        return controller;
    }

    /** Runs the queued effects in order; effects queued while they run wait for the next call. */
    public void executePendingOperations() {
        // Iterating a copy of the queue means an effect that adds to pendingOperations never
        // changes the list being looped over, which would otherwise throw
        // ConcurrentModificationException.
        ArrayList<Runnable> operations = new ArrayList<>(pendingOperations);
        pendingOperations.clear();
        for (Runnable operation : operations) {
            operation.run();
        }
    }
}
