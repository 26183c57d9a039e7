/*
 * Shared state for a TintedDrawable, holding the tint, tint mode, flags and the wrapped drawable's
 * state. It builds new TintedDrawables that share this state and each wrap a fresh copy of the
 * inner drawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedDrawableState extends Drawable.ConstantState {

    public PorterDuff.Mode tintMode;
    public ColorStateList tint;
    public Drawable.ConstantState drawableState;
    public int flags;

    @Override
    public final int getChangingConfigurations() {
        // Combines this state's own flags with the inner drawable's changing configurations; for
        // example, flags 1 and inner 4 give 5.
        return this.flags | (this.drawableState != null ? this.drawableState.getChangingConfigurations() : 0);
    }

    @Override
    public final Drawable newDrawable() {
        return this.newDrawable(null);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        TintedDrawable tintDrawable = new TintedDrawable();
        tintDrawable.state = this;
        // Without an inner state, the new drawable wraps nothing.
        if (this.drawableState != null) {
            tintDrawable.setDrawable(this.drawableState.newDrawable(res));
        }
        TintedDrawable.init();
        return tintDrawable;
    }
}
