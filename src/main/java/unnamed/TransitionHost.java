package unnamed;

/** Stand-in for the library type a BaseTransition is built for; nothing reads members of it. */
public interface TransitionHost {
}
