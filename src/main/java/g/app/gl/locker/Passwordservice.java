/*
 * Runs as a foreground service that covers locked apps with a full-screen pattern or password view
 * drawn in a system overlay window. onCreate posts the ongoing notification and checks the locked
 * and owner tables. Only when locking is on does it call loadSettings, which reads the password,
 * look and fingerprint settings and the locked-app list, builds the window parameters and one
 * locker view, and picks a LockController variant by SDK level. lockIfNeeded then acts on the
 * package held in the static pkgName: it shows the overlay, launches FakeLock, or just resumes the
 * controller. showOverlay, removeOverlay and dismissOverlay add and take away that view.
 */
package g.app.gl.locker;

import kotlin.jvm.internal.Intrinsics;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import g.app.gl.al.activity.LockActivity;
import g.app.gl.al.activity.PasswordActivity;
import g.app.gl.al.activity.locker.FakeLock;
import g.app.gl.al.activity.locker.ForFinger;
import g.app.gl.al.pattern.MaterialLockView;
import g.app.gl.fingerprint.FingerPrintView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.AppDatabase;
import unnamed.AudioAttributesBuilder;
import unnamed.CompatUtils;
import unnamed.DelayedTask;
import unnamed.Errors;
import unnamed.LockCallback;
import unnamed.LockController;
import unnamed.LockRunnable;
import unnamed.MergedList;
import unnamed.NotificationBuilderCompat;
import unnamed.NotificationBuilderO;
import unnamed.NotificationChannels;
import unnamed.NotificationExtras;
import unnamed.PasswordLocker;
import unnamed.PatternLocker;
import unnamed.ScreenOffReceiver;
import unnamed.Strings;
import unnamed.WindowFlags;

public final class Passwordservice extends Service implements LockCallback {

    /**
     * LockController built with variant 4 in loadSettings; it is static, so it can be reached
     * without the service instance.
     */
    public static LockController hideRunnable;

    /**
     * Set true by onUnlocked and onDestroy, and set back to false each time lockIfNeeded runs.
     */
    public static boolean stopped;

    /**
     * Id given to whichever locker loadSettings builds; resetLocker and showFingerprint look the
     * locker up by this id inside the overlay.
     */
    public final int containerId = 2131361801;

    /**
     * Second column of the last password row, or empty when that table has no rows; passed to the
     * locker setup and to FakeLock.
     */
    public String password;

    /**
     * Only one of these two lockers is built in loadSettings, chosen by patternMode; the other
     * stays null.
     */
    public PatternLocker patternLocker;

    public PasswordLocker passwordLocker;

    /**
     * Milliseconds between the end of loadSettings and the first run of hideTask.
     */
    public final int hideDelay = 250;

    public UsageStatsManager usageStatsManager;

    /**
     * Null until loadSettings runs, which is why onDestroy checks it before cancelling hideTask.
     */
    public Handler handler;

    /**
     * Variant picked by SDK level in loadSettings.
     */
    public static LockController lockController;

    /** Set when the lock of the current app was passed in FakeLock. */
    public boolean authenticated;

    /**
     * Full display size from loadSettings, used as the overlay window size.
     */
    public int screenHeight;

    /**
     * First column of each lockedapps row, in table order.
     */
    public ArrayList<String> lockedApps;

    public boolean adaptive;

    /**
     * Bottom margin from column 2 of the theme table, applied with topMargin to the locker's input
     * view.
     */
    public int bottomMargin;

    /**
     * Read from the defaultLockerBk setting; zero is treated as unset and replaced with a fixed
     * default.
     */
    public int defaultBgColor;

    /**
     * Passed only to the pattern locker; the password locker always gets false in that slot.
     */
    public boolean hipDep;

    public boolean pending;

    public boolean locked;

    /**
     * True when the augutils row "finger" holds "true"; on Pie it also sends non-settings apps to
     * the overlay path in lockIfNeeded.
     */
    public boolean useFinger;

    public WindowManager windowManager;

