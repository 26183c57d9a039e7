/*
 * Robolectric tests of the app lock as a user meets it: PasswordActivity sets and checks PINs,
 * LockActivity picks locked apps, Passwordservice covers a locked app and FakeLock unlocks it by
 * fingerprint. State passes through database tables (passwordhide and password in pdb; forgot,
 * forgotans, locked and lockedapps in lockDb) and Prefs flags, which the helpers seed directly to
 * skip earlier steps. Other helpers tap PIN pads key by key, make an app look foregrounded through
 * usage events and search dialog view trees for fields and buttons.
 */
package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import g.app.gl.al.activity.LockActivity;
import g.app.gl.al.activity.PasswordActivity;
import g.app.gl.al.activity.locker.FakeLock;
import g.app.gl.locker.Passwordservice;
import unnamed.AppDatabase;
import unnamed.PasswordLocker;
import unnamed.PatternDialogState;
import unnamed.Prefs;

/**
 * The app lock as a user meets it: passwords set in PasswordActivity, apps chosen in LockActivity,
 * the service covering a locked app, and unlocking with PIN, fingerprint or the security question.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AUGApplication.class)
public class LockTest {
    /**
     * One package serves as the installed app, the locked app and the app brought to the front.
     */
    static final String MAIL = "com.example.mail";

    /** Taps the digits (and "ok" for the action key) on a PIN pad. */
    static void press(View pad, String keys) {
        // Each digit character indexes DIGIT_IDS (char minus '0') and 'k' taps the action key. So
        // "1234k" taps 1, 2, 3, 4 and then the action key.
        int[] digits = PasswordLocker.DIGIT_IDS;
        for (char key : keys.toCharArray()) {
            pad.findViewById(key == 'k' ? R.id.button_action : digits[key - '0']).performClick();
        }
    }

    /**
     * Returns the given column of the first row as a string, or null when the table is empty. With
     * SELECT *, column 0 is the row id and column 1 the stored PIN.
     */
    static String one(String sql, int column) {
        Cursor cursor = AppDatabase.getPdb().rawQuery(sql, null);
        String value = cursor.moveToNext() ? cursor.getString(column) : null;
        cursor.close();
        return value;
    }

    /**
     * Row 0 of passwordhide holds the master PIN and row 0 of password holds the app-lock PIN.
     * PASSWORDINITIALIZED skips the first-visit question and FINGER_LOCK is off.
     */
    static void setPins(String master, String appLock) {
        AppDatabase.pdb.execSQL("INSERT INTO passwordhide VALUES(0,?)", new Object[]{master});
        AppDatabase.pdb.execSQL("INSERT INTO password VALUES(0,?)", new Object[]{appLock});
        Prefs.get().edit().putBoolean("PASSWORDINITIALIZED", true).putBoolean("FINGER_LOCK", false).apply();
    }

    // a PIN set through PasswordActivity is the one that unlocks it afterwards
    @Test
    public void pinSetInPasswordActivityUnlocksItNextTime() {
        PasswordActivity first = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        // a first visit asks for the recovery question before anything else
        first.answerField.setText("Rex");
        first.answerRepeatField.setText("Rex");
        // Saving the answer, entered identically in both fields, is what sets PASSWORDINITIALIZED.
        first.dialog.findViewById(R.id.forgotsave).performClick();
        assertTrue(Prefs.get().getBoolean("PASSWORDINITIALIZED", false));

        // Opens the choice list; position 1 picks the PIN entry that press then drives.
        first.hided_new_password(null);
        ((ListView) first.choiceDialog.dialog.findViewById(2131362338)).performItemClick(null, 1, 1);
        PatternDialogState entry = first.dialogWrapper;
        press(entry.rootView, "1234k");
        // A new PIN is typed twice; the second matching entry stores it as row 0.
        press(entry.rootView, "1234k");
        assertEquals("1234", one("SELECT * FROM passwordhide", 1));
        assertEquals("0", one("SELECT * FROM passwordhide", 0));

        PasswordActivity again = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        // The lock view is looked up by the activity's viewId inside inflate_locker.
        PasswordLocker lock = again.findViewById(R.id.inflate_locker).findViewById(again.viewId);
        // A wrong PIN leaves the settings layout unshown.
        press(lock.rootView, "9999k");
        assertNull(again.findViewById(R.id.coordinatorLayout_pass));
        // The right PIN unlocks without the action key once the digits match.
        press(lock.rootView, "1234");
        assertNotNull(again.findViewById(R.id.coordinatorLayout_pass));
    }

    // a new PIN must be typed the same twice and be at least 4 digits long
    @Test
    public void newPinNeedsTwoEqualEntriesOfFourDigits() {
        // Marked initialized so no recovery question comes first.
        Prefs.get().edit().putBoolean("PASSWORDINITIALIZED", true).apply();
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        screen.locker_new_password(null);
        ((ListView) screen.choiceDialog.dialog.findViewById(2131362338)).performItemClick(null, 1, 1);
        PatternDialogState entry = screen.dialogWrapper;
        // Two digits are rejected before anything is kept, so firstInput stays empty.
        press(entry.rootView, "12k");
        assertEquals("", entry.firstInput);
        press(entry.rootView, "1234k");
        press(entry.rootView, "4321k");
        // 1234 then 4321 do not match, so nothing is stored.
        assertNull(one("SELECT * FROM password", 1));
        // After the mismatch, a fresh pair of equal 4-digit entries is accepted and stored.
        press(entry.rootView, "5555k5555k");
        assertEquals("5555", one("SELECT * FROM password", 1));
    }

    /** Taps the view with touch events, which a disabled view ignores. */
    static void touch(View view) {
        // performClick would ignore the enabled state. Real DOWN and UP events at (5, 5), 50 ms
        // apart, go through the view's touch handling, which drops them on a disabled view.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        // Idling runs the click the touch handling posts.
        ShadowLooper.idleMainLooper();
    }

    // with no app lock password yet, "Set password" is the button that works, not "Remove"
    @Test
    public void withNoPasswordSetOnlyItsRemoveButtonIsOff() {
        Prefs.get().edit().putBoolean("PASSWORDINITIALIZED", true).apply();
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        touch(screen.findViewById(R.id.locker_delete_password));
        // No delete task was started, so the remove button ignored the touch.
        assertNull(screen.deleteTask);
        touch(screen.findViewById(R.id.locker_new_password));
        assertNotNull(screen.choiceDialog);
    }

    // the right answer to the security question opens the settings without the password
    @Test
    public void forgottenPinIsRecoveredWithTheSecurityAnswer() {
        setPins("1234", "1234");
        // Row 1 in forgot and the answer 'Rex' in forgotans stand in for a question set up
        // earlier.
        AppDatabase.lockDb.execSQL("INSERT INTO forgot VALUES(1)");
        AppDatabase.lockDb.execSQL("INSERT INTO forgotans VALUES('Rex')");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class).putExtra("forgotted", "fromService");
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        View question = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Lower case and a trailing space are still accepted, so the answer check ignores case and
        // surrounding spaces.
        findEditText(question).setText("rex ");
        assertNull(screen.findViewById(R.id.coordinatorLayout_pass));
        findOk(question).performClick();
        // Idling lets the unlock the OK button posts take effect.
        ShadowLooper.idleMainLooper();
        assertNotNull(screen.findViewById(R.id.coordinatorLayout_pass));
    }

    /**
     * Depth-first search that returns the first EditText found, or null.
     */
    static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Matches only an enabled Button whose text is the platform's OK string, so a disabled OK is
     * passed over.
     */
    static View findOk(View view) {
        if (view instanceof android.widget.Button && view.isEnabled()
                && RuntimeEnvironment.getApplication().getString(android.R.string.ok).contentEquals(((android.widget.Button) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findOk(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // behind its own lock, LockActivity lists the launcher apps; a tap locks one, the switch turns locking on
    @Test
    public void appChosenInLockActivityIsStoredAsLocked() {
        // The master PIN (2580) and the app-lock PIN (1234) differ so the test can tell which one
        // LockActivity accepts.
        setPins("2580", "1234");
        ShadowSettings.setCanDrawOverlays(true);
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = MAIL;
        mail.activityInfo.name = MAIL + ".Main";
        mail.activityInfo.nonLocalizedLabel = "Mail";
        mail.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        mail.activityInfo.applicationInfo.packageName = MAIL;
        // The app must be both resolvable as a launcher activity and installed as a package.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), mail);
        shadowOf(app.getPackageManager()).installPackage(new android.content.pm.PackageInfo() {{
            packageName = MAIL;
            applicationInfo = mail.activityInfo.applicationInfo;
        }});

        LockActivity screen = Robolectric.buildActivity(LockActivity.class).setup().get();
        PasswordLocker lock = screen.overlayLayout.findViewById(screen.lockViewId);
        // The app-lock PIN does not open LockActivity; its overlay stays attached.
        press(lock.rootView, "1234k");
        assertNotNull(screen.overlayLayout.getParent());
        // The master PIN removes the overlay.
        press(lock.rootView, "2580");
        assertNull(screen.overlayLayout.getParent());
        assertEquals(View.GONE, screen.findViewById(2131361916).getVisibility());

        // Mail is the only listed app, so position 0 taps it and adds its lockedapps row.
        screen.appListView.performItemClick(null, 0, 0);
        Cursor locked = AppDatabase.lockDb.rawQuery("SELECT * FROM lockedapps WHERE pname=?", new String[]{MAIL});
        assertTrue(locked.moveToNext());
        locked.close();
        ((Switch) screen.findViewById(2131362249)).setChecked(true);
        // The switch writes 1 into the locked table.
        Cursor on = AppDatabase.lockDb.rawQuery("SELECT * FROM locked", null);
        assertTrue(on.moveToNext());
        assertEquals(1, on.getInt(0));
        on.close();
    }

    /**
     * Seeds both PINs, turns locking on and lists the locked packages before create(), so the
     * service sees them from the start.
     */
    static Passwordservice startLockService(String... lockedApps) {
        setPins("2580", "1234");
        AppDatabase.lockDb.execSQL("INSERT INTO locked VALUES(1)");
        for (String app : lockedApps) AppDatabase.lockDb.execSQL("INSERT INTO lockedapps VALUES(?)", new Object[]{app});
        return Robolectric.buildService(Passwordservice.class).create().get();
    }

    static void bringToFront(String packageName, String className) {
        UsageStatsManager usage = (UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE);
        // the service polls events up to (not including) the wall-clock now, which idling the looper doesn't move
        UsageEvents.Event event = new UsageEvents.Event(UsageEvents.Event.MOVE_TO_FOREGROUND, System.currentTimeMillis() - 1);
        event.mPackage = packageName;
        event.mClass = className;
        shadowOf(usage).addEvent(event);
        // 300 ms of looper time lets the service's poll see the new event.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    // the service covers a locked app when it comes up, and the app-lock PIN takes the cover
    // away, however long the user took to type it (the usage events the service reads reach back 10 s)
    @Test
    public void lockedAppIsCoveredUntilThePinIsTyped() throws InterruptedException {
        Passwordservice service = startLockService(MAIL);
        bringToFront("com.example.notes", "com.example.notes.Main");
        // A foreground app that is not locked is left uncovered.
        assertFalse(service.overlayShown);
        bringToFront(MAIL, MAIL + ".Main");
        assertTrue(service.overlayShown);
        // The covered package is kept in the static pkgName.
        assertEquals(MAIL, Passwordservice.pkgName);

        // Real sleep, because the wall clock must pass the window the service reads.
        Thread.sleep(10_100);
        press(service.passwordLocker.rootView, "1234");
        // One second of looper time lets the cover's removal run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(service.overlayShown);
        assertNull(service.LockView.getParent());
    }

    // an unlocked app stays open until another app comes up; coming back locks it again
    @Test
    public void unlockHoldsOnlyUntilTheUserLeavesTheApp() {
        Passwordservice service = startLockService(MAIL);
        bringToFront(MAIL, MAIL + ".Main");
        press(service.passwordLocker.rootView, "1234");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Another activity of the same package keeps the unlock.
        bringToFront(MAIL, MAIL + ".Settings");
        assertFalse(service.overlayShown);

        bringToFront("com.example.notes", "com.example.notes.Main");
        // Leaving for another package and coming back covers the app again.
        bringToFront(MAIL, MAIL + ".Main");
        assertTrue(service.overlayShown);
    }

    // with fingerprint on, the service opens FakeLock over the locked app; a read finger unlocks it
    @Test
    public void fingerprintInFakeLockUnlocksTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // The augutils row finger = true is what makes the service open FakeLock instead of its
        // own cover.
        AppDatabase.pdb.execSQL("INSERT INTO augutils VALUES('finger','true')");
        Passwordservice service = startLockService(MAIL);
        // The permission, the hardware and an enrolled finger must all be present for the
        // fingerprint path.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        FingerprintManager fingerprints = (FingerprintManager) app.getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager fingerShadow = Shadow.extract(fingerprints);
        fingerShadow.setIsHardwareDetected(true);
        fingerShadow.setHasEnrolledFingerprints(true);
        bringToFront(MAIL, MAIL + ".Main");
        Intent lockScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(FakeLock.class.getName(), lockScreen.getComponent().getClassName());

        FakeLock screen = Robolectric.buildActivity(FakeLock.class, lockScreen).setup().get();
        // Focus is given by hand; authentication has not succeeded until the shadow reports it.
        screen.onWindowFocusChanged(true);
        assertFalse(service.authenticated);
        fingerShadow.authenticationSucceeds();
        assertTrue(service.authenticated);
        // A successful read sets authenticated on the service and finishes FakeLock.
        assertTrue(screen.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(service.overlayShown);
    }

    // the service's own lock screen in front does not count as leaving the locked app
    @Test
    public void lockScreenInFrontKeepsTheUnlock() {
        Passwordservice service = startLockService(MAIL);
        bringToFront(MAIL, MAIL + ".Main");
        press(service.passwordLocker.rootView, "1234");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The app's own FakeLock in front is not counted as leaving Mail, so coming back shows no
        // cover.
        bringToFront(RuntimeEnvironment.getApplication().getPackageName(), FakeLock.class.getName());
        bringToFront(MAIL, MAIL + ".Main");
        assertFalse(service.overlayShown);
    }
}
