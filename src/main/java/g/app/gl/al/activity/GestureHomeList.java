/*
 * Shows the gestures saved in the "geshome" gesture library file in the app's files directory as a
 * grid, and lets each one be edited or deleted. A gesture's name encodes its action through
 * markers such as " /OnApp?!/ ", "/EvnT?!/ … /Evntend!/", "/OnShortcut?!", " / ", "[!na]" and
 * "[!cln]", so most edits are renames. removeIfEnabled checks the service status and deletes the
 * selected entry from the library, then addGesture stores the same Gesture under the new name,
 * saves it and re-sorts the list. onResume loads the library, rebuilds gestureEntries with
 * reloadGestures (sorting, then dropping entries that point at hidden apps or shortcuts) and binds
 * the grid, and edit paths end with refreshGridKeepScroll. Dialog results come back through
 * onError, onConfirmResult, onShortcutPicked and onActivityResult, which read the entry at
 * selectedIndex, so that index must name a valid entry before those callbacks run.
 */
package g.app.gl.al.activity;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import g.app.gl.al.HomeGestureOverlay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import androidx.appcompat.app.ActionBar;
import unnamed.ActionCallback2;
import unnamed.ActionHelper;
import unnamed.AppDatabase;
import unnamed.BaseActivity;
import unnamed.Callback;
import unnamed.ChoiceDialog;
import unnamed.ClickListener;
import kotlin.collections.CollectionsKt;
import unnamed.ConfirmCallback;
import unnamed.ConfirmTask;
import unnamed.DialogChoiceListener;
import unnamed.FlagStore;
import unnamed.GestureAdapter;
import unnamed.GestureBackup;
import unnamed.GestureEntry;
import unnamed.GestureTask;
import unnamed.HomeCallbacks;
import unnamed.InputDialog;
import unnamed.ItemClickHandler;
import unnamed.MenuItemClickListener;
import unnamed.MessageBar;
import unnamed.OverlayCallback;
import unnamed.Prefs;
import unnamed.ResultCallback;
import unnamed.ScrollListener;
import unnamed.ShortcutInfo2;
import unnamed.SortComparator;
import unnamed.StringUtils;
import unnamed.Strings;
import unnamed.AppFiles;

/**
 * The activity is the listener handed to its own dialogs. Option picks arrive in onError with the
 * dialog's tag, delete confirmations arrive in onConfirmResult, and app picks arrive in
 * onShortcutPicked.
 */
public final class GestureHomeList extends BaseActivity implements ScrollListener, DialogChoiceListener, ConfirmCallback, unnamed.TaskCallback {
    /**
     * One GestureEntry per stored Gesture, sorted with SortComparator(4) and with hidden entries
     * removed. It is null until the first reloadGestures, and selectedIndex indexes into it.
     */
    public ArrayList gestureEntries;
    /**
     * Filled from column 1 of the "hide" table; reloadGestures compares the class name after
     * "[!cln]" in " /OnApp?!/ " names against it.
     */
    public java.util.ArrayList hiddenNames;
    /**
     * Filled from column 0 of the "hide" table; reloadGestures compares the text between "[!na]"
     * and "[!cln]" in "/OnShortcut?!" names against it.
     */
    public java.util.ArrayList hiddenKeys;
    /**
     * Default read for the "THEME" preference in showOverlayDialog.
     */
    public static final int defaultCode = 0;
    public ChoiceDialog optionsDialog;
    public InputDialog inputDialog;
    public AlertDialog overlayDialog;
    public MessageBar notifier;
    /**
     * Set in onCreate. When false, several options in onError fall back to showActionHelper and
     * the input dialog limits text to 2 characters.
     */
    public boolean isPro;
    public GridView gridView;
    /**
     * -1 means no entry is selected, which onConfirmResult checks before deleting. The other
     * callbacks index gestureEntries with it directly.
     */
    public int selectedIndex;
    /**
     * Replaced on every onResume by a fresh library loaded from the "geshome" file. Every add,
     * remove and save in this class goes through it.
     */
    public GestureLibrary gestureLibrary;
    public AlertDialog spareDialog;
    /**
     * Written between "[!na]" and "[!cln]" in the names that onActivityResult builds, which makes
     * it the key reloadGestures checks against hiddenKeys.
     */
    public String pendingShortcutName;
    /**
     * onActivityResult ignores any result whose request code differs from this value (112).
     */
    public final int shortcutRequestCode;

    public GestureHomeList() {
        this.shortcutRequestCode = 112;
        this.selectedIndex = -1;
    }

