/*
 * Seeds a home-screen app's stored settings and databases on first run. It measures the screen and
 * works out cell, icon and text sizes for the app drawer, home pages, folders, gesture grid and
 * dock, then writes them to the shared preferences returned by Prefs.get(). resetAndSeedDatabase
 * is the entry point that ties the rest together: it clears the tables of several AppDatabase
 * databases and commits screen metrics, then calls the dock, home, default-app, fingerprint and
 * settings-lock steps, which read back those committed values. The layout helpers share the
 * activity's display metrics and the width and height given to the constructor.
 * moveFilesToStorage, initGestures and currentSize stand outside that sequence.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Telephony;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import g.app.gl.al.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds the activity used for resources, package queries and system services, plus the screen size
 * in pixels that the instance's layout calculations divide up.
 */
public final class FirstRunSetup {
    public final Activity activity;
    /**
     * Screen width and height in pixels as the caller passes them. They are stored under WIDTH and
     * HEIGHT and feed the grid, page, dock and gesture sizes.
     */
    public final int width;
    public final int height;

    public FirstRunSetup(Activity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    /**
     * Converts dp to pixels with the activity's display metrics and rounds up, so any fraction of
     * a pixel becomes a whole one: 5 dp at density 2.75 is 13.75, returned as 14.
     */
    public final int dpToPx(int dp) {
        return (int) Math.ceil(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics()));
    }

