/*
 * obtain takes an instance from the shared static pool and creates a new one only when the pool
 * returns null.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class PooledNode
{
	public static final InstancePool pool = new InstancePool(20);
	public RecyclerView.ItemAnimator.ItemHolderInfo first;
	public RecyclerView.ItemAnimator.ItemHolderInfo last;
	public int index;
	
	public static PooledNode obtain() {
		PooledNode lockAnimator = (PooledNode) pool.acquire();
        if (lockAnimator == null) {
            lockAnimator = new PooledNode();
        }
        return lockAnimator;
	}
}
