/*
 * Adds tick marks to SeekBarView. applyAttributes reads the thumb, the tick drawable and the tick
 * tint from the seekBarStyle attributes. updateTickTint applies that tint to a mutated,
 * DrawableCompat-wrapped tick drawable. drawTicks paints one tick per step across the bar, and
 * draws nothing until applyAttributes has set a tick drawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.DrawableUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import g.app.gl.al.R;

public final class SeekBarTintHelper extends ActionHelper
{
    public ColorStateList tickTintList;
    public PorterDuff.Mode tickTintMode;

    public boolean hasTintList;
    public boolean hasTintMode;

    public final SeekBarView seekBar;
    public Drawable tickMark;

    public SeekBarTintHelper(SeekBarView seekbar)
    {
        super(seekbar);

        tickTintList = null;
        tickTintMode = null;

        hasTintList = false;
        hasTintMode = false;

        seekBar = seekbar;
    }

    @Override
    public final void applyAttributes(AttributeSet attributeset, int i)
    {
        super.applyAttributes(attributeset, R.attr.seekBarStyle);

        SeekBarView seekbarview = seekBar;
        InputDialog inputDialog = InputDialog.obtain(seekbarview.getContext(), attributeset, Styleable.SEEKBAR_ATTRS, R.attr.seekBarStyle);

        assert inputDialog != null;

        TypedArray typedArray1 = (TypedArray) inputDialog.tertiary;

        ViewStateCompat.applyViewState(seekBar, seekBar.getContext(), Styleable.SEEKBAR_ATTRS, attributeset, (TypedArray) inputDialog.tertiary, R.attr.seekBarStyle);


        // In SEEKBAR_ATTRS as read here, index 0 is the thumb, 1 the tick mark, 2 the tick tint
        // list and 3 the tick tint mode.
        Drawable drawable = inputDialog.getCachedDrawable(0);

        if (drawable != null) {

            assert drawable != null;
            seekbarview.setThumb(drawable);
        }


        drawable = inputDialog.getDrawable(1);

        // The old tick drawable's callback is cleared, so once replaced it no longer invalidates
        // this seek bar.
        Drawable oldTickable = tickMark;

        if (oldTickable != null)
        {
            oldTickable.setCallback(null);
        }

        tickMark = drawable;

        if (drawable != null)
        {
            // The seek bar becomes the drawable's callback, and the drawable gets the bar's layout
            // direction and drawable state, so it matches the bar before the first draw.
            drawable.setCallback(seekbarview);
            assert drawable != null;

            DrawableCompat.setLayoutDirection(drawable, seekbarview.getLayoutDirection());

            assert drawable != null;

            if (drawable.isStateful())
            {
                assert drawable != null;

                drawable.setState(seekbarview.getDrawableState());
            }

            // This call uses tint flags left from any earlier call; the tint attributes read below
            // only take effect in the second call at the end.
            updateTickTint();
        }

        seekbarview.invalidate();

        assert typedArray1 != null;
        if (typedArray1.hasValue(3))
        {
            assert typedArray1 != null;

            // A missing or unknown mode value falls back to the current tickTintMode.
            tickTintMode = DrawableUtils.parseTintMode(typedArray1.getInt(3, -1), tickTintMode);
            hasTintMode = true;
        }

        assert typedArray1 != null;
        if (typedArray1.hasValue(2))
        {
            assert inputDialog != null;

            tickTintList = inputDialog.getColorStateList(2);
            hasTintList = true;
        }


        assert inputDialog != null;

        // Recycled only after every index has been read; the final updateTickTint needs no
        // attributes.
        inputDialog.recycleAttributes();
        updateTickTint();
    }

    public final void updateTickTint()
    {

        Drawable drawable = tickMark;

        if (drawable != null)
        {
            assert drawable != null;

            // Does nothing unless a tint list or mode was set. mutate keeps the tint from reaching
            // other drawables that share this one's state. The wrapped drawable replaces tickMark,
            // so later draws use the tinted one.
            if (hasTintList || hasTintMode) {

                drawable = drawable.mutate();

                assert drawable != null;

                tickMark = drawable = DrawableCompat.wrap(drawable);
                if (hasTintList)
                {
                    assert drawable != null;

                    drawable.setTintList(tickTintList);
                }
                if (hasTintMode)
                {
                    assert tickMark != null;

                    drawable.setTintMode(tickTintMode);
                }

                assert tickMark != null;

                if (drawable.isStateful())
                {
                    assert drawable != null;

                    drawable.setState(seekBar.getDrawableState());
                }
            }
        }
    }

    public final void drawTicks(Canvas canvas)
    {

        assert canvas != null;

        Drawable drawable = tickMark;

        if (drawable != null)
        {
            // Ticks are drawn only when max is above 1, one for each value from 0 to max
            // inclusive.
            int i = seekBar.getMax();

            if (i > 1)
            {
                int j = drawable.getIntrinsicWidth();
                int k = drawable.getIntrinsicHeight();
                // Bounds are the intrinsic size centred on the origin; a negative intrinsic size,
                // meaning none, falls back to an extent of 2 px.
                if (j >= 0)
                {
                    j /= 2;
                }
                else
                {
                    j = 1;
                }

                if (k >= 0)
                {
                    k /= 2;
                }
                else
                {
                    k = 1;
                }

                drawable.setBounds(-j, -k, j, k);

                SeekBarView seekbarview = seekBar;
                // Spacing is the content width divided by max. For example, width 300, padding 20
                // on each side and max 4 give 65, placing ticks at x = 20, 85, 150, 215 and 280.
                float f1 = (float)(seekbarview.getWidth() - seekbarview.getPaddingLeft() - seekbarview.getPaddingRight()) / (float)i;
                int l = canvas.save();

                assert canvas != null;

                canvas.translate(seekbarview.getPaddingLeft(), seekbarview.getHeight() / 2);

                for (int tick = 0; tick <= i; tick++)
                {
                    assert drawable != null;

                    drawable.draw(canvas);
                    canvas.translate(f1, 0.0F);
                }


                // Undoes the translations, so later drawing on the canvas is not shifted.
                canvas.restoreToCount(l);
            }
        }
    }
}