    /**
     * Sets an event action on the selected entry. "data" is set to "on", "torch" is toggled,
     * "wifi" is toggled only on API 29+ and "hotspot" only on API 26+, each with a toast where
     * shown. Any other action, and wifi or hotspot on older releases, breaks out of the switch to
     * a three-option "events_action" ChoiceDialog whose ActionCallback2 keeps the action and
     * isNew. Example: "wifi" on API 28 reaches the break in its case and shows the dialog.
     */
    public static final void applyQuickAction(GestureHomeList gestureHomeList, String action, boolean isNew) {
        // The case is picked by the string's hash and then confirmed with equals, so a different
        // string with the same hash still breaks out to the dialog.
        switch (action.hashCode()) {
            case 3076010: {
                if (!action.equals("data")) break;
                String message = gestureHomeList.getString(2131951868);
                message.getClass();
                gestureHomeList.showToast(message);
                // For "data" this builds "/EvnT?!/data/EvnTAct?!/on/Evntend!/", which is the same
                // marker layout as the literal strings below.
                gestureHomeList.updateSelectedAction("/EvnT?!/" + action + "/EvnTAct?!/on/Evntend!/", isNew);
                return;
            }
            case 3649301: {
                if (!action.equals("wifi")) break;
                if (Build.VERSION.SDK_INT >= 29) {
                    String message = gestureHomeList.getString(2131952452);
                    message.getClass();
                    gestureHomeList.showToast(message);
                    gestureHomeList.updateSelectedAction("/EvnT?!/wifi/EvnTAct?!/toggle/Evntend!/", isNew);
                    return;
                }
                break;
            }
            case 1099603663: {
                if (!action.equals("hotspot")) break;
                if (Build.VERSION.SDK_INT >= 26) {
                    String message = gestureHomeList.getString(2131952017);
                    message.getClass();
                    gestureHomeList.showToast(message);
                    gestureHomeList.updateSelectedAction("/EvnT?!/hotspot/EvnTAct?!/toggle/Evntend!/", isNew);
                    return;
                }
                break;
            }
            case 110547964: {
                if (!action.equals("torch")) break;
                gestureHomeList.updateSelectedAction("/EvnT?!/torch/EvnTAct?!/toggle/Evntend!/", isNew);
                return;
            }
        }
        String[] options = new String[]{gestureHomeList.getString(2131952212), gestureHomeList.getString(2131952211), gestureHomeList.getString(2131952401)};
        // Dismissing the previous dialog first means at most one options dialog is held in
        // optionsDialog.
        ChoiceDialog choiceDialog = gestureHomeList.optionsDialog;
        if (choiceDialog != null) {
            choiceDialog.dismiss();
        }
        gestureHomeList.optionsDialog = new ChoiceDialog(gestureHomeList, new ActionCallback2(gestureHomeList, action, isNew), options, "events_action");
        ChoiceDialog choiceDialog2 = gestureHomeList.optionsDialog;
        choiceDialog2.getClass();
        choiceDialog2.show();
    }

    /**
     * Replaces the event part of the selected entry's name. The entry is read before
     * removeIfEnabled runs, because a successful removal takes it out of gestureEntries and shifts
     * the indexes.
     */
    public final void updateSelectedAction(String event, boolean isNew) {
        java.util.ArrayList arrayList = this.gestureEntries;
        arrayList.getClass();
        GestureEntry gestureEntry = (GestureEntry)arrayList.get(this.selectedIndex);
        String name = gestureEntry.name;
        // If the service check fails or the library save fails, the method stops here and the name
        // stays unchanged.
        if (!this.removeIfEnabled()) {
            return;
        }
        String action = event;
        // When isNew is true, or when there is no app part, the new event becomes the whole name
        // and any old app binding is dropped.
        if (!isNew) {
            name.getClass();
            if (StringUtils.contains(name, " /OnApp?!/ ")) {
                // keep the app part that follows the event
                int index = StringUtils.indexOf(name, "/Evntend!/", 0, 6);
                // 10 is the length of "/Evntend!/", so the tail begins at " /OnApp?!/ ". Example:
                // the old tail " /OnApp?!/ Mail[!na]pkg[!cln]pkg.Main" is appended to
                // "/EvnT?!/torch/EvnTAct?!/toggle/Evntend!/".
                action = event.concat(name.substring(index + 10));
            }
        }
        this.addGesture(action, gestureEntry);
        this.refreshGridKeepScroll();
    }

    /**
     * Stores gestureEntry's Gesture under a new name. It adds the Gesture to the library, saves,
     * appends a new entry, shows a toast and re-sorts. The old entry is not touched here, so
     * callers delete it first through removeIfEnabled.
     */
    public final void addGesture(String name, GestureEntry gestureEntry) {
        Gesture gesture = gestureEntry.gesture;
        // A new entry is created rather than renaming the old one, so it shares the Gesture object
        // with the entry that was removed.
        GestureEntry gestureEntry2 = new GestureEntry();
        gestureEntry2.name = name;
        gestureEntry2.gesture = gesture;
        GestureLibrary gestureLibrary = this.gestureLibrary;
        gestureLibrary.getClass();
        gestureLibrary.addGesture(name, gesture);
        gestureLibrary = this.gestureLibrary;
        gestureLibrary.getClass();
        gestureLibrary.save();
        java.util.ArrayList arrayList = this.gestureEntries;
        arrayList.getClass();
        arrayList.add(gestureEntry2);
        String message = this.getString(2131952424);
        message.getClass();
        this.showToast(message);
        arrayList = this.gestureEntries;
        arrayList.getClass();
        // This uses the same comparator as reloadGestures, so the grid order after an edit matches
        // the order after a reload.
        CollectionsKt.sortWith((java.util.List)arrayList, new SortComparator(4));
    }

