/*
 * Keeps models in a LinkedHashMap by key, so clear visits them in insertion order and clears each
 * model before emptying the map.
 */
package unnamed;

import java.util.LinkedHashMap;

/** Stand-in for lifecycle's ViewModelStore: the models by key. */
public final class ModelStore {
    public final LinkedHashMap map = new LinkedHashMap();

    /** Clears every model and empties the store. */
    public void clear() {
        for (Object model : map.values()) {
            ((Model) model).clear();
        }
        map.clear();
    }
}
