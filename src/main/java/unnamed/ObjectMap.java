/*
 * Adds only a capacity constructor over SimpleArrayMap, so callers can presize its backing arrays.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * Stand-in for androidx.collection.SimpleArrayMap under the name the library copies here use
 * (coordinatorlayout's graph, recyclerview's ViewInfoStore, appcompat's action-mode menus).
 */
public class ObjectMap extends SimpleArrayMap {
    public ObjectMap(int capacity) {
        super(capacity);
    }
}
