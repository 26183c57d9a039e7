package unnamed;

public final class PooledNode
{
	public static final InstancePool pool = new InstancePool(20);
	public HolderInfo first;
	public HolderInfo last;
	public int index;
	
	public static PooledNode obtain() {
		// Reuses a pooled node when one is available; its fields are not cleared here.
		PooledNode lockAnimator = (PooledNode) pool.acquire();
        if (lockAnimator == null) {
            lockAnimator = new PooledNode();
        }
        return lockAnimator;
	}
}
