/*
 * Runs an app-lock settings screen that hides its app list behind its own PIN or pattern lock
 * window until the user unlocks. On start it reads the stored lock type and secret from the
 * password database and checks usage-access and overlay permissions, showing a permission or setup
 * dialog when one is missing. Once these pass, showAppList builds the sorted app list and its
 * letter index, then places a full-screen PatternLocker or PasswordLocker over everything through
 * the WindowManager. onUnlocked removes that window, and onStart re-adds it after every return to
 * the screen once the list has been shown. On stop, a checked lock switch restarts
 * Passwordservice.
 */
package g.app.gl.al.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import g.app.gl.al.pattern.MaterialLockView;
import g.app.gl.locker.Passwordservice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import unnamed.PatternLocker;
import unnamed.ActionHelper;
import unnamed.Dp;
import kotlin.collections.CollectionsKt;
import unnamed.Errors;
import unnamed.SwitchChangeListener;
import unnamed.KeyComparator;
import unnamed.LockDialogClickListener;
import unnamed.ConsumeClickListener;
import unnamed.LockOptionCallback;
import unnamed.TextItemAdapter;
import unnamed.PasswordLocker;
import unnamed.AppDatabase;
import unnamed.AppRow;
import unnamed.AppInfo;
import unnamed.AppClickListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.ActionBar;
import unnamed.BaseActivity;
import unnamed.ConfirmTask;
import unnamed.AppListHelper;
import unnamed.ConfirmDialog;
import unnamed.Prefs;
import unnamed.ScrollColorListener;
import unnamed.WindowFlags;
import unnamed.PanelAnimationListener;
import unnamed.NotificationChannels;
import unnamed.ChoiceDialog;
import unnamed.LockCallback;
import unnamed.FlagStore;
import unnamed.AppFiles;

public final class LockActivity extends BaseActivity implements View.OnTouchListener, LockCallback {
    public static final int DEFAULT_MODE = 0;
    /** Read by the label comparator (KeyComparator 7) that sorts the app list. */
    public static int lockMode;
    /** Request code of the settings screen the help dialog opens. */
    public static final int requestCode = 100;
    /**
     * Set by each show*Lock call and used by removeOverlay; stays null until the first lock window
     * is built.
     */
    public WindowManager windowManager;

    /**
     * Root of the lock window; the lock panel sits inside its child container and is found again
     * by lockViewId.
     */
    public LinearLayout overlayLayout;

    public ListView appListView;

    /**
     * AppInfo entries for the list, rebuilt and sorted on each showAppList call.
     */
    public ArrayList appList;
    /**
     * Id given to the lock panel so removeOverlay can find it again inside overlayLayout to reset
     * it.
     */
    public final int lockViewId = 2131361801;

    /**
     * Secret from column 1 of passwordhide, passed to the lock panel's setup; reset to "" whenever
     * no stored password is found.
     */
    public String password;

    public TextView titleText;

    /**
     * Set only at the end of showAppList; from then on onStart re-locks and onStop removes the
     * window, instead of re-running the permission checks.
     */
    public boolean listShown;

    /**
     * Set before a permission dialog is raised, so a later onStart does not run the usage-access
     * check and its dialog again.
     */
    public boolean permissionRequested;

    /**
     * Maps each first letter to the index of the first app with that letter; a LinkedHashMap keeps
     * the letters in list order.
     */
    public LinkedHashMap sectionPositions;

    public LinearLayout sectionIndexLayout;

    /**
     * Keys of sectionPositions in insertion order, one per index view.
     */
    public ArrayList sectionLetters;

    /**
     * Uppercase first letter of each app label, at the same index as appList.
     */
    public ArrayList appInitials;

    public TextView sectionPopup;

    /**
     * Current fade animator of sectionPopup; it is cancelled before a new fade starts so two fades
     * never run together.
     */
    public ObjectAnimator popupAnimator;

    /**
     * True when column 0 of passwordhide is non-zero; selects the pattern panel, otherwise the PIN
     * panel.
     */
    public boolean usePattern;

    /**
     * Mirrors the first value of table locked; onStop restarts Passwordservice only when it is
     * checked.
     */
    public Switch lockSwitch;

