package unnamed;

/** Stand-in for the library marker interface that Placeholder implements; it has no members. */
public interface Marker {
}
