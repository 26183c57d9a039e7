/*
 * Draws a wrapped drawable and applies a tint kept in a shared TintedDrawableState to it as a
 * color filter. Bounds, state, level, alpha and color filters are forwarded to the wrapped
 * drawable. As that drawable's callback, this class passes its invalidate and schedule requests on
 * as its own. Every tint change goes through updateTint, which remembers the last applied color
 * and mode so an unchanged tint does not reset the filter.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Method;

/**
 * Wraps a drawable and tints it from the shared TintedDrawableState (core's WrappedDrawableApi21).
 * Drawing, bounds and state go to the wrapped drawable.
 */
public class TintedDrawable extends Drawable implements Drawable.Callback {
    /**
     * Shared by all instances; it stays null until init runs, or when the lookup fails, and
     * isProjected then returns false.
     */
    public static Method isProjectedMethod;

    public TintedDrawableState state;
    public Drawable drawable;
    public int currentColor;
    public PorterDuff.Mode currentMode;

    /** Looks up the hidden Drawable.isProjected once, for isProjected below. */
    public static void init() {
        if (isProjectedMethod == null) {
            try {
                isProjectedMethod = Drawable.class.getDeclaredMethod("isProjected");
            } catch (Exception e) {
                // the wrapped drawable then never counts as projected
            }
        }
    }

    public boolean isProjected() {
        if (drawable != null && isProjectedMethod != null) {
            try {
                return (Boolean) isProjectedMethod.invoke(drawable);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public void setDrawable(Drawable d) {
        // The old drawable's callback is cleared so its invalidations stop redrawing this wrapper.
        if (drawable != null) {
            drawable.setCallback(null);
        }
        drawable = d;
        if (d != null) {
            d.setCallback(this);
            // The new drawable takes on this wrapper's visibility, state, level and bounds, so it
            // draws as the old one did without waiting for the next change.
            d.setVisible(isVisible(), true);
            d.setState(getState());
            d.setLevel(getLevel());
            d.setBounds(getBounds());
            if (state != null) {
                // Records the new drawable's constant state for getConstantState; it may be null,
                // in which case this wrapper reports no constant state.
                state.drawableState = d.getConstantState();
            }
        }
        invalidateSelf();
    }

    /** Applies the state's tint for the given drawable state; true when the tint changed. */
    public boolean updateTint(int[] stateSet) {
        // Without a tint list, a mode or a drawable there is nothing to apply: any earlier filter
        // is cleared and currentMode is reset, so the next real tint is always applied.
        if (state == null || state.tint == null || state.tintMode == null || drawable == null) {
            currentMode = null;
            if (drawable != null) {
                drawable.clearColorFilter();
            }
            return false;
        }
        // Picks the color for the given state set, falling back to the list's default; for
        // example, a list with a pressed color gives that color only while the set holds pressed.
        int color = state.tint.getColorForState(stateSet, state.tint.getDefaultColor());
        // Skips only when both color and mode match the last applied pair; currentMode starts
        // null, so the first tint is always applied even when the color is 0.
        if (color == currentColor && state.tintMode == currentMode) {
            return false;
        }
        drawable.setColorFilter(color, state.tintMode);
        currentColor = color;
        currentMode = state.tintMode;
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
    }

    @Override
    public boolean isStateful() {
        // Counts as stateful when either the tint list varies by state or the wrapped drawable
        // does, so the view keeps sending the state changes that can change the tint.
        return (state != null && state.tint != null && state.tint.isStateful()) || (drawable != null && drawable.isStateful());
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // The wrapped drawable gets the new state first, and its result is kept, so a change in
        // either it or the tint triggers a redraw.
        boolean changed = drawable != null && drawable.setState(stateSet);
        // updateTint is on the left of the expression, so short-circuiting never skips it.
        return updateTint(stateSet) || changed;
    }

    @Override
    public void setTintList(ColorStateList tint) {
        if (state != null) {
            state.tint = tint;
            // Reapplies at once with the current state, so the new tint shows without waiting for
            // a state change.
            updateTint(getState());
        }
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        if (state != null) {
            state.tintMode = tintMode;
            updateTint(getState());
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN, reported when nothing is wrapped.
        return drawable != null ? drawable.getOpacity() : 0;
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 means no intrinsic size, reported when nothing is wrapped.
        return drawable != null ? drawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable != null ? drawable.getIntrinsicHeight() : -1;
    }

    /** The shared state, when the wrapped drawable has one to copy from. */
    @Override
    public ConstantState getConstantState() {
        return state != null && state.drawableState != null ? state : null;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Requests from the wrapped drawable are passed up as this drawable's own, so they reach
        // whatever callback this one has.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
