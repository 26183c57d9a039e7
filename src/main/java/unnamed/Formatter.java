/*
 * A one-method callback that turns an integer position into a label string.
 */
package unnamed;

/** Stand-in for the library callback PatternMatcher serves as: the text for an index. */
public interface Formatter {
    String format(int index);
}
