/*
 * Makes a model for a class; createWithExtras is the call that carries extras, and unless it is
 * overridden it ignores them and delegates to create.
 */
package unnamed;

/**
 * Stand-in for lifecycle's ViewModelProvider.Factory. A factory that does not look at the extras
 * makes the model from its class alone.
 */
public interface ModelFactory {
    /** The extras key under which a model's store key is passed to the factory. */
    String VIEW_MODEL_KEY = "androidx.lifecycle.ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY";

    Model create(Class modelClass);

    default Model createWithExtras(Class modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
