/*
 * Orders a directory's visit before or after the files inside it.
 */
package unnamed;

/** Stand-in for kotlin.io's FileWalkDirection: a directory comes before (TOP_DOWN) or after (BOTTOM_UP) its files. */
public enum Direction {
    TOP_DOWN,
    BOTTOM_UP
}
