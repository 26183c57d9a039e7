/*
 * Routes picker results back into GestureHomeList. The ChoiceDialog row handler starts the next
 * picker with a new Callback, and the pick handlers write the chosen result into the activity's
 * state.
 */
package unnamed;

import android.widget.Toast;

import g.app.gl.al.R;
import g.app.gl.al.activity.GestureHomeList;

/**
 * GestureHomeList's answers, by mode. 2: the app or launcher action picked in GestureTask
 * replaces the selected gesture's target. 3: the "convert" menu, which gives the gesture a target
 * of another kind (app, event, shortcut, text, launcher action). 4: the app picked for a shortcut,
 * whose shortcut screen opens for result 112.
 */
public final class Callback implements ConfirmCallback, DialogChoiceListener, IconPicker {
    public final GestureHomeList list;
    public final int mode;

    public Callback(GestureHomeList list, int mode) {
        this.list = list;
        this.mode = mode;
    }

    @Override
    public void onShortcutPicked(GestureTask task, String label, String packageName, String className, String extra) {
        GestureEntry entry = (GestureEntry) list.gestureEntries.get(list.selectedIndex);
        // Any extra other than that exact marker gets the second prefix.
        String target = "run_augl_service_seges".equals(extra) ? "/OnAUG?!/" : " /OnApp?!/ ";
        // The new target is added, and the grid refreshed, only when removeIfEnabled returns true;
        // otherwise the pick is dropped. The target joins the prefix, label, package and class
        // with fixed separators.
        if (list.removeIfEnabled()) {
            list.addGesture(target + label + "[!na]" + packageName + "[!cln]" + className, entry);
            list.refreshGridKeepScroll();
        }
    }

    @Override
    public void onLoaded(ChoiceDialog dialog) {
    }

    @Override
    public void onError(ChoiceDialog dialog, int which, String tag) {
        // Only a text target is open to free users.
        if (!list.isPro && which != 3) {
            list.showActionHelper();
            return;
        }
        switch (which) {
            case 0:
                // Rows 0 and 4 both open a GestureTask with mode 2 and differ only in the tag and
                // the last flag. Every row index above 3 falls to the default case.
                new GestureTask(list, new Callback(list, 2), "gesture", true).show();
                break;
            case 1:
                list.showEventsMenu(true);
                break;
            case 2:
                new GestureBackup(list, new Callback(list, 4), "shortcut_geshome");
                break;
            case 3:
                list.showInputDialog(list.getString(R.string.input_dialog_hint), true);
                break;
            default:
                new GestureTask(list, new Callback(list, 2), "run_augl_service_seges", false).show();
                break;
        }
    }

    @Override
    public void onPicked(WidgetItem item, String tag) {
        // pendingShortcutName is set first, so it already holds this package when the request
        // starts with list.shortcutRequestCode.
        list.pendingShortcutName = item.component.getPackageName();
        ActionCallback.requestShortcut(list, item, list.shortcutRequestCode);
    }
}