    /**
     * Outer container that is added to the window manager; showOverlay replaces it with a fresh
     * inflation each time.
     */
    public LinearLayout LockView;

    public boolean lockEnabled = true;

    /**
     * True when the first column of the password row is nonzero; it picks the pattern or the
     * password branch everywhere.
     */
    public boolean patternMode;

    public LayoutParams windowParams;

    public static String lastState = "old";

    /**
     * True only on API 26 and 27: for example, API 27 gives supportsChannels true and isPie false,
     * while API 28 makes isPie true.
     */
    public final boolean needsCompat;

    public final boolean isPie;

    /**
     * Package being judged; it starts empty, and lockIfNeeded, the icon lookup and FakeLock all
     * read it.
     */
    public static String pkgName = "";

    public int screenWidth;

    /**
     * Package of the first activity that answers the system settings action, or empty when none is
     * found.
     */
    public static String settingsPackage = "";

    /**
     * Registered for screen-off broadcasts in loadSettings and unregistered in onDestroy.
     */
    public ScreenOffReceiver screenOffReceiver;

    public DelayedTask hideTask;

    public int theme;

    public int topMargin;

    public boolean vibrate;

    public final boolean supportsChannels;

    /**
     * Cleared first thing in dismissOverlay and set at the end of showOverlay; showConfirmDialog
     * reads it.
     */
    public boolean overlayShown;
    /**
     * Forced true on API 28 and up; on API 23 to 27 it comes from isHardwareDetected; below 23 it
     * stays false.
     */
    public boolean fingerAvailable;

    /**
     * The version flags are fixed once per instance, so later code compares booleans instead of
     * SDK numbers.
     */
    public Passwordservice() {

        supportsChannels = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        isPie = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

        needsCompat = supportsChannels && !isPie;

    }

    /**
     * Static, so it takes the service as its first argument. It finds the locker by containerId
     * inside a child of LockView and starts fingerprint authentication only when that locker has a
     * FingerPrintView and fingers are enabled; otherwise nothing happens. The locker must already
     * sit in LockView, as showOverlay arranges.
     */
    public static final void showFingerprint(Passwordservice thiz, ForFinger forFinger) {

        if (thiz.patternMode) {
            PatternLocker p = thiz.LockView.findViewById(2131362411).findViewById(thiz.containerId);
            FingerPrintView f = p.fingerPrintView;
            if (f != null) {
                if (p.fingerEnabled) {
                    f.authenticate(forFinger, p, p.fingerHandler);
                }
            }
        } else {
            PasswordLocker p = thiz.LockView.findViewById(2131362411).findViewById(thiz.containerId);
            FingerPrintView f = p.fingerPrintView;
            if (f != null) {
                if (p.fingerEnabled) {
                    f.authenticate(forFinger, p, p.fingerHandler);
                }
            }
        }

    }

    /**
     * Unpauses the controller kept in AppDatabase and clears stopped, then picks a path. On Pie:
     * the service's own package returns at once; any other package that is not settings, with
     * useFinger off, only resumes the controller; settings, or any app with useFinger on, gets the
     * overlay and FakeLock. Before Pie, the settings package on API 26–27 gets FakeLock alone, and
     * everything else resumes the controller.
     */
    public final void lockIfNeeded() {

        ((LockController) AppDatabase.getLockController()).setPaused(false);

        stopped = false;

        if (isPie) {

            if (Intrinsics.areEqual(pkgName, getPackageName())) return;

            if (!Intrinsics.areEqual(pkgName, settingsPackage) && !useFinger) {
                ((LockController) AppDatabase.getLockController()).resume();
                return;
            }

            // The overlay goes up before FakeLock starts, so the app stays covered while the
            // activity launches.
            showOverlay();

            launchFakeLock();

        } else {

            if (supportsChannels) {
                if (Intrinsics.areEqual(pkgName, settingsPackage)) {
                    launchFakeLock();
                    return;
                }
            }
            ((LockController) AppDatabase.getLockController()).resume();

        }

    }

