/*
 * One AnimatorListenerAdapter serves many animations. type picks what happens on start, end and
 * cancel, and target is the object acted on, cast to the class that type expects. Several types
 * hide a view and clear the owner's animator field when the animation ends or is cancelled, so the
 * owner sees no animation running. Others reapply tints, restart a loop, run a Runnable or forward
 * events to drag callbacks. The type must match the target's class, or the cast fails when the
 * event arrives.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import g.app.gl.al.activity.LockActivity;
import g.app.gl.al.drawer.DrawerGrid;

import java.util.ArrayList;

public final class PanelAnimationListener extends AnimatorListenerAdapter
{
    public final int type;
    public final Object target;

    /**
     * Fixes the type at 11, so animation events are forwarded to the DragCallbacks target.
     */
    public PanelAnimationListener(DragCallbacks dragCallbacks, View panel)
    {
        type = 11;
        target = dragCallbacks;
    }


    public PanelAnimationListener(int type, Object target)
    {
        this.type = type;
        this.target=target;
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {
        Object target = this.target;

        // Types 0, 2, 6, 9 and 11 react to a cancel; every other type only runs the default
        // handler.
        switch(this.type)
        {
        // Type 0 clears topAnimator and the fling flag on cancel just as on end, so a cancelled
        // animation leaves the state idle.
        case 0:
            ((ActionBarHideState)target).topAnimator = null;
            ((ActionBarHideState)target).animatingForFling = false;
            break;
        default:
            super.onAnimationCancel(animator);
            break;
        // Types 2, 6 and 9 hide their view and clear the owner's animator reference on both cancel
        // and end.
        case 2:
            animator.getClass();
            super.onAnimationCancel(animator);
            View bubble = ((DrawerGrid) target).bubble;
            if (bubble == null) {
                // A DrawerGrid whose bubble was never set fails with the Kotlin
                // uninitialized-property exception.
                Intrinsics.throwUninitializedPropertyAccessException("bubble");
                throw null;
            }
            bubble.setVisibility(View.INVISIBLE);
            ((DrawerGrid) target).bubbleAnimator = null;
            break;
        case 6:
            
            animator.getClass();
            super.onAnimationCancel(animator);
            View popup = ((LockActivity) target).sectionPopup;
            popup.getClass();
            popup.setVisibility(View.INVISIBLE);
            ((LockActivity) target).popupAnimator = null;
            break;
        case 9:
            animator.getClass();
            super.onAnimationCancel(animator);
            ((GestureTask) target).overlayText.setVisibility(View.INVISIBLE);
            ((GestureTask) target).fadeAnimator = null;
            break;
        // Type 11 maps cancel to onDragMove, end to onDragStart and start to onDragEnd.
        case 11:
            ((DragCallbacks) target).onDragMove();
        }

    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        Object target = this.target;

        switch(this.type)
        {
        case 0:
            ((ActionBarHideState)target).topAnimator = null;
            ((ActionBarHideState)target).animatingForFling = false;
            break;
        // Type 1 copies the layer list first. Then, for each layer that has a tint, it applies
        // that tint list to the whole drawable, so the last tinted layer's list is the one that
        // remains.
        case 1:
            LayerTintDrawable apply = (LayerTintDrawable)target;
            ArrayList list = new ArrayList(apply.layers);
            int size = list.size();
            int index = 0;

            while(index < size)
            {
                ColorStateList tint = ((ShapeLayer)list.get(index)).state.tint;
                if (tint != null) {
                    apply.setTintList((tint));
                }

                ++index;
            }
            break;
        case 2:
            animator.getClass();
            super.onAnimationEnd(animator);
            View bubble = ((DrawerGrid) target).bubble;
            if (bubble == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bubble");
                throw null;
            }
            bubble.setVisibility(View.INVISIBLE);
            ((DrawerGrid) target).bubbleAnimator = null;
            break;
        // Type 3 resets and restarts its animator each time it ends, so the animation repeats for
        // as long as it keeps ending.
        case 3:
            ((LoopAnimation)target).reset();
            ((LoopAnimation)target).animator.start();
            break;
        case 4:
            ((HideOnScrollState)target).currentAnimator = null;
            break;
        // Type 5 removes all listeners, this one included, so no more events reach it. It then
        // hides the anchor and restores full opacity.
        case 5:
            animator.getClass();
            animator.removeAllListeners();
            View anchor = ((AnimatedPanel) target).anchor;
            anchor.setVisibility(View.INVISIBLE);
            anchor.setAlpha(1.0f);
            super.onAnimationEnd(animator);
            break;
        case 6:
            animator.getClass();
            super.onAnimationEnd(animator);
            View popup = ((LockActivity) target).sectionPopup;
            popup.getClass();
            popup.setVisibility(View.INVISIBLE);
            ((LockActivity) target).popupAnimator = null;
            break;
        // Type 7 only clears the holder's animator field and keeps its stored values.
        case 7:
            animator.getClass();
            ((AnimationHolder) target).animator = null;
            break;
        // Type 8 runs the target as a Runnable and skips a null target.
        case 8:
            animator.getClass();
            Runnable e = (Runnable) target;
            if (e!= null) {
                e.run();
            }
            break;
        case 9:
            animator.getClass();
            super.onAnimationEnd(animator);
            ((GestureTask) target).overlayText.setVisibility(View.INVISIBLE);
            ((GestureTask) target).fadeAnimator = null;
            break;
        // Type 10 ends the transition, then removes itself from this animator.
        case 10:
            ((TransitionRef)target).endAnimation();
            animator.removeListener(this);
            break;
        // Every type not listed above, 11 included, is treated as DragCallbacks on end.
        default:
            ((DragCallbacks) target).onDragStart();
        }

    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        Object target = this.target;

        switch(this.type)
        {
        // On start, type 1 resolves each tinted layer's colour for that layer's state set and
        // applies it as a single tint to the drawable, so the last tinted layer's colour is the
        // one applied.
        case 1:

            LayerTintDrawable apply = (LayerTintDrawable) target;
            ArrayList shapes = new ArrayList<>(((LayerTintDrawable)target).layers);
            for (int i = 0, count = shapes.size(); i < count; i++) {
                ShapeState shapeState = ((ShapeLayer) shapes.get(i)).state;
                ColorStateList tint = shapeState.tint;
                if (tint != null) {
                    apply.setTint(tint.getColorForState(shapeState.stateSet, tint.getDefaultColor()));
                }
            }
            break;
        case 5:
            animator.getClass();
            super.onAnimationStart(animator);
            break;
        case 11:
            ((DragCallbacks) target).onDragEnd();
            break;
        default:
            super.onAnimationStart(animator);
            break;
        }

    }
}
