/*
 * Holds key and value pairs in insertion order and flattens them into a Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for SavedStateHandle (BundleFactory mode 1): values by key, saved as two parallel lists
 * "keys" and "values" in a Bundle, the way SavedStateHandle saves them.
 */
public class StateHolder {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public static Bundle saveState(StateHolder holder) {
        // Both lists are filled in one pass over the LinkedHashMap, so index i of keys matches
        // index i of values: {a=1, b=2} saves keys [a, b] and values [1, 2].
        ArrayList keys = new ArrayList(holder.values.size());
        ArrayList values = new ArrayList(holder.values.size());
        for (Map.Entry<String, Object> entry : holder.values.entrySet()) {
            keys.add(entry.getKey());
            values.add(entry.getValue());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("keys", keys);
        bundle.putParcelableArrayList("values", values);
        return bundle;
    }
}
