/*
 * Resets launcher data behind the app's own lock. onCreate reads the stored password or pattern
 * from the passwordhide table. setupLockView then either shows the checkbox screen at once when
 * nothing is stored, or first places a pattern or password locker in the frame. onUnlocked, from
 * LockCallback, swaps in the clearing screen, and clearData picks a confirmation based on the
 * checkboxes. clearPreferences wipes SharedPreferences but writes a few keys back, then clears the
 * database and stops Passwordservice.
 */
package g.app.gl.al.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import g.app.gl.al.R;
import g.app.gl.locker.Passwordservice;

import java.util.Objects;

import unnamed.AppDatabase;
import unnamed.BaseActivity;
import unnamed.ClearDataCallbacks;
import unnamed.ConfirmDialog;
import unnamed.ConfirmTask;
import unnamed.HomeCallbacks;
import unnamed.LockCallback;
import unnamed.PasswordLocker;
import unnamed.PatternLocker;
import unnamed.Prefs;
import unnamed.AppFiles;

public final class ClearData extends BaseActivity implements LockCallback {

    /**
     * These three are assigned only in initViews, so clearData works only after the clearing
     * screen is shown.
     */
    public CheckBox cacheBox;
    public CheckBox dataBox;
    public CheckBox prefsBox;
    /**
     * Empty means no lock is set. Otherwise it holds column 1 of a passwordhide row.
     */
    public String password = "";
    /**
     * True when column 0 of the row is nonzero. removeLockView uses it to decide which locker type
     * to cast to.
     */
    public boolean usePattern;
    /**
     * The id given to whichever locker view is added, so that removeLockView can find it again.
     */
    public final int lockerViewId = 2131361801;
    public final String startHelperKey = "STARTHELPERCOMPLETED";

    public final void setupLockView() {
        // With an empty password the lock is skipped and the checkbox screen comes straight up.
        if (password.length() == 0) {
            initViews();
        } else {

            if (usePattern) {
                inflateLayout(2131558581);
                PatternLocker patternLock = new PatternLocker(this);
                patternLock.setId(lockerViewId);
                // VIBRATEPATTERN defaults to false here but to true for the password locker below,
                // which also passes false where this call passes HIDEPATTERN.
                patternLock.setup(this, password, Prefs.getPrefs().getInt("THEME", 0),
                        Prefs.getPrefs().getBoolean("VIBRATEPATTERN", false),
                        Prefs.getPrefs().getBoolean("HIDEPATTERN", false), 
                        Prefs.getPrefs().getBoolean("FINGER_LOCK", true),
                        Prefs.getPrefs().getInt("DEF_LOCKERBKCLR", -32768));
                patternLock.setListener(this, true);
                ((LinearLayout) findViewById(R.id.dialogshowlocker1)).addView(patternLock, new LinearLayout.LayoutParams(-1, -1));
                patternLock.start();
            } else {
                inflateLayout(2131558581);
                PasswordLocker passwordLock = new PasswordLocker(this);
                passwordLock.setId(lockerViewId);
                passwordLock.setup(this, password, Prefs.getPrefs().getInt("THEME", 0),
                        Prefs.getPrefs().getBoolean("VIBRATEPATTERN", true),
                        false, Prefs.getPrefs().getBoolean("FINGER_LOCK", true),
                        Prefs.getPrefs().getInt("DEF_LOCKERBKCLR", -32768));
                passwordLock.setListener(this, true);
                ((LinearLayout) findViewById(R.id.dialogshowlocker1)).addView(passwordLock, new LinearLayout.LayoutParams(-1, -1));
                passwordLock.start();
            }
        }
    }

    /**
     * Reads the values to keep before clearing. It then restores startHelperKey, the image flags
     * and RESET true, writes ISPRO only when it was true, and writes the install time only when it
     * is positive. A pro user always gets BECOMEFREE false. With skipClearPassword true,
     * PASSWORDINITIALIZED is not restored and reads back as unset, and the flag is also passed on
     * to clearDatabase.
     */
    public static final void clearPreferences(ClearData owner, boolean skipClearPassword) {
        final boolean bookmark = Prefs.getPrefs().getBoolean(owner.startHelperKey, false);
        final boolean isPro = Prefs.getPrefs().getBoolean("ISPRO", false);
        boolean becomeFree = Prefs.getPrefs().getBoolean("BECOMEFREE", false);
        long installDate = Prefs.getPrefs().getLong("INSTALLTIMEMLS", 0);
        boolean passwordInit = Prefs.getPrefs().getBoolean("PASSWORDINITIALIZED", false);
        boolean ownerImg = Prefs.getPrefs().getBoolean("OWNERIMG", false);
        boolean guestImg = Prefs.getPrefs().getBoolean("GUESTIMG", false);
        SharedPreferences.Editor editor = Prefs.getPrefs().edit();
        editor.clear();
        // Both editors use commit, which is synchronous, so the clear reaches disk before the
        // restoring writes and before the database is wiped.
        editor.commit();
        SharedPreferences.Editor editor8 = Prefs.getPrefs().edit();
        editor8.putBoolean(owner.startHelperKey, bookmark);
        if (isPro)
        {
            editor8.putBoolean("ISPRO", true);
            becomeFree = false;
        }
        editor8.putBoolean("RESET", true);
        if (!skipClearPassword) {editor8.putBoolean("PASSWORDINITIALIZED", passwordInit);}
        editor8.putBoolean("BECOMEFREE", becomeFree);
        if (installDate > 0) editor8.putLong("INSTALLTIMEMLS", installDate);

        editor8.putBoolean("OWNERIMG", ownerImg);
        editor8.putBoolean("GUESTIMG", guestImg);

        editor8.commit();
        AppDatabase.clearDatabase(owner,skipClearPassword);

        owner.stopService(new Intent(owner, Passwordservice.class));

    }

