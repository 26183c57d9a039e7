package unnamed;

/**
 * Stand-in for kotlinx's AndroidDispatcherFactory: IoDispatchers only checks that one is present
 * before it builds the main-thread dispatcher itself.
 */
public final class MainDispatcherFactory {
}