    /**
     * Index TextViews in the same order as sectionLetters, so indexOf gives the touched position.
     */
    public ArrayList sectionViews;
    /**
     * Scratch rectangle and screen position reused on every move event, so no objects are
     * allocated while dragging.
     */
    public final Rect hitRect;
    public final int[] location;
    /**
     * Index of the letter view that received ACTION_DOWN; move searches start here.
     */
    public int touchedSectionIndex;
    public AlertDialog helpDialog;
    public int textColor;
    public int fadedTextColor;
    public ChoiceDialog optionsDialog;
    public ConfirmTask permissionDialog;
    /**
     * Package names from column 0 of table lockedapps, reloaded on each showAppList.
     */
    public ArrayList lockedApps;
    public final ArrayList appRows;

    /**
     * Colours start with fixed defaults; showAppList recomputes them from the THEME preference.
     */
    public LockActivity() {
        super();
        password = "";
        hitRect = new Rect();
        location = new int[2];
        textColor = -16777216;
        fadedTextColor = 1883982667;
        appRows = new ArrayList();
    }

    // Full-screen layout params for the lock overlay window.
    public static WindowManager.LayoutParams overlayParams() {
        // Window size comes from the stored WIDTH and HEIGHT preferences, falling back to 720 by
        // 1080 when they are absent.
        WindowManager.LayoutParams params;
        // The window type differs on API 26 and up; on API 28 and up WindowFlags also sets the
        // cutout mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params = new WindowManager.LayoutParams(Prefs.get().getInt("WIDTH", 720), Prefs.get().getInt("HEIGHT", 1080), 0, 0, 2, 201393672, -3);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowFlags.applyCutoutMode(params);
            }
        } else {
            params = new WindowManager.LayoutParams(Prefs.get().getInt("WIDTH", 720), Prefs.get().getInt("HEIGHT", 1080), 0, 0, 2003, 201393672, -3);
        }
        // Fixed gravity, so the window is placed from the top corner at offset 0,0.
        params.gravity = 8388659;
        return params;
    }

    /**
     * Updates every row whose package equals str, so duplicate rows for one package all change; a
     * non-matching name changes nothing.
     */
    public final void setLockIcon(final String str, final boolean c) {
        for(int i = 0, size = appRows.size(); i < size; ++i) {
            final AppRow row = (AppRow) appRows.get(i);
            if(Intrinsics.areEqual(row.packageName, str)) {
                final ImageView lockIcon = row.lockIcon;
                // True shows the lock drawable, false clears the icon.
                if(c) {
                    lockIcon.setImageResource(2131230955);
                } else {
                    lockIcon.setImageDrawable(null);
                }
            }
        }
    }

    /**
     * Below API 23 no overlay permission exists, so the list is shown at once.
     */
    public final void checkOverlayPermission() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!Settings.canDrawOverlays(this.getApplicationContext())) {
                // Marks the request so onStart does not raise another dialog; the message resolves
                // to the allow_draw_overlay dialog in showMessage.
                permissionRequested = true;
                showMessage(2131951669);
            } else showAppList();
        } else showAppList();
    }

    /**
     * Swaps the frame content for the list layout, loads switch and locked-app state, builds and
     * sorts the app list and letter index, then covers the screen with the lock window.
     */
    public final void showAppList() {
        FrameLayout frameLayout = findViewById(2131362104);
        frameLayout.removeAllViews();
        this.getLayoutInflater().inflate(2131558505, frameLayout, true);
        View toolbar = findViewById(2131361916);
        // The click listener takes clicks on this view, so touches on it do not reach the views
        // below.
        if(toolbar != null) toolbar.setOnClickListener(new ConsumeClickListener(0));
        int theme = Prefs.get().getInt("THEME", 0);
        // Theme values 0 and 1 get one background colour; any other value gets the other.
        this.findViewById(2131362247).setBackgroundColor(theme != 0 && theme != 1 ? -16777216 : -32768);
        lockSwitch = (Switch) this.findViewById(2131362249);
        // A null database means openLockDb did not run; the Kotlin helper throws instead of
        // querying.
        SQLiteDatabase db = AppDatabase.lockDb;
        if(db == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ldb");
            throw null;
        }
        Cursor cursor = db.rawQuery("SELECT * FROM locked", null);
        int count;
        // A failing count is treated as zero rows, leaving the switch as inflated.
        try {
            count = cursor.getCount();
        } catch(Exception ignored) {
            count = 0;
        }
        // Only the first row is read; a value of 1 in column 0 checks the switch.
        if(count > 0 && cursor.moveToNext()) {
            lockSwitch.setChecked(cursor.getInt(0) == 1);
        }
        cursor.close();
        // The listener is attached after setChecked, so loading the stored state does not trigger
        // it.
        lockSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, 2));
        lockedApps = new ArrayList();
        SQLiteDatabase lockDb = AppDatabase.lockDb;
        if(lockDb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ldb");
            throw null;
        }
        cursor = lockDb.rawQuery("SELECT * FROM lockedapps", null);
        boolean hasRows;
        try {
            hasRows = cursor.getCount() > 0;
        } catch(Exception ignored) {
            hasRows = false;
        }
        // Each row adds one package name; an empty or failing table leaves lockedApps empty.
        if(hasRows) {
            while (cursor.moveToNext()) lockedApps.add(cursor.getString(0));
        }
        cursor.close();
        appList = new ArrayList();
        appInitials = new ArrayList();
        sectionPositions = new LinkedHashMap();
        // A cached app list in Prefs is used when present; otherwise the launcher activities are
        // queried directly.
        if(!Prefs.apps.isEmpty()) {
            // When showHidden is false the hiddenApps entries are added first, before the filtered
            // apps.
            if(!Prefs.showHidden) appList.addAll(Prefs.hiddenApps);
            for(int i = 0, size = Prefs.apps.size(); i < size; i++) {
                AppInfo app = Prefs.apps.get(i);
                // Skips the entry whose className equals ownPackageName and any entry with a
                // non-zero parentId.
                if(!Intrinsics.areEqual(app.className, Prefs.ownPackageName) && app.parentId == 0) {
                    appList.add(app);
                }
            }
        } else {
            // Any exception stops the scan, keeping the apps added up to that point.
            try {
                PackageManager packageManager = getPackageManager();
                if(appList != null) appList.clear();
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                List resolveInfos = packageManager.queryIntentActivities(intent, 0);
                for(Object obj: resolveInfos) {
                    ResolveInfo resolveInfo = (ResolveInfo) obj;
                    AppInfo app = new AppInfo();
                    app.setPackageName(resolveInfo.activityInfo.packageName);
                    // This app's own launcher entry is left out of the list.
                    if(!Intrinsics.areEqual(app.packageName, this.getPackageName())) {
                        app.label = resolveInfo.activityInfo.loadLabel(packageManager).toString();
                        app.className = resolveInfo.activityInfo.name;
                        // Tries the activity's icon resource first, then loadIcon when getDrawable
                        // returns null.
                        if((app.icon = packageManager.getDrawable(app.packageName, resolveInfo.activityInfo.getIconResource(), packageManager.getApplicationInfo(app.packageName, 0))) == null) {
                            app.icon = resolveInfo.activityInfo.loadIcon(packageManager);
                        }
                        appList.add(app);
                    }
                }
            } catch(Exception ignored) {
            }
        }
        // Sorting comes before the letter index is built, since each letter's position is the
        // index in the sorted list.
        CollectionsKt.sortWith(appList, new KeyComparator(new Errors(20), 7));
        appListView = this.findViewById(2131362248);
        sectionPopup = this.findViewById(2131362057);
        // With no apps the adapter is cleared and no index is built, but the click listener and
        // lock window are still set up.
        if(appList.size() < 1) {
            appListView.setAdapter(null);
        } else {
            for(int i2 = 0, size = appList.size(); i2 < size; i2++) {
                // Each label needs at least one character here. Example: Alarm, Apps, Browser give
                // A, A, B, and sectionPositions becomes A to 0 and B to 2, since only the first
                // index of a letter is stored.
                String s = ((AppInfo) appList.get(i2)).label.substring(0, 1).toUpperCase(Locale.ROOT);
                appInitials.add(s);
                if(sectionPositions.get(s) == null) sectionPositions.put(s, i2);
            }
            // THEME 0 keeps the default text colour; any other value switches it.
            textColor = Prefs.get().getInt("THEME", 0) != 0 ? -1 : -16777216;
            // Same RGB as textColor with alpha 100 of 255, a faded version of the text colour.
            fadedTextColor = Color.argb(100, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
            appListView.setAdapter(new TextItemAdapter(this, this));
            sectionIndexLayout = findViewById(2131362494);
            // Height left for the index is the usable screen height minus 70dp (applyDimension
            // unit 1 is dp).
            int availableHeight = AppDatabase.getUsableScreenSize(this).y - ((int) TypedValue.applyDimension(1, 70.0f, this.getResources().getDisplayMetrics()));
            sectionIndexLayout.removeAllViews();
            sectionLetters = null;
            // A fresh list and view list are created each call, so old index views from an earlier
            // build are not reused.
            sectionLetters = new ArrayList(sectionPositions.keySet());
            sectionViews = null;
            sectionViews = new ArrayList();
            if(!sectionLetters.isEmpty()) {
                // Each letter gets an equal share, capped at 25dp. Example: 1200px over 20 letters
                // gives 60px, which the cap cuts to 75px at density 3.
                int itemHeight = availableHeight / sectionLetters.size();
                if(itemHeight > ((int) TypedValue.applyDimension(1, 25.0f, this.getResources().getDisplayMetrics()))) {
                    itemHeight = (int) TypedValue.applyDimension(1, 25.0f, this.getResources().getDisplayMetrics());
                }
                for(Object obj1: sectionLetters) {
                    String s1 = (String) obj1;
                    TextView textView = (TextView) this.getLayoutInflater().inflate(2131558616, null);
                    textView.setText(s1);
                    // Each letter view sends its touches to onTouch, which drives the popup and
                    // scrolling.
                    textView.setOnTouchListener(this);
                    sectionIndexLayout.addView(textView, new LinearLayout.LayoutParams(-1, itemHeight));
                    sectionViews.add(textView);
                }
            }
            appListView.setOnScrollListener(new ScrollColorListener(1, this));
            appListView.smoothScrollToPosition(0);
        }
        // Set even when the adapter is null, so the listener exists whichever branch ran.
        appListView.setOnItemClickListener(new AppClickListener(4, this));
        // More than one user profile shows a short toast.
        if(Prefs.userProfiles.size() > 1) {
            Toast.makeText(this, this.getString(2131952458), 0).show();
        }
        // Any earlier lock window is removed before a new one is added, so only one stays
        // attached.
        removeOverlay();
        if(usePattern) this.showPatternLock();
        else this.showPinLock();
        // Set last, so onStart only switches to re-locking once the list and lock window exist.
        listShown = true;
    }

    /**
     * Fades the letter popup from opaque to clear over 200 ms, cancelling any fade still running.
     */
    public final void hideSectionPopup() {
        if(sectionPopup == null) return;
        if(popupAnimator != null) popupAnimator.cancel();
        popupAnimator = ObjectAnimator.ofFloat(sectionPopup, "alpha", new float[]{1f, 0f}).setDuration(200L);
        popupAnimator.addListener(new PanelAnimationListener(6, this));
        popupAnimator.start();
    }

    /**
     * Builds the pattern panel, puts it in a new overlay layout and adds that as a window; if
     * adding fails, the lock flag is cleared and the activity finishes.
     */
    public final void showPatternLock() {
        final int navHeight;
        View toolbar = findViewById(2131361916);
        if(toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
        // Kept in the field so removeOverlay can detach this exact window later.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        overlayLayout = null;
        overlayLayout = ((LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(2131558581, null, false));
        PatternLocker patternPanel = new PatternLocker(this);
        // The fixed id lets removeOverlay find this panel and reset it.
        patternPanel.setId(lockViewId);
        // Settings come from preferences: theme, vibration, pattern hiding, fingerprint (default
        // on) and a background colour default.
        patternPanel.setup(this, password, Prefs.get().getInt("THEME", 0), Prefs.get().getBoolean("VIBRATEPATTERN", false), Prefs.get().getBoolean("HIDEPATTERN", false), Prefs.get().getBoolean("FINGER_LOCK", true), Prefs.get().getInt("DEF_LOCKERBKCLR", 0xFFFF8000));
        // -5000 marks an unset preference, in which case the status bar height is measured
        // instead.
        int statusHeight = Prefs.get().getInt("STATUSHEIGHT", -5000);
        if(statusHeight == -5000) statusHeight = Dp.statusBarHeight();
        navHeight = Dp.navBarHeight();
        // The inflated content is stored in the panel's rootView before margins and views are set
        // up, since the following calls read it.
        patternPanel.addView(patternPanel.rootView = LayoutInflater.from(patternPanel.getContext()).inflate(2131558491, null, false), new LinearLayout.LayoutParams(-1, -1));
        View content = patternPanel.rootView;
        MaterialLockView patternView = patternPanel.lockView = (MaterialLockView) content.findViewById(2131362414);
        // Status and navigation bar heights are passed so the lock view clears both bars.
        patternPanel.applyMargins(patternView, statusHeight, navHeight);
        patternPanel.setBackgroundColor(patternPanel.backgroundColor);
        patternPanel.setupViews();
        ((ImageView) patternPanel.rootView.findViewById(2131362168)).setImageResource(2131230850);
        // This activity becomes the panel's callback, which calls onUnlocked or showConfirmDialog.
        patternPanel.setListener(this, true);
        patternPanel.prepare();
        ((LinearLayout) overlayLayout.findViewById(2131362411)).addView(patternPanel, new LinearLayout.LayoutParams(-1, -1));
        // The panel is started before the window is attached.
        patternPanel.start();
        try {
            // If the window cannot be added, the catch sets no=0 in table locked and closes the
            // activity.
            windowManager.addView(overlayLayout, overlayParams());
        } catch(Exception ignored) {
            SQLiteDatabase db = AppDatabase.lockDb;
            if(db == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ldb");
                throw null;
            }
            db.execSQL("UPDATE locked SET no=0");
            finish();
        }
    }

    /**
     * Same steps as showPatternLock but with the PIN panel and layout; the hide-pattern flag is
     * always false here.
     */
    public final void showPinLock() {
        final int navHeight;
        View toolbar = findViewById(2131361916);
        if(toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        overlayLayout = ((LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(2131558581, null, false));
        PasswordLocker pinPanel = new PasswordLocker(this);
        pinPanel.setId(lockViewId);
        pinPanel.setup(this, password, Prefs.get().getInt("THEME", 0), Prefs.get().getBoolean("VIBRATEPATTERN", false), false, Prefs.get().getBoolean("FINGER_LOCK", true), Prefs.get().getInt("DEF_LOCKERBKCLR", 0xFFFF8000));
        int statusHeight = Prefs.get().getInt("STATUSHEIGHT", -5000);
        if(statusHeight == -5000) statusHeight = Dp.statusBarHeight();
        navHeight = Dp.navBarHeight();
        // Uses the PIN layout; the lock view is found by the same id as in the pattern layout.
        pinPanel.addView(pinPanel.rootView = LayoutInflater.from(pinPanel.getContext()).inflate(2131558490, null, false), new LinearLayout.LayoutParams(-1, -1));
        View content = pinPanel.rootView;
        View pinView = content.findViewById(2131362414);
        pinPanel.applyMargins(pinView, statusHeight, navHeight);
        pinPanel.setBackgroundColor(pinPanel.backgroundColor);
        pinPanel.setupViews();
        ((ImageView) pinPanel.rootView.findViewById(2131362168)).setImageResource(2131230850);
        pinPanel.setListener(this, true);
        pinPanel.prepare();
        ((LinearLayout) overlayLayout.findViewById(2131362411)).addView(pinPanel, new LinearLayout.LayoutParams(-1, -1));
        pinPanel.start();
        try {
            windowManager.addView(overlayLayout, overlayParams());
        } catch(Exception ignored) {
            SQLiteDatabase db = AppDatabase.lockDb;
            if(db == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ldb");
                throw null;
            }
            db.execSQL("UPDATE locked SET no=0");
            finish();
        }
    }

    /**
     * Detaches the lock window and resets its panel; if removeView throws (null manager or
     * detached window), the reset is skipped and the error ignored.
     */
    public final void removeOverlay() {
        try {
            windowManager.removeView(overlayLayout);
            if(overlayLayout != null) {
                // The panel is cast by usePattern, which matches the type that show*Lock built
                // from the same flag.
                if(usePattern) {
                    ((PatternLocker) overlayLayout.findViewById(2131362411).findViewById(lockViewId)).reset();
                    return;
                }
                ((PasswordLocker) overlayLayout.findViewById(2131362411).findViewById(lockViewId)).reset();
            }
        } catch(Exception ignored) {
        }
    }

    /**
     * Shows a non-cancellable dialog with title s and message s1; s2 is the action tag passed to
     * ActionHelper.
     */
    public final void showPermissionDialog(final String s, final String s1, final String s2) {
        // Only one such dialog is kept; an earlier one is dismissed first.
        if(permissionDialog != null) {
            permissionDialog.dismiss();
        }
        permissionDialog = new ConfirmTask(this, new ActionHelper(this, 23, s2), s, s1, s2);
        ((AlertDialog) permissionDialog.holder).setCancelable(false);
        permissionDialog.show();
    }

    /**
     * Builds the help dialog with fixed colours and two buttons whose clicks go to
     * LockDialogClickListener modes 1 and 2, replacing any open help dialog.
     */
    public final void showHelpDialog() {
        View view = this.getLayoutInflater().inflate(2131558636, null, false);
        view.setBackgroundColor(-1);
        ((TextView) FlagStore.colorAndFind((TextView) view.findViewById(2131362669), -16777216, view, 2131362669)).setText(2131952000);
        ((TextView) view.findViewById(2131362671)).setText(2131952001);
        ((Button) FlagStore.colorAndFind((TextView) view.findViewById(2131362671), -16777216, view, 2131362670)).setTextColor(-16777216);
        ((Button) view.findViewById(2131362670)).setText(2131952266);
        ((Button) view.findViewById(2131362668)).setTextColor(-16777216);
        ((Button) view.findViewById(2131362668)).setText(2131951665);
        view.findViewById(2131362670).setOnClickListener(new LockDialogClickListener(this, 1));
        view.findViewById(2131362668).setOnClickListener(new LockDialogClickListener(this, 2));
        // The previous dialog is cancelled, not only replaced, so two never stack.
        if(helpDialog != null) {
            helpDialog.cancel();
        }
        helpDialog = new AlertDialog.Builder(this, 5).setView(view).create();
        helpDialog.show();
    }

    /**
     * Matches the text of messageId against five known strings and opens a permission dialog with
     * a matching action tag; any other id shows nothing.
     */
    public final void showMessage(final int messageId) {
        String s = getString(messageId);
        String s2 = getString(2131951669);
        String s3 = getString(2131951671);
        String s4 = getString(2131952455);
        String s5 = getString(2131952456);
        String s6 = getString(2131952327);
        // Matching is by text, so if two of these strings had equal text the earlier branch would
        // win.
        if(s.equals(s4)) {
            showPermissionDialog(s, getString(2131952197), "no_draw_overlay");
        } else if(s.equals(s5)) {
            showPermissionDialog(s, getString(2131952197), "no_usage_stats");
        } else if(s.equals(s6)) {
            showPermissionDialog(s, getString(2131952329), "set_passwords");
        } else if(s.equals(s2)) {
            showPermissionDialog(s, getString(2131951672), "allow_draw_overlay");
        } else if(s.equals(s3)) {
            showPermissionDialog(s, getString(2131951672), "allow_usage_stats");
        }
    }

    // Scrolls the list to the section under the given screen Y, searching up or down from the touched index.
    public final void scrollToSection(int rawY, boolean upOrdown) {
        // Only the vertical position matters: each test uses the rectangle's own centre X with the
        // touch Y.
        final String charSequence;
        // True searches from the touched letter toward index 0; false searches from it toward the
        // end.
        if(upOrdown) {
            // touchedSectionIndex is never updated here, so every move search starts from the
            // ACTION_DOWN letter.
            for(int i5 = touchedSectionIndex; -1 < i5; --i5) {
                TextView textView1 = (TextView) sectionViews.get(i5);
                textView1.getDrawingRect(hitRect);
                textView1.getLocationOnScreen(location);
                hitRect.offset(location[0], location[1]);
                // Drawing rect offset by the screen location gives the view's screen bounds,
                // comparable with raw Y. Example: a view at screen top 400 with height 25 matches
                // raw Y from 400 to 424.
                if(hitRect.contains(hitRect.centerX(), rawY)) {
                    charSequence = textView1.getText().toString();
                    if(sectionPopup != null) {
                        sectionPopup.setText(charSequence);
                    }
                    // Scrolls so the first app of the matched letter sits at the list top; the
                    // first match ends the search.
                    appListView.smoothScrollToPositionFromTop(((Number) sectionPositions.get(charSequence)).intValue(), 0, 0);
                    return;
                }
            }
            return;
        }
        // Searches from the touched index to the last letter; with no hit nothing scrolls.
        for(int i4 = touchedSectionIndex, size = sectionViews.size(); i4 < size; ++i4) {
            final TextView textView = (TextView) sectionViews.get(i4);
            textView.getDrawingRect(hitRect);
            textView.getLocationOnScreen(location);
            hitRect.offset(location[0], location[1]);
            if(hitRect.contains(hitRect.centerX(), rawY)) {
                charSequence = textView.getText().toString();
                if(sectionPopup != null) {
                    sectionPopup.setText(charSequence);
                }
                appListView.smoothScrollToPositionFromTop(((Number) sectionPositions.get(charSequence)).intValue(), 0, 0);
                return;
            }
        }
    }

    /**
     * API 23 and up get the help dialog; older versions get a two-option ChoiceDialog tagged
     * locker.
     */
    public final void helpinLock(View v) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.showHelpDialog();
        } else {
            final String[] options = new String[]{this.getString(2131952018), this.getString(2131952441)};
            if(optionsDialog != null) {
                optionsDialog.dismiss();
            }
            // Any earlier options dialog is dismissed first, so only one is showing.
            optionsDialog = new ChoiceDialog(this, new LockOptionCallback(this), options, "locker");
            optionsDialog.show();
        }
    }


    /**
     * Removes the lock window before opening the confirm dialog, so the dialog is not hidden
     * behind it.
     */
    @Override
    public final void showConfirmDialog() {
        this.removeOverlay();
        new ConfirmDialog(this, new LockOptionCallback(this));
    }

    /**
     * Code 300 checks overlay permission on return; code 100 checks usage access and then moves on
     * to the overlay check.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 300) {
            // With overlay access the list appears; without it the lock flag is cleared and the
            // activity closes.
            if(Settings.canDrawOverlays(this.getApplicationContext())) {
                this.showAppList();
            } else {
                SQLiteDatabase db = AppDatabase.lockDb;
                if(db == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ldb");
                    throw null;
                }
                db.execSQL("UPDATE locked SET no=0");
                finish();
            }
        } else if(requestCode == 100) {
            // Missing usage access shows the no_usage_stats dialog instead of continuing.
            if(!AppListHelper.hasUsageAccess(this)) {
                this.showMessage(2131952456);
            } else {
                this.checkOverlayPermission();
            }
        }
    }

    /**
     * Dismisses any permission dialog before finishing so it does not outlive the activity.
     */
    @Override
    public final void onBackPressed() {
        if(permissionDialog != null) {
            permissionDialog.dismiss();
        }
        finish();
    }

    /**
     * Preferences and theme are set before super.onCreate so the theme applies to the first
     * layout.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        Prefs.init(this);
        setTheme(AppFiles.themeStyleResId());
        AppFiles.applyDialogStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(2131558431);
        AppFiles.applyDialogThemeDefault(this, true, 12);
        // Both databases are opened here and closed in onDestroy; later code throws if either is
        // still null.
        AppDatabase.openLockDb(this);
        AppDatabase.openPasswordDb(this);
        // Puts the initial layout in the frame; showAppList later replaces it.
        FrameLayout frameLayout = findViewById(2131362104);
        frameLayout.removeAllViews();
        this.getLayoutInflater().inflate(2131558585, frameLayout, true);
        final ActionBar appBar = getSupportActionBar();
        if(appBar != null) {
            appBar.hide();
        }
    }

    /**
     * The lock window is removed before the databases close, as it belongs to the WindowManager
     * and not to the activity's views.
     */
    @Override
    public final void onDestroy() {
        this.removeOverlay();
        AppDatabase.closeLockDb();
        AppDatabase.closePasswordDb();
        super.onDestroy();
    }

    /**
     * After the list has been shown every return re-locks; before that, stored secrets and
     * permissions are checked.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (listShown) {
            removeOverlay();
            if(usePattern) {
                showPatternLock();
            } else {
                showPinLock();
            }
        } else {
            // A null database throws via the Kotlin helper instead of querying.
            SQLiteDatabase passwordDb = AppDatabase.pdb;
            if (passwordDb == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pdb");
                throw null;
            }
            // An empty passwordhide table means no lock is set: the set_passwords dialog opens,
            // the lock flag is cleared and the method returns.
            Cursor cursor = passwordDb.rawQuery("SELECT * FROM passwordhide", null);
            boolean hasRows;
            try {
                hasRows = cursor.getCount() > 0;
            } catch (Exception ignored) {
                hasRows = false;
            }
            if (!hasRows) {
                password = "";
                showMessage(2131952327);
                SQLiteDatabase db = AppDatabase.lockDb;
                if (db == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ldb");
                    throw null;
                }
                db.execSQL("UPDATE locked SET no=0");
                cursor.close();
                return;
            }
            // Only the first row is used: column 0 selects pattern or PIN and column 1 holds the
            // secret.
            if (cursor.moveToNext()) {
                usePattern = cursor.getInt(0) != 0;
                password = cursor.getString(1);
            }
            cursor.close();
            SQLiteDatabase passwords = AppDatabase.pdb;
            if (passwords == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pdb");
                throw null;
            }
            // A second check on table password; if it is empty too, the same setup dialog is
            // shown.
            cursor = passwords.rawQuery("SELECT * FROM password", null);
            if (cursor.getCount() <= 0) {
                password = "";
                showMessage(2131952327);
                SQLiteDatabase db = AppDatabase.lockDb;
                if (db == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ldb");
                    throw null;
                }
                db.execSQL("UPDATE locked SET no=0");
            }
            else if(!permissionRequested) {
                // Below API 22 no usage-access check is made and the list is shown directly.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // Without usage access the allow_usage_stats dialog opens, the lock flag is
                    // cleared and Passwordservice is stopped.
                    if (!AppListHelper.hasUsageAccess(this)) {
                        permissionRequested = true;
                        showMessage(2131951671);
                        SQLiteDatabase db = AppDatabase.lockDb;
                        if (db == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ldb");
                            throw null;
                        }
                        db.execSQL("UPDATE locked SET no=0");
                        // The service stops until the user grants access and the flow runs again.
                        stopService(new Intent(this, Passwordservice.class));
                    } else {
                        checkOverlayPermission();
                    }
                } else {
                    showAppList();
                }
            }
            // Closes the password cursor in every branch except the early return above, which
            // closes its own cursor.
            cursor.close();
        }
    }

    /**
     * Removes the lock window so it does not stay over other apps, then restarts Passwordservice
     * if the switch is on.
     */
    @Override
    public final void onStop() {
        if(listShown) {
            removeOverlay();
        }
        try {
            // Stop then start gives the service a fresh start; any failure is ignored so
            // super.onStop still runs.
            if(lockSwitch != null && lockSwitch.isChecked()) {
                stopService(new Intent(this, Passwordservice.class));
                // API 26 and up start it through NotificationChannels.startServiceCompat; older
                // versions use startService.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannels.startServiceCompat(this, new Intent(this, Passwordservice.class));
                } else {
                    startService(new Intent(this, Passwordservice.class));
                }
            }
        } catch(Exception ignored) {
        }
        super.onStop();
    }

    /**
     * Handles touches on the letter index: down picks a letter, move follows the finger, up or
     * cancel hides the popup. It returns true so the view keeps getting the gesture.
     */
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // A null event is not handled.
        if(motionEvent == null) return false;
        switch(motionEvent.getAction()) {
            // ACTION_DOWN: remembers the letter's index, shows the popup with a 100 ms fade-in and
            // jumps to the letter's first app.
            case 0: {
                touchedSectionIndex = sectionViews.indexOf(view);
                String str = ((TextView) view).getText().toString();
                if(sectionPopup != null) {
                    sectionPopup.setText(str);
                }
                if(sectionPopup != null) {
                    sectionPopup.setVisibility(View.VISIBLE);
                    if(popupAnimator != null) {
                        popupAnimator.cancel();
                    }
                    popupAnimator = ObjectAnimator.ofFloat(sectionPopup, "alpha", new float[]{0f, 1f}).setDuration(100L);
                    popupAnimator.start();
                }
                // Every letter view maps to a key in sectionPositions, since both come from the
                // same key set.
                appListView.smoothScrollToPositionFromTop(((Number) sectionPositions.get(str)).intValue(), 0, 0);
                return true;
            }
            // ACTION_UP hides the popup.
            case 1: {
                hideSectionPopup();
                return true;
            }
            // ACTION_MOVE: event Y is relative to the letter touched at down, so a negative Y
            // means the finger moved above it and lower indices are searched.
            case 2: {
                if(motionEvent.getY() < 0f) {
                    scrollToSection((int) motionEvent.getRawY(), true);
                } else {
                    scrollToSection((int) motionEvent.getRawY(), false);
                }
                return true;
            }
            // ACTION_CANCEL hides the popup like ACTION_UP.
            case 3: {
                hideSectionPopup();
                return true;
            }
        }
        // Other actions are consumed without any effect.
        return true;
    }

    /**
     * Called by the lock panel after a correct entry: removes the window and hides the cover view
     * that show*Lock made visible.
     */
    @Override
    public final void onUnlocked() {
        removeOverlay();
        View cover = findViewById(2131361916);
        if(cover != null) {
            cover.setVisibility(View.GONE);
        }
    }
}
