/*
 * Animates an item's move by rewriting its margin layout params on every frame instead of
 * translating the view, so each frame's new position comes from a fresh layout pass.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides an item of a home page (kind 2) or of the dock (kind 0) to its new cell by stepping its
 * margins from (startX, startY) by (deltaX, deltaY); MoveAnimationListener sets the end.
 */
public final class MoveAnimation extends Animation {
    public final ViewGroup.MarginLayoutParams params;
    public final int startY;
    public final int deltaY;
    public final int startX;
    public final int deltaX;
    public final View view;
    public final int kind;

    public MoveAnimation(ViewGroup.MarginLayoutParams params, int startY, int deltaY, int startX, int deltaX, View view, int kind) {
        this.params = params;
        this.startY = startY;
        this.deltaY = deltaY;
        this.startX = startX;
        this.deltaX = deltaX;
        this.view = view;
        this.kind = kind;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // interpolatedTime runs from 0 to 1 with a plain interpolator: startY 100 and deltaY 60 at
        // 0.5 give topMargin 130. The int cast truncates, so the last frame can fall a pixel short
        // of the end.
        params.topMargin = startY + (int) (deltaY * interpolatedTime);
        params.leftMargin = startX + (int) (deltaX * interpolatedTime);
        // setLayoutParams requests a new layout, so the changed margins take effect on this frame.
        view.setLayoutParams(params);
    }
}
