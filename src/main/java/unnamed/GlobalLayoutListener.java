/*
 * Defers setup until views have been measured. Each mode unregisters itself on the first call, so
 * the work runs only once, and then reads the measured sizes. Mode 7 only records the image view's
 * size; every other mode treats owner as GestureRegion, binds its options and restores the saved
 * region.
 */
package unnamed;

import android.view.ViewTreeObserver;

import g.app.gl.al.R;
import g.app.gl.al.activity.GestureRegion;
import g.app.gl.al.activity.WallpaperSet;
import g.app.gl.al.custom.MySwitch;

/**
 * Work that needs the first layout's sizes, by mode. 4: GestureRegion binds its options (found by
 * their tags), loads the stored region and draws the preview. 7: WallpaperSet takes the size of
 * its image view.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final Object owner;

    public GlobalLayoutListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Only 7 is tested; any other mode casts owner to GestureRegion.
        if (mode == 7) {
            WallpaperSet screen = (WallpaperSet) owner;
            // Removed before the sizes are read, so later layouts, which fire this callback again,
            // do nothing.
            screen.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            screen.viewWidth = screen.imageView.getWidth();
            screen.viewHeight = screen.imageView.getHeight();
            return;
        }
        GestureRegion region = (GestureRegion) owner;
        region.previewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The sizes are read here because getWidth and getHeight return 0 before the first layout.
        region.regionWidth = region.previewContainer.getWidth();
        region.regionHeight = region.previewContainer.getHeight();
        // The options are found by tag inside sizeContainer; a tag that is absent leaves its field
        // null.
        region.smallVerticalView = region.sizeContainer.findViewWithTag("smallVertical");
        region.mediumVerticalView = region.sizeContainer.findViewWithTag("mediumVertical");
        region.largeVerticalView = region.sizeContainer.findViewWithTag("largeVertical");
        region.noneVerticalView = region.sizeContainer.findViewWithTag("noneVertical");
        region.smallHorizontalView = region.sizeContainer.findViewWithTag("smallHorizontal");
        region.mediumHorizontalView = region.sizeContainer.findViewWithTag("mediumHorizontal");
        region.noneHorizontalView = region.sizeContainer.findViewWithTag("noneHorizontal");
        region.topView = region.sizeContainer.findViewWithTag("top");
        region.bottomView = region.sizeContainer.findViewWithTag("bottom");
        region.fillView = region.sizeContainer.findViewWithTag("fill");
        region.homeOnlySwitch = (MySwitch) region.findViewById(R.id.homeOnlySwitch);
        // Defaults when nothing is stored are position fill, small vertical, small horizontal, and
        // the home-only switch off.
        region.position = Prefs.get().getString("HOMEGESPOSITION", "fill");
        region.verticalSize = Prefs.get().getString("HOMEGESVERTICALSIZE", "smallVertical");
        region.horizontalSize = Prefs.get().getString("HOMEGESHORIZONTALSIZE", "smallHorizontal");
        region.homeOnlySwitch.setChecked(Prefs.get().getBoolean("HOMEGESONMAINHONLY", false));
        // An edge region has no vertical size, and only fill rules out a zero width.
        boolean fill = "fill".equals(region.position);
        // Enabling runs after the tagged views are bound and the stored choices are read, since
        // both decide which options apply.
        region.setVerticalOptionsEnabled(fill);
        region.setNoneHorizontalEnabled(!fill);
        // applyPadding runs last, once the measured size and the restored choices are in place.
        region.applyPadding();
    }
}
