/*
 * Mutable holder for an index and selected, hidden and locked flags.
 */
package unnamed;

public final class IconState {
    public int index;
    public boolean selected;
    public boolean hidden;
    public boolean locked;
}
