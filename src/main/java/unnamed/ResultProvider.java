/*
 * Single accessor for an untyped result object, which callers cast.
 */
package unnamed;

/** Stand-in for the result half of emoji2's EmojiProcessCallback: what the processing produced. */
public interface ResultProvider {
    Object getResult();
}