    /**
     * Shows the event picker tagged "events" with ResultCallback(this, isNew). Devices without a
     * camera flash get the same list minus its fifth option, so option positions 0 to 3 mean the
     * same thing on both.
     */
    public final void showEventsMenu(boolean isNew) {
        String[] options = this.getPackageManager().hasSystemFeature("android.hardware.camera.flash") ? new String[]{this.getString(2131952450),this.getString(2131952016), this.getString(2131951867), this.getString(2131951737), this.getString(2131952407)} : new String[]{this.getString(2131952450),this.getString(2131952016), this.getString(2131951867), this.getString(2131951737)};
        ChoiceDialog choiceDialog = this.optionsDialog;
        if (choiceDialog != null) {
            choiceDialog.dismiss();
        }
        this.optionsDialog = new ChoiceDialog(this, new ResultCallback(this, isNew), options, "events");
        choiceDialog = this.optionsDialog;
        choiceDialog.getClass();
        choiceDialog.show();
    }

    /**
     * Shows a dialog that holds a HomeGestureOverlay. Gestures drawn on the overlay go to
     * OverlayCallback, and one view in the layout gets ClickListener(this, 0). Any earlier overlay
     * dialog is cancelled first, so only the newest one is tracked.
     */
    public final void showOverlayDialog() {
        Dialog dialog = this.overlayDialog;
        if (dialog != null) {
            dialog.cancel();
        }
        // A "THEME" value of 1 selects one dialog theme, and every other value, including a
        // missing preference (defaultCode 0), selects the other.
        int themeResId = Prefs.getPrefs().getInt("THEME", defaultCode) == 1 ? 4 : 5;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, themeResId);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        layoutInflater.getClass();
        View view = layoutInflater.inflate(2131558441, null, false);
        view.findViewById(2131361951).setOnClickListener(new ClickListener(this, 0));
        // The same view is looked up twice: once to set the gesture color and once to attach the
        // listener.
        View overlay = view.findViewById(2131361872);
        overlay.getClass();
        ((HomeGestureOverlay)overlay).setGestureColor(-256);
        overlay = view.findViewById(2131361872);
        overlay.getClass();
        ((HomeGestureOverlay)overlay).addGestureListener(new OverlayCallback(this));
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        this.overlayDialog = alertDialog;
        alertDialog.getClass();
        alertDialog.show();
    }

    /**
     * Asks for confirmation under the tag "delete_gest". The answer arrives in onConfirmResult,
     * which does the actual deletion.
     */
    public final void confirmDeleteGesture() {
        new ConfirmTask(this, this, "delete_gest", Prefs.getPrefs()).show();
    }

    /**
     * Opens a text input whose result goes to ResultCallback(this, isNew). For a new entry the
     * field starts empty. For an edit it starts with the selected name cut before " / ", so
     * "weather / Maps[!na]pkg[!cln]pkg.Main" shows "weather".
     */
    public final void showInputDialog(String hint, boolean isNew) {
        InputDialog inputDialog = this.inputDialog;
        if (inputDialog != null) {
            inputDialog.hideDialog();
        }
        String name = "";
        if (!isNew) {
            java.util.ArrayList arrayList = this.gestureEntries;
            arrayList.getClass();
            name = ((GestureEntry)arrayList.get(this.selectedIndex)).name;
            name.getClass();
            // Names without " / " are shown whole, markers included.
            if (StringUtils.contains(name, " / ")) {
                int index = StringUtils.indexOf(name, " / ", 0, 6);
                name = name.substring(0, index);
            }
        }
        this.inputDialog = new InputDialog(this, new ResultCallback(this, isNew), name, Objects.requireNonNull(this.getString(2131952300)), hint, Objects.requireNonNull(this.getString(2131951767)));
        // Without isPro the input is capped at 2 characters through a LengthFilter on the dialog's
        // primary EditText.
        if (!this.isPro) {
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(2)};
            TextView editor = (EditText)this.inputDialog.primary;
            editor.getClass();
            editor.setFilters(filters);
        }
        inputDialog = this.inputDialog;
        inputDialog.getClass();
        inputDialog.showDialog();
    }

    /**
     * Reports whether an app class name may be shown. When Prefs.showHidden is set, every name
     * passes; otherwise it returns false for names in hiddenNames.
     */
    public final boolean isNotHidden(String className) {
        if (!Prefs.showHidden) {
            java.util.ArrayList names = this.hiddenNames;
            names.getClass();
            if (names.contains(className)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds gestureEntries from gestureLibrary. A library name can hold several gestures, and
     * each becomes its own entry carrying that name. The list is then sorted and filtered against
     * the hidden lists, and the hidden entries are removed only from the list, never from the
     * library.
     */
    public final void reloadGestures() {
        try {
            this.gestureEntries = null;
            // The list is created before anything is read, so if reading fails the catch leaves a
            // valid, possibly partial list and the sort below still has a list to work on.
            this.gestureEntries = new ArrayList();
            GestureLibrary gestureLibrary = this.gestureLibrary;
            gestureLibrary.getClass();
            for (String name : gestureLibrary.getGestureEntries()) {
                GestureLibrary library = this.gestureLibrary;
                library.getClass();
                Iterator<Gesture> gestures = library.getGestures(name).iterator();
                gestures.getClass();
                while (gestures.hasNext()) {
                    Gesture gesture = gestures.next();
                    GestureEntry gestureEntry = new GestureEntry();
                    gestureEntry.gesture = gesture;
                    gestureEntry.name = name;
                    java.util.ArrayList arrayList = this.gestureEntries;
                    arrayList.getClass();
                    arrayList.add(gestureEntry);
                }
            }
        }
        catch (Exception exception) {
            // A read failure only shows a toast, and the entries collected so far are kept.
            String message = this.getString(2131951778);
            message.getClass();
            this.showToast(message);
        }
        java.util.ArrayList arrayList = this.gestureEntries;
        arrayList.getClass();
        CollectionsKt.sortWith((java.util.List)arrayList, new SortComparator(4));
        // drop gestures that point to hidden apps or shortcuts
        java.util.ArrayList hiddenEntries = new java.util.ArrayList();
        // Matches are collected first and removed with removeAll after the loop, so the list is
        // not changed while it is being iterated.
        java.util.ArrayList entries = this.gestureEntries;
        entries.getClass();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            GestureEntry gestureEntry = (GestureEntry)iterator.next();
            String name = gestureEntry.name;
            name.getClass();
            // App entries start with " /OnApp?!/ "; event entries only contain that marker later
            // in the name, so they are never filtered here.
            if (name.startsWith(" /OnApp?!/ ")) {
                // 6 is the length of "[!cln]". Example: " /OnApp?!/ Mail[!na]pkg[!cln]pkg.Main"
                // gives "pkg.Main".
                String className = name.substring(StringUtils.indexOf(name, "[!cln]", 0, 6) + 6);
                if (this.isNotHidden(className)) continue;
                hiddenEntries.add(gestureEntry);
                continue;
            }
            if (!name.startsWith("/OnShortcut?!")) continue;
            // The key is the text between "[!na]" (5 characters) and "[!cln]". Example:
            // "/OnShortcut?!Label[!na]key1[!cln]uri" gives "key1".
            String key = name.substring(StringUtils.indexOf(name, "[!na]", 0, 6) + 5, StringUtils.indexOf(name, "[!cln]", 0, 6));
            // When hidden items are shown, shortcut entries are kept without checking hiddenKeys.
            if (Prefs.showHidden) continue;
            java.util.ArrayList keys = this.hiddenKeys;
            keys.getClass();
            if (!keys.contains(key)) continue;
            hiddenEntries.add(gestureEntry);
        }
        entries = this.gestureEntries;
        entries.getClass();
        entries.removeAll(hiddenEntries);
    }

    /**
     * Rebinds gridView from the layout and gives it a new GestureAdapter when there are entries.
     * With a null or empty list it clears the adapter and shows a toast instead.
     */
    public final void refreshGrid() {
        View view = this.findViewById(2131362108);
        view.getClass();
        this.gridView = (GridView)view;
        java.util.ArrayList entries = this.gestureEntries;
        if (entries != null && entries.size() > 0) {
            GridView grid = this.gridView;
            grid.getClass();
            grid.setAdapter(new GestureAdapter(this, this));
        } else {
            GridView grid = this.gridView;
            grid.getClass();
            grid.setAdapter(null);
            String message = this.getString(2131951655);
            message.getClass();
            this.showToast(message);
        }
    }

    /**
     * Returns true only when Prefs.checkStatus gives "true". "false" and any other string each
     * show their own toast and return false, which blocks every rename that goes through
     * removeIfEnabled.
     */
    public final boolean checkServiceEnabled() {
        String status = Prefs.checkStatus(this, 51200);
        if (status.equals("true")) {
            return true;
        }
        if (status.equals("false")) {
            String message = this.getString(2131951961);
            message.getClass();
            this.showToast(message);
            return false;
        }
        String message = this.getString(2131952113);
        message.getClass();
        this.showToast(message);
        return false;
    }

    /**
     * Removes the selected name and Gesture pair from the library and saves it. The entry leaves
     * gestureEntries and true is returned only when the save succeeds; a failed save leaves the
     * list unchanged and returns false.
     */
    public final boolean deleteSelectedGesture() {
        java.util.ArrayList arrayList = this.gestureEntries;
        arrayList.getClass();
        GestureEntry gestureEntry = (GestureEntry)arrayList.get(this.selectedIndex);
        GestureLibrary gestureLibrary = this.gestureLibrary;
        gestureLibrary.getClass();
        Gesture gesture = gestureEntry.gesture;
        gestureLibrary.removeGesture(gestureEntry.name, gesture);
        gestureLibrary = this.gestureLibrary;
        gestureLibrary.getClass();
        if (gestureLibrary.save()) {
            arrayList = this.gestureEntries;
            arrayList.getClass();
            arrayList.remove(gestureEntry);
            return true;
        }
        return false;
    }

    /**
     * The && short-circuits, so nothing is deleted when the service check fails. Renames call this
     * before addGesture.
     */
    public final boolean removeIfEnabled() {
        return this.checkServiceEnabled() && this.deleteSelectedGesture();
    }

    /**
     * Shows a five-option ChoiceDialog with icons whose header image is the selected Gesture drawn
     * as a 60 by 60 bitmap. The choice goes to Callback(this, 3).
     */
    public final void showIconMenu() {
        java.util.ArrayList arrayList = this.gestureEntries;
        arrayList.getClass();
        GestureEntry gestureEntry = (GestureEntry)arrayList.get(this.selectedIndex);
        String[] options = new String[]{this.getString(2131952218), this.getString(2131952290), this.getString(2131952291), this.getString(2131952298), this.getString(2131951922)};
        int[] icons = new int[]{2131230910, 2131230900, 2131231117, 2131230978, 2131230990};
        ChoiceDialog choiceDialog = this.optionsDialog;
        if (choiceDialog != null) {
            choiceDialog.dismiss();
        }
        Callback callback = new Callback(this, 3);
        Gesture gesture = gestureEntry.gesture;
        gesture.getClass();
        Bitmap bitmap = gesture.toBitmap(60, 60, 6, -256);
        bitmap.getClass();
        this.optionsDialog = new ChoiceDialog(this, callback, options, icons, bitmap);
        choiceDialog = this.optionsDialog;
        choiceDialog.getClass();
        choiceDialog.show();
    }

    /**
     * The grid's saved state is captured before refreshGrid replaces the adapter and restored
     * afterwards, so the scroll position survives an edit.
     */
    public final void refreshGridKeepScroll() {
        GridView grid = (GridView)this.findViewById(2131362108);
        this.gridView = grid;
        grid.getClass();
        Parcelable state = grid.onSaveInstanceState();
        this.refreshGrid();
        AbsListView absListView = this.gridView;
        absListView.getClass();
        absListView.onRestoreInstanceState(state);
    }

    /**
     * Opens a GestureTask tagged "gesture" with this activity as its listener. Picks made there
     * come back through onShortcutPicked.
     */
    public final void startGestureRecording() {
        new GestureTask(this, this, "gesture", true).show();
    }

    /**
     * This is what onError opens instead of a feature that needs isPro.
     */
    public final void showActionHelper() {
        new ActionHelper(this, 7);
    }

    /**
     * Every message in this class goes through the MessageBar built in onCreate, so this must not
     * run before onCreate has set notifier.
     */
    public final void showToast(String message) {
        MessageBar messageBar = this.notifier;
        messageBar.getClass();
        messageBar.showWithCallback(message, null);
    }

    /**
     * Acts only on a positive answer. With no selection (-1) it shows a toast; otherwise it
     * deletes the selected entry and refreshes the grid with its scroll position kept.
     */
    @Override
    public final void onConfirmResult(ConfirmTask confirmTask, boolean confirmed, String tag) {
        confirmTask.getClass();
        tag.getClass();
        if (confirmed) {
            int index = this.selectedIndex;
            int none = -1;
            if (index != none) {
                this.deleteSelectedGesture();
                this.refreshGridKeepScroll();
            } else {
                String message = this.getString(2131951772);
                message.getClass();
                this.showToast(message);
            }
        }
    }

    /**
     * Opens CreateNewGesture with the transition chosen by the "ANIMATION" preference (default
     * true). The new gesture appears on return because onResume reloads the library.
     */
    public final void gestureadd(View view) {
        view.getClass();
        this.startActivity(new Intent(this, CreateNewGesture.class));
        if (Prefs.getPrefs().getBoolean("ANIMATION", true)) {
            this.overridePendingTransition(2130772012, 2130772001);
        } else {
            this.overridePendingTransition(0, 0);
        }
    }

    /**
     * Nothing to do when a choice dialog finishes loading, apart from the null check on its
     * argument.
     */
    @Override
    public final void onLoaded(ChoiceDialog choiceDialog) {
        choiceDialog.getClass();
    }

    /**
     * Binds the picked app to the selected entry. The app part is label + "[!na]" + package +
     * "[!cln]" + class, and how it is joined depends on the current name. Every branch runs
     * removeIfEnabled first and returns without refreshing if that fails. Any exception shows a
     * toast.
     */
    @Override
    public final void onShortcutPicked(GestureTask gestureTask, String label, String packageName, String className, String extra) {
        extra.getClass();
        try {
            java.util.ArrayList arrayList = this.gestureEntries;
            arrayList.getClass();
            GestureEntry gestureEntry = (GestureEntry)arrayList.get(this.selectedIndex);
            String name = gestureEntry.name;
            name.getClass();
            // An existing app entry is replaced whole, so its old label, package and class are
            // discarded.
            if (name.startsWith(" /OnApp?!/ ")) {
                if (!this.removeIfEnabled()) {
                    return;
                }
                this.addGesture(" /OnApp?!/ " + label + "[!na]" + packageName + "[!cln]" + className, gestureEntry);
            } else {
                String current = gestureEntry.name;
                current.getClass();
                // An event name keeps everything through "/Evntend!/" (index + 10) and gets "
                // /OnApp?!/ " plus the app part, which replaces any app that was bound before.
                if (StringUtils.contains(current, "/EvnT?!/")) {
                    if (!this.removeIfEnabled()) {
                        return;
                    }
                    String event = gestureEntry.name;
                    event.getClass();
                    String eventName = gestureEntry.name;
                    eventName.getClass();
                    this.addGesture(event.substring(0, StringUtils.indexOf(eventName, "/Evntend!/", 0, 6) + 10) + " /OnApp?!/ " + label + "[!na]" + packageName + "[!cln]" + className, gestureEntry);
                } else {
                    String search = gestureEntry.name;
                    search.getClass();
                    // A search name keeps its text before " / " and gets the new app. Example:
                    // "weather / Old[!na]a[!cln]b" with Maps becomes "weather /
                    // Maps[!na]pkg[!cln]pkg.Main".
                    if (StringUtils.contains(search, " / ")) {
                        if (!this.removeIfEnabled()) {
                            return;
                        }
                        String query = gestureEntry.name;
                        query.getClass();
                        String queryName = gestureEntry.name;
                        queryName.getClass();
                        this.addGesture(query.substring(0, StringUtils.indexOf(queryName, " / ", 0, 6)) + " / " + label + "[!na]" + packageName + "[!cln]" + className, gestureEntry);
                    } else {
                        // A plain name with no marker gets " / " and the app part appended to the
                        // whole name.
                        if (!this.removeIfEnabled()) {
                            return;
                        }
                        this.addGesture(gestureEntry.name + " / " + label + "[!na]" + packageName + "[!cln]" + className, gestureEntry);
                    }
                }
            }
            // Reached only after a successful rename, because each failed removeIfEnabled returns
            // earlier.
            this.refreshGridKeepScroll();
        }
        catch (Exception exception) {
            String message = this.getString(2131951786);
            message.getClass();
            this.showToast(message);
        }
    }

    /**
     * Accepts only a successful result (RESULT_OK, -1) for request 112 with a non-null intent. On
     * API 26+ a pinned shortcut is tried first; otherwise, or when no pin request comes back and
     * the package check passes, the older shortcut extras are read.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != -1 || requestCode != this.shortcutRequestCode) {
            return;
        }
        if (intent == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                // A pin request gives a name of the form "/OnShortcut?!" + label + "[!na]" +
                // pendingShortcutName + "[!cln]" + Prefs.shortcutPrefix + shortcut id.
                ShortcutInfo2 shortcutInfo = new ActionHelper(this, 27).acceptPinShortcut(new ShortcutInfo2(), intent);
                if (shortcutInfo != null) {
                    String name = "/OnShortcut?!" + shortcutInfo.label + "[!na]" + this.pendingShortcutName + "[!cln]" + Prefs.shortcutPrefix + shortcutInfo.shortcutId;
                    java.util.ArrayList arrayList = this.gestureEntries;
                    arrayList.getClass();
                    GestureEntry gestureEntry = (GestureEntry)arrayList.get(this.selectedIndex);
                    if (!this.removeIfEnabled()) {
                        return;
                    }
                    this.addGesture(name, gestureEntry);
                    this.refreshGridKeepScroll();
                    return;
                }
                SharedPreferences preferences = Prefs.preferences;
                String shortcutName = this.pendingShortcutName;
                shortcutName.getClass();
                // When there is no pin result but Prefs.findPackage finds pendingShortcutName, the
                // method shows a toast and stops without reading the extras.
                if (Prefs.findPackage(shortcutName) != null) {
                    String message = this.getString(2131951766);
                    message.getClass();
                    this.showToast(message);
                    return;
                }
            }
            BaseBundle extras = intent.getExtras();
            extras.getClass();
            // A missing shortcut intent gets the same toast as the catch below, and nothing is
            // changed.
            Intent shortcutIntent = (Intent)extras.get("android.intent.extra.shortcut.INTENT");
            if (shortcutIntent == null) {
                String message = this.getString(2131951788);
                message.getClass();
                this.showToast(message);
                return;
            }
            Object shortcutLabel = extras.get("android.intent.extra.shortcut.NAME");
            shortcutLabel.getClass();
            // The shortcut intent is stored as its URI string after "[!cln]", with the shortcut's
            // name as the label.
            String name = "/OnShortcut?!" + shortcutLabel.toString() + "[!na]" + this.pendingShortcutName + "[!cln]" + shortcutIntent.toUri(0);
            java.util.ArrayList arrayList = this.gestureEntries;
            arrayList.getClass();
            GestureEntry gestureEntry = (GestureEntry)arrayList.get(this.selectedIndex);
            // The rename happens only when the service check and the deletion both succeed.
            if (this.removeIfEnabled()) {
                this.addGesture(name, gestureEntry);
                this.refreshGridKeepScroll();
            }
        }
        catch (Exception exception) {
            String message = this.getString(2131951788);
            message.getClass();
            this.showToast(message);
        }
    }

    /**
     * Sets up the themed layout, the MessageBar and the hidden-item lists, and fixes isPro for the
     * activity's lifetime. The gesture library itself is loaded later, in onResume.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate and setContentView, as Android requires for it to
        // apply to the inflated views.
        this.setTheme(AppFiles.themeStyleResId());
        AppFiles.applyDialogStatusBar(this, false);
        super.onCreate(bundle);
        this.setContentView(2131558431);
        FrameLayout frameLayout = (FrameLayout)this.findViewById(2131362104);
        this.getLayoutInflater().inflate(2131558475, frameLayout, true);
        AppFiles.applyDialogThemeDefault(this, true, 12);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // A "THEME" of 0 or 1 gives one background color, and any other value gives the other.
        View background = this.findViewById(2131362113);
        int theme = Prefs.getPrefs().getInt("THEME", 0);
        background.setBackgroundColor(theme != 0 && theme != 1 ? -16777216 : -32768);
        View container = this.findViewById(2131362114);
        container.getClass();
        RelativeLayout relativeLayout = (RelativeLayout)container;
        View barView = this.getLayoutInflater().inflate(2131558500, null, false);
        barView.getClass();
        ViewGroup viewGroup = (ViewGroup)barView;
        // notifier must exist before the showToast call that follows, because showToast
        // dereferences it.
        this.notifier = new MessageBar(this, relativeLayout, viewGroup);
        String message = this.getString(2131951818);
        message.getClass();
        this.showToast(message);
        // Both lists are created before the query, so they exist even when the database read
        // fails.
        this.hiddenNames = new java.util.ArrayList();
        this.hiddenKeys = new java.util.ArrayList();
        try {
            SQLiteDatabase database = AppDatabase.hdb;
            if (database == null) {
                Intrinsics.throwUninitializedPropertyAccessException("hdb");
                throw null;
            }
            // Each row of "hide" adds column 0 to hiddenKeys and column 1 to hiddenNames, so the
            // two lists stay the same length.
            Cursor cursor = database.rawQuery("SELECT * FROM hide", null);
            cursor.getClass();
            while (cursor.moveToNext()) {
                java.util.ArrayList keys = this.hiddenKeys;
                keys.getClass();
                String key = cursor.getString(0);
                key.getClass();
                keys.add(key);
                java.util.ArrayList names = this.hiddenNames;
                names.getClass();
                String name = cursor.getString(1);
                name.getClass();
                names.add(name);
            }
            cursor.close();
        }
        catch (Exception exception) {
            // hidden lists stay empty if the table can't be read
        }
        // isPro is false only when "ISPRO" is false and "BECOMEFREE" is true. Example: both unset
        // gives false || !false, which is true.
        this.isPro = Prefs.getPrefs().getBoolean("ISPRO", false) || !Prefs.getPrefs().getBoolean("BECOMEFREE", false);
        // The "GESTUREINITIALIZED" flag is written once and never cleared here.
        if (!Prefs.getPrefs().getBoolean("GESTUREINITIALIZED", false)) {
            FlagStore.putBoolean("GESTUREINITIALIZED", true);
        }
    }

    /**
     * Asks the activity held by Prefs.homeCallbacks to refresh before teardown. That field must be
     * set, or the dereference throws.
     */
    @Override
    public final void onDestroy() {
        HomeCallbacks homeCallbacks = Prefs.homeCallbacks;
        homeCallbacks.getClass();
        homeCallbacks.activity.refresh();
        super.onDestroy();
    }

    /**
     * Reloads the library from the file on every resume, so gestures saved elsewhere, such as by
     * CreateNewGesture, show up.
     */
    @Override
    public final void onResume() {
        super.onResume();
        GestureLibrary gestureLibrary = GestureLibraries.fromFile((String)(this.getFilesDir() + "/geshome"));
        this.gestureLibrary = gestureLibrary;
        gestureLibrary.getClass();
        gestureLibrary.load();
        // The order matters: entries are rebuilt from the loaded library, then refreshGrid assigns
        // gridView, which is still null on the first resume until that call.
        this.reloadGestures();
        this.refreshGrid();
        // The click listener is attached again on each resume, to the grid found by refreshGrid.
        AdapterView adapterView = this.gridView;
        adapterView.getClass();
        adapterView.setOnItemClickListener(new ItemClickHandler(0, this));
    }

    /**
     * Shows the overflow popup, whose item clicks go to MenuItemClickListener(1, this).
     */
    public final void showMenu(View view) {
        view.getClass();
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(2131689473);
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(1, this));
        popupMenu.show();
    }

    /**
     * Handles an option index from an entry's options dialog, chosen by the dialog's tag. Across
     * the tags, index 1 opens the overlay dialog, the last index asks to delete and the one before
     * it opens the icon menu. Features needing isPro fall back to showActionHelper. Unknown tags
     * and out-of-range indexes do nothing.
     */
    @Override
    public final void onError(ChoiceDialog choiceDialog, int which, String tag) {
        choiceDialog.getClass();
        tag.getClass();
        switch (tag) {
            // search_only: 0 edits the text, 1 overlay, 2 GestureTask (pro), 3 icon menu, 4
            // delete.
            case "search_only": {
                if (which != 0) {
                    if (which != 1) {
                        if (which != 2) {
                            if (which != 3) {
                                if (which != 4) return;
                                this.confirmDeleteGesture();
                                return;
                            }
                            this.showIconMenu();
                            return;
                        }
                        if (this.isPro) {
                            this.startGestureRecording();
                            return;
                        }
                        this.showActionHelper();
                        return;
                    }
                    this.showOverlayDialog();
                    return;
                }
                String hint = this.getString(2131951806);
                hint.getClass();
                this.showInputDialog(hint, false);
                return;
            }
            // search_open adds option 3, which removes the app binding, and shifts the icon menu
            // to 4 and delete to 5.
            case "search_open": {
                if (which != 0) {
                    if (which != 1) {
                        if (which != 2) {
                            if (which != 3) {
                                if (which != 4) {
                                    if (which != 5) return;
                                    this.confirmDeleteGesture();
                                    return;
                                }
                                this.showIconMenu();
                                return;
                            }
                            // The entry is read before removeIfEnabled, because a successful
                            // removal takes it out of the list. Example: "weather /
                            // Maps[!na]pkg[!cln]pkg.Main" becomes "weather".
                            java.util.ArrayList arrayList = this.gestureEntries;
                            arrayList.getClass();
                            GestureEntry gestureEntry = (GestureEntry)arrayList.get(this.selectedIndex);
                            String name = gestureEntry.name;
                            if (!this.removeIfEnabled()) return;
                            name.getClass();
                            // keep only the search text before " / "
                            this.addGesture(name.substring(0, StringUtils.indexOf(name, " / ", 0, 6)), gestureEntry);
                            this.refreshGridKeepScroll();
                            return;
                        }
                        if (this.isPro) {
                            this.startGestureRecording();
                            return;
                        }
                        this.showActionHelper();
                        return;
                    }
                    this.showOverlayDialog();
                    return;
                }
                String hint = this.getString(2131951806);
                hint.getClass();
                this.showInputDialog(hint, false);
                return;
            }
            // shortcut_only: 0 GestureBackup (pro), 1 overlay, 2 icon menu, 3 delete.
            case "shortcut_only": {
                if (which != 0) {
                    if (which != 1) {
                        if (which != 2) {
                            if (which != 3) return;
                            this.confirmDeleteGesture();
                            return;
                        }
                        this.showIconMenu();
                        return;
                    }
                    this.showOverlayDialog();
                    return;
                }
                if (this.isPro) {
                    // GestureBackup is created with Callback(this, 4) and the tag
                    // "shortcut_geshome", and no reference to it is kept.
                    new GestureBackup(this, new Callback(this, 4), "shortcut_geshome");
                    return;
                }
                this.showActionHelper();
                return;
            }
            // aug_service_only: 0 GestureTask (pro), 1 overlay, 2 icon menu, 3 delete.
            case "aug_service_only": {
                if (which != 0) {
                    if (which != 1) {
                        if (which != 2) {
                            if (which != 3) return;
                            this.confirmDeleteGesture();
                            return;
                        }
                        this.showIconMenu();
                        return;
                    }
                    this.showOverlayDialog();
                    return;
                }
                if (this.isPro) {
                    // This GestureTask reports to Callback(this, 2) rather than to this activity,
                    // and passes false where startGestureRecording passes true.
                    new GestureTask(this, new Callback(this, 2), "run_augl_service_seges", false).show();
                    return;
                }
                this.showActionHelper();
                return;
            }
            // event_only: 0 event picker for an existing entry (isNew false, pro), 1 overlay, 2
            // GestureTask (pro), 3 icon menu, 4 delete.
            case "event_only": {
                if (which != 0) {
                    if (which != 1) {
                        if (which != 2) {
                            if (which != 3) {
                                if (which != 4) return;
                                this.confirmDeleteGesture();
                                return;
                            }
                            this.showIconMenu();
                            return;
                        }
                        if (this.isPro) {
                            this.startGestureRecording();
                            return;
                        }
                        this.showActionHelper();
                        return;
                    }
                    this.showOverlayDialog();
                    return;
                }
                if (this.isPro) {
                    this.showEventsMenu(false);
                    return;
                }
                this.showActionHelper();
                return;
            }
            // event_open adds option 3, which drops the app part, and shifts the icon menu to 4
            // and delete to 5.
            case "event_open": {
                if (which != 0) {
                    if (which != 1) {
                        if (which != 2) {
                            if (which != 3) {
                                if (which != 4) {
                                    if (which != 5) return;
                                    this.confirmDeleteGesture();
                                    return;
                                }
                                this.showIconMenu();
                                return;
                            }
                            // The event part ends at index + 10, the length of "/Evntend!/".
                            // Example: "/EvnT?!/torch/EvnTAct?!/toggle/Evntend!/ /OnApp?!/
                            // Mail[!na]pkg[!cln]pkg.Main" becomes
                            // "/EvnT?!/torch/EvnTAct?!/toggle/Evntend!/".
                            java.util.ArrayList arrayList = this.gestureEntries;
                            arrayList.getClass();
                            GestureEntry gestureEntry = (GestureEntry)arrayList.get(this.selectedIndex);
                            String name = gestureEntry.name;
                            if (!this.removeIfEnabled()) return;
                            name.getClass();
                            // keep only the event part
                            this.addGesture(name.substring(0, StringUtils.indexOf(name, "/Evntend!/", 0, 6) + 10), gestureEntry);
                            this.refreshGridKeepScroll();
                            return;
                        }
                        if (this.isPro) {
                            this.startGestureRecording();
                            return;
                        }
                        this.showActionHelper();
                        return;
                    }
                    this.showOverlayDialog();
                    return;
                }
                if (this.isPro) {
                    this.showEventsMenu(false);
                    return;
                }
                this.showActionHelper();
                return;
            }
            // open_only: 0 GestureTask (pro), 1 overlay, 2 icon menu, 3 delete.
            case "open_only": {
                if (which != 0) {
                    if (which != 1) {
                        if (which != 2) {
                            if (which != 3) return;
                            this.confirmDeleteGesture();
                            return;
                        }
                        this.showIconMenu();
                        return;
                    }
                    this.showOverlayDialog();
                    return;
                }
                if (this.isPro) {
                    this.startGestureRecording();
                    return;
                }
                this.showActionHelper();
                return;
            }
            // Any other tag, such as "events" or "events_action", does nothing here.
            default: {
                return;
            }
        }
    }
}
