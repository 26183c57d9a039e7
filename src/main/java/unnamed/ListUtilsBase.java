package unnamed;

/** Stand-in for the kotlin collections facade part that IterableUtilsKt extends; it adds no members. */
public abstract class ListUtilsBase {
}
