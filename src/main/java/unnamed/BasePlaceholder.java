package unnamed;

/** Stand-in for the library base of DefaultPlaceholder; it adds no members. */
public abstract class BasePlaceholder {
}
