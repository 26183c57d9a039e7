package unnamed;

/**
 * Stand-in for recyclerview code: told when ChildHelper's copy adds a child (recyclerview's OnChildAttachStateChangeListener); the
 * copy only walks the listeners.
 */
public interface ChildAttachListener {
}
