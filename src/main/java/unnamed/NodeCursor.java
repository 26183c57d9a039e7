/*
 * Iterates linked Node objects from a start node to an end node, walking next links when direction
 * is 0 and previous links otherwise; remove keeps the cursor valid when a node is unlinked.
 */
package unnamed;

import java.util.Iterator;

public final class NodeCursor extends NodeCursorBase implements Iterator {

    public final int direction;
    public Node end;
    public Node next;

    public NodeCursor(Node node, Node node1, int i)
    {
        super();
        direction = i;
        end = node1;
        next = node;
    }

    @Override
    public final void remove(Node node) {
        // When the removed node is both the next and the end node, the cursor is emptied.
        if(end == node && node == next)
        {
            next = null;
            end = null;
        }
        if(end == node)
            end = direction != 0 ? end.next : end.previous;
        if(next == node)
        {
            Node node1 = null;
            if(next != end && end != null)
                node1 = direction != 0 ? next.previous : next.next;
            next = node1;
        }
    }

    // Steps one node forward in this cursor's direction.
    public final Node forward(Node node) {
        return direction != 0 ? node.previous : node.next;
    }

    @Override
    public final boolean hasNext() {
        return next != null;
    }

    @Override
    public final Object next() {
        Node node = next;
        Node node1 = null;
        // Reaching the end node, or having no end, sets next to null so hasNext turns false.
        if(next != end && end != null)
            node1 = direction != 0 ? next.previous : next.next;
        next = node1;
        return node;
    }
}
