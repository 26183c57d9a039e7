/*
 * Controls a side panel's width and its slide animation. The constructor sets the width and, if
 * the panel is not showing, parks it one width past the left edge. show makes it visible and
 * slides it to 0; hide slides it back and sets GONE only when the slide ends.
 * HomeActivity.isMenuOpen is kept in step with both.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import g.app.gl.al.activity.HomeActivity;

/**
 * The home's menu panel (user header, settings and lock tabs, options): sized to the screen
 * width, it slides in from the left edge and out again.
 */
public final class PanelController {
    public final HomeActivity activity;
    public final View panel;
    public final DialogListener listener;
    public final int width, height;

    public PanelController(HomeActivity activity, View panel, DialogListener listener, int width, int height) {
        this.activity = activity;
        this.panel = panel;
        this.listener = listener;
        this.width = width;
        this.height = height;
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        params.width = width;
        panel.setLayoutParams(params);
        // Without this, a hidden panel would appear at 0 on its first show and skip the slide in.
        if (panel.getVisibility() != View.VISIBLE) panel.setTranslationX(-width);
    }

    public boolean isShowing() {
        return panel.getVisibility() == View.VISIBLE;
    }

    public void show() {
        HomeActivity.isMenuOpen = true;
        panel.setVisibility(View.VISIBLE);
        panel.animate().translationX(0).setDuration(200).start();
    }

    public void hide() {
        HomeActivity.isMenuOpen = false;
        // Visibility changes only in the end action, so isShowing stays true during the slide out
        // and a toggle then calls hide again.
        panel.animate().translationX(-width).setDuration(200).withEndAction(() -> panel.setVisibility(View.GONE)).start();
    }

    public void toggle() {
        if (isShowing()) hide();
        else show();
    }
}
