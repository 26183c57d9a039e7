/*
 * Reads the stored 'swipeup' gesture from the swipe database and sets the home content's swipe
 * behaviour from it; nothing reads the setting again until update runs again.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;

import g.app.gl.al.activity.HomeActivity;

/**
 * Applies the swipe settings to the home's touch views: a swipe up on the home opens the drawer
 * at once when the 'swipeup' gesture is set to the app drawer; a swipe up on the user image does
 * its own action.
 */
public final class SwipeController {
    public final HomeActivity activity;
    public final View panel;
    public final View root;
    public final int screenHeight;

    public SwipeController(HomeActivity activity, View panel, View root, int screenHeight) {
        this.activity = activity;
        this.panel = panel;
        this.root = root;
        this.screenHeight = screenHeight;
    }

    public void update() {
        boolean toDrawer = false;
        Cursor cursor = AppDatabase.swipeDb.rawQuery("SELECT cname FROM swipe WHERE type=?", new String[]{"swipeup"});
        // Only the first row counts; with no row, or any class other than ALL_APPS, toDrawer stays
        // false.
        if (cursor.moveToNext()) toDrawer = HomeActivity.ALL_APPS.equals(cursor.getString(0));
        cursor.close();
        activity.homeContent.setSwipeToOpenDrawer(toDrawer);
        // The user image gets the flag whatever the setting says.
        activity.userImage.swipeGestures.swipeToOpenDrawer = true;
    }
}
