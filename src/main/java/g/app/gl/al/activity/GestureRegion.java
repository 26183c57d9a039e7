/*
 * A settings screen where the user chooses a gesture region's position (top, bottom or fill), its
 * vertical and horizontal size, and whether it applies on the main home screen only. Each option
 * view's click handler stores that view's tag in position, verticalSize or horizontalSize, clears
 * the highlight on the other options in its group, and calls applyPadding. applyPadding turns the
 * three choices into padding on previewContainer and highlights the chosen views by tag. onStop
 * compares the choices with the stored preferences and writes them only when something differs.
 */
package g.app.gl.al.activity;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import g.app.gl.al.custom.MySwitch;

import unnamed.BaseActivity;
import unnamed.GlobalLayoutListener;
import androidx.appcompat.app.ActionBar;
import unnamed.Prefs;
import unnamed.Strings;
import unnamed.AppFiles;

public final class GestureRegion extends BaseActivity {
	/**
	 * Each of these three holds the tag string of the chosen option view, so it must equal a tag
	 * present inside sizeContainer.
	 */
	public String position;
	public String verticalSize;
	public String horizontalSize;
	public TextView smallVerticalView;
	public TextView mediumVerticalView;
	public TextView largeVerticalView;
	public TextView noneVerticalView;
	public TextView smallHorizontalView;
	public TextView mediumHorizontalView;
	public TextView noneHorizontalView;
	public MySwitch homeOnlySwitch;
	public ViewGroup sizeContainer;
	public TextView topView;
	public TextView bottomView;
	public TextView fillView;
	public ViewGroup previewContainer;
	public int paddingTop;
	public int paddingBottom;
	public int paddingLeft;
	public int paddingRight;
	/**
	 * Size of the preview area in pixels, read by applyPadding; while both are zero, every padding
	 * it computes is zero.
	 */
	public int regionWidth;
	public int regionHeight;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that the views inflated below already use it.
		setTheme(AppFiles.themeStyleResId());
		AppFiles.applyDialogStatusBar(this, false);
		super.onCreate(savedInstanceState);
		setContentView(2131558431);
		FrameLayout content = (FrameLayout) findViewById(2131362104);
		// The screen's own layout is inflated into the frame of the shared dialog shell and
		// attached at once.
		getLayoutInflater().inflate(2131558476, content, true);
		AppFiles.applyDialogThemeDefault(this, true, 12);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
		previewContainer = findViewById(2131362026);
		sizeContainer = findViewById(2131362172);
		findViewById(2131361972).setBackgroundResource(AppFiles.themeIconResId());
		findViewById(2131361973).setBackgroundResource(AppFiles.themeIconResId());
		findViewById(2131361971).setBackgroundResource(AppFiles.themeIconResId());
		// A global layout listener runs after a layout pass, when view sizes are known; it is
		// given this activity.
		previewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(4, this));
	}

	@Override
	public final void onStop() {
		// Each getter passes the same default the screen treats as its starting state (fill,
		// smallVertical, smallHorizontal, off), so unchanged choices cause no write and no
		// notification.
		if (!Intrinsics.areEqual(Prefs.get().getString("HOMEGESPOSITION", "fill"), this.position)
				|| !Intrinsics.areEqual(Prefs.get().getString("HOMEGESVERTICALSIZE", "smallVertical"), this.verticalSize)
				|| !Intrinsics.areEqual(Prefs.get().getString("HOMEGESHORIZONTALSIZE", "smallHorizontal"), this.horizontalSize)
				|| Prefs.get().getBoolean("HOMEGESONMAINHONLY",
			false) != this.homeOnlySwitch.isChecked()) {
			// commit() writes synchronously, so the new values are stored before the change
			// notification below is sent.
			Prefs.get().edit()
					.putString("HOMEGESPOSITION", this.position)
					.putString("HOMEGESVERTICALSIZE", this.verticalSize)
					.putString("HOMEGESHORIZONTALSIZE", this.horizontalSize)
					.putBoolean("HOMEGESONMAINHONLY", this.homeOnlySwitch.isChecked())
					.commit();
			Prefs.homeCallbacks.activity.onGestureRegionChanged();
		}
		super.onStop();
	}

	/**
	 * Horizontal padding is the same on both sides: zero for noneHorizontal, width/8 for
	 * smallHorizontal, and width/8*2 for any other tag. The division happens first, so a width of
	 * 1000 gives 125, or 250 for medium.
	 */
	public final void applyPadding() {
		if (Intrinsics.areEqual(this.horizontalSize, "noneHorizontal")) {
			this.paddingLeft = 0;
			this.paddingRight = 0;
		} else {
			if (Intrinsics.areEqual(this.horizontalSize, "smallHorizontal")) {
				this.paddingLeft = this.regionWidth / 8;
				this.paddingRight = this.paddingLeft;
			} else {
				this.paddingLeft = this.regionWidth / 8 * 2;
				this.paddingRight = this.paddingLeft;
			}
		}
		// Top and bottom ignore verticalSize and cover half the height from that edge; for a
		// height of 800, "top" leaves 400 of bottom padding.
		if (Intrinsics.areEqual(this.position, "top")) {
			this.paddingTop = 0;
			this.paddingBottom = this.regionHeight / 2;
		} else if (Intrinsics.areEqual(this.position, "bottom")) {
			this.paddingBottom = 0;
			this.paddingTop = this.regionHeight / 2;
		} else if (this.verticalSize != null) {
			switch (this.verticalSize) {
				case "smallVertical":
					this.paddingTop = this.regionHeight / 8;
					this.paddingBottom = this.paddingTop;
					break;
				case "mediumVertical":
					this.paddingTop = this.regionHeight / 8 * 2;
					this.paddingBottom = this.paddingTop;
					break;
				case "noneVertical":
					this.paddingBottom = 0;
					this.paddingTop = 0;
					break;
				default:
					this.paddingTop = this.regionHeight / 8 * 3;
					this.paddingBottom = this.paddingTop;
					break;
			}
		} else {
			this.paddingTop = this.regionHeight / 8 * 3;
			this.paddingBottom = this.paddingTop;
		}
		// The handlers only clear the other options in a group, so this is where the chosen option
		// in each group gets its highlight; findViewWithTag returns null when no view carries the
		// tag.
		sizeContainer.findViewWithTag(this.verticalSize).setBackgroundResource(2131230873);
		sizeContainer.findViewWithTag(this.horizontalSize).setBackgroundResource(2131230873);
		sizeContainer.findViewWithTag(this.position).setBackgroundResource(2131230873);
		previewContainer.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
	}

	/**
	 * Dims the vertical group's container to half opacity and disables its four options together.
	 */
	public final void setVerticalOptionsEnabled(boolean enable) {
		findViewById(2131361973).setEnabled(enable);
		findViewById(2131361973).setAlpha(enable ? 1.0F : 0.5F);
		noneVerticalView.setEnabled(enable);
		smallVerticalView.setEnabled(enable);
		mediumVerticalView.setEnabled(enable);
		largeVerticalView.setEnabled(enable);
	}

	/**
	 * Clearing the background first means a disabled "none" option keeps no highlight;
	 * applyPadding puts it back if horizontalSize is still noneHorizontal.
	 */
	public final void setNoneHorizontalEnabled(boolean enable) {
		noneHorizontalView.setBackground(null);
		noneHorizontalView.setAlpha(enable ? 1.0F : 0.5F);
		noneHorizontalView.setEnabled(enable);
	}

	/**
	 * Top and bottom use a fixed half-height band, so the vertical sizes are switched off and
	 * "none" horizontal is allowed.
	 */
	public final void bottomPosition(View view) {
		this.position = (String) view.getTag();
		topView.setBackground(null);
		fillView.setBackground(null);
		setNoneHorizontalEnabled(true);
		setVerticalOptionsEnabled(false);
		applyPadding();
	}

	/**
	 * Fill does not offer noneHorizontal, so a current noneHorizontal choice falls back to
	 * smallHorizontal before the padding is recomputed.
	 */
	public final void fillPosition(View view) {
		this.position = (String) view.getTag();
		bottomView.setBackground(null);
		topView.setBackground(null);
		setVerticalOptionsEnabled(true);
		setNoneHorizontalEnabled(false);
		if (Intrinsics.areEqual(this.horizontalSize, "noneHorizontal")) {
			this.horizontalSize = "smallHorizontal";
		}
		applyPadding();
	}

	/**
	 * Only the switch state changes here; it is saved in onStop.
	 */
	public final void gestureOnHomeOnly(View view) {
		homeOnlySwitch.setChecked(!this.homeOnlySwitch.isChecked());
	}

	/**
	 * The size handlers share one pattern: take the tapped view's tag, clear the other options in
	 * the same group, then let applyPadding highlight the new choice and resize the preview.
	 */
	public final void largeVertical(View view) {
		this.verticalSize = (String) view.getTag();
		smallVerticalView.setBackground(null);
		mediumVerticalView.setBackground(null);
		noneVerticalView.setBackground(null);
		applyPadding();
	}

	public final void mediumHorizontal(View view) {
		this.horizontalSize = (String) view.getTag();
		smallHorizontalView.setBackground(null);
		noneHorizontalView.setBackground(null);
		applyPadding();
	}

	public final void mediumVertical(View view) {
		this.verticalSize = (String) view.getTag();
		smallVerticalView.setBackground(null);
		noneVerticalView.setBackground(null);
		largeVerticalView.setBackground(null);
		applyPadding();
	}

	public final void noneHorizontal(View view) {
		this.horizontalSize = (String) view.getTag();
		smallHorizontalView.setBackground(null);
		mediumHorizontalView.setBackground(null);
		applyPadding();
	}

	public final void noneVertical(View view) {
		this.verticalSize = (String) view.getTag();
		smallVerticalView.setBackground(null);
		mediumVerticalView.setBackground(null);
		largeVerticalView.setBackground(null);
		applyPadding();
	}

	public final void smallHorizontal(View view) {
		this.horizontalSize = (String) view.getTag();
		mediumHorizontalView.setBackground(null);
		noneHorizontalView.setBackground(null);
		applyPadding();
	}

	public final void smallVertical(View view) {
		this.verticalSize = (String) view.getTag();
		noneVerticalView.setBackground(null);
		mediumVerticalView.setBackground(null);
		largeVerticalView.setBackground(null);
		applyPadding();
	}

	public final void topPosition(View view) {
		this.position = (String) view.getTag();
		bottomView.setBackground(null);
		fillView.setBackground(null);
		setNoneHorizontalEnabled(true);
		setVerticalOptionsEnabled(false);
		applyPadding();
	}
}
