/*
 * View that strokes a square outline. The constructor converts 24dp and 3dp to whole pixels and
 * prepares a stroke Paint. onDraw() draws a rectangle from the origin with side rectSize using
 * that paint. The $app_release accessors only read or replace the three fields.
 */
package g.app.gl.al.preference;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class ColourPickerPreferenceView extends View {
    public Paint paint;
    public float rectSize;
    public float strokeWidth;

    public final Paint getPaint$app_release() {
        return paint;
    }

    public final float getRectSize$app_release() {
        return rectSize;
    }

    public final float getStrokeWidth$app_release() {
        return strokeWidth;
    }

    public final void setPaint$app_release(Paint paint) {

        this.paint = paint;
    }

    public final void setRectSize$app_release(float rectSize) {
        this.rectSize = rectSize;
    }

    /**
     * Only the field changes; the Paint keeps the stroke width set in the constructor unless the
     * paint is also updated.
     */
    public final void setStrokeWidth$app_release(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // The square is sized from rectSize in pixels; the view's measured size is not consulted.
        canvas.drawRect(0f, 0f, rectSize, rectSize, paint);
    }

    public ColourPickerPreferenceView(Context context, AttributeSet attrs) {
        super(context,attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds dp to the nearest pixel: at density 2.0, 24*2+0.5 = 48.5 floors to 48; at density
        // 1.5, 36.5 floors to 36.
        this.rectSize = (float)Math.floor(24f * density + 0.5f);
        // Same rounding: at density 2.0, 3*2+0.5 = 6.5 floors to 6 pixels.
        this.strokeWidth = (float)Math.floor(3f * density + 0.5f);
        this.paint = new Paint();
        this.paint.setColor(-1862303744);
        // Stroke style draws only the outline, leaving the square's inside unpainted.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
    }
}