    public final void launchFakeLock() {

        // Each loaded setting is handed to FakeLock as an extra under the key shown; a changed key
        // changes what FakeLock gets under that name.
        Intent intent = new Intent(this, FakeLock.class);
        intent.putExtra("Adaptive", adaptive);
        intent.putExtra("Hipdep", hipDep);
        intent.putExtra("theme", theme);
        intent.putExtra("password", password);
        intent.putExtra("pattern", patternMode);
        intent.putExtra("useFinger", useFinger);
        intent.putExtra("defBkClr", defaultBgColor);
        intent.putExtra("vibrate", vibrate);
        intent.putExtra("pname", pkgName);
        intent.putExtra("bottomM", bottomMargin);
        intent.putExtra("topM", topMargin);
        // NEW_TASK | NO_HISTORY
        intent.setFlags(1342177280);
        startActivity(intent);

    }

    /**
     * With true, it posts two LockRunnable steps on the current thread's looper at 200 and 500 ms;
     * if the second post is refused or anything throws, the overlay is removed at once. With
     * false, it removes right away. Nothing is removed when LockView is absent or detached.
     */
    public final void dismissOverlay(boolean paramBoolean) {

        overlayShown = false;

        if (LockView != null) {
            if (LockView.getParent() != null) {
                if (paramBoolean) {
                    try {

                        // requireNonNull throws when the calling thread has no Looper, and the
                        // catch below then removes the overlay at once.
                        new Handler(Objects.requireNonNull(Looper.myLooper())).postDelayed(new LockRunnable(this, 0), 200L);

                        if (!new Handler(Looper.myLooper()).postDelayed(new LockRunnable(this, 1), 500L))
                            removeOverlay();
                    } catch (Exception e) {
                        removeOverlay();
                    }

                } else removeOverlay();
            }
        }
    }

