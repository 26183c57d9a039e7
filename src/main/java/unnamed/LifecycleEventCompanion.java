package unnamed;

/** Stand-in for the companion object of Lifecycle.Event (LifecycleEvent.Companion); nothing calls members of it. */
public final class LifecycleEventCompanion {
}
