/*
 * Runs a dialog-styled screen where the user draws a gesture and then picks what it should
 * trigger; the chosen action is encoded as a text key and stored with the gesture in the "geshome"
 * gesture library in the app's files directory. A drawn gesture waits in pendingGesture while
 * choice, input and task dialogs collect the action, and every save path ends in saveGesture.
 * pendingGesture, gestureCount and the single live choiceDialog are shared across these callbacks.
 * onCreate must run first, because it sets up messageBar and counts the gestures already stored,
 * which drives the limit check.
 */
package g.app.gl.al.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import g.app.gl.al.HomeGestureOverlay;
import g.app.gl.al.R;

import java.util.Objects;

import androidx.appcompat.app.ActionBar;
import unnamed.ActionCallback;
import unnamed.ActionHelper;
import unnamed.BaseActivity;
import unnamed.ChoiceDialog;
import unnamed.ConfirmCallback;
import unnamed.DialogChoiceListener;
import unnamed.FlagStore;
import unnamed.GestureBackup;
import unnamed.GestureTask;
import unnamed.InputDialog;
import unnamed.MessageBar;
import unnamed.OverlayGestureListener;
import unnamed.Prefs;
import unnamed.ShortcutInfo2;
import unnamed.AppFiles;

public final class CreateNewGesture extends BaseActivity implements OverlayGestureListener, DialogChoiceListener, ConfirmCallback {

    public static final int NO_OP_RESULT = 0;

    public GestureLibrary library;

    public Gesture pendingGesture;

    public int gestureCount;

    public MessageBar messageBar;

    public ChoiceDialog choiceDialog;

    public boolean needsMigration;

    public InputDialog inputDialog;

    public String shortcutName;

    public boolean isPro;

    /**
     * Only results that come back with this code are handled by onActivityResult.
     */
    public final int requestCode = 112;

    public CreateNewGesture() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the layout is set, so the status bar styling is in
        // place when the window is built.
        AppFiles.applyDialogStatusBar(this, true);
        super.onCreate(savedInstanceState);
        // With FLAG_LAYOUT_NO_LIMITS the window may extend under the status bar, which is why the
        // title gets extra top padding below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        setContentView(R.layout.layout_dialog);
        AppFiles.applyDialogTheme(this, false, true, true);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        getLayoutInflater().inflate(R.layout.create_new_gesture, findViewById(R.id.dialog_content), true);
        //noinspection DataFlowIssue
        messageBar = new MessageBar(this, (RelativeLayout) findViewById(R.id.root_dialog), (ViewGroup) getLayoutInflater().inflate(R.layout.message_bar, null, false));
        HomeGestureOverlay gestureOverlay = findViewById(R.id.gestureOverlay);

        // The flag is true when "ISPRO" is set, or when "BECOMEFREE" is absent or false.
        isPro = Prefs.getPrefs().getBoolean("ISPRO", false) || !Prefs.getPrefs().getBoolean("BECOMEFREE", false);

        gestureOverlay.addGestureListener(this);
        // Theme 0 draws a dark stroke; any other theme value draws yellow.
        if (Prefs.getPrefs().getInt("THEME", 0) == 0) {
            gestureOverlay.setGestureColor(0xFF363636);
        } else {
            gestureOverlay.setGestureColor(0xFFFFFF00);
        }

        this.library = GestureLibraries.fromFile(this.getFilesDir() + "/geshome");
        GestureLibrary library = this.library;
        library.load();

        library = this.library;

        // A single entry name can hold several gestures, so sizes are summed per entry; for
        // example, entries holding 2 and 1 gestures give a count of 3.
        for (String entry : library.getGestureEntries()) {
            this.gestureCount = this.gestureCount + this.library.getGestures(entry).size();
        }

        // Theme 0 gives a light background, 1 dark gray, and any other value black.
        if (Prefs.getPrefs().getInt("THEME", 0) == 0) {
            findViewById(R.id.root_dialog).setBackgroundColor(0xFFF9F9F9);
        } else if (Prefs.getPrefs().getInt("THEME", 0) == 1) {
            findViewById(R.id.root_dialog).setBackgroundColor(0xFF363636);
        } else {
            findViewById(R.id.root_dialog).setBackgroundColor(0xFF000000);
        }

