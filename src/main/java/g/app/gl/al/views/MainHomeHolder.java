/*
 * A home-screen container that routes its touches through a SwipeGestureDetector and turns the
 * detected gestures into HomeActivity actions. dispatchTouchEvent feeds every event to the
 * detector before the children, but only for gestures that start while the workspace is at home. A
 * double tap runs the action stored for it in the swipe table. Swipes are forwarded under
 * "swipe_on_home", and a single tap either closes search or sends a wallpaper tap. The listener
 * must be a HomeActivity, because every callback casts it, and the activity's static editing,
 * dragging and menu flags gate the callbacks.
 */
package g.app.gl.al.views;

import android.app.WallpaperManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import g.app.gl.al.activity.HomeActivity;

import java.util.Objects;

import unnamed.AppDatabase;
import unnamed.Prefs;
import unnamed.DialogListener;
import unnamed.SwipeGestureDetector;
import unnamed.SwipeListener;

public final class MainHomeHolder extends RelativeLayout implements SwipeListener {
    public DialogListener listener;
    /**
     * This runs after the RelativeLayout constructor, so getContext is already set; a null context
     * would make construction fail here.
     */
    public final SwipeGestureDetector swipeGestures = new SwipeGestureDetector(Objects.requireNonNull(getContext()), this);

    // constructors

    public MainHomeHolder(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet, 0);
    }

    // methods

    @Override
    public void onDoubleTap() {
        DialogListener dialogListener = this.listener;
        HomeActivity homeActivity = ((HomeActivity)dialogListener);
        // While the workspace is being edited or an item dragged, a double tap does nothing.
        if (!(HomeActivity.isEditing || HomeActivity.isDragging)) {
            if (!HomeActivity.isMenuOpen && !homeActivity.gestureOverlay.isShowing) {
                String action = "";
                String extraInfo = action;
                SQLiteDatabase sQLiteDatabase = AppDatabase.swipeDb;
                // Only the first row is read: column 1 is the action and column 2 its extra info.
                Cursor cursor = sQLiteDatabase.rawQuery("SELECT * FROM swipe WHERE type='doubletap'", null);
                if (cursor.getCount() <= 0) {
                    cursor.close();
                    return;
                }
                int count;
                // A failing count is treated as zero, which leaves action and extraInfo as empty
                // strings.
                try {
                    count = cursor.getCount();
                } catch (Exception ignored) {
                    count = 0;
                }
                if (count > 0 && cursor.moveToNext()) {
                    action = cursor.getString(1);
                    extraInfo = cursor.getString(2);
                }
                cursor.close();
                // With HIDEDOPENSWIPE set, the stored action runs even when isSwipeActionValid
                // rejects it.
                if (HomeActivity.isSwipeActionValid(action, extraInfo) || Prefs.get().getBoolean("HIDEDOPENSWIPE", false)) {
                    homeActivity.handleDrop(homeActivity.enterAnim, action, extraInfo);
                }
            } else return;
        }
    }

    @Override
    public void onSwipeUp() {
        // As for a double tap: the stroke of an item being dragged is no swipe.
        if (HomeActivity.isEditing || HomeActivity.isDragging) return;
        DialogListener dialogListener = this.listener;
        ((HomeActivity)dialogListener).onSwipeAction("swipe_on_home");
    }

    @Override
    public void onSwipe(String paramString) {
        if (HomeActivity.isEditing || HomeActivity.isDragging) return;
        DialogListener dialogListener = this.listener;
        ((HomeActivity)dialogListener).handleSwipe("swipe_on_home", paramString);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
        if(paramMotionEvent == null) return false;
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            DialogListener dialogListener = this.listener;
            // Returning false on the down means the view system sends no further events of this
            // gesture here, so neither the detector nor the children see it.
            if (!((HomeActivity)dialogListener).isWorkspaceAtHome()) {
                return false;
            }
        }
        SwipeGestureDetector swipeGestureDetector = this.swipeGestures;
        // The detector sees every event first, including those a child goes on to consume, so
        // swipes register over icons as well.
        swipeGestureDetector.onTouchEvent(paramMotionEvent);
        return super.dispatchTouchEvent(paramMotionEvent);
    }

    public DialogListener getListener() {
        return this.listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        if(paramMotionEvent == null) return false;
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            DialogListener dialogListener = this.listener;
            if (!((HomeActivity)dialogListener).isWorkspaceAtHome()) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(paramMotionEvent);
    }

    @Override
    public void onSingleTapConfirmed(MotionEvent paramMotionEvent) {
        DialogListener dialogListener = this.listener;
        HomeActivity homeActivity = (HomeActivity)dialogListener;

        try {
            if (!HomeActivity.isDragging && !HomeActivity.isMenuOpen) {
                // While search is visible, a tap only returns to the home layout and sends nothing
                // to the wallpaper.
                if (homeActivity.isSearchVisible()) {
                    homeActivity.showHomeLayout();
                    return;
                }
                WallpaperManager wallpaperManager = homeActivity.wallpaperManager;
                View view = homeActivity.bottomBar3;
                IBinder iBinder = view.getWindowToken();
                // The window token identifies the window to the wallpaper; the tap position is
                // relative to this view and truncated to whole pixels.
                wallpaperManager.sendWallpaperCommand(iBinder, "android.wallpaper.tap", (int) paramMotionEvent.getX(), (int) paramMotionEvent.getY(), 0, null);
                homeActivity.setWallpaperOffset();
            }
        } catch (Exception ignored) { }
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // Claiming every event makes this view the touch target for gestures that no child takes,
        // so the later moves keep reaching the detector.
        return true;
    }

    public void setListener(DialogListener paramDialogListener) {
        this.listener = paramDialogListener;
    }

    public void setSwipeToOpenDrawer(boolean paramBoolean) {
        SwipeGestureDetector swipeGestureDetector = this.swipeGestures;
        swipeGestureDetector.swipeToOpenDrawer = paramBoolean;
        // Each call also reloads the status bar height from STATUSHEIGHT, which defaults to 10
        // when unset.
        swipeGestureDetector.statusBarHeight = Prefs.get().getInt("STATUSHEIGHT", 10);
    }
}
