/*
 * Base for models kept in a store; clear() is the only cleanup path, marking the model and then
 * running the subclass's onCleared.
 */
package unnamed;

/**
 * Stand-in for lifecycle's ViewModel, as InputDialog's ViewModelProvider role keeps it: clear()
 * is called once when the model is replaced in its store.
 */
public abstract class Model {
    public boolean cleared;
    /** The saved-state handle a SavedStateFactory gave the model, and its key; null without one. */
    public StateHolder handle;
    public String handleKey;
    /** The handle is registered with the current owner's SavedStateRegistry. */
    public boolean handleAttached;

    public void clear() {
        // cleared is set before onCleared, so the hook already sees it true; a second clear runs
        // the hook again.
        cleared = true;
        onCleared();
    }

    /** Releases what the model holds; nothing by default. */
    protected void onCleared() {
    }
}
