/*
 * Reads the processor count once, when the class is first loaded.
 */
package unnamed;

/** Stand-in for kotlinx's SystemProps: value is the number of available processors. */
public final class SystemProps {
    public static final int value = Runtime.getRuntime().availableProcessors();
}
