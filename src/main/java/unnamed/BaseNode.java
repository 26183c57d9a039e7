/*
 * Layout widget that keeps its child widgets in an array starting with four slots, none used.
 */
package unnamed;

public abstract class BaseNode extends LayoutWidget {
    public LayoutWidget[] children;
    public int childCount;

    public BaseNode() {
        this.children = new LayoutWidget[4];
        this.childCount = 0;
    }

    public void reset() {
    }
}