    /**
     * Acts only when LockView is attached. After removeView it resets the locker inside the now
     * detached container, and any exception from either step is swallowed.
     */
    public final void removeOverlay() {
        try {
            if (LockView != null) {
                if (LockView.getParent() != null) {
                    windowManager.removeView(LockView);
                    resetLocker();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Called from onCreate inside its try, so any exception here, such as a non-numeric augutils
     * value, ends in stopSelf there. The password and lock databases must be open on entry, and
     * both are closed before the method returns.
     */
    public final void loadSettings() {

        // The receiver is registered before any database read, and onDestroy unregisters it.
        screenOffReceiver = new ScreenOffReceiver(1, this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");

        registerReceiver(screenOffReceiver, filter);

        String settingsStr;

        Cursor cursor = AppDatabase.pdb.rawQuery("SELECT * FROM password", null);
        // With no password row, locking is switched off by setting locked.no to 0 and the service
        // is asked to stop; the rest of the method still runs, with an empty password.
        if (cursor.getCount() == 0) {

            password = "";

            try {

                AppDatabase.openLockDb(this);
                AppDatabase.getLockDb().execSQL("UPDATE locked SET no=0");

                AppDatabase.closeLockDb();

                stopSelf();

            } catch (Exception ignored) {
            }

        } else while (cursor.moveToNext()) {
            // When there are several rows, the last one wins; the same holds for the
            // passwordpattern and theme loops below.
            patternMode = cursor.getInt(0) != 0;
            password = cursor.getString(1);
        }

        cursor.close();

        Cursor pp = AppDatabase.pdb.rawQuery("SELECT * FROM passwordpattern", null);

        while (pp.moveToNext()) {
            hipDep = pp.getInt(0) == 1;
            vibrate = pp.getInt(1) == 1;
        }

        pp.close();

        Cursor c2 = AppDatabase.pdb.rawQuery("SELECT * FROM augutils", null);

        while (c2.moveToNext()) {
            // augutils holds key/value rows; unknown keys are skipped, and a non-numeric value for
            // a numeric key throws from parseInt.
            if (Intrinsics.areEqual(c2.getString(0), "finger")) {

                useFinger = Intrinsics.areEqual(c2.getString(1), "true");

            } else if (Intrinsics.areEqual(c2.getString(0), "statusHeight")) {

                topMargin = Integer.parseInt(c2.getString(1));

            } else if (Intrinsics.areEqual(c2.getString(0), "defaultLockerBk")) {
                defaultBgColor = Integer.parseInt(c2.getString(1));
            }
        }

        c2.close();

        if (defaultBgColor == 0) defaultBgColor = -32768;


        Point pointSize = new Point();

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // On API 30 and up, the maximum window bounds are used; older versions use getRealSize.
        // Both give the full display rather than the app area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect bounds = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getMaximumWindowMetrics().getBounds();
            pointSize = new Point(bounds.width(), bounds.height());
        } else {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            display.getRealSize(pointSize);
        }

        screenWidth = pointSize.x;
        screenHeight = pointSize.y;

        Cursor c4 = AppDatabase.pdb.rawQuery("SELECT * FROM theme", null);

        while (c4.moveToNext()) {
            adaptive = c4.getInt(0) == 1;
            theme = c4.getInt(1);
            bottomMargin = c4.getInt(2);
        }

        c4.close();

        lockedApps = new ArrayList<>();

        // Read from the lock database that onCreate opened; any row adds its first column.
        Cursor cursor5 = AppDatabase.lockDb.rawQuery("SELECT * FROM lockedapps", null);

        if (cursor5.getCount() != 0)
            while (cursor5.moveToNext()) lockedApps.add(cursor5.getString(0));

        cursor5.close();

        AppDatabase.closePasswordDb();
        AppDatabase.closeLockDb();

        // The first resolved activity decides settingsPackage; an empty result leaves it empty,
        // and lockIfNeeded then never matches a real package as settings.
        List<ResolveInfo> info = getPackageManager().queryIntentActivities(new Intent("android.settings.SETTINGS"), PackageManager.MATCH_DEFAULT_ONLY);

        if (info.size() == 0) settingsStr = "";
        else settingsStr = info.get(0).activityInfo.packageName;

        settingsPackage = settingsStr;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                fingerAvailable = true;
            } else {
                Object fm = getApplicationContext()
                        .getSystemService(Context.FINGERPRINT_SERVICE);
                if (fm != null)
                    fingerAvailable = ((FingerprintManager) fm).isHardwareDetected();
            }
        }

        // Both branches use the same size, flags and format; only the window type differs by SDK
        // level.
        if (supportsChannels) {

            // 2038 is TYPE_APPLICATION_OVERLAY
            windowParams = new LayoutParams(screenWidth, screenHeight, 0, 0, 2038, 201393672, PixelFormat.TRANSLUCENT);
            // Pie and later also get a display-cutout mode applied to the parameters.
            if (isPie) WindowFlags.applyCutoutMode(windowParams);

        } else {

            windowParams = new LayoutParams(screenWidth, screenHeight, 0, 0, LayoutParams.TYPE_SYSTEM_ALERT, 201393672, PixelFormat.TRANSLUCENT);

        }

        windowParams.gravity = Gravity.TOP | Gravity.START;
        windowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        // Initial container; showOverlay discards it and inflates a new one before each showing.
        LockView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(2131558581, null, false);

        // Each locker is set up first, then its inner layout is inflated into it at match-parent
        // size. The margins go on the view found inside that layout, and the listener is cleared
        // with null.
        if (patternMode) {

            patternLocker = new PatternLocker(this);
            patternLocker.setId(containerId);
            patternLocker.setup(this, password, theme, vibrate, hipDep, useFinger, defaultBgColor);
            patternLocker.addView(patternLocker.rootView = LayoutInflater.from(patternLocker.getContext()).inflate(2131558491, null, false),
                    new LinearLayout.LayoutParams(-1, -1));
            MaterialLockView lockView = (MaterialLockView) patternLocker.rootView.findViewById(2131362414);
            patternLocker.lockView = lockView;
            patternLocker.applyMargins(lockView, topMargin, bottomMargin);
            patternLocker.setListener(null, false);

        } else {

            passwordLocker = new PasswordLocker(this);
            passwordLocker.setId(containerId);
            // The password locker always receives false for hipDep.
            passwordLocker.setup(this, password, theme, vibrate, false, useFinger, defaultBgColor);
            passwordLocker.addView(passwordLocker.rootView = LayoutInflater.from(passwordLocker.getContext()).inflate(2131558490, null, false),
                    new LinearLayout.LayoutParams(-1, -1));
            View inputView = passwordLocker.rootView.findViewById(2131362414);
            passwordLocker.applyMargins(inputView, topMargin, bottomMargin);
            passwordLocker.setListener(null, false);

        }

        hideRunnable = new LockController(this, 4);

        // The variant follows the SDK: API 21 gets 0, other levels below 26 get 1, 26 to 28 get 2,
        // and 29 or later get 3.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {

            lockController = new LockController(this, 0);

        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            lockController = new LockController(this, 1);

        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {

            lockController = new LockController(this, 2);
        } else {

            lockController = new LockController(this, 3);
        }

        // Bound to the looper of the thread running loadSettings, which for a Service's onCreate
        // is the main thread.
        handler = new Handler(Objects.requireNonNull(Looper.myLooper()));

        hideTask = new DelayedTask(14, this);

        handler.postDelayed(hideTask, hideDelay);
    }

    /**
     * Both branches do the same steps with a different locker type. They drop any attached
     * overlay, detach the locker from the old container, wrap it in a fresh one with the target
     * app's icon, start it and add the window. If adding the window throws, fallbackStop notifies
     * and stops the service.
     */
    public final void showOverlay() {

        if (patternMode) {

            removeOverlay();
            // removeAllViews detaches the locker from its old parent; without it, addView below
            // would throw, because a view can only have one parent.
            if (LockView != null) LockView.removeAllViews();

            LockView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(2131558581, null, false);

            Drawable d = null;

            PackageManager pm = getPackageManager();

            try {
                // Icon lookup falls back in order: the icon resource from the package info, then
                // getApplicationIcon, then the platform default activity icon.
                ApplicationInfo app = pm.getPackageInfo(pkgName, 0).applicationInfo;

                d = pm.getDrawable(pkgName, app.icon, null);

            } catch (Exception exception) {

                try {
                    d = pm.getApplicationIcon(pkgName);
                } catch (Exception ex) {
                    d = pm.getDefaultActivityIcon();
                }
            }

            patternLocker.setIcon(d, adaptive);

            LockView.addView(patternLocker, new LinearLayout.LayoutParams(-1, -1));

            patternLocker.start();

            try {
                windowManager.addView(LockView, windowParams);

            } catch (Exception ex) {

                fallbackStop();

            }

        } else {
            removeOverlay();
            if (LockView != null) LockView.removeAllViews();

            LockView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(2131558581, null, false);

            Drawable d = null;

            PackageManager pm = getPackageManager();

            try {
                ApplicationInfo app = pm.getPackageInfo(pkgName, 0).applicationInfo;

                d = pm.getDrawable(pkgName, app.icon, null);

            } catch (Exception exception) {

                try {
                    d = pm.getApplicationIcon(pkgName);
                } catch (Exception ex) {
                    d = pm.getDefaultActivityIcon();
                }
            }

            passwordLocker.setIcon(d, adaptive);

            LockView.addView(passwordLocker, new LinearLayout.LayoutParams(-1, -1));

            passwordLocker.start();

            try {
                windowManager.addView(LockView, windowParams);

            } catch (Exception ex) {

                fallbackStop();

            }


        }

        // Set even when addView failed and fallbackStop ran.
        overlayShown = true;

        // Before Pie, a device with fingerprint hardware also gets the ForFinger activity started
        // on a new task.
        if(!isPie && fingerAvailable) {

            Intent intent = new Intent(this, ForFinger.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }

    /**
     * Finds the active locker through the same id path as showFingerprint and resets it; a missing
     * view throws, which removeOverlay swallows.
     */
    public final void resetLocker() {
        if (patternMode) {
            PatternLocker p = LockView.findViewById(2131362411).findViewById(containerId);
            p.reset();
        } else {
            PasswordLocker p = LockView.findViewById(2131362411).findViewById(containerId);
            p.reset();
        }
    }

    /**
     * Posts an auto-cancelling notification that opens LockActivity, then turns locking off by
     * setting locked.no to 0 and stops the service. Each exception from the database step is
     * ignored.
     */
    public final void fallbackStop() {
        Object service;
        if ((service = getSystemService(NOTIFICATION_SERVICE)) != null) {
            NotificationManager nm = (NotificationManager) service;

            Notification.Builder builder;

            // On API 26 and up, the alert channel must exist before a notification is posted to
            // it, so it is created first.
            if (supportsChannels) {
                NotificationChannels.init();
                nm.createNotificationChannel(
                        NotificationChannels.createAlertChannel(
                                getString(2131952207)
                        )
                );

                builder = NotificationChannels.newBuilder(this)
                        .setContentTitle(getString(2131952207))
                        .setContentText(getString(2131952190));
            } else builder = new Notification.Builder(this)
                    .setContentTitle(getString(2131952207))
                    .setContentText(getString(2131952190));

            builder.setSmallIcon(2131231061);

            Intent msgIntent = new Intent(this, LockActivity.class);
            msgIntent.setFlags(1342177280);

            // The request code comes from the current time cast to int, so each posted
            // notification gets its own PendingIntent.
            builder.setContentIntent(
                    PendingIntent.getActivity(
                            this,
                            (int) System.currentTimeMillis(),
                            msgIntent,
                            PendingIntent.FLAG_IMMUTABLE));

            builder.setAutoCancel(true);
            nm.notify(1338, builder.build());

        }

        try {

            AppDatabase.openLockDb(this);
            AppDatabase.getLockDb().execSQL("UPDATE locked SET no=0");

            AppDatabase.closeLockDb();

            stopSelf();

        } catch (Exception ignored) {
        }
    }

    /**
     * Marks the service stopped and pauses the database-held controller; the next lockIfNeeded
     * call undoes both.
     */
    @Override
    public final void onUnlocked() {

        stopped = true;

        ((LockController) AppDatabase.getLockController()).setPaused(true);
    }

    /**
     * Sends the user home first if the overlay was up, so the locked app is not left visible. It
     * then opens PasswordActivity with the "forgotted" extra set to "fromService", and only then
     * takes the overlay away, so the app is covered again when it comes back.
     */
    @Override
    public final void showConfirmDialog() {

        if (overlayShown) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }

        Intent Auth = new Intent(this, PasswordActivity.class);
        Bundle bMainBndle = new Bundle();
        bMainBndle.putString("forgotted", "fromService");
        Auth.putExtras(bMainBndle);
        Auth.setFlags(1342177280);
        startActivity(Auth);

        dismissOverlay(false);
    }

    /**
     * Binding is not offered; callers can only start the service.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Builds the ongoing notification step by step through helper calls; actions, persons and
     * invisibleActions start empty, so their failure branches are not reached. It calls
     * startForeground before reading the lock tables, then stops the service when locking is off
     * or the owner flag is set, and otherwise loads settings.
     */
    @Override
    public final void onCreate() {
        final Notification n;
        final List<Object> actions = new ArrayList<Object>();
        final List<Object> persons = new ArrayList<Object>();
        final List<Object> invisibleActions = new ArrayList<Object>();
        // A fresh Notification has flags and defaults at zero, so the ongoing, only-alert-once,
        // auto-cancel and full-screen values passed below are all false.
        final Notification n2 = new Notification();
        n2.when = System.currentTimeMillis();
        n2.audioStreamType = -1;
        ArrayList people = new ArrayList<>();
        final String chId = "noti.augl";
        n2.icon = 2131230900;
        final String tickerText = getString(2131952054);
        CharSequence charSequence2 = null;
        if (tickerText != null) {
            charSequence2 = tickerText;
            // The ticker string is cut to at most 5120 characters and then used as the content
            // text.
            if (tickerText.length() > 5120) {
                charSequence2 = tickerText.subSequence(0, 5120);
            }
        }
        n2.sound = null;
        n2.audioStreamType = -1;
        n2.audioAttributes = AudioAttributesBuilder.build(AudioAttributesBuilder.setUsage(AudioAttributesBuilder.setContentType(AudioAttributesBuilder.newBuilder(), 4), 5));
        // On API 26 and up, the service channel is made silent, with no badge, lights or
        // vibration, secret lock-screen visibility and no Do Not Disturb bypass.
        if (supportsChannels) {
            NotificationChannels.init();
            final NotificationChannel channel = NotificationChannels.createServiceChannel(getString(2131952055));
            NotificationChannels.disableBadge(channel);
            NotificationChannels.disableLights(channel);
            NotificationChannels.disableVibration(channel);
            NotificationChannels.disableSound(channel);
            NotificationChannels.setSecretVisibility(channel);
            NotificationChannels.disableBypassDnd(channel);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        final Bundle bundle = new Bundle();
        final Notification.Builder builder = supportsChannels ? NotificationBuilderO.newBuilder(this) : new Notification.Builder(this);
        builder.setWhen(n2.when)
                .setSmallIcon(n2.icon, n2.iconLevel)
                .setContent(n2.contentView)
                .setTicker(n2.tickerText, null)
                .setVibrate(n2.vibrate)
                .setLights(n2.ledARGB, n2.ledOnMS, n2.ledOffMS)
                .setOngoing((n2.flags & 0x2) != 0x0)
                .setOnlyAlertOnce((n2.flags & 0x8) != 0x0)
                .setAutoCancel((n2.flags & 0x10) != 0x0)
                .setDefaults(n2.defaults)
                .setContentTitle(null)
                .setContentText(charSequence2)
                .setContentInfo(null)
                .setContentIntent(null)
                .setDeleteIntent(n2.deleteIntent)
                .setFullScreenIntent(null, (n2.flags & 0x80) != 0x0)
                .setNumber(0)
                .setProgress(0, 0, false);
        if (Build.VERSION.SDK_INT < 23) {
            builder.setLargeIcon((Bitmap) null);
        } else {
            NotificationBuilderCompat.clearLargeIcon(builder);
        }
        // Priority -2 is the platform's minimum notification priority.
        builder.setSubText(null).setUsesChronometer(false).setPriority(-2);
        final Iterator<Object> iterator2 = actions.iterator();
        // With actions empty, this branch always runs and the else branch below never does.
        if (!iterator2.hasNext()) {
            builder.setShowWhen(true);
            builder.setLocalOnly(false);
            builder.setGroup(null);
            builder.setSortKey(null);
            builder.setGroupSummary(false);
            builder.setCategory(null);
            builder.setColor(0);
            builder.setVisibility(-1);
            builder.setPublicVersion(null);
            builder.setSound(n2.sound, n2.audioAttributes);
            // Below API 28, with persons empty, people stays an empty list and no person is added.
            if (Build.VERSION.SDK_INT < 28) {
                final ArrayList personUris = new ArrayList<>(persons.size());
                final Iterator<Object> iterator3 = persons.iterator();
                if (iterator3.hasNext()) {
                    iterator3.next();
                    Errors.fail();
                    return;
                }
                final MergedList merged = new MergedList(personUris.size() + people.size());
                merged.addAll(personUris);
                merged.addAll(people);
                people = new ArrayList<>(merged);
            }
            if (!people.isEmpty()) {
                for (Object person : people) {
                    builder.addPerson((String) person);
                }
            }
            Bundle extras;
            // invisibleActions is empty, so extras ends up null and bundle gets no car extensions.
            if (invisibleActions.size() > 0) {
                extras = new Bundle();
                Bundle bundle3 = extras.getBundle("android.car.EXTENSIONS");
                if (bundle3 == null) {
                    bundle3 = new Bundle();
                }
                final Bundle bundle4 = new Bundle(bundle3);
                final Bundle bundle5 = new Bundle();
                if (invisibleActions.size() > 0) {
                    if (invisibleActions.get(0) == null) {
                        throw new NullPointerException();
                    }
                    Errors.fail();
                    return;
                }
                bundle3.putBundle("invisible_actions", bundle5);
                bundle4.putBundle("invisible_actions", bundle5);
                extras.putBundle("android.car.EXTENSIONS", bundle3);
                bundle.putBundle("android.car.EXTENSIONS", bundle4);
            } else {
                extras = null;
            }
            if (Build.VERSION.SDK_INT >= 24) {
                builder.setExtras(extras);
                CompatUtils.clearRemoteInputHistory(builder);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationBuilderO.setBadgeIconType(builder);
                NotificationBuilderO.setSettingsText(builder);
                NotificationBuilderO.setShortcutId(builder);
                NotificationBuilderO.setTimeoutAfter(builder);
                NotificationBuilderO.setGroupAlertBehavior(builder);
                // chId is a non-empty constant, so on API 26 and up, sound, defaults, lights and
                // vibration are always cleared on the builder.
                if (!TextUtils.isEmpty(chId)) {
                    builder.setSound(null)
                            .setDefaults(0)
                            .setLights(0, 0, 0).setVibrate(null);
                }
            }
            if (Build.VERSION.SDK_INT >= 28) {
                final Iterator<Object> iterator5 = persons.iterator();
                if (iterator5.hasNext()) {
                    iterator5.next();
                    Errors.fail();
                    return;
                }
            }
            if (Build.VERSION.SDK_INT >= 29) {
                NotificationExtras.allowSystemContextualActions(builder);
                NotificationExtras.clearBubbleMetadata(builder);
            }
            // Below API 24 the empty bundle is set as extras before building; newer levels build
            // directly.
            if (Build.VERSION.SDK_INT >= 26) {
                n = builder.build();
            } else if (Build.VERSION.SDK_INT >= 24) {
                n = builder.build();
            } else {
                builder.setExtras(bundle);
                n = builder.build();
            }
            // Promoting the service to the foreground happens before the lock checks, so the
            // notification appears even when the service stops right after.
            startForeground(1337, n);

            // At this point LockView has not been built yet, so this only clears overlayShown.
            dismissOverlay(false);

        } else {
            iterator2.next();
            Errors.fail();
            return;
        }

        try {

            AppDatabase.openPasswordDb(this);

            AppDatabase.openLockDb(this);

            // Any locked row whose first column is not 1 turns locking off and stops the service
            // at once.
            Cursor cursor = AppDatabase.getLockDb().rawQuery("SELECT * FROM locked", null);

            while (cursor.moveToNext())
                if (cursor.getInt(0) != 1) {

                    lockEnabled = false;

                    stopSelf();

                    return;

                } else lockEnabled = true;

            cursor.close();

            // Any owner row with first column 1 also turns locking off and stops the service.
            Cursor cursor2 = AppDatabase.lockDb.rawQuery("SELECT * FROM owner", null);

            while (cursor2.moveToNext()) if (cursor2.getInt(0) == 1) {

                lockEnabled = false;

                stopSelf();

                return;

            } else lockEnabled = true;

            cursor2.close();

            loadSettings();

        } catch (Exception e) {
            stopSelf();
        }
    }

    @Override
    public final void onDestroy() {

        stopped = true;

        dismissOverlay(false);

        try {
            unregisterReceiver(screenOffReceiver);
            if (handler != null) {
                handler.removeCallbacks(hideTask);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // 1 is START_STICKY, so the system recreates the service after it is killed, passing a
        // null intent.
        return 1;
    }
}
