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
		// A split bar draws only its split background. Otherwise the bar's own background is
		// drawn, and the stacked one over it only while the tabs are stacked.
		if (this.container.isSplit) {
			if (this.container.splitBackground != null) {
				this.container.splitBackground.draw(canvas);
			}
		} else {
			if (this.container.background != null) {
				this.container.background.draw(canvas);
			}
			if (this.container.stackedBackground != null && this.container.isStacked) {
				this.container.stackedBackground.draw(canvas);
			}
		}
	}

	@Override
	public void getOutline(final Outline outline) {
		if (this.container.isSplit) {
			if (this.container.splitBackground != null) {
				this.container.splitBackground.getOutline(outline);
			}
		} else if (this.container.background != null) {
			this.container.background.getOutline(outline);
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
