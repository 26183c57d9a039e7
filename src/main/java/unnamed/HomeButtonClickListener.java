/*
 * On click, stores an ActionRunnable with code 8 and the hosted widget view as the activity's
 * pending action. It runs the action at once, unless the activity needs authentication first, in
 * which case the action stays pending.
 */
package unnamed;

import android.view.View;

public final class HomeButtonClickListener implements View.OnClickListener {

    public final HomeGridLayout owner;
    public final ShortcutInfo2 model;
    public final HostedAppWidgetView listener;

    public HomeButtonClickListener(HomeGridLayout owner, ShortcutInfo2 model, HostedAppWidgetView listener) {
        this.owner = owner;
        this.model = model;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        owner.activity.pendingAction = new ActionRunnable(owner.activity, 8, this.listener);
        if (owner.activity.needsAuthentication()) {
            return;
        }
        owner.activity.runPendingAction();
    }
}
