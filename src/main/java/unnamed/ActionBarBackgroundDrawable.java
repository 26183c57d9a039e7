package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;


public final class ActionBarBackgroundDrawable extends Drawable {
	public final ActionBarContainer container;

	public ActionBarBackgroundDrawable(final ActionBarContainer container) {
		this.container = container;
	}

	@Override
	public void draw(final Canvas canvas) {
		// When g is set, only f is drawn. Otherwise d is drawn, and e is drawn over it only when h
		// is set.
		if (this.container.g) {
			if (this.container.f != null) {
				this.container.f.draw(canvas);
			}
		} else {
			if (this.container.d != null) {
				this.container.d.draw(canvas);
			}
			if (this.container.e != null && this.container.h) {
				this.container.e.draw(canvas);
			}
		}
	}

	@Override
	public void getOutline(final Outline outline) {
		if (this.container.g) {
			if (this.container.f != null) {
				this.container.f.getOutline(outline);
			}
		} else if (this.container.d != null) {
			this.container.d.getOutline(outline);
		}
	}

	/**
	 * Alpha and the color filter are ignored. getOpacity returns 0, which is PixelFormat.UNKNOWN.
	 */
	@Override
	public void setAlpha(final int alpha) {
	}

	@Override
	public void setColorFilter(final ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}
}
