package unnamed;

/** Stand-in for the library interface TabArrayHolder implements; it has no members. */
public interface TabContainer {
}
