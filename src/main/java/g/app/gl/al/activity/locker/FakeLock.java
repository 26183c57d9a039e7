/*
 * Shows a lock screen over another app: it reads the lock settings from the launching intent and
 * builds either a pattern or a password lock view inside a layout container. onCreate finishes at
 * once if the lock service reports stopped. Otherwise it sets up the window for the platform level
 * and reads the extras, then finishes again if the password or package name is missing. The lock
 * view it builds gets the id in containerId, which lets clearLockView and onWindowFocusChanged
 * find it again in the same container. A successful unlock marks the controller's service
 * authenticated, while back press and the confirm path both send the user home first.
 */
package g.app.gl.al.activity.locker;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import g.app.gl.al.activity.PasswordActivity;
import g.app.gl.al.pattern.MaterialLockView;
import g.app.gl.fingerprint.FingerPrintView;
import g.app.gl.locker.Passwordservice;

import unnamed.ContentPayload;
import unnamed.AppDatabase;
import unnamed.LockCallback;
import unnamed.LockController;
import unnamed.PatternLocker;
import unnamed.PasswordLocker;
import unnamed.BaseActivity;
import unnamed.WindowFlags;
import unnamed.WindowUtils;
import unnamed.ResourceColors;

public final class FakeLock extends BaseActivity implements LockCallback {
    /**
     * Set in onCreate to a ContentPayload built around this activity and cleared in onDestroy;
     * onCreate reads the activity back through its owner field.
     */
    public static ContentPayload lockHelper;

    /**
     * Given to whichever lock view is built, pattern or password, so later lookups search the
     * container for this same id.
     */
    public final int containerId = 2131361801;

    public boolean useFinger;
    public int topMargin;
    public int bottomMargin;
    public String password;
    public String packageName;
    public boolean usePattern;
    public int defaultBackgroundColor;
    public boolean vibrate;
    public boolean hipDep;
    public boolean adaptive;
    public int theme;
    /**
     * Set on the first gain of window focus, before the fingerprint attempt, so authentication is
     * started at most once per activity instance even if that attempt throws.
     */
    public boolean focusHandled;

    /**
     * Resets whichever lock view matches usePattern, and returns when the container is not in the
     * layout. Any exception, including a wrong cast, is swallowed.
     */
    public final void clearLockView() {
        try {
            if (findViewById(2131362411) == null) {
                return;
            }
            if (usePattern) {
                View obj = findViewById(2131362411).findViewById(containerId);
                // getClass throws NullPointerException when no lock view has the id; the catch
                // below absorbs it.
                obj.getClass();
                ((PatternLocker) obj).reset();
                return;
            }
            View obj2 = findViewById(2131362411).findViewById(containerId);
            obj2.getClass();
            ((PasswordLocker) obj2).reset();
        } catch (Exception ignored) {

        }
    }

    /**
     * Starts the home screen first, then PasswordActivity with "forgotted" set to "fromService",
     * and closes this lock screen.
     */
    @Override public final void showConfirmDialog() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        Intent intent2 = new Intent(this, PasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("forgotted", "fromService");
        intent2.putExtras(bundle);
        // NO_HISTORY keeps PasswordActivity off the back stack once the user leaves it.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent2);
        finish();
    }

