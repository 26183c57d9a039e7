/*
 * Draws a pull effect as the clipped lower cap of a circle. pull raises its alpha and vertical
 * scale as drag accumulates, and release starts a fade. onDraw advances a small state machine by
 * elapsed time, interpolating alpha and scale from start to target values on a decelerating curve.
 * setSize must run first so radius, scaleFactor and bounds are set, and onDraw returns true while
 * another frame is needed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

public final class RippleEffect {
    public static final float SIN_ANGLE;
    public static final float COS_ANGLE;
    public static final float HALF_SCALE = 0.5F;
    public final Rect bounds = new Rect();
    public float alpha;
    public final DecelerateInterpolator interpolator;
    public float scale;
    public final Paint paint = new Paint();
    public float radius;
    public float scaleFactor;
    public long startTime;
    public float startAlpha;
    public float targetAlpha;
    public float duration;
    public float startScale;
    public float accumulatedDrag;
    public float targetScale;
    public int state = STATE_NONE;
    public static final int STATE_NONE = 0;
    public static final int STATE_ENTER = 1;
    public static final int STATE_EXIT = 2;
    public static final int STATE_FADE_OUT = 3;
    public static final int STATE_HOLD = 4;
    public static final float DRAG_FACTOR = 0.8F;

    static {

        // Sine and cosine of one fixed angle, which setSize uses to fit a circular arc across the
        // view width.
        SIN_ANGLE = (float)Math.sin(0.6283185307179586D);
        COS_ANGLE = (float)Math.cos(0.6283185307179586D);
    }

    public RippleEffect(Context context) {
        this.paint.setAntiAlias(true);
        this.paint.setColor(16777215);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        this.interpolator = new DecelerateInterpolator();
    }

    public static void pull(RippleEffect effect, float amount) {
        long now = AnimationUtils.currentAnimationTimeMillis();
        // While a hold is still running, further pulls are ignored until its duration passes.
        if (effect.state == 4 && now - effect.startTime < effect.duration) {
            return;
        } else {

            if (effect.state != 1) {
                effect.scale = Math.max(0.0F, effect.scale);
            }

            effect.state = 1;
            effect.startTime = now;
            effect.duration = 167F;
            effect.accumulatedDrag += amount;
            float dist = Math.abs(amount);
            // Alpha rises by 0.8 per unit of drag, capped at 0.5; for example, alpha 0 and amount
            // 0.1 give 0.08.
            effect.alpha = effect.startAlpha = Math.min(0.5F, effect.alpha + dist * 0.8F);
            float _scale;
            if (effect.accumulatedDrag == 0.0F) {
                _scale = 0.0F;
            } else {
                // Scale grows with total drag times view height: drag 0.1 and height 100 give 1 -
                // 1/sqrt(10) - 0.3 ≈ 0.384, and dividing by 0.7 gives ≈ 0.548; small products
                // clamp to 0.
                double scale = 1.0D - 1.0D / Math.sqrt(Math.abs(effect.accumulatedDrag) * effect.bounds.height()) - 0.3D;
                _scale = (float)(Math.max(0.0D, scale) / 0.7D);
            }

            effect.scale = effect.startScale = _scale;
            effect.targetAlpha = effect.alpha;
            effect.targetScale = effect.scale;
        }
    }

    public final boolean onDraw(Canvas canvas) {
        // Progress is elapsed time over duration, capped at 1, then shaped by the decelerate
        // curve.
        float t = Math.min((float)(AnimationUtils.currentAnimationTimeMillis() - this.startTime) / this.duration, 1.0F);
        float v = this.interpolator.getInterpolation(t);
        this.alpha = this.startAlpha + (this.targetAlpha - this.startAlpha) * v;
        this.scale = this.startScale + (this.targetScale - this.startScale) * v;
        // When a phase ends, enter turns into a 2000 ms hold decaying to zero and exit into a 600
        // ms fade. Hold moves to fade-out, and fade-out to none, without restarting the clock.
        if (t >= 0.999F)
        {
            int city = this.state;
            switch (city)
            {
                case STATE_ENTER:
                    this.state = STATE_HOLD;
                    this.startTime = AnimationUtils.currentAnimationTimeMillis();
                    this.duration = 2000.0F;
                    this.startAlpha = this.alpha;
                    this.startScale = this.scale;
                    this.targetAlpha = 0.0F;
                    this.targetScale = 0.0F;
                    break;
                case STATE_HOLD:
                    this.state = STATE_FADE_OUT;
                    break;
                case STATE_EXIT:
                    this.state = STATE_FADE_OUT;
                    this.startTime = AnimationUtils.currentAnimationTimeMillis();
                    this.duration = 600.0F;
                    this.startAlpha = this.alpha;
                    this.startScale = this.scale;
                    this.targetAlpha = 0.0F;
                    this.targetScale = 0.0F;
                    break;
                case STATE_FADE_OUT:
                    this.state = STATE_NONE;
                    break;
            }
        }

        // The drawing is squashed vertically about the top edge by scaleFactor times the scale,
        // capped at 1, and clipped to bounds. The circle is centred radius above the bottom of
        // bounds, so only its lowest cap shows.
        int restore = canvas.save();
        float cx = (float)this.bounds.centerX();
        float cy = (float)this.bounds.height() - this.radius;
        canvas.scale(1.0F, this.scaleFactor * Math.min(this.scale, 1.0F), cx, 0.0F);
        canvas.clipRect(this.bounds);
        this.paint.setAlpha((int)(255.0F * this.alpha));
        canvas.drawCircle(cx, cy, this.radius, this.paint);
        canvas.restoreToCount(restore);
        boolean finished = false;
        // A fade-out that has reached zero scale ends here but still returns true once, so the
        // final frame is drawn.
        if (this.state == 3 && this.scale == 0.0F) {
            finished = true;
            this.state = STATE_NONE;
        }

        return this.state != 0 || finished;
    }

    /**
     * Resets drag and, only from enter or hold, starts a 600 ms fade of alpha and scale to zero;
     * other states are left alone.
     */
    public final void release() {
        this.accumulatedDrag = 0.0F;
        if (this.state != 1 && this.state != 4) {
        } else {
            this.state = 3;
            this.startAlpha = this.alpha;
            this.startScale = this.scale;
            this.targetAlpha = 0.0F;
            this.targetScale = 0.0F;
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
            this.duration = 600.0F;
        }
    }

    public final void setSize(int w, int h) {
        // r is the radius whose chord at the fixed angle spans the width, and y is the height of
        // that arc's cap; for example, w = 100 gives r ≈ 50 / 0.588 ≈ 85 and y ≈ 85 × (1 - 0.809)
        // ≈ 16.
        float r = (float)w * HALF_SCALE / SIN_ANGLE;
        float y = r - COS_ANGLE * r;
        float h2 = (float)h * HALF_SCALE / SIN_ANGLE;
        this.radius = r;
        // scaleFactor is the same cap height computed from h, divided by y and capped at 1. Bounds
        // keep their left and top, with the right edge at w and the bottom at the smaller of h and
        // y.
        this.scaleFactor = y > 0.0F ? Math.min((h2 - COS_ANGLE * h2) / y, 1.0F) : 1.0F;
        this.bounds.set(this.bounds.left, this.bounds.top, w, (int)Math.min((float)h, y));
    }
}
