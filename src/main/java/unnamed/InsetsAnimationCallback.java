/*
 * Moves the host's view during window-insets animations so it starts at its old screen position
 * and eases to the new one. onPrepare records the view's screen Y in host.startY. onStart measures
 * the new Y and sets translationY, and host.offsetY, to startY minus it. onProgress pushes each
 * animation's fraction into its state and passes wrapped insets plus the state list to
 * host.onProgress. onEnd resets translation to zero and drops that animation's state from
 * animationStates.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
	/**
	 * Read-only view of animationList given to the host; both are created on the first onProgress
	 * and reused after it.
	 */
	public List unmodifiableAnimations;
	public ArrayList animationList;
    public final HashMap animationStates = new HashMap();
	public final InsetsHost owner;

    public InsetsAnimationCallback(InsetsHost owner) {
	    // Mode 0 is DISPATCH_MODE_STOP, so these callbacks are not passed on to child views.
	    super(0);
	    this.owner = owner;
    }

    /**
     * Creates state the first time an animation is seen; the progress wrapper is set only on API
     * 30 and above.
     */
    public final InsetsAnimationState stateFor(WindowInsetsAnimation animation) {
   		 InsetsAnimationState state = (InsetsAnimationState) this.animationStates.get(animation);
    		if(state == null) {
        		state = new InsetsAnimationState(0, null, 0L);
    	        if(Build.VERSION.SDK_INT >= 30) {
    	            state.impl = new InsetsProgressWrapper(animation);
    	    	}
        		this.animationStates.put(animation, state);
    	}
    	return state;
    }

    @Override 
    public final void onEnd(WindowInsetsAnimation animation) {
	    InsetsHost host = this.owner;
	    this.stateFor(animation);
	    ((View)host.view).setTranslationY(0);
	    this.animationStates.remove(animation);
    }

    @Override 
    public final void onPrepare(WindowInsetsAnimation animation) {
	    InsetsHost host = this.owner;
	    this.stateFor(animation);
	    View view = (View)host.view;
	    int[] location = (int[])host.location;
	    view.getLocationOnScreen(location);
	    int startY = location[1];
	    host.startY = startY;
    }

    @Override 
    public final WindowInsets onProgress(WindowInsets insets, List animations) {
        InsetsAnimationState state;
        if(this.animationList == null) {
            this.animationList = new ArrayList(animations.size());
            this.unmodifiableAnimations = Collections.unmodifiableList(this.animationList);
    	} else {
    	    this.animationList.clear();
    	}

    		// Walks the list backwards, so the host receives states in reverse order.
    		for(int i = animations.size() - 1; i >= 0; --i) {
    	        WindowInsetsAnimation animation = (WindowInsetsAnimation)animations.get(i);
    	        state = this.stateFor(animation);
    	        float fraction = animation.getFraction();
        	    InsetsProgressWrapper impl = state.impl;
        	    impl.setFraction(fraction);
        	        this.animationList.add(state);
        	}

            InsetsHost host = this.owner;
            WindowInsetsCompat compatInsets = WindowInsetsCompat.wrap(null, insets);
    	    host.onProgress(compatInsets, this.unmodifiableAnimations);
    	    return compatInsets.toWindowInsets();
    }

    @Override 
    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
        InsetsHost host = this.owner;
    	this.stateFor(animation);
    	EdgeInsets lower = EdgeInsets.fromInsets(bounds.getLowerBound());
    	EdgeInsets upper = EdgeInsets.fromInsets(bounds.getUpperBound());
    	    View view = (View)host.view;
    	    int[] location = (int[])host.location;
    	    view.getLocationOnScreen(location);
    	    int currentY = location[1];
    	    view.setTranslationY(host.offsetY = host.startY - currentY);
            BoundsHelper.prepare();
    return BoundsHelper.create(lower.toInsets(), upper.toInsets());
}
}
