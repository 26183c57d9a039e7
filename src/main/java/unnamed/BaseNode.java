package unnamed;

public abstract class BaseNode extends Node {
    public Node[] children;
    public int childCount;

    public BaseNode() {
        // Starts with room for four children while childCount stays 0.
        this.children = new Node[4];
        this.childCount = 0;
    }

    public void reset() {
    }
}
