/*
 * Lets a drag's owner react as the drag starts, moves and ends.
 */
package unnamed;

/**
 * Told of the phases of an animated drag (PanelAnimationListener type 11): its start, each move
 * and its end.
 */
public interface DragCallbacks {
    void onDragStart();

    void onDragMove();

    void onDragEnd();
}
