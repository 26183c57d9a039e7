/*
 * Seek bar that delegates styling to a helper. Attributes are read once at construction against
 * the seekBarStyle theme attribute, and tick marks are painted after the normal bar.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

import g.app.gl.al.R;

/** A seek bar styled and given tick marks by SeekBarTintHelper (appcompat's AppCompatSeekBar). */
public class SeekBarView extends SeekBar {
    public final SeekBarTintHelper helper;

    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarStyle);
        helper = new SeekBarTintHelper(this);
        helper.applyAttributes(attrs, R.attr.seekBarStyle);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, so the ticks sit on top of the standard drawing.
        helper.drawTicks(canvas);
    }
}
