/*
 * Exposes Pools.SimplePool's constructor; maxPoolSize caps how many released instances the pool
 * keeps.
 */
package unnamed;

import androidx.core.util.Pools;

/**
 * A pool that keeps up to a fixed number of released instances for reuse.
 */
public final class InstancePool extends Pools.SimplePool {
    public InstancePool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
