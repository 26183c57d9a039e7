package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.widget.EditText;
import android.widget.Toast;

import g.app.gl.al.R;
import g.app.gl.al.activity.CreateNewGesture;

/**
 * CreateNewGesture's answers for a newly drawn gesture: the event picked in the "events" dialog,
 * the typed text (InputDialog), the launcher action picked in GestureTask (stored as
 * "/OnAUG?!/label[!na]package[!cln]action"), and the app whose shortcut is to be made
 * (GestureBackup's picker), which opens that app's shortcut screen for result 112.
 */
public final class ActionCallback implements DialogChoiceListener, InputCallback, ConfirmCallback, IconPicker {
    /** The events of the "events" dialog, in its order. */
    public static final String[] EVENTS = {"wifi", "hotspot", "data", "bluetooth", "torch"};
    public final CreateNewGesture host;

    public ActionCallback(CreateNewGesture host) {
        this.host = host;
    }

    @Override
    public void onLoaded(ChoiceDialog dialog) {
    }

    @Override
    public void onError(ChoiceDialog dialog, int which, String tag) {
        CreateNewGesture.handleChoiceEvent(host, EVENTS[which]);
    }

    /** A text gesture; it may not be empty, and "?!" and " / " are kept for the name's markers. */
    @Override
    public boolean onNameEntered(String name) {
        EditText field = (EditText) host.inputDialog.primary;
        if (name.trim().length() == 0) {
            field.setError(host.getString(2131952301));
            return false;
        }
        if (StringUtils.contains(name, "?!") || StringUtils.contains(name, " / ")) {
            field.setError(host.getString(2131952302));
            return false;
        }
        host.saveWithAction(name);
        host.inputDialog.hideDialog();
        return true;
    }

    @Override
    public void onShortcutPicked(GestureTask task, String label, String packageName, String className, String extra) {
        host.saveWithAction("/OnAUG?!/" + label + "[!na]" + packageName + "[!cln]" + className);
    }

    @Override
    public void onPicked(WidgetItem item, String tag) {
        host.shortcutName = item.component.getPackageName();
        requestShortcut(host, item, host.requestCode);
    }

    /** Opens the picked app's create-shortcut screen; its result comes to onActivityResult. */
    public static void requestShortcut(Activity activity, WidgetItem item, int requestCode) {
        try {
            if (Build.VERSION.SDK_INT >= 26 && item.activityInfo != null) {
                IntentSender sender = Prefs.launcherApps().getShortcutConfigActivityIntent(item.activityInfo);
                activity.startIntentSenderForResult(sender, requestCode, null, 0, 0, 0);
            } else {
                activity.startActivityForResult(new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(item.component), requestCode);
            }
        } catch (Exception e) {
            Toast.makeText(activity, R.string.unknown_error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
