/*
 * Base for model factories that need a saved-state registry and a lifecycle. It only stores both;
 * subclasses implementing ModelFactory create the models.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

/**
 * Stand-in for lifecycle's SavedStateViewModelFactory: a factory whose models keep a saved-state
 * handle in the owner's registry while the lifecycle lasts.
 */
public abstract class SavedStateFactory implements ModelFactory {
    public final SavedStateRegistry registry;
    public final Lifecycle lifecycle;

    public SavedStateFactory(SavedStateRegistry registry, Lifecycle lifecycle) {
        this.registry = registry;
        this.lifecycle = lifecycle;
    }
}
