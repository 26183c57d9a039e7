package unnamed;

import android.app.Dialog;
import android.view.View;

import g.app.gl.al.activity.GestureHomeList;

public final class ClickListener implements View.OnClickListener {

    public final GestureHomeList activity;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Dialog dialog1 = activity.overlayDialog;
                dialog1.cancel();
                return;
            }
            default: {
                Dialog dialog1 = activity.spareDialog;
                dialog1.cancel();
                return;
            }
        }

    }

    public ClickListener(GestureHomeList activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
