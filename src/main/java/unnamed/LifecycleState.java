/*
 * Lifecycle stages, declared from DESTROYED through RESUMED.
 */
package unnamed;

public enum LifecycleState {

    DESTROYED,

    INITIALIZED,

    CREATED,

    STARTED,

    RESUMED;
}