    /**
     * Converts sp to pixels, which also applies the user's font scale, and truncates toward zero
     * instead of rounding up as dpToPx does.
     */
    public final int scaleTextSize(int sp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp,
                activity.getResources().getDisplayMetrics());
    }

    /**
     * Prefers the platform's own status_bar_height dimension; an identifier of 0 means it was not
     * found.
     */
    public final int getStatusBarHeight() {
        Resources res = activity.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        }
        // The fallback is 24 dp from API 23 on and 25 dp before that, scaled by density and
        // rounded up: 24 dp at density 2.75 gives 66 px.
        int min = Build.VERSION.SDK_INT >= 23 ? 24 : 25;
        float dp = min * res.getDisplayMetrics().density;
        return (int) Math.ceil(dp);
    }

    /**
     * Finds a pixel text size whose single-line TextView, with 4 dp side padding and unconstrained
     * measuring, is no taller than half of maxHeight. It starts at maxHeight / 2 and lowers the
     * size one pixel at a time, so maxHeight 75 starts at 37 and returns the first size whose
     * measured height is at most 37. Each call builds a throwaway view from the activity.
     */
    public final int fitTextSize(int maxHeight) {
        int size = maxHeight / 2;
        TextView tempText = new TextView(activity);
        tempText.setPadding(dpToPx(4), 0, dpToPx(4), 0);
        tempText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        tempText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int h = tempText.getMeasuredHeight();
        int fitSize = size;
        // shrink the text until its measured height is no more than the starting size
        while (size < h) {
            fitSize--;
            tempText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fitSize);
            tempText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            h = tempText.getMeasuredHeight();
        }
        return fitSize;
    }

    /**
     * Maps the physical screen size to a home grid. One millimetre in pixels comes from the
     * display metrics, and the pixel height and width are divided by it and truncated. Example at
     * 16 px per mm: 2000 x 1080 px is 125 by 67 mm, which gives 6 rows and 4 columns. Rows run
     * from 4 (up to 80 mm) to 8 (over 180 mm) and columns from 3 (up to 50 mm) to 7 (over 110 mm).
     * Returns {rows, columns}.
     */
    public final int[] computeGridSize() {
        Resources resources = activity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // screen size in millimetres decides the number of rows and columns
        float px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_MM, 1f, metrics);
        int deviceHeight = (int) (height / px);
        int deviceWidth = (int) (width / px);

        int rowNo;
        if (deviceHeight <= 80) {
            rowNo = 4;
        } else if (deviceHeight <= 110) {
            rowNo = 5;
        } else if (deviceHeight <= 150) {
            rowNo = 6;
        } else if (deviceHeight <= 180) {
            rowNo = 7;
        } else {
            rowNo = 8;
        }
        int columnNo;
        if (deviceWidth <= 50) {
            columnNo = 3;
        } else if (deviceWidth <= 70) {
            columnNo = 4;
        } else if (deviceWidth <= 90) {
            columnNo = 5;
        } else if (deviceWidth <= 110) {
            columnNo = 6;
        } else {
            columnNo = 7;
        }
        return new int[]{rowNo, columnNo};
    }

    /**
     * Static, so it uses Dp rather than this instance's metrics. colNo must be non-zero.
     * Example at 3px per dp: contentWidth 1000 and colNo 5 give gaps 36, cell 192, short 147 and
     * text band 49. The text height is then 241 minus the image height.
     */
    public static void saveFolderLayout(int contentWidth, int txtSize, int iconHeight, int colNo) {
        int totalGaps = Dp.toPx((colNo + 1) * 2);
        int fullCellWidth = (contentWidth - totalGaps) / colNo;
        int short_height = (int) (fullCellWidth / 1.3);
        int temp_txtHeight = short_height / 3;
        // This reduces to fullCellWidth + temp_txtHeight, since short_height is subtracted and
        // then added back.
        int txtHeight = fullCellWidth - short_height + temp_txtHeight + short_height;
        // The icon is capped both by the cell's short height and by the caller's icon height.
        int newImgHeight = Math.min(short_height, iconHeight);
        int txtWidth = fullCellWidth;
        txtHeight = txtHeight - newImgHeight;
        int txtSizeTemp = temp_txtHeight - 2;
        int folderTextSize = Math.min(txtSizeTemp, txtSize);
        // Commits its own editor at once, so a caller's editor that is still open and also sets
        // FOLDERTXTWIDTH will replace this value when it commits later.
        Prefs.get().edit().putInt("FOLDERTXTHEIGHT", txtHeight)
                .putInt("FOLDERIMGHEIGHT", newImgHeight)
                .putInt("FOLDERIMGHEIGHTCURRENT", newImgHeight)
                .putInt("FOLDERTXTSIZE", folderTextSize)
                .putInt("FOLDERTXTSIZECURRENT", folderTextSize)
                .putInt("FOLDERTXTWIDTH", txtWidth).commit();
    }

    /**
     * Sizes home-page cells from the space left after the navigation bar, dock, status bar and
     * page indicator. It reads NAVHEIGHT, DOCKHEIGHT and STATUSHEIGHT from preferences with live
     * fallbacks, so it should run after those keys are committed. It also writes fixed home
     * defaults such as white labels, a shown page indicator and the gesture area settings.
     */
    public final void saveHomeLayout() {
        int[] grid = computeGridSize();
        int rowNo = grid[0];
        int colNo = grid[1];
        SharedPreferences pref = Prefs.get();
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int NAVHEIGHT = 0;
        if (resourceId > 0) {
            NAVHEIGHT = resources.getDimensionPixelSize(resourceId);
        }
        // A stored NAVHEIGHT wins over the platform value. During a reset that stored value is 0
        // when no navigation bar is drawn on screen.
        int NAVHEIGHT1 = pref.getInt("NAVHEIGHT", NAVHEIGHT);
        int DOCKHEIGHT = Prefs.get().getInt("DOCKHEIGHT", dpToPx(80));
        int STATUSHEIGHT = Prefs.get().getInt("STATUSHEIGHT", getStatusBarHeight());
        int minusHeight = NAVHEIGHT1 + DOCKHEIGHT + STATUSHEIGHT
                + dpToPx(Prefs.indicatorHeight);
        int divideHeight = height - minusHeight;
        // The steps are integer steps. With 1568 px to divide, 6 rows and dpToPx(8) of 24: (1568 -
        // 24) / 6 = 257, then / 10 = 25, then * 5 = 125. So the icon takes half of each row,
        // counted in whole tenths.
        int imgHeight = (divideHeight - dpToPx(8)) / rowNo / 10 * 5;
        int txtHeight = divideHeight / rowNo;
        int txtWidth = width / colNo;
        // The smaller of cell width and row height bounds the icon. For a cell 270 wide and 261
        // high, short_height is 261 / 1.3 = 200 and temp_txtHeight is (261 - 200) / 1.5 = 40.
        int short_height = (int) ((txtWidth > txtHeight ? (double) txtHeight : txtWidth) / 1.3);
        int temp_txtHeight = (int) (((txtWidth > txtHeight ? txtHeight : txtWidth) - short_height) / 1.5);
        int txtSize = fitTextSize((divideHeight - dpToPx(8)) / rowNo / 10 * 3);
        int newImgHeight = Math.min(short_height, imgHeight);
        int txtWidth1 = txtWidth;
        int txtHeight1 = divideHeight / rowNo;
        // In the example min(200, 125) = 125, which leaves 261 - 125 = 136 px for the label.
        txtHeight = txtHeight1 - newImgHeight;
        int folderTextSize = temp_txtHeight - 2;
        // The label size is the smaller of the fitted size for three tenths of a row and
        // temp_txtHeight - 2, which is 38 in the example.
        txtSize = Math.min(folderTextSize, txtSize);
        int clr = Color.WHITE;
        Prefs.get().edit().putInt("HOMETXTHEIGHT", txtHeight)
                .putInt("HOMETXTWIDTH", txtWidth1).putInt("HOMEIMGHEIGHT", newImgHeight)
                .putInt("HOMEIMGHEIGHTCURRENT", newImgHeight).putInt("HOMECOLUMNNO", colNo)
                .putInt("HOMEROWNO", rowNo).putInt("HOMETXTCLR", clr).putInt("HOMETXTSIZE", txtSize)
                .putInt("HOMETXTSIZECURRENT", txtSize).putBoolean("HOMEPAGEINDICATOR", true)
                .putString("HOMEGESPOSITION", "fill").putString("HOMEGESVERTICALSIZE", "smallVertical")
                .putString("HOMEGESHORIZONTALSIZE", "smallHorizontal")
                .putBoolean("HOMEGESONMAINHONLY", false).commit();
    }

    /**
     * Sizes a five-column gesture grid across the whole screen width. Example with width 1080 and
     * a 24 px gap: the cell is (1080 - 24) / 5 = 211 wide and the short height is 211 / 1.3 = 162.
     * The icon is then min(162, iconHeight), and the label gets what is left of the total height.
     */
    public final void saveGestureLayout(int txtSize, int iconHeight) {
        int gap = Dp.toPx(8);
        int gesColNo = 5;
        int gesTxtWidth = (width - gap) / gesColNo;
        int gesShortHeight = (int) (gesTxtWidth / 1.3);
        int temp_txtHeight = gesShortHeight / 2;
        // gesShortHeight is added and removed, so the total equals gesTxtWidth + temp_txtHeight:
        // 211 + 81 = 292 in the example.
        int gesTxtHeight = gesTxtWidth - gesShortHeight + temp_txtHeight + gesShortHeight;
        int gesImgHeight = gesShortHeight / 3;
        int newImgHeight = Math.min(gesShortHeight, iconHeight);
        int txtHeight = gesTxtHeight - newImgHeight;
        // The text size cap comes from a third of the short height, held in gesImgHeight, and not
        // from the icon height stored below: 162 / 3 - 2 = 52.
        int txtSizeTemp = gesImgHeight - 2;
        int folderTextSize = Math.min(txtSizeTemp, txtSize);
        Prefs.get().edit().putInt("GESTXTHEIGHT", txtHeight)
                .putInt("GESIMGHEIGHT", newImgHeight)
                .putInt("GESIMGHEIGHTCURRENT", newImgHeight)
                .putInt("GESTXTSIZE", folderTextSize)
                .putInt("GESTXTSIZECURRENT", folderTextSize).commit();
    }

    /**
     * Reads a size with two fallbacks. The value under currentKey is returned only when it is
     * present (not -1) and personalizedKey is stored as false; a missing personalizedKey counts as
     * true. Every other case returns fallbackKey, or 50 when that key is missing. Example:
     * currentKey 40 with personalizedKey false gives 40; with personalizedKey missing it gives the
     * fallback.
     */
    public static int currentSize(String currentKey, String fallbackKey, String personalizedKey) {
        int currentValue = Prefs.get().getInt(currentKey, -1);
        if (currentValue != -1) {
            if (Prefs.get().getBoolean(personalizedKey, true)) {
                return Prefs.get().getInt(fallbackKey, 50);
            }
            return currentValue;
        }
        return Prefs.get().getInt(fallbackKey, 50);
    }

    /**
     * Sizes the dock cells and the dock background and commits DOCKHEIGHT, which saveHomeLayout
     * subtracts, so this must run first. Example at 3 px per dp, width 1080, DOCKITEMSNO 4 and a
     * 24 px gap: rounding is 225 / 10 * 6 = 132 and the cell is min(240, 1056 / 5) = 211. That
     * gives a short height of 162, an icon of min(162, 132) = 132 and a label height of 211 - 132
     * = 79.
     */
    public final void saveDockLayout() {
        SharedPreferences.Editor editor = Prefs.get().edit();
        int iconSize = dpToPx(75);
        int rounding = iconSize / 10 * 6;
        int DOCKITEMSNO = Prefs.get().getInt("DOCKITEMSNO", 4);
        int columns = DOCKITEMSNO + 1;
        int txtSize = fitTextSize(iconSize - rounding);
        int maxWidth = dpToPx(80);
        int width2 = width;
        // DOCKTXTWIDTH uses the share of the width without gaps, 216 in the example, while the
        // icon and label sizes use the cell with gaps removed.
        int txtWidth = width2 / columns;
        int gap = Dp.toPx(DOCKITEMSNO * 2);
        int fullCellWidth = (width2 - gap) / columns;
        int maxWidthDock = Math.min(maxWidth, fullCellWidth);
        int short_height = (int) (maxWidthDock / 1.3);
        int newImgHeight = Math.min(short_height, rounding);
        int dockTxtWidth = maxWidthDock;
        int dockImgHeight = newImgHeight;
        // Caps the label text size: (211 - 162) / 1.5 = 32 in the example.
        int temp_txtHeight = (int) ((dockTxtWidth - short_height) / 1.5);
        int dockTxtHeight = dockTxtWidth - dockImgHeight;
        int dockTxtSize = Math.min(txtSize, temp_txtHeight);

        editor.putInt("DOCKTXTHEIGHT", dockTxtHeight)
                .putInt("DOCKIMGHEIGHT", dockImgHeight)
                .putInt("DOCKIMGHEIGHTCURRENT", dockImgHeight)
                .putInt("DOCKTXTSIZE", dockTxtSize);
        // In the example this is 30 + 211 = 241, and each background corner radius below is a
        // quarter of it, 60.
        int dockHeight = dpToPx(10) + (dockImgHeight + dockTxtHeight);
        editor.putInt("DOCKHEIGHT", dockHeight);

        editor.putInt("DOCKTXTSIZECURRENT", dockTxtSize)
                .putInt("DOCKTXTWIDTH", txtWidth)
                .putInt("DOCKTXTCLR", Color.WHITE)
                .putInt("DOCKBKstrokesize", dpToPx(1))
                .putInt("DOCKBKrighttop", dockHeight / 4)
                .putInt("DOCKBKrightbottom", dockHeight / 4)
                .putInt("DOCKBKlefttop", dockHeight / 4)
                .putInt("DOCKBKleftbottom", dockHeight / 4)
                .putInt("DOCKBKstrokeclr", 0x40000000)
                .putInt("DOCKBKbkclr", 0x40FFFFFF)
                .putBoolean("DOCKBKmtop", true).putBoolean("DOCKBKmbottom", true)
                .putBoolean("DOCKBKmright", true).putBoolean("DOCKBKmleft", true)
                .putBoolean("DOCKBKdrawnavbar", Prefs.get().getBoolean("ISNAVINDISP", false));
        // Stores columns, which is one more than the DOCKITEMSNO read at the top, so each call
        // leaves the stored count one higher than before.
        editor.putInt("DOCKITEMSNO", columns);
        editor.commit();
    }

    /**
     * Picks the default dialler and SMS packages and writes unread-badge defaults. Badge radii
     * come from image heights stored by the layout steps, so those must be committed first, or the
     * default of 50 is used instead.
     */
    public final void initDefaultApps() {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.addCategory(Intent.CATEGORY_DEFAULT);
        ArrayList<String> pkgNameAll = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(dialIntent, 0);
        for (ResolveInfo info : infos) {
            String pkgName = info.activityInfo.packageName;
            pkgNameAll.add(pkgName);
        }
        String defaultCallAppPackageName = null;
        // Prefers the first dial handler whose package starts with com.android or with the
        // lowercased device brand; otherwise it takes the first handler found. With no handler at
        // all, DEFAULTDIALLER is left untouched.
        for (String name : pkgNameAll) {
            if (name.startsWith("com.android") || name.startsWith(Build.BRAND.toLowerCase(Locale.ROOT))) {
                defaultCallAppPackageName = name;
                break;
            }
        }
        SharedPreferences.Editor editor = Prefs.get().edit();
        if (defaultCallAppPackageName != null) {
            editor.putString("DEFAULTDIALLER", defaultCallAppPackageName);
        } else if (!pkgNameAll.isEmpty()) {
            editor.putString("DEFAULTDIALLER", pkgNameAll.get(0));
        }

        // getDefaultSmsPackage can return null; DEFAULTMESSAGE is then left as it was.
        String defaultSmsAppPackageName = Telephony.Sms.getDefaultSmsPackage(activity);
        if (defaultSmsAppPackageName != null) {
            editor.putString("DEFAULTMESSAGE", defaultSmsAppPackageName);
        }

        editor.putBoolean("UNREADCOUNT_com.google.android.gm", false)
                .putBoolean("UNREADCOUNT_com.whatsapp", false)
                .putInt("UNREADBADGEAPPDRAWERRADIUS", AppFiles.badgeCornerRadius(Prefs.get().getInt("IMGHEIGHT", 50)))
                .putInt("UNREADBADGEGESITEMRADIUS", AppFiles.badgeCornerRadius(Prefs.get().getInt("GESIMGHEIGHT", 50)))
                .putInt("UNREADBADGEFOLDERRADIUS", AppFiles.badgeCornerRadius(Prefs.get().getInt("FOLDERIMGHEIGHT", 50)))
                .putInt("UNREADBADGEDOCKRADIUS", AppFiles.badgeCornerRadius(Prefs.get().getInt("DOCKIMGHEIGHT", 50)))
                .putInt("UNREADBADGEDRAGLAYERRADIUS", AppFiles.badgeCornerRadius(Prefs.get().getInt("HOMEIMGHEIGHT", 50)))
                .putInt("UNREADBADGEBKCLR", Color.RED)
                .putInt("UNREADBADGECORNER", 2)
                .putInt("UNREADBADGESIZE", 4)
                .putInt("UNREADBADGESTROKECLR", 100 << 24)
                .putInt("UNREADBADGETEXTCLR", Color.WHITE)
                .putInt("UNREADBADGESTYLE", 1)
                .putInt("UNREADBADGECORNERRADIUS", 4)
                .putBoolean("UNREADBADGEAPPDRAWER", true)
                .putBoolean("UNREADBADGEDOCK", true)
                .putBoolean("UNREADBADGEHOME", true)
                .putBoolean("UNREADBADGEFOLDER", true)
                .putBoolean("UNREADBADGEGESITEM", true).commit();
    }

    /**
     * Reports whether this exact activity resolves. The package manager throws when the component
     * is not found, and any exception counts as not installed.
     */
    public final boolean isActivityInstalled(String packageName, String className) {
        try {
            ComponentName componentName = new ComponentName(packageName, className);
            activity.getPackageManager().getActivityInfo(componentName, 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Records whether a fingerprint sensor is present, both in preferences and as a row in
     * augutils, then writes a few dock and home defaults and VALID_PASSWORD. Below API 23 it
     * always reports no sensor, and from API 24 to 27 it also requires the fingerprint system
     * feature. From API 28 on none of the checks run, error stays false, and the sensor is
     * recorded as available with FINGER_LOCK on.
     */
    public final void setupFingerprint() {
        boolean error = false;

        // Check for fingerprint sensor
        if (Build.VERSION.SDK_INT < 23) {
            error = true;
        } else if (Build.VERSION.SDK_INT < 28) {
            FingerprintManager fingerprintManager = null;

            if (Build.VERSION.SDK_INT == 23) {
                Context context = activity;
                fingerprintManager = context.getSystemService(FingerprintManager.class);
            } else if (Build.VERSION.SDK_INT > 23) {
                Context context = activity;
                if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                    fingerprintManager = context.getSystemService(FingerprintManager.class);
                } else {
                    error = true;
                }
            } else error = true;

            if (fingerprintManager != null) {
                boolean isHardwareDetected = fingerprintManager.isHardwareDetected();
                if (!isHardwareDetected) error = true;
            } else error = true;
        }

        if (error) {
            Prefs.get().edit().putBoolean("FINGER_SENSOR_AVAILABLE", false)
                    .putBoolean("FINGER_LOCK", false).commit();
            // This inserts without removing any earlier 'finger' row; resetAndSeedDatabase empties
            // augutils before it calls this.
            AppDatabase.pdb.execSQL("INSERT INTO augutils VALUES('finger','false');");
        } else {
            Prefs.get().edit().putBoolean("FINGER_SENSOR_AVAILABLE", true)
                    .putBoolean("FINGER_LOCK", true).commit();
            AppDatabase.pdb.execSQL("INSERT INTO augutils VALUES('finger','true');");
        }

        SharedPreferences.Editor editor = Prefs.get().edit();
        editor.putBoolean("DOCK_DRAG_TO_DRAWER", true);
        editor.putBoolean("DOCK_SWIPE_TO_DRAWER", true);
        editor.putBoolean("FOR_OWNER_ONLY", false);
        editor.putInt("HOMEANIM", 1);

        // Any row in passwordhide marks the password as valid; an empty table marks it as not
        // valid.
        Cursor cursor = AppDatabase.pdb.rawQuery(
                "SELECT * FROM passwordhide", null);
        if (cursor.getCount() > 0)
            editor.putBoolean("VALID_PASSWORD", true);
        else
            editor.putBoolean("VALID_PASSWORD", false);
        cursor.close();
        // apply() writes in the background, unlike the commit() calls above.
        editor.apply();
    }

    /**
     * Moves the image folder named by AppFiles.storagePath, then ownerimg and guestimg, from the
     * app's external files directory into internal files, and only when external storage is
     * mounted. addExistingFilesToNewStorage is set when the first source is absent or its move
     * ends without an exception. A failing move leaves the flag unchanged and its exception is
     * swallowed. The owner and guest moves never touch the flag.
     */
    public final void moveFilesToStorage() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        String imgpath = activity.getExternalFilesDir(null) + AppFiles.storagePath;
        File f = new File(imgpath);
        if (f.exists()) {
            try {
                moveFile(f, activity.getFilesDir());
                Prefs.get().edit().putBoolean("addExistingFilesToNewStorage", true).apply();
            } catch (Exception ignored) {
            }
        } else {
            Prefs.get().edit().putBoolean("addExistingFilesToNewStorage", true).apply();
        }
        imgpath = activity.getExternalFilesDir(null) + "/ownerimg";
        f = new File(imgpath);
        if (f.exists()) {
            try {
                moveFile(f, activity.getFilesDir());
            } catch (Exception e) {
            }
        }
        imgpath = activity.getExternalFilesDir(null) + "/guestimg";
        f = new File(imgpath);
        if (f.exists()) {
            try {
                moveFile(f, activity.getFilesDir());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Adds the package that handles the system Settings action to lockedapps. It uses the first
     * match from a default-only query. No match gives an empty name, and a name that is empty or
     * only whitespace inserts nothing.
     */
    public final void lockSettingsApp() {
        PackageManager pm = activity.getPackageManager();
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String packageName;
        if (list.size() == 0)
            packageName = "";
        else
            packageName = list.get(0).activityInfo.packageName;

        boolean blank = true;
        for (int i = 0; i < packageName.length(); i++) {
            if (!Character.isWhitespace(packageName.charAt(i)) && !Character.isSpaceChar(packageName.charAt(i))) {
                blank = false;
                break;
            }
        }

        // The name is bound as a query parameter rather than joined into the SQL text.
        if (!blank)
            AppDatabase.lockDb.execSQL("INSERT INTO lockedapps VALUES(?);", new Object[]{packageName});
    }

    /**
     * Copies file into dir under the same name with one transferTo call, then deletes the source.
     * If the destination already exists, the source is deleted without copying, so the existing
     * copy is kept. A FileNotFoundException removes the partly created destination and is
     * rethrown. Other IOExceptions propagate, and the channels are closed in finally in both
     * cases.
     */
    public static void moveFile(File file, File dir) throws IOException {
        File newFile = new File(dir, file.getName());
        if (newFile.exists()) {
            file.delete();
            return;
        }
        FileChannel outputChannel = null;
        FileChannel inputChannel = null;
        try {
            outputChannel = new FileOutputStream(newFile).getChannel();
            inputChannel = new FileInputStream(file).getChannel();
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);
            // The input is closed before delete; finally closes it again, which has no effect on a
            // channel that is already closed.
            inputChannel.close();
            file.delete();
        } catch (FileNotFoundException e) {
            if (inputChannel != null) inputChannel.close();
            if (outputChannel != null) outputChannel.close();
            newFile.delete();
            throw e;
        } finally {
            if (inputChannel != null) inputChannel.close();
            if (outputChannel != null) outputChannel.close();
        }
    }

    /**
     * Wipes the setup tables and rebuilds every default. The order matters. The first editor is
     * committed before saveDockLayout, saveHomeLayout and initDefaultApps, because they read
     * NAVHEIGHT, STATUSHEIGHT, ISNAVINDISP, DOCKHEIGHT and the image heights back through
     * Prefs.get(). initDefaultApps also runs before the home items, which read DEFAULTMESSAGE and
     * DEFAULTDIALLER.
     */
    public final void resetAndSeedDatabase() {
        AppDatabase.getPdb().execSQL("DELETE FROM passwordpattern");
        AppDatabase.getPdb().execSQL("DELETE FROM augutils");
        AppDatabase.getPdb().execSQL("DELETE FROM theme");
        AppDatabase.getLockDb().execSQL("DELETE FROM locked");
        AppDatabase.getLockDb().execSQL("DELETE FROM owner");
        AppDatabase.folderdb.execSQL("DELETE FROM folder");
        AppDatabase.folderdb.execSQL("DELETE FROM folderapps");
        AppDatabase.swipeDb.execSQL("DELETE FROM swipe");
        AppDatabase.viewDb.execSQL("DELETE FROM drag_drop_folder_table");
        AppDatabase.viewDb.execSQL("DELETE FROM page_table");

        SharedPreferences.Editor editor = Prefs.get().edit();

        // The navigation bar counts as on screen when the usable height from AppDatabase is less
        // than the real display height. The real height comes from window metrics on API 30 and
        // later and from getRealSize before that.
        Point temp = AppDatabase.getUsableScreenSize(activity);
        Point display = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Rect rect = windowManager.getMaximumWindowMetrics().getBounds();
            display.set(rect.width(), rect.height());
        } else {
            Display display1 = ((WindowManager) activity.getSystemService(
                    Context.WINDOW_SERVICE)).getDefaultDisplay();
            display1.getRealSize(display);
        }
        boolean ISNAVINDISP = temp.y < display.y;
        editor.putString("VERSION", activity.getString(R.string.version));

        int NAVHEIGHT = 0;

        // NAVHEIGHT stays 0 when no bar is drawn, so nothing is subtracted for it from page
        // heights later.
        if (ISNAVINDISP) {
            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                NAVHEIGHT = resources.getDimensionPixelSize(resourceId);
            }
        }

        editor.putInt("NAVHEIGHT", NAVHEIGHT);
        editor.putBoolean("ISNAVINDISP", ISNAVINDISP);

        int statusBarHeight = getStatusBarHeight();

        // A status bar taller than 25 dp is taken as a notch: 72 px at 3 px per dp is 24 dp, so
        // that is no notch.
        boolean HAVE_NOTCH = statusBarHeight > dpToPx(25);
        editor.putBoolean("HAVE_NOTCH", HAVE_NOTCH);
        editor.putBoolean("REMEMBERPOSDRAWER", true);
        editor.putInt("LOCKBOTTOM", NAVHEIGHT + dpToPx(10));

        editor.putInt("STATUSHEIGHT", statusBarHeight);
        editor.putInt("WIDTH", width);
        editor.putInt("HEIGHT", height);

        editor.putInt("DPVAL", dpToPx(1));

        // Zero means the key is unset, so a reset keeps the first install time, and only a fresh
        // install writes it along with BECOMEFREE.
        long time = Prefs.get().getLong("INSTALLTIMEMLS", 0);
        if (time == 0) {
            time = System.currentTimeMillis();
            editor.putLong("INSTALLTIMEMLS", time);
            editor.putBoolean("BECOMEFREE", false);
        }

        editor.putInt("HEIGHTONECELL", dpToPx(40));
        editor.putInt("WIDTHONECELL", width / 4);
        editor.putInt("WIDTHTOFPAGE", width);
        int[] gridSize = computeGridSize();
        int ROWNO = gridSize[0];
        int COLUMNNO = gridSize[1];
        // Page example at 3 px per dp, a 2000 x 1080 screen, status bar 72 and navigation bar 120:
        // widthToGap is 48 and pageWidth is 1032. heightToGap is 72 + 120 + 222 = 414, so
        // pageHeight is 1586.
        int widthToGap = dpToPx(24 - 8);
        int pageWidth = width - widthToGap;
        int heightToGap = statusBarHeight + NAVHEIGHT + dpToPx(74);
        int pageHeight = height - heightToGap;
        editor.putInt("HEIGHTOFPAGE", pageHeight);
        // With 6 rows the gaps come to dpToPx(10) = 30, so each row is (1586 - 30) / 6 = 259. Its
        // tenths are 25, which gives IMGHEIGHT 125, TXTHEIGHT 134 and TXTSIZE fitted to 75.
        int height1 = (pageHeight - dpToPx((ROWNO - 1) * 2)) / ROWNO;
        int temp_txtHeight = height1 / 10;
        int IMGHEIGHT = temp_txtHeight * 5;
        int TXTHEIGHT = height1 - IMGHEIGHT;
        int TXTSIZE = fitTextSize(temp_txtHeight * 3);
        // With 4 columns the gaps come to 18: (1032 - 18) / 4 = 253.
        int TXTWIDTH = (pageWidth - dpToPx((COLUMNNO - 1) * 2)) / COLUMNNO;
        int TXTCLR = Color.WHITE;
        editor.putInt("IMGHEIGHT", IMGHEIGHT).putInt("IMGHEIGHTCURRENT", IMGHEIGHT)
                .putInt("TXTHEIGHT", TXTHEIGHT).putInt("TXTWIDTH", TXTWIDTH).putInt("TXTSIZE", TXTSIZE)
                .putInt("TXTSIZECURRENT", TXTSIZE).putInt("TXTCLR", TXTCLR).putInt("COLUMNNO", COLUMNNO)
                .putInt("ROWNO", ROWNO).putString("OWNERNAME", activity.getString(R.string.owner_name))
                .putString("GUESTNAME", activity.getString(R.string.guest_name));
        // The hidden-apps grid starts as a copy of the drawer sizes.
        int HIDEDTXTSIZE = TXTSIZE;
        int HIDEDIMGHEIGHT = IMGHEIGHT;
        int HIDEDTXTWIDTH = TXTWIDTH;
        int HIDEDTXTHEIGHT = TXTHEIGHT;
        editor.putInt("HIDEDIMGHEIGHT", HIDEDIMGHEIGHT).putInt("HIDEDTXTWIDTH", HIDEDTXTWIDTH);
        editor.putInt("HIDEDTXTHEIGHT", HIDEDTXTHEIGHT).putInt("HIDEDTXTSIZE", HIDEDTXTSIZE)
                .putInt("HIDEDCLNNO", COLUMNNO);

        // This commits at once. The FOLDERTXTWIDTH put on this editor just below replaces that
        // value when the editor commits further down, leaving TXTWIDTH.
        saveFolderLayout(pageWidth, TXTSIZE, IMGHEIGHT, COLUMNNO);
        int FOLDERTXTWIDTH = TXTWIDTH;
        int FOLDERCLNNO = COLUMNNO;
        int FOLDERPOS = 3;
        int FOLDERICONCOLR = Color.BLACK;
        int FOLDERTITLECLR = Color.BLACK;
        int FOLDERICCLR = 0x96FFFFFF;
        editor.putInt("FOLDERTXTWIDTH", FOLDERTXTWIDTH)
                .putInt("FOLDERCLNNO", FOLDERCLNNO).putInt("FOLDERPOS", FOLDERPOS)
                .putInt("FOLDERICONCOLR", FOLDERICONCOLR)
                .putInt("FOLDERTITLECLR", FOLDERTITLECLR).putInt("FOLDERICCLR", FOLDERICCLR);

        // pageWidth + widthToGap is the full width again. At 1080 this gives (1080 - 24) / 5 =
        // 211, an icon height of 21 * 6 = 126 and a text size fitted to 63.
        int gesBoxWidth = (pageWidth + widthToGap - dpToPx(8)) / 5;
        int gesHeight = gesBoxWidth / 10 * 6;
        int gesTxtSize = fitTextSize(gesHeight / 2);

        saveGestureLayout(gesTxtSize, gesHeight);
        // The label width is a fifth of the full width, 216 at 1080, unlike the narrower width
        // saveGestureLayout uses after taking off its gap.
        int GESTXTWIDTH = (pageWidth + widthToGap) / 5;
        int GESCOLUMNNO = 2;
        int GESTXTCLR = Color.WHITE;
        int HOMEGESWIDTH = dpToPx(5);
        editor.putInt("GESTXTWIDTH", GESTXTWIDTH).putInt("GESCOLUMNNO", GESCOLUMNNO).putInt("GESTXTCLR", GESTXTCLR)
                .putInt("HOMEGESWIDTH", HOMEGESWIDTH);

        int DALERTTITLECLR = Color.BLACK;
        int DALERTTXTCLR = Color.BLACK;
        int DALERTBTNCLR = Color.BLACK;
        int DALERTICCLR = Color.BLACK;
        int DALERTTHEME = R.style.MyAlertDialogStyle;
        int DALERTBKCLR = 0xFFF9F9F9;
        editor.putInt("DALERTTITLECLR", DALERTTITLECLR).putInt("DALERTTXTCLR", DALERTTXTCLR);
        editor.putInt("DALERTBTNCLR", DALERTBTNCLR).putInt("DALERTICCLR", DALERTICCLR).putInt("DALERTTHEME", DALERTTHEME);
        editor.putInt("DALERTBKCLR", DALERTBKCLR);

        int ALERTTITLECLR = 0xFFFF8000;
        int ALERTTXTCLR = Color.BLACK;
        int ALERTBTNCLR = 0xFF1198E6;
        int ALERTICCLR = Color.BLACK;
        int ALERTTHEME = R.style.MyAlertDialogStyle;
        int ALERTBKCLR = Color.WHITE;
        editor.putInt("ALERTTITLECLR", ALERTTITLECLR).putInt("ALERTTXTCLR", ALERTTXTCLR);
        editor.putInt("ALERTBTNCLR", ALERTBTNCLR).putInt("ALERTICCLR", ALERTICCLR).putInt("ALERTTHEME", ALERTTHEME);
        editor.putInt("ALERTBKCLR", ALERTBKCLR);

        int DRAWERCLR = 0x00FFFFFF;
        int BACKALPHAWALL = 50;
        boolean CARDBKGRND = false;
        int CARDBKGRNDCLR = Color.WHITE;
        editor.putInt("DRAWERCLR", DRAWERCLR);
        editor.putInt("BACKALPHAWALL", BACKALPHAWALL);
        editor.putBoolean("CARDBKGRND", CARDBKGRND);
        editor.putInt("CARDBKGRNDCLR", CARDBKGRNDCLR);

        int APPSCOLR = Color.WHITE;
        editor.putInt("APPSCOLR", APPSCOLR);

        boolean SHOWSTATUS = true;
        boolean VIBRATEPATTERN = false;
        int ICONCOLR = Color.BLACK;
        boolean CUSTOMHDRAWER = false;
        boolean HIDEDOPENGEST = true;
        boolean HIDEDOPENSWIPE = true;
        boolean HIDEDSHOWWIDGET = false;
        boolean SHOWMENUBAR = true;
        boolean SWIPEDOWNTOCLOSEDRWER = true;
        boolean FASTSCROLLVERTICAL = true;
        int HOMEANIM = 1;
        int VIEWSTYLE = 0;
        int PAGEANIM = 0;
        int MAINHOMEPAGE = 0;

        editor.putBoolean("SHOWSTATUS", SHOWSTATUS).putBoolean("VIBRATEPATTERN", VIBRATEPATTERN)
                .putInt("ICONCOLR", ICONCOLR)
                .putBoolean("CUSTOMHDRAWER", CUSTOMHDRAWER)
                .putBoolean("HIDEDOPENGEST", HIDEDOPENGEST)
                .putBoolean("HIDEDOPENSWIPE", HIDEDOPENSWIPE).putBoolean("HIDEDSHOWWIDGET", HIDEDSHOWWIDGET)
                .putBoolean("SHOWMENUBAR", SHOWMENUBAR)
                .putBoolean("SWIPEDOWNTOCLOSEDRWER", SWIPEDOWNTOCLOSEDRWER)
                .putBoolean("FASTSCROLLVERTICAL", FASTSCROLLVERTICAL)
                .putInt("HOMEANIM", HOMEANIM)
                .putInt("VIEWSTYLE", VIEWSTYLE)
                .putInt("PAGEANIM", PAGEANIM).putInt("MAINHOMEPAGE", MAINHOMEPAGE);

        boolean ANIMATION = true;
        boolean HOMEFULLGESTURE = true;
        boolean SWIPE_ONE_FINGER = true;
        boolean SWIPE_TWO_FINGER = true;
        boolean ADDED_VALUES = true;
        boolean ADDNEWAPPSTOHOME = true;
        boolean ADAPTIVE = true;
        int DEF_LOCKERBKCLR = 0xFFFF8000;

        editor.putBoolean("ANIMATION", ANIMATION)
                .putBoolean("HOMEFULLGESTURE", HOMEFULLGESTURE)
                .putBoolean("SWIPE_ONE_FINGER", SWIPE_ONE_FINGER)
                .putBoolean("SWIPE_TWO_FINGER", SWIPE_TWO_FINGER)
                .putBoolean("ADDED_VALUES", ADDED_VALUES)
                .putBoolean("ADDNEWAPPSTOHOME", ADDNEWAPPSTOHOME)
                .putBoolean("ADAPTIVE", ADAPTIVE)
                .putInt("DEF_LOCKERBKCLR", DEF_LOCKERBKCLR);
        // This must commit before the steps below, which read these keys through Prefs.get() and
        // not through this editor.
        editor.commit();

        // The dock goes first because saveHomeLayout subtracts the DOCKHEIGHT it commits.
        saveDockLayout();
        saveHomeLayout();
        // Reads the image heights committed above for the badge radii, and stores the dialler and
        // SMS packages that the home items use further down.
        initDefaultApps();

        AppDatabase.getLockDb().execSQL("INSERT INTO locked VALUES(0);");
        AppDatabase.getLockDb().execSQL("INSERT INTO owner VALUES(0);");
        AppDatabase.getPdb().execSQL("INSERT INTO passwordpattern VALUES(0,0);");
        // The last value equals LOCKBOTTOM, the navigation bar height plus 10 dp.
        AppDatabase.getPdb().execSQL("INSERT INTO theme VALUES(1,0," + (NAVHEIGHT + dpToPx(10)) + ");");
        ContentValues cv = new ContentValues();
        cv.put("name", "statusHeight");
        cv.put("value", statusBarHeight);
        // Stores the status bar height as a name and value row in augutils.
        AppDatabase.getPdb().insert("augutils", null, cv);

        String defaultLockerBk = "defaultLockerBk";
        int color = 0xFFFF8000;
        AppDatabase.getPdb().execSQL("INSERT INTO augutils VALUES('" + defaultLockerBk + "','" + color + "');");

        // One ShortcutInfo2 is reused for every default item. Only cellX, id, package, class and
        // user change, so page -1, row 0 and the 1 x 1 span carry over, and insertItem receives
        // the same object each time.
        ShortcutInfo2 itemInfo = new ShortcutInfo2();
        itemInfo.pageId = -1;
        itemInfo.cellY = 0;
        itemInfo.cellX = 0;
        itemInfo.spanX = 1;
        itemInfo.spanY = 1;
        itemInfo.setPackageName("com.google.android.gm");
        itemInfo.className = "com.google.android.gm.ConversationListActivityGmail";
        itemInfo.user = Prefs.currentUser;
        itemInfo.intent = null;
        itemInfo.title = "";
        itemInfo.icon = null;
        // Each item is added only if its exact activity resolves; a missing one leaves its cell
        // empty.
        if (isActivityInstalled(itemInfo.packageName, itemInfo.className)) {
            Strings.insertItem(itemInfo);
        }

        itemInfo.cellX = 1;
        itemInfo.id = 0;
        itemInfo.setPackageName("com.google.android.apps.maps");
        itemInfo.className = "com.google.android.maps.MapsActivity";
        itemInfo.user = Prefs.currentUser;
        if (isActivityInstalled(itemInfo.packageName, itemInfo.className)) {
            Strings.insertItem(itemInfo);
        }

        itemInfo.cellX = 2;
        itemInfo.id = 0;
        itemInfo.setPackageName("com.android.vending");
        itemInfo.className = "com.android.vending.AssetBrowserActivity";
        itemInfo.user = Prefs.currentUser;
        if (isActivityInstalled(itemInfo.packageName, itemInfo.className)) {
            Strings.insertItem(itemInfo);
        }

        // Slots 3 and 4 take the stored SMS app and dialler, or fixed packages when none is
        // stored. A package with no launch intent makes getComponent() throw inside this block,
        // which skips the items that remain.
        try {
            if (Prefs.get().getString("DEFAULTMESSAGE", null) != null) {
                itemInfo.cellX = 3;
                itemInfo.id = 0;
                itemInfo.setPackageName(Prefs.get().getString("DEFAULTMESSAGE", null));
                itemInfo.className = activity.getPackageManager().getLaunchIntentForPackage(Prefs.get().getString("DEFAULTMESSAGE", null))
                        .getComponent().getClassName();
                itemInfo.user = Prefs.currentUser;
            } else {
                itemInfo.cellX = 3;
                itemInfo.id = 0;
                itemInfo.setPackageName("com.google.android.googlequicksearchbox");
                itemInfo.className = "com.google.android.googlequicksearchbox.SearchActivity";
                itemInfo.user = Prefs.currentUser;
            }
            if (isActivityInstalled(itemInfo.packageName, itemInfo.className)) {
                Strings.insertItem(itemInfo);
            }

            if (Prefs.get().getString("DEFAULTDIALLER", null) != null) {
                itemInfo.cellX = 4;
                itemInfo.id = 0;
                itemInfo.setPackageName(Prefs.get().getString("DEFAULTDIALLER", null));
                itemInfo.className = activity.getPackageManager().getLaunchIntentForPackage(Prefs.get().getString("DEFAULTDIALLER", null))
                        .getComponent().getClassName();
                itemInfo.user = Prefs.currentUser;
            } else {
                itemInfo.cellX = 4;
                itemInfo.id = 0;
                itemInfo.setPackageName("com.google.android.youtube");
                itemInfo.className = "com.google.android.youtube.app.honeycomb.Shell$HomeActivity";
                itemInfo.user = Prefs.currentUser;
            }
            if (isActivityInstalled(itemInfo.packageName, itemInfo.className)) {
                Strings.insertItem(itemInfo);
            }
        } catch (Exception ignored) {
        }

        // Each default gesture is stored in preferences as a class name under the key ending in
        // cna and a label under the plain key, and is also added to the swipe table in the rows
        // that follow.
        Prefs.get().edit().putString("longclickcna", "g.app.gl.al.OPTIONS")
                .putString("longclick", activity.getString(R.string.options_allapps)).putString("swipeupcna", "g.app.gl.al.HomeActivity.AllApps")
                .putString("swipeup", activity.getString(R.string.drawer)).putString("swipeleftcna", "g.app.gl.al.SWIPEPAGETOLEFT")
                .putString("swipeleft", activity.getString(R.string.left)).putString("swiperightcna", "g.app.gl.al.SWIPEPAGETORIGHT")
                .putString("swiperight", activity.getString(R.string.right)).putBoolean("DoubleLongSwipe", true)
                .commit();

        AppDatabase.swipeDb.execSQL("INSERT INTO swipe VALUES('longclick','g.app.gl.al','g.app.gl.al.OPTIONS');");
        AppDatabase.swipeDb.execSQL("INSERT INTO swipe VALUES('swipeup','g.app.gl.al','g.app.gl.al.HomeActivity.AllApps');");
        AppDatabase.swipeDb.execSQL("INSERT INTO swipe VALUES('swipeleft','g.app.gl.al','g.app.gl.al.SWIPEPAGETOLEFT');");
        AppDatabase.swipeDb.execSQL("INSERT INTO swipe VALUES('swiperight','g.app.gl.al','g.app.gl.al.SWIPEPAGETORIGHT');");

        // A fresh install has no files on external storage to move.
        Prefs.get().edit().putBoolean("addExistingFilesToNewStorage", true).apply();
        Strings.notifyItemsChanged();
        // augutils was emptied above, so this writes the only 'finger' row.
        setupFingerprint();
        lockSettingsApp();
    }

    /**
     * The default swipes a first run writes (drawer on swipe up, pages on left and right), for an
     * install from before they were written: each one that has no row yet. ADDED_GESTURES keeps it
     * from running again.
     */
    public final void initGestures() {
        // Each entry holds the swipe type, the action class name and the label to save under that
        // type's keys.
        String[][] swipes = {{"swipeup", "g.app.gl.al.HomeActivity.AllApps", activity.getString(R.string.drawer)},
                {"swipeleft", "g.app.gl.al.SWIPEPAGETOLEFT", activity.getString(R.string.left)},
                {"swiperight", "g.app.gl.al.SWIPEPAGETORIGHT", activity.getString(R.string.right)}};
        SharedPreferences.Editor editor = Prefs.get().edit();
        for (String[] swipe : swipes) {
            // A row of this type, from an earlier run or from the user's own choice, leaves both
            // the row and the preferences as they are.
            Cursor cursor = AppDatabase.swipeDb.rawQuery("SELECT type FROM swipe WHERE type=?", new String[]{swipe[0]});
            boolean set = cursor.getCount() > 0;
            cursor.close();
            if (set) continue;
            editor.putString(swipe[0] + "cna", swipe[1]).putString(swipe[0], swipe[2]);
            AppDatabase.swipeDb.execSQL("INSERT INTO swipe VALUES(?,?,?);", new Object[]{swipe[0], "g.app.gl.al", swipe[1]});
        }
        // ADDED_GESTURES is set even when all three types already had rows.
        editor.putBoolean("ADDED_GESTURES", true).commit();
    }

}
