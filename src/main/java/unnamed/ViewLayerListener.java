/*
 * Listens to an animation running on one view. At start it puts a view with overlapping rendering
 * on a hardware layer. At end it removes that layer and resets the transition alpha to 1 unless
 * the run was reversed. saveAlpha and restoreAlpha keep the view's transition alpha in a view tag.
 * The start, resume and cancel transition callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewLayerListener extends AnimatorListenerAdapter implements TransitionListener {
    public final View view;
    /**
     * Set only when this listener added the layer, so the end handler removes only a layer that it
     * added.
     */
    public boolean layerChanged = false;

    public ViewLayerListener(View view) {
        this.view = view;
    }

    @Override
    public void onTransitionStart(TransitionRef transition) {

    }

    @Override
    public void onTransitionEnd(TransitionRef transition) {
        throw null;
    }

    @Override
    public void onTransitionPause(TransitionRef transition) {
        throw null;
    }

    @Override
    public void onTransitionResume(TransitionRef transition) {

    }

    @Override
    public void onTransitionCancel(TransitionRef transition) {

    }

    @Override
    public void saveAlpha() {
        boolean visible = view.getVisibility() == View.VISIBLE;
        // A view that is not visible is recorded with alpha 0.
        float alpha = visible
                ? TransitionAlpha.IMPL.getTransitionAlpha(view)
                : 0f;
        view.setTag(2131362588, alpha);
    }

    @Override
    public void restoreAlpha() {
        view.setTag(2131362588, null);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel resets the transition alpha to 1 and leaves the layer as it is.
        TransitionAlpha.IMPL.setTransitionAlpha(view, 1f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationEnd(animation, false);
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        if (layerChanged) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        // A reversed run keeps the alpha it reached.
        if (!isReverse) {
            TransitionAlpha.IMPL.setTransitionAlpha(view, 1f);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // A layer is added only when the view renders overlapping content and has no layer yet, so
        // an existing layer type is never replaced.
        if (view.hasOverlappingRendering() && view.getLayerType() == View.LAYER_TYPE_NONE) {
            layerChanged = true;
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }
}