    /**
     * Back never returns to the locked app: it opens the home screen and finishes.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override public final void onCreate(Bundle bundle) {
        // Called before super.onCreate so the activity opens without a transition animation.
        overridePendingTransition(0, 0);
        super.onCreate(bundle);
        if (Passwordservice.stopped) {
            finish();
            return;
        }
        lockHelper = new ContentPayload(19, this);
        // From level 30 the window is prepared by WindowUtils and both bars get one color from the
        // resources; older levels only add the no-limits and inset-decor flags.
        if (Build.VERSION.SDK_INT >= 30) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            WindowUtils.prepareWindow(getWindow());
            int navigationColor = ResourceColors.getBarColor(getResources());
            getWindow().setNavigationBarColor(navigationColor);
            getWindow().setStatusBarColor(navigationColor);

        } else
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        if (Build.VERSION.SDK_INT >= 28)
            WindowFlags.applyAttributes(getWindow().getAttributes());
        // Must run before any lookup of the container or the lock views.
        setContentView(2131558581);
        Intent intent = getIntent();
        // Missing extras fall back to these defaults: for example, no "pattern" extra means the
        // pattern lock is used, and no "Adaptive" extra means true.
        adaptive = intent.getBooleanExtra("Adaptive", true);
        hipDep = intent.getBooleanExtra("Hipdep", false);
        theme = intent.getIntExtra("theme", 0);
        password = intent.getStringExtra("password");
        usePattern = intent.getBooleanExtra("pattern", true);
        useFinger = intent.getBooleanExtra("useFinger", false);
        defaultBackgroundColor = intent.getIntExtra("defBkClr", -32768);
        packageName = intent.getStringExtra("pname");
        vibrate = intent.getBooleanExtra("vibrate", false);
        bottomMargin = intent.getIntExtra("bottomM", 0);
        topMargin = intent.getIntExtra("topM", 0);
        // A null or empty password, or a null package name, closes the activity before any lock
        // view is added.
        if (password == null || password.length() == 0) {
            finish();
        } else if (packageName == null) {
            finish();
        } else {
            // The fields read through the helper's owner are the ones filled from the intent
            // above.
            ContentPayload helper = lockHelper;
            FakeLock activity = (FakeLock) helper.owner;
            int viewId = activity.containerId;
            PackageManager packageManager = activity.getPackageManager();
            // Icon of the locked app, falling back to the default activity icon
            Drawable icon = null;
            // Icon lookup falls back in steps. For an uninstalled package, getPackageInfo throws
            // and is caught, then getApplicationIcon throws as well, so the default activity icon
            // is used.
            try {
                ApplicationInfo applicationInfo = packageManager.getPackageInfo(activity.packageName, 0).applicationInfo;
                icon = packageManager.getDrawable(activity.packageName, applicationInfo.icon, null);
            } catch (Exception ignored) {
            }
            if (icon == null) {
                try {
                    icon = packageManager.getApplicationIcon(activity.packageName);
                } catch (Exception e) {
                    icon = packageManager.getDefaultActivityIcon();
                }
            }
            if (activity.usePattern) {
                PatternLocker patternLocker = new PatternLocker(activity);
                patternLocker.setId(viewId);
                patternLocker.setup(activity, activity.password, activity.theme, activity.vibrate, activity.hipDep,
                        activity.useFinger, activity.defaultBackgroundColor);
                // The locker inflates its own layout and fills itself with it; the
                // MaterialLockView inside then gets the top and bottom margin extras.
                patternLocker.rootView = LayoutInflater.from(patternLocker.getContext()).inflate(2131558491, null, false);
                patternLocker.addView(patternLocker.rootView, new LinearLayout.LayoutParams(-1, -1));
                MaterialLockView lockView = (MaterialLockView) patternLocker.rootView.findViewById(2131362414);
                patternLocker.lockView = lockView;
                patternLocker.applyMargins(lockView, activity.topMargin, activity.bottomMargin);
                // Registers this activity as the LockCallback, which receives onUnlocked and
                // showConfirmDialog.
                patternLocker.setListener(activity, false);
                patternLocker.setIcon(icon, activity.adaptive);
                ((LinearLayout) activity.findViewById(2131362411)).addView(patternLocker, new LinearLayout.LayoutParams(-1, -1));
                patternLocker.start();
            } else {
                PasswordLocker passwordLocker = new PasswordLocker(activity);
                passwordLocker.setId(viewId);
                // The fifth argument is fixed to false here, so hipDep only reaches the pattern
                // locker.
                passwordLocker.setup(activity, activity.password, activity.theme, activity.vibrate, false,
                        activity.useFinger, activity.defaultBackgroundColor);
                passwordLocker.rootView = LayoutInflater.from(passwordLocker.getContext()).inflate(2131558490, null, false);
                passwordLocker.addView(passwordLocker.rootView, new LinearLayout.LayoutParams(-1, -1));
                View inputView = passwordLocker.rootView.findViewById(2131362414);
                passwordLocker.applyMargins(inputView, activity.topMargin, activity.bottomMargin);
                passwordLocker.setListener(activity, false);
                passwordLocker.setIcon(icon, activity.adaptive);
                ((LinearLayout) activity.findViewById(2131362411)).addView(passwordLocker, new LinearLayout.LayoutParams(-1, -1));
                passwordLocker.start();
            }
        }
    }

    /**
     * Resets the view, then drops the static reference so lockHelper no longer points at this
     * finished activity.
     */
    @Override public final void onDestroy() {
        clearLockView();
        lockHelper = null;
        super.onDestroy();
    }

    /**
     * Resets on every stop, so input entered earlier is cleared whenever the lock screen leaves
     * view.
     */
    @Override public final void onStop() {
        clearLockView();
        super.onStop();
    }

    /**
     * On the first focus gain only, starts fingerprint authentication if the current locker has a
     * fingerprint view and fingerEnabled. The locker itself and its fingerHandler are passed
     * along; any failure is ignored.
     */
    @Override public final void onWindowFocusChanged(boolean z) {

        super.onWindowFocusChanged(z);
        if (z && !focusHandled) {
            focusHandled = true;
            try {
                if (usePattern) {
                    PatternLocker patternLocker = (PatternLocker) findViewById(2131362411).findViewById(containerId);
                    if (patternLocker != null) {
                        FingerPrintView fingerPrintView = patternLocker.fingerPrintView;
                        if (fingerPrintView != null && patternLocker.fingerEnabled) {
                            fingerPrintView.authenticate(this, patternLocker, patternLocker.fingerHandler);
                            return;
                        }
                    }

                } else {
                    PasswordLocker passwordLocker = (PasswordLocker) findViewById(2131362411).findViewById(containerId);
                    if (passwordLocker != null) {
                        FingerPrintView fingerPrintView = passwordLocker.fingerPrintView;
                        if (fingerPrintView != null && passwordLocker.fingerEnabled) {
                            fingerPrintView.authenticate(this, passwordLocker, passwordLocker.fingerHandler);
                            return;
                        }
                    }

                }
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Takes the controller from AppDatabase, marks its service authenticated and calls
     * resetState(true) before closing the lock screen.
     */
    @Override public final void onUnlocked() {
        LockController current = Passwordservice.lockController;
        LockController controller = (LockController) AppDatabase.getLockController();
        controller.service.authenticated = true;
        controller.resetState(true);
        finish();
    }
}
