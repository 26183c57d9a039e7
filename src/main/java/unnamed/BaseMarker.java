package unnamed;

/** Stand-in for the library marker interface that MarkerInterface extends; it has no members. */
public interface BaseMarker {
}