        ((TextView) findViewById(R.id.dialog_title)).setTextColor(Prefs.getPrefs().getInt("THEME", 0) == 0 ? 0xFF000000 : 0xFFFFFFFF);

        // "STATUSHEIGHT" falls back to 15dp converted to pixels for the current display, so the
        // title clears the status bar even when no height has been stored.
        int statusbarheight = Prefs.getPrefs().getInt("STATUSHEIGHT", (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()));
        int mL = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        findViewById(R.id.dialog_title).setPadding(mL, statusbarheight, mL, mL);

        // Stays true until the first successful save writes the flag, after which saveGesture
        // stops writing it again.
        needsMigration = !Prefs.getPrefs().getBoolean("addExistingFilesToNewStorage", false);
    }


    @Override
    public final void onBackPressed() {
        // overridePendingTransition is called right after finish so it controls this closing
        // transition; a value of 0 for both turns the animation off.
        this.finish();
        if (Prefs.getPrefs().getBoolean("ANIMATION", true)) {
            this.overridePendingTransition(R.anim.start_enter_exit, R.anim.dialog_enter_exit);
        } else {
            this.overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onGesturePerformed(HomeGestureOverlay gestureOverlay, Gesture gesture) {

        // The gesture is stored before the limit check, so it is kept even when no dialog opens.
        pendingGesture = gesture;

        // Stored gestures are capped at 100: with 99 one more may be added, reaching 100, and the
        // next attempt is refused.
        if (gestureCount > 99) {
            showMessage(getString(R.string.gesture_limit_cant_add));
            return;
        }

        // The order of choices must match the order of iconRes and the case numbers in
        // onError.
        final String[] choices = new String[5];
        choices[0] = this.getString(R.string.create_action);
        choices[1] = this.getString(R.string.create_event);
        choices[2] = this.getString(R.string.create_shortcut);
        choices[3] = this.getString(R.string.create_long_gesture);
        choices[4] = this.getString(R.string.select_pre_defined_action);

        final int[] iconRes = {
                R.drawable.action,
                R.drawable.events,
                R.drawable.shortcut,
                R.drawable.more,
                R.drawable.choose_predefined_action
        };

        // Any earlier dialog is dismissed so only one choice dialog is open at a time.
        if (choiceDialog != null) choiceDialog.dismiss();
        // Draws a 60x60 yellow preview with a 6-pixel inset to show in the dialog; requireNonNull
        // throws if no bitmap is made.
        Bitmap thumbnail = pendingGesture.toBitmap(60, 60, 6, Color.YELLOW);
        choiceDialog = new ChoiceDialog(
                this,
                this,
                choices,
                iconRes,
                Objects.requireNonNull(thumbnail)
        );
        choiceDialog.show();
    }

    @Override
    public final void onLoaded(@NonNull ChoiceDialog dialog) {
        // no-op
    }

    /** Called when the user picks a row in the action dialog. */
    @Override
    public final void onError(@NonNull ChoiceDialog dialog, int position, @NonNull String value) {
        // Each case applies only to its own row index; in cases 0, 1, 2 and 4, users without the
        // flag get ActionHelper with code 7 instead of the flow.
        switch (position) {
            case 0:
                if (isPro) {
                    new GestureTask(this, this, "gesture", true).show();
                } else {
                    new ActionHelper(this, 7);
                }
                break;
            case 1: {
                if (isPro) {
                    if (this.pendingGesture == null) {
                        showMessage(getString(R.string.error_0029));
                        return;
                    }
                    GestureTask gestureTask = new GestureTask(this, new ActionCallback(this), "run_augl_service_seges", false);
                    gestureTask.show();
                } else {
                    new ActionHelper(this, 7);
                }
                break;
            }
            case 2: {
                if (isPro) {
                    if (this.pendingGesture == null) {
                        showMessage(getString(R.string.error_0029));
                        return;
                    }
                    new GestureBackup(this, new ActionCallback(this), "shortcut_seges");
                } else {
                    new ActionHelper(this, 7);
                }
                break;
            }
            case 3: {
                String hint = getString(R.string.input_dialog_hint);
                if (inputDialog != null) inputDialog.hideDialog();
                // Any input dialog already open is hidden first; the new one starts empty.
                inputDialog = new InputDialog(this, new ActionCallback(this), "", Objects.requireNonNull(getString(R.string.input_dialog_title)), hint, Objects.requireNonNull(getString(R.string.input_dialog_button)));
                if (!isPro) {
                    // free users may only enter two characters
                    InputFilter[] filters = {new InputFilter.LengthFilter(2)};
                    ((EditText) inputDialog.primary).setFilters(filters);
                }
                inputDialog.showDialog();
                break;
            }
            case 4:
                if (isPro) {
                    String[] eventChoices;
                    // The torch choice is added only when the device reports a camera flash, so
                    // the list has five entries there and four otherwise.
                    if (getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                        eventChoices = new String[]{getString(R.string.wifi), getString(R.string.hotspot), getString(R.string.data), getString(R.string.more), getString(R.string.torch)};
                    } else {
                        eventChoices = new String[]{getString(R.string.wifi), getString(R.string.hotspot), getString(R.string.data), getString(R.string.more)};
                    }
                    if (choiceDialog != null) choiceDialog.dismiss();
                    choiceDialog = new ChoiceDialog(CreateNewGesture.this, new ActionCallback(CreateNewGesture.this), eventChoices, "events");
                    choiceDialog.show();
                } else {
                    new ActionHelper(this, 7);
                }
                break;
            default:
                break;
        }
    }

    /** Saves the picked event; events without a fixed action open the action choice. */
    public static final void handleChoiceEvent(@NonNull CreateNewGesture host, @NonNull String value) {
        // "torch" and "data" save a fixed action at once, "hotspot" only on API 26 or later and
        // "wifi" only on API 29 or later; on older APIs, and for any other value, the switch falls
        // through to the action dialog below.
        switch (value) {
            case "torch":
                host.saveWithAction("/EvnT?!/torch/EvnTAct?!/toggle/Evntend!/");
                return;
            case "hotspot":
                if (Build.VERSION.SDK_INT >= 26) {
                    host.showMessage(host.getString(R.string.please_accept_dialog));
                    host.saveWithAction("/EvnT?!/hotspot/EvnTAct?!/toggle/Evntend!/");
                    return;
                }
                break;
            case "wifi":
                if (Build.VERSION.SDK_INT >= 29) {
                    host.showMessage(host.getString(R.string.permission_is_needed));
                    host.saveWithAction("/EvnT?!/wifi/EvnTAct?!/toggle/Evntend!/");
                    return;
                }
                break;
            case "data":
                host.showMessage(host.getString(R.string.you_might_get_a_windows_denial_notification));
                host.saveWithAction("/EvnT?!/data/EvnTAct?!/on/Evntend!/");
                return;
            default:
                break;
        }

        // For example, "hotspot" on API 25 breaks out of the switch and opens this three-row
        // dialog, with ActionHelper code 14 carrying "hotspot" as its listener.
        final String[] actionChoices = {
                host.getString(R.string.predefined_events),
                host.getString(R.string.speaker),
                host.getString(R.string.keyguard)
        };
        if (host.choiceDialog != null) host.choiceDialog.dismiss();
        host.choiceDialog = new ChoiceDialog(
                host,
                new ActionHelper(host, 14, value),
                actionChoices,
                "events_action"
        );
        host.choiceDialog.show();
    }

    public final void saveWithAction(String value) {
        try {
            // Without a drawn gesture nothing is saved and an error is shown instead.
            if (pendingGesture == null) {
                showMessage(getString(R.string.error_0029));
                return;
            }
            saveGesture(value, pendingGesture);
            // Cleared after saving so the same gesture cannot be stored a second time through this
            // path; any exception shows a generic error instead.
            pendingGesture = null;
        } catch (Exception e) {
            showMessage(getString(R.string.error_stay_inactive));
        }
    }

    public final void saveGesture(@NonNull String value, @NonNull Gesture gesture) {

        // The storage check with 50 * 1024 returns a string: "true" saves, "false" reports a full
        // store, and any other result shows a different storage message.
        switch (Prefs.checkStatus(this, 50 * 1024)) {
            case "true":
                // The library is reloaded from the file before adding, so the new gesture joins
                // the stored contents rather than a stale copy in memory.
                library = GestureLibraries.fromFile(this.getFilesDir() + "/geshome");
                Objects.requireNonNull(library).load();
                Objects.requireNonNull(library).addGesture(value, gesture);

                // gestureCount grows only after save() reports success, so the limit in
                // onGesturePerformed tracks what is on file.
                if (Objects.requireNonNull(library).save()) {
                    gestureCount++;
                    if (needsMigration) {
                        needsMigration = false;
                        FlagStore.putBoolean("addExistingFilesToNewStorage", true);
                    }
                    showMessage(getString(R.string.excelent));
                } else {
                    showMessage(getString(R.string.error_0002));
                }
                break;
            case "false":
                showMessage(getString(R.string.storage_full));
                break;
            default:
                showMessage(getString(R.string.storage_full_savenew));
                break;
        }
    }


    @Override
    public final void onShortcutPicked(GestureTask task, String actName, String packageName, String name, String uri) {
        try {
            if (pendingGesture == null) {
                showMessage(getString(R.string.error_0029));
                return;
            }
            // Builds the key " /OnApp?!/ " + actName + "[!na]" + packageName + "[!cln]" + name;
            // for example "Open", "com.example" and "Main" give " /OnApp?!/
            // Open[!na]com.example[!cln]Main".
            saveGesture(" /OnApp?!/ " + actName + "[!na]" + packageName + "[!cln]" + name, pendingGesture);
            pendingGesture = null;
        } catch (Exception e) {
            showMessage(getString(R.string.app_gesture_error));
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when data is present, the result is OK and the request code is
        // 112.
        if (data == null || resultCode != Activity.RESULT_OK || requestCode != this.requestCode) {
            return;
        }
        try {
            String shortcut = "";
            // On API 26 or later a pinned shortcut is tried first; when ActionHelper accepts it,
            // the key uses its label, shortcutName and the prefixed shortcut id, and the method
            // returns without reaching the legacy path.
            if (Build.VERSION.SDK_INT >= 26) {
                ShortcutInfo2 shortcutInfo = new ShortcutInfo2();
                shortcutInfo = new ActionHelper(this, 27).acceptPinShortcut(shortcutInfo, data);
                if (shortcutInfo != null) {
                    shortcut = "/OnShortcut?!" + shortcutInfo.label + "[!na]" + shortcutName + "[!cln]" + Prefs.shortcutPrefix + shortcutInfo.shortcutId;
                    if (pendingGesture == null) {
                        showMessage(getString(R.string.error_0029));
                        return;
                    }
                    saveGesture(shortcut, pendingGesture);
                    return;
                }

                SharedPreferences preferences = Prefs.preferences;
                // When no pinned shortcut was accepted, a shortcutName that Prefs already knows is
                // refused as a duplicate; requireNonNull throws if it was never set, which the
                // catch turns into a generic error.
                if (Prefs.findPackage(Objects.requireNonNull(shortcutName)) != null) {
                    showMessage(getString(R.string.double_shortcut_error_msg));
                    return;
                }
            }
            // The legacy path reads the launch intent from the result extras and stores it as a
            // URI string after "[!cln]"; a missing intent stops with an error.
            Bundle extra = Objects.requireNonNull(data.getExtras());
            Intent launch = (Intent) extra.get(Intent.EXTRA_SHORTCUT_INTENT);
            if (launch == null) {
                showMessage(getString(R.string.unknown_error_message));
                return;
            }

            shortcut = "/OnShortcut?!" + (String) extra.get(Intent.EXTRA_SHORTCUT_NAME) + "[!na]" + shortcutName + "[!cln]" + launch.toUri(0);
            if (pendingGesture == null) {
                showMessage(getString(R.string.error_0029));
            } else {
                saveGesture(shortcut, pendingGesture);
            }
        } catch (Exception exception) {
            // Any failure in either path, including a null extras bundle, ends here with one
            // generic message.
            showMessage(getString(R.string.unknown_error_message));
        }
    }

    public final void showMessage(String message) {
        // messageBar is created in onCreate, so calling this before then throws instead of showing
        // text.
        Objects.requireNonNull(messageBar).showWithCallback(message, null);
    }
}
