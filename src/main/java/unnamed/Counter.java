/*
 * An ArrayMap under another name, created with a starting capacity.
 */
package unnamed;

import androidx.collection.ArrayMap;

/** Stand-in for androidx.collection.ArrayMap under the name CallData's transition-values role uses. */
public class Counter extends ArrayMap {
    public Counter(int capacity) {
        super(capacity);
    }
}
