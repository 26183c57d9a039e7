/*
 * Adds only its type to FrameLayout.LayoutParams. Each constructor forwards width, height and
 * optional gravity, or a source to copy, to the superclass.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layout params of a child of a GridContainer (home page, dock, folder grid): its cell in pixels
 * is the left and top margin.
 */
public final class CellLayoutParams extends FrameLayout.LayoutParams {

    public CellLayoutParams(int width, int height) {
        super(width, height);
    }

    public CellLayoutParams(int width, int height, int gravity) {
        super(width, height, gravity);
    }

    public CellLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