    public final void clearData(View view) {
        // If any box is ticked, the confirmation uses ClearDataCallbacks and the clearData title.
        // If none is ticked, it uses an AppFiles(22) handler and the reset title.
        if (cacheBox.isChecked() || dataBox.isChecked() || prefsBox.isChecked())
        {
            ConfirmTask confirmTask = new ConfirmTask(this,new ClearDataCallbacks(this),Objects.requireNonNull(getString(R.string.clearData)),Objects.requireNonNull(getString(R.string.resetIns)),"clear_data", Prefs.getPrefs());
            confirmTask.show();}
        else
        {
            ConfirmTask confirmTask = new ConfirmTask(this,new AppFiles(22),Objects.requireNonNull(getString(R.string.reset)),Objects.requireNonNull(getString(R.string.clearData)),"clear_data");
            confirmTask.show();
        }
    }

    @Override
    public final void showConfirmDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this, new ClearDataCallbacks(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Prefs.init(this);
        setTheme(AppFiles.themeStyleResId());
        AppFiles.applyDialogStatusBar(this,false);
        super.onCreate(bundle);
        setContentView(R.layout.my_fragment);
        AppFiles.applyDialogThemeDefault(this,true, 12);
        AppDatabase.openPasswordDb(this);

        Cursor cursor = AppDatabase.getPdb().rawQuery("SELECT * FROM passwordhide", null);
        // No rows means no lock, so the checkbox screen is shown directly.
        if (cursor.getCount() <= 0) {
            password = "";
            setupLockView();
        }else
            while (cursor.moveToNext()) {//0=pass or pattern 1=pass value
                usePattern = cursor.getInt(0) != 0;
                password = cursor.getString(1);
                setupLockView();
            }

        cursor.close();
        // Close the password database once no user holds it open any more
        int openCount = --AppDatabase.openCount;
        if (AppDatabase.instance == null && openCount <= 0) {
            AppDatabase.openCount = 0;
            SQLiteDatabase passwordDb = AppDatabase.pdb;
            try {
                if (passwordDb.isOpen()) {
                    passwordDb.close();
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * The frame is emptied first, so the locker and the clearing screen are never stacked.
     */
    public final void inflateLayout(int layoutId) {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fragment);
        frameLayout.removeAllViews();
        getLayoutInflater().inflate(layoutId, frameLayout);
    }
    
    public final void removeLockView() {
        // Returns early when the locker container is not in the current layout, e.g. after
        // initViews has replaced it or when no password was set.
        if (findViewById(R.id.dialogshowlocker1) == null) return;
        if (usePattern)
        {((PatternLocker)findViewById(R.id.dialogshowlocker1).findViewById(lockerViewId)).reset();}

        else
        {((PasswordLocker)findViewById(R.id.dialogshowlocker1).findViewById(lockerViewId)).reset();}
    }

    public final void initViews() {
        removeLockView();
        inflateLayout(R.layout.clear_data);
        cacheBox = (CheckBox) findViewById(R.id.cachebox);
        dataBox = (CheckBox) findViewById(R.id.databox);
        prefsBox = (CheckBox) findViewById(R.id.prefbox);
        // THEME 0 selects the first drawable for the clean button, and any other theme selects the
        // second.
        int resId = (Prefs.getPrefs().getInt("THEME", 0) == 0) ?
                2131231144 : 2131231145;
        findViewById(R.id.okclean).setBackgroundResource(resId);
    }

    @Override
    public final void onUnlocked() {
        initViews();
    }



    @Override
    public final void onStop() {
        // After unlocking, the container is gone and removeLockView returns early. Before
        // unlocking, the locker is reset whenever the activity stops.
        removeLockView();
        super.onStop();
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Without home callbacks it only finishes. Otherwise it relaunches the package's launch
     * activity in a fresh task via makeRestartActivityTask, then ends the process with System.exit
     * so no in-memory state from before the reset survives.
     */
    public final void restartApp() {
        SharedPreferences prefs = Prefs.get();
        HomeCallbacks homeCallbacks = Prefs.homeCallbacks;
        if (homeCallbacks == null) {
            finish();
            return;
        }
        PackageManager pm = this.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(this.getPackageName());
        ComponentName cm = intent.getComponent();

        Intent mainIntent = Intent.makeRestartActivityTask(cm);
        
        this.startActivity(mainIntent);
        System.exit(0);

    }
}
