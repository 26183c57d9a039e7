/*
 * Keyed extra values that a ViewModel factory can read during creation.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for lifecycle's CreationExtras (newer than the lifecycle 2.3.1 here): extra values by
 * key handed to a ViewModel factory. InputDialog's ModelExtras is the same thing.
 */
public abstract class CreationExtras {
    /**
     * LinkedHashMap keeps entries in insertion order, and a key that appears twice holds only the
     * later value.
     */
    public final Map<Object, Object> map = new LinkedHashMap<>();
}
