package unnamed;

/** Stand-in for kotlinx's Delay: a dispatcher that can also schedule delayed work. LimitedDispatcher only tests for it. */
public interface Delegated {
}
