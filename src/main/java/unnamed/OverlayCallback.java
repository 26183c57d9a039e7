/*
 * Handles a gesture drawn on the home gesture overlay. A null gesture shows an unknown-gesture
 * toast. Any other gesture cancels the open dialog and shows a new one with the gesture drawn as a
 * bitmap and buttons to save or dismiss it. The dialog is kept in activity.spareDialog so the next
 * gesture can cancel it.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.gesture.Gesture;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import g.app.gl.al.HomeGestureOverlay;
import g.app.gl.al.R;
import g.app.gl.al.activity.GestureHomeList;

public final class OverlayCallback implements OverlayGestureListener {

    public final GestureHomeList activity;

    public OverlayCallback(GestureHomeList activity) {
        this.activity = activity;
    }

    @Override
    public final void onGesturePerformed(HomeGestureOverlay view, Gesture gesture) {
        GestureHomeList activity = this.activity;
        if (gesture == null) {
            int i = GestureHomeList.defaultCode;
            String string = activity.getString(R.string.unknown_gesture);
            activity.showToast(string);
            return;
        }
        Dialog dialog = activity.spareDialog;
        if (dialog != null) {
            dialog.cancel();
        }
        // Theme preference 1 selects builder theme 4 (device default dark); any other value
        // selects 5 (device default light).
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, Prefs.get().getInt("THEME", 0) == 1 ? 4 : 5);
        LayoutInflater inflater = activity.getLayoutInflater();
        View decorView = inflater.inflate(R.layout.c_ges, null, false);
        decorView.findViewById(R.id.sv).setOnClickListener(new GestureSaveListener(activity, 0, gesture));
        decorView.findViewById(R.id.dismiss).setOnClickListener(new ClickListener(activity, 1));
        View iv = decorView.findViewById(R.id.img);
        ((ImageView) iv).setImageBitmap(gesture.toBitmap(100, 100, 10, -256));
        dialogBuilder.setView(decorView);
        AlertDialog alertDialog = dialogBuilder.create();
        activity.spareDialog = alertDialog;
        alertDialog.show();
    }
}
