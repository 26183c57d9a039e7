package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a BoundsTarget's four edges in a straight line from the start values by the deltas, and
 * pushes the new bounds to the target on every frame.
 */
public final class BoundsAnimation extends Animation
{
    /**
     * The start view left/x position
     */
    public final int startLeft;
    
    /**
     * The target delta, X
     */
    public final int deltaLeft;
    
    /**
     * The start view top/y position
     */
    public final int startTop;
    
    /**
     * The target delta, Y
     */
    public final int deltaTop;
    
    /**
     * The start view right/width position
     */
    public final int startRight;
    
    /**
     * The target delta, X, Width
     */
    public final int deltaRight;
    
    /**
     * The start view bottom/height position
     */
    public final int startBottom;
    
    /**
     * The target delta, Y, Height
     */
    public final int deltaBottom;
    
    /**
     * Animation mode
     */
    public final int mode;
    
    /**
     * The target view
     */
    public final BoundsTarget target;
    
    /**
     * Moves the target's bounds from the start values by the deltas
     * 
     * @param target The view whose bounds are animated
     */
    public BoundsAnimation(BoundsTarget target, 
                           int startLeft, int deltaLeft, 
                           int startTop, int deltaTop, 
                           int startRight, int deltaRight, 
                           int startBottom, int deltaBottom, 
                           int mode)
    {
        super();
        this.mode = mode;
        this.target = target;
        this.startLeft = startLeft;
        this.deltaLeft = deltaLeft;
        this.startTop = startTop;
        this.deltaTop = deltaTop;
        this.startRight = startRight;
        this.deltaRight = deltaRight;
        this.startBottom = startBottom;
        this.deltaBottom = deltaBottom;
    }
    
    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t)
    {
        switch(mode) 
        {
            case 0 : 
                // The cast truncates toward zero. For example, startLeft 10 and deltaLeft 50 at
                // time 0.5 gives 35, and a delta of -5 at 0.5 adds -2, not -3.
                target.left = startLeft + (int) (deltaLeft * interpolatedTime);
                target.top = startTop + (int) (deltaTop * interpolatedTime);
                target.right = startRight + (int) (deltaRight * interpolatedTime);
                target.bottom = startBottom + (int) (deltaBottom * interpolatedTime);
                // All four edges are written before applyBounds, so each frame applies one
                // consistent rectangle.
                target.applyBounds();
                break;
            default : 
                target.left = startLeft + (int) (deltaLeft * interpolatedTime);
                target.top = startTop + (int) (deltaTop * interpolatedTime);
                target.right = startRight + (int) (deltaRight * interpolatedTime);
                target.bottom = startBottom + (int) (deltaBottom * interpolatedTime);
                target.applyBounds();
                break;
        }
    }

}
