/*
 * Runs one of several startup and placement jobs chosen by kind, with its three untyped arguments
 * cast to the types that job expects. Kinds 0 and 1 wrap a hosted widget view in an inflated host
 * view, place it by cell coordinates on the dock or a home grid, attach listeners and register the
 * item with the drag controller. Kind 2 starts emoji font metadata loading on a given executor and
 * reports failures to the callback. Any other kind runs first-run setup or version migrations,
 * releases the migration latch, rebuilds the home screen's static state, receivers and views, and
 * finally releases the setup latch.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import g.app.gl.al.R;
import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.drag.WidgetHost;
import g.app.gl.al.notification.NotificationListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Instances never change after construction: kind and the three arguments are final, so each call
 * to run repeats the same job with the same objects.
 */
public final class LaunchTask
        implements Runnable {
    /**
     * 0 places a widget in the dock, 1 places a widget on a home grid, 2 loads emoji font
     * metadata, and any other value runs the launch setup and migrations.
     */
    public final int kind;

    /** The screen, badge and profile receivers are registered on the Application once a process. */
    public static boolean receiversRegistered;

    /**
     * Meaning depends on kind: for 0 they are the DockLayout, ShortcutInfo2 and
     * HostedAppWidgetView; for 1 the HomeGridLayout, ShortcutInfo2 and HostedAppWidgetView; for 2
     * the IconFilter, Strings callback and ThreadPoolExecutor; otherwise the HomeActivity and the
     * previous and current version strings. A mismatch shows up only as a ClassCastException
     * inside run.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Performs no checks; the arguments are only cast and used when run executes, so a wrong
     * pairing of kind and arguments fails then, not here.
     */
    public LaunchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Cases 0 and 2 break and case 1 returns; because the switch is the last statement of run,
        // both simply end the method.
        switch (kind) {
            case 0: {
                // Kind 0 expects the DockLayout, the ShortcutInfo2 to place and the widget view that
                // goes into it.
                final DockLayout folder = (DockLayout) this.first;
                final ShortcutInfo2 pinnedItem = (ShortcutInfo2) this.second;
                final HostedAppWidgetView widgetAppView = (HostedAppWidgetView) this.third;

                // Inflating with a null root and attachToRoot false yields a view without layout
                // params, which are supplied explicitly below. The layout's root must be a
                // WidgetHost or the cast that follows throws ClassCastException.
                View wrapperView = LayoutInflater.from(folder.activity).inflate(R.layout.widget_wrapper, (ViewGroup) null, false);
                // Throws NullPointerException if inflation returned null, before anything is added
                // to the dock.
                wrapperView.getClass();
                WidgetHost parentHost = (WidgetHost) wrapperView;
                // Size and position are whole cells converted to pixels: with cellWidth 100,
                // cellHeight 120, spanX 2, spanY 1, cellX 1 and cellY 3, the host is 200 by 120
                // and sits 100 from the left and 360 from the top.
                int width = folder.cellWidth * pinnedItem.spanX;
                int height = folder.cellHeight * pinnedItem.spanY;

                ViewGroup.MarginLayoutParams marginLayoutParams = new CellLayoutParams(width, height);
                marginLayoutParams.topMargin = folder.cellHeight * pinnedItem.cellY;
                marginLayoutParams.leftMargin = folder.cellWidth * pinnedItem.cellX;

                // The host joins the dock before the widget view joins the host, so the widget
                // view is never a direct child of the dock.
                folder.addView(parentHost, marginLayoutParams);
                parentHost.addView(widgetAppView);
                // Padding is stored per widget id, for example under WIDGETPADDING7 for widget 7,
                // defaults to 0, and one value is applied to all four sides.
                int padding = Prefs.get().getInt("WIDGETPADDING" + pinnedItem.widgetId, 0);
                parentHost.setPadding(padding, padding, padding, padding);

                // The host carries its item as a tag and the item points back to the host through
                // its view field, linking the two both ways.
                parentHost.setTag(pinnedItem);

                // A click listener is attached only when the hosted view reports no provider info;
                // a view with provider info gets none from this code.
                if (widgetAppView.getAppWidgetInfo() == null) {
                    parentHost.setOnClickListener(new ItemClickListener(folder, 1));
                }

                // The dock passes 0 to the touch handler and 0 to the long-click listener, where
                // the home grid case passes 2 and 1.
                parentHost.setOnTouchListener(new TouchHandler(0, folder));
                parentHost.setOnLongClickListener(new DrawerLongClickListener(folder, 0));
                // Set before addItem, so the item handed to the drag controller already refers to
                // its host view.
                pinnedItem.view = parentHost;

                final HomeDragController dragController = folder.dragController;
                // Throws NullPointerException if the dock has no drag controller, before addItem
                // is reached.
                dragController.getClass();
                // The true flag marks the item as belonging to the dock; case 1 passes false for
                // the home grid.
                dragController.addItem(pinnedItem, true, folder.pageId);
                break;
            }

            // Same steps as case 0 for a HomeGridLayout: it inflates from grid.context, uses
            // LauncherClickListener, and registers the item under grid.pageIndex with the dock
            // flag false.
            case 1: {
                final HomeGridLayout grid = (HomeGridLayout) this.first;
                ShortcutInfo2 item = (ShortcutInfo2) this.second;
                HostedAppWidgetView widgetView = (HostedAppWidgetView) this.third;
                View wrapperView = LayoutInflater.from(grid.context).inflate(R.layout.widget_wrapper, (ViewGroup) null, false);
                wrapperView.getClass();
                WidgetHost host = (WidgetHost) wrapperView;
                ViewGroup.MarginLayoutParams params = new CellLayoutParams(grid.cellWidth * item.spanX, grid.cellHeight * item.spanY);
                params.topMargin = grid.cellHeight * item.cellY;
                params.leftMargin = grid.cellWidth * item.cellX;
                grid.addView(host, params);
                host.addView(widgetView);
                // Reads the same WIDGETPADDING key form as the dock case, so a widget id maps to
                // one padding value in either container.
                int padding = Prefs.get().getInt("WIDGETPADDING" + item.widgetId, 0);
                host.setPadding(padding, padding, padding, padding);
                // Here view is set before the tag; both still happen before the item reaches the
                // drag controller.
                item.view = host;
                host.setTag(item);
                if (widgetView.getAppWidgetInfo() == null) {
                    host.setOnClickListener(new LauncherClickListener(grid, 1));
                }

                host.setOnTouchListener(new TouchHandler(2, grid));
                host.setOnLongClickListener(new DrawerLongClickListener(grid, 1));
                HomeDragController dragController = grid.mController;
                dragController.getClass();
                dragController.addItem(item, false, grid.pageIndex);
                return;
            }
            case 2: {
                // These three casts sit outside the try, so a wrong argument type throws out of
                // run instead of reaching callback.onError.
                IconFilter loader = (IconFilter) this.first;
                Strings callback = (Strings) this.second;
                final ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;

                try {
                    FontEmojiConfig config = FontEmojiConfig.create(loader.context);
                    // A null config is turned into an exception so it takes the same catch path as
                    // any other failure: the callback gets onError and the executor is shut down.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    // The same config.loader is used twice: cast to FontMetadataLoader to set its
                    // executor while holding its lock, then cast to MetadataLoader to start
                    // loading with a MetadataLoadCallback built from the callback and executor. On
                    // success the executor is not shut down here; it is handed to that callback.
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) config.loader;
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = executor;
                    }

                    ((MetadataLoader) config.loader).load(new MetadataLoadCallback(callback, executor));

                } catch (Throwable e) {
                    // Catches Throwable, so Errors are reported as well as exceptions; shutdown
                    // stops the executor from taking new tasks while already queued ones still
                    // run.
                    callback.onError(e);
                    executor.shutdown();
                }
                break;
            }

            default: {
                // A null previous version throws when compared below; the outer catch absorbs it
                // and the rest of setup and migrations is skipped.
                final HomeActivity activity = (HomeActivity) this.first;
                final String prevVersion = (String) this.second;
                final String currVersion = (String) this.third;
                // FirstRunSetup gets the screen size once; the migrations below use it through
                // setup.width, dpToPx and scaleTextSize.
                FirstRunSetup setup = new FirstRunSetup(activity, activity.screenWidth, activity.screenHeight);
                // When ADDED_VALUES is already true the status-height check below is skipped and
                // the flow goes straight to gestures and migrations.
                boolean checkValues = Prefs.get().getBoolean("ADDED_VALUES", false);

                // Without a stored status bar height only the initial setup runs; the migrations are skipped.
                try {
                // Breaking out of this labelled block jumps past gestures and migrations but stays
                // inside the try, so the latch release and screen setup below still run.
                setupAndMigrate:
                {
                    if (!checkValues) {
                        // The default of -10 makes a missing key negative; a stored height of 0 or
                        // more is treated as an older install whose state is read from the
                        // CreateDB database.
                        int last_statusheight = Prefs.get().getInt("STATUSHEIGHT", -10);
                        if (last_statusheight >= 0) {
                            SharedPreferences.Editor prefeditor = Prefs.get().edit();

                            SQLiteDatabase db = activity.openOrCreateDatabase("CreateDB", Context.MODE_PRIVATE, null);
                            Cursor cursor = db.rawQuery("SELECT * FROM createla", null);
                            cursor.getClass();
                            // The row count in createla sets both flags: 0 rows leaves both false,
                            // 1 row sets only ADDED_VALUES, 2 or more set both. If the table does
                            // not exist, rawQuery throws and the outer catch skips the rest of
                            // setup and migrations.
                            int result = cursor.getCount();
                            cursor.close();

                            prefeditor.putBoolean("ADDED_VALUES", result > 0);
                            prefeditor.putBoolean("ADDED_GESTURES", result > 1);
                            prefeditor.commit();

                        } else {
                            try {
                                // Errors from reseeding are ignored and the break follows either
                                // way, so this path runs no gesture setup, no migration and no
                                // VERSION write on this launch.
                                setup.resetAndSeedDatabase();
                            } catch (Exception e) {
                            }
                            break setupAndMigrate;
                        }

                    }
                    // Reached when ADDED_VALUES was already true or was just derived from
                    // CreateDB; gestures are created only when no flag says they exist.
                    checkValues = Prefs.get().getBoolean("ADDED_GESTURES", false);
                    if (!checkValues) {
                        setup.initGestures();
                    }

                    // With an unchanged version only the one-off file move can run, guarded by its
                    // own flag.
                    if (prevVersion.equals(currVersion)) {

                        checkValues = Prefs.get().getBoolean("addExistingFilesToNewStorage", false);
                        if (!checkValues) {
                            setup.moveFilesToStorage();

                        }

                    } else {
                        // The previous version must be a whole number; anything else throws
                        // NumberFormatException and ends the migrations for this launch.
                        int version = Integer.valueOf(prevVersion);

                        // The version checks are cumulative: each block runs when the previous
                        // version is below its threshold, so an upgrade from 17 skips the below-10
                        // and below-15 blocks and runs every block from below 18 through below 52,
                        // in order. THEME 0 maps both colours here to black, any other theme to
                        // white.
                        if(version < 10 ){
                            Prefs.get().edit().putInt("NAVHEADERTXTCLR",Prefs.get().getInt("THEME",0)==0?Color.BLACK:Color.WHITE).putInt("ICONCOLR", Prefs.get().getInt("THEME", 0) == 0 ? Color.BLACK : Color.WHITE).putBoolean("CUSTOMHDRAWER",false).commit();
                        }


                        // Not tied to a version: it runs on the first version change that finds
                        // DoubleLongSwipe unset, adding double-tap and long-click rows to the
                        // swipe table with matching preferences, and the committed flag keeps it
                        // from running again.
                        checkValues=Prefs.get().getBoolean("DoubleLongSwipe",false);
                        if(!checkValues){
                            AppDatabase.swipeDb.execSQL("INSERT INTO swipe VALUES('doubletap','g.app.gl.al','g.app.gl.al.CONTACT');");
                            Prefs.get().edit().putString("doubletapcna","g.app.gl.al.CONTACT").putString("doubletap", activity.getString(R.string.contacts)).putString("longclickcna", "g.app.gl.al.OPTIONS").putString("longclick", activity.getString(R.string.settings)).putBoolean("DoubleLongSwipe", true).putBoolean("GESTUREINITIALIZED", true).commit();
                            AppDatabase.swipeDb.execSQL("INSERT INTO swipe VALUES('longclick','g.app.gl.al','g.app.gl.al.OPTIONS');");

                        }

                        // Installs without ISPRO lose the four swipe rows whose types end in 2;
                        // with ISPRO true they are kept.
                        if(version<15){
                            boolean isPro = Prefs.get().getBoolean("ISPRO", false);
                            if(!isPro) {
                                AppDatabase.swipeDb.execSQL("DELETE FROM swipe WHERE type='swipedown2'");
                                AppDatabase.swipeDb.execSQL("DELETE FROM swipe WHERE type='swipeup2'");
                                AppDatabase.swipeDb.execSQL("DELETE FROM swipe WHERE type='swipeleft2'");
                                AppDatabase.swipeDb.execSQL("DELETE FROM swipe WHERE type='swiperight2'");
                            }
                        }


                        if (version < 18) {

                            setup.saveDockLayout();

                        }

                        if(version<20){



                            // This block uses two editors: prefeditor collects card, folder, dock
                            // and colour changes and commits near the end, while the grid sizes
                            // are committed at once on a separate editor; their keys do not
                            // overlap.
                            SharedPreferences.Editor prefeditor = Prefs.get().edit();

                            int cardbackground = Prefs.get().getInt("CARDBKGRNDCLR", Color.WHITE);
                            // Alpha at or below 80 is raised to 80 with the same RGB, so
                            // 0x20FFFFFF, alpha 32, becomes alpha 80; the white default keeps
                            // alpha 255.
                            if(Color.alpha(cardbackground)<=80){
                                cardbackground=Color.argb(80,Color.red(cardbackground),Color.green(cardbackground),Color.blue(cardbackground));
                            }
                            prefeditor.putInt("CARDBKGRNDCLR",cardbackground);

                            int forigetxtsize = Prefs.get().getInt("FOLDERTXTSIZE", 10);
                            forigetxtsize = setup.scaleTextSize(forigetxtsize);

                            int fclnno = Prefs.get().getInt("FOLDERCLNNO", 4);
                            // Folder columns are kept at three or more, and the key is rewritten
                            // only when it had to be raised.
                            if(fclnno<3){
                                fclnno=3;
                                prefeditor.putInt("FOLDERCLNNO", fclnno);
                            }

                            // Width available to cells is the screen width less 16dp; the version
                            // below 37 block computes its widths the same way.
                            int txtwidth = activity.screenWidth - setup.dpToPx(16);
                            FirstRunSetup.saveFolderLayout(txtwidth, forigetxtsize, Prefs.get().getInt("FOLDERIMGHEIGHT", 50), fclnno);

                            int txtsize = Prefs.get().getInt("TXTSIZE", 10);
                            txtsize = setup.scaleTextSize(txtsize);

                            int imgheight = Prefs.get().getInt("IMGHEIGHT", 50);
                           // The stored status height wins over the measured one, and the toolbar
                           // height is added before the total is subtracted from the screen
                           // height.
                           int statusheight=Prefs.get().getInt("STATUSHEIGHT",setup.getStatusBarHeight());
                           statusheight+=setup.dpToPx(Prefs.toolbarHeight);

                            SharedPreferences userpref = Prefs.get();
                            Resources resources = activity.getResources();
                            // getIdentifier returns 0 when the system has no navigation_bar_height
                            // dimen, giving a height of 0; a stored NAVHEIGHT overrides either
                            // result.
                            int navHeight = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                            navHeight=navHeight>0?resources.getDimensionPixelSize(navHeight):0;
                            navHeight=userpref.getInt("NAVHEIGHT",navHeight);

                            int screenheight = activity.screenHeight - (statusheight+navHeight);

                            int rowno = Prefs.get().getInt("ROWNO", 5);
                            int colno = Prefs.get().getInt("COLUMNNO", 4);

                            // Each cell gets an equal share after 2dp for every gap between and
                            // around rows or columns. With a usable height of 1600, rowno 5 and
                            // Dp.toPx(12) of 36, txtheight is 1564 / 5 = 312; with a width of
                            // 1032, colno 4 and Dp.toPx(10) of 30, txtwidth2 is 1002 / 4 = 250. A
                            // rowno or colno of 0 throws ArithmeticException and ends the
                            // migrations.
                            int txtheight = (screenheight - Dp.toPx(2 * (rowno + 1))) / rowno;
                            int txtwidth2 = (txtwidth - Dp.toPx(2 * (colno + 1))) / colno;

                            // Continuing the example, min is 250 and iconheight (int)(250 / 1.3) =
                            // 192, so the default image height 50 stays; a stored height above 192
                            // would be cut to 192.
                            int min = txtheight > txtwidth2 ? txtwidth2 : txtheight;
                            int iconheight = (int) (min / 1.3);
                            imgheight = iconheight > imgheight ? imgheight : iconheight;


                            // Only entries 2 to 5 are read: 2 caps the label text size, 3 is the
                            // image height, 4 the label height and 5 the cell width. In the
                            // example they are (int)(58 / 1.5) = 38, 50, 312 - 50 = 262 and 250.
                            int[] array = {txtheight, iconheight, (int) ((min - iconheight) / 1.5), imgheight, txtheight - imgheight, txtwidth2};

                            // The text size may be at most two below entry 2, so the cap is 36 in
                            // the example.
                            int labelsize = array[2] - 2;
                            txtsize = labelsize > txtsize ? txtsize : labelsize;

                            Prefs.get().edit().putInt("TXTHEIGHT", array[4]).putInt("TXTWIDTH", array[5]).putInt("IMGHEIGHT", array[3]).putInt("TXTSIZE", txtsize).commit();

                            // Gesture layout uses the scaled GESTXTSIZE and the stored
                            // GESIMGHEIGHT, with 10 and 50 when missing.
                            setup.saveGestureLayout(setup.scaleTextSize(Prefs.get().getInt("GESTXTSIZE", 10)), Prefs.get().getInt("GESIMGHEIGHT", 50));

                            // Dock sizing only applies to installs at version 18 or newer; older
                            // ones get their dock from saveDockLayout above.
                            if(version>=18) {
                                int dock_forigetxtsize = Prefs.get().getInt("DOCKTXTSIZE", 8);
                                dock_forigetxtsize = setup.scaleTextSize(dock_forigetxtsize);
                                int dockimgheight = Prefs.get().getInt("DOCKIMGHEIGHT", 50);
                                int dockitemsno = Prefs.get().getInt("DOCKITEMSNO", 5);
                                int dockHeightDpValue = setup.dpToPx(80);

                                // dock_txtwidth splits the screen width evenly, while the cell
                                // size first subtracts 2dp per gap between items. With width 1080,
                                // 5 items and Dp.toPx(8) of 24 they are 216 and 1056 / 5 = 211. A
                                // DOCKITEMSNO of 0 throws ArithmeticException and ends the
                                // migrations.
                                int dock_txtwidth = activity.screenWidth / dockitemsno;
                                int dock_txtheight = (activity.screenWidth - Dp.toPx(2 * (dockitemsno - 1))) / dockitemsno;

                                // The cell is capped at 80dp; if that is 240 pixels the example
                                // keeps 211, giving an icon of 162, a text cap of (int)(49 / 1.5)
                                // = 32 and a label height of 211 - 50 = 161.
                                int min_dock = dock_txtheight > dockHeightDpValue ? (int) dockHeightDpValue : dock_txtheight;
                                int dockiconheight = (int) (min_dock / 1.3);
                                dockimgheight = dockiconheight > dockimgheight ? dockimgheight : dockiconheight;


                                int[] dock_array = {min_dock, dockiconheight, (int) ((min_dock - dockiconheight) / 1.5), dockimgheight, min_dock - dockimgheight, dock_txtwidth};

                                int dock_txtheight_res = dock_array[2];
                                int dock_iconheight_res = dock_array[3];
                                int dock_txtlable_res = dock_array[4];
                                // The stored dock text size is the smaller of the scaled
                                // DOCKTXTSIZE and that cap, and each CURRENT key receives the same
                                // value as its base key.
                                dock_txtheight_res = dock_txtheight_res > dock_forigetxtsize ? dock_forigetxtsize : dock_txtheight_res;

                                prefeditor.putInt("DOCKTXTWIDTH", dock_array[5]);
                                prefeditor.putInt("DOCKTXTHEIGHT", dock_txtlable_res);
                                prefeditor.putInt("DOCKIMGHEIGHT", dock_iconheight_res);
                                prefeditor.putInt("DOCKIMGHEIGHTCURRENT", dock_iconheight_res);
                                prefeditor.putInt("DOCKTXTSIZE", dock_txtheight_res);
                                prefeditor.putInt("DOCKTXTSIZECURRENT", dock_txtheight_res);
                                // DOCKHEIGHT adds 10dp to the image and label heights, so 10dp
                                // plus 50 plus 161 pixels in the example.
                                prefeditor.putInt("DOCKHEIGHT", setup.dpToPx(10) + (dock_iconheight_res + dock_txtlable_res));
                            }

                            prefeditor.remove("HOMEGESPOS");

                            // The colour is read before the editor commits, so the old
                            // NAVHEADERTXTCLR value moves to USERNAMECLR before its key is
                            // removed; the given default is used when it was never set.
                            prefeditor.putInt("USERNAMECLR",Prefs.get().getInt("NAVHEADERTXTCLR",0xFF0D98F4));

                            prefeditor.remove("NAVHEADERTXTCLR");

                            prefeditor.commit();

                            setup.moveFilesToStorage();

                            // IF EXISTS lets both drops succeed on databases that never had these
                            // widget tables.
                            SQLiteDatabase db = activity.openOrCreateDatabase("WidgetDB", Context.MODE_PRIVATE,null);
                            db.execSQL("DROP TABLE IF EXISTS widgetdrawer");
                            db.execSQL("DROP TABLE IF EXISTS widgetmain");
                            db.close();

                            // One ShortcutInfo2 is reused for every row of the quick table: shared
                            // fields are set once, and each row resets id and overwrites cellX,
                            // package and class before insertItem.
                            ShortcutInfo2 QSItem1 = new ShortcutInfo2();
                            QSItem1.pageId = -1;
                            QSItem1.cellY = 0;
                            QSItem1.spanX = 1;
                            QSItem1.spanY = 1;
                            QSItem1.label = Prefs.defaultLabel;
                            QSItem1.user = null;
                            QSItem1.title = "";
                            QSItem1.customIconBytes = null;
                            Cursor qsCursor = AppDatabase.viewDb.rawQuery("SELECT * FROM quick", null);
                            qsCursor.getClass();
                            int k = 0;

                            // If counting fails k stays 0 and no row is copied, but the cursor is
                            // still closed and the quick table still dropped.
                            try {
                                k = qsCursor.getCount();

                            } catch (Exception e) {
                            }

                            if (k > 0) {

                                while (qsCursor.moveToNext()) {

                                    QSItem1.id = 0;
                                    String position = qsCursor.getString(0);
                                    position.getClass();
                                    // cellX comes from the characters after the first five of the
                                    // position column, minus one, so a suffix of 3 gives column 2.
                                    // A null or non-numeric value throws and ends the migrations.
                                    QSItem1.cellX = Integer.valueOf(position.substring(5)).intValue()-1;

                                    QSItem1.setPackageName(qsCursor.getString(1));
                                    QSItem1.className = qsCursor.getString(2);

                                    Strings.insertItem(QSItem1);

                                }

                            }
                            qsCursor.close();

                            // Once the quick table is gone, fingerprint setup and a home layout
                            // save follow, then item listeners are notified of the change.
                            AppDatabase.viewDb.execSQL("DROP TABLE IF EXISTS quick");
                            setup.setupFingerprint();
                            setup.saveHomeLayout();
                            Strings.notifyItemsChanged();

                        }
                        if(version<21){
                            FlagStore.putBoolean("HOMEFULLGESTURE",true);

                        }
                        if(version<30){
                            int j;

                            SQLiteDatabase db = AppDatabase.viewDb;
                            // The check throws UninitializedPropertyAccessException when viewDb is
                            // null, so the next line is not reached in that case.
                            if (db == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewdb");
                                throw null;
                            }
                            Cursor cursor = db.rawQuery("SELECT id,pageid,x,y,pname,cname FROM drag_drop_table", null);
                            cursor.getClass();

                            // A failed count is treated as no rows, and the cursor is still closed
                            // below.
                            try {
                                j = cursor.getCount();
                            } catch (Exception e) {
                                j = 0;
                            }

                            if (j > 0) {

                                while (cursor.moveToNext()) {
                                    ShortcutInfo2 item = new ShortcutInfo2();
                                    item.id = cursor.getInt(0);
                                    item.pageId = cursor.getInt(1);
                                    item.cellX = cursor.getInt(2);
                                    item.cellY = cursor.getInt(3);
                                    item.setPackageName(cursor.getString(4));
                                    item.className = cursor.getString(5);
                                    // Rows whose class is Prefs.homeClassName load an icon result
                                    // for their package; other rows get the default label unless
                                    // their class starts with either of the two prefixes, in which
                                    // case they are left unchanged.
                                    boolean isPack = Intrinsics.areEqual(item.className,Prefs.homeClassName);
                                    if(isPack){
                                        AppDatabase.loadIconResult(item.packageName, activity, true, 12);
                                    }else{
                                        String PREF=Prefs.cnamePrefix;
                                        PREF.getClass();
                                        String PREF2=Prefs.altCnamePrefix;
                                        PREF2.getClass();
                                        if(!item.className.startsWith(PREF) && !item.className.startsWith(PREF2)){
                                            // The label is bound as a parameter and the id comes
                                            // from the same row's integer column.
                                            AppDatabase.viewDb.execSQL("UPDATE drag_drop_table SET label=? WHERE id="+item.id, new Object[]{Prefs.defaultLabel});
                                        }
                                    }

                                }
                            }

                            cursor.close();

                        	// The single dock colour becomes the fill of a new background style
                        	// with a 1dp stroke and all four DOCKBK left and right top and bottom
                        	// values at 0. DOCKCOLOUR is read while the editor is being built, so
                        	// its value is copied before the key is removed, and ISNAVINDISP seeds
                        	// DOCKBKdrawnavbar.
                        	Prefs.get().edit().putInt("DOCKBKstrokesize",setup.dpToPx(1)).putInt("DOCKBKrighttop",0).putInt("DOCKBKrightbottom",0).putInt("DOCKBKlefttop",0).putInt("DOCKBKleftbottom",0).putInt("DOCKBKstrokeclr",0x00FFFFFF).putInt("DOCKBKbkclr",Prefs.get().getInt("DOCKCOLOUR",0x10FFFFFF)).putBoolean("DOCKBKmtop",false).putBoolean("DOCKBKmbottom",false).putBoolean("DOCKBKmright",false).putBoolean("DOCKBKmleft",false).putBoolean("DOCKBKdrawnavbar",Prefs.get().getBoolean("ISNAVINDISP",false)).remove("DOCKCOLOUR").commit();


                        }
                        if(version<32){
                        	SharedPreferences.Editor prefeditor = Prefs.get().edit();
                        	// For upgrades from below 10 this overwrites the ICONCOLR set in the
                        	// below-10 block with DICONCOLR, or black when that key is missing.
                        	prefeditor.putInt("ICONCOLR",Prefs.get().getInt("DICONCOLR",Color.BLACK));
                            prefeditor.remove("DICONCOLR");
                        	prefeditor.commit();
                        }
                        // SWIPE is forced on here; the below-42 block later reads it to seed both
                        // swipe-finger settings.
                        if(version<33){
                        	SharedPreferences.Editor prefeditor = Prefs.get().edit();
                        	prefeditor.putBoolean("SWIPE",true);
                        	prefeditor.commit();
                        }

                        if(version<34){
                        	setup.lockSettingsApp();
                        }
                        if(version<37){
                            int clnno;
                            int width;
                            SharedPreferences.Editor editor = Prefs.get().edit();


                            clnno = Prefs.get().getInt("FOLDERCLNNO", 3);
                            width = setup.width;
                            // Cell width is the screen width less 16dp and 2dp per column gap,
                            // divided by the count: width 1080, 3 columns, Dp.toPx(16) of 48 and
                            // Dp.toPx(8) of 24 give 1008 / 3 = 336. A column count of 0 throws
                            // ArithmeticException and ends the migrations.
                            editor.putInt("FOLDERTXTWIDTH", (width - Dp.toPx(16) - Dp.toPx(2 * (clnno + 1))) / clnno);

                            clnno = Prefs.get().getInt("COLUMNNO", 4);
                            editor.putInt("TXTWIDTH", (width - Dp.toPx(16) - Dp.toPx(2 * (clnno + 1))) / clnno);

                            // A status bar taller than 25dp is recorded as a notch.
                            editor.putBoolean("HAVE_NOTCH", setup.getStatusBarHeight() > setup.dpToPx(25));
                            editor.putBoolean("REMEMBERPOSDRAWER", true);
                            editor.putBoolean("FOLDERCLOSEONLAUNCH", false);
                            editor.putBoolean("GESCLOSEONLAUNCH", false);
                            editor.putBoolean("KEEPDRAWERBK", false);
                            // apply writes to disk asynchronously, unlike the commits elsewhere,
                            // but later reads through Prefs.get() see the values at once.
                            editor.apply();

                            // CreateDB is the database read by the older-install branch at the
                            // start; it is deleted here.
                            activity.deleteDatabase("CreateDB");

                            ContentValues lockercv = new ContentValues();
                            lockercv.put("name", "statusHeight");
                            lockercv.put("value", Prefs.get().getInt("STATUSHEIGHT",setup.getStatusBarHeight()));

                            // SQLiteDatabase.insert reports failure by returning -1 rather than
                            // throwing, and that result is not checked here.
                            AppDatabase.pdb.insert("augutils", (String)null, lockercv);
                            // Adding an existing column throws when this block runs again after a
                            // later migration failed, so that error is ignored.
                            try{
                                AppDatabase.folderdb.execSQL("ALTER TABLE folderapps ADD COLUMN position INTEGER DEFAULT 0");
                            }catch (Exception e){

                            }
                        }

                        if(version<39){
                            try{
                                ContentValues lockercv = new ContentValues();
                                lockercv.put("position", 0);
                                // A null where clause updates every folderapps row, putting all
                                // positions back to 0; failures are ignored.
                                AppDatabase.folderdb.update("folderapps", lockercv,(String)null,null);
                            }catch (Exception e){

                            }


                        }

                        if(version<42){
                            try{
                                // Old settings fan out into separate ones: BLACKSYSTEMDECOR feeds
                                // both the nav and status keys and is removed, ISINVISNAV seeds
                                // ISINVISSTATUS, and SWIPE seeds the one- and two-finger swipe
                                // keys.
                                boolean def_nav_theme=Prefs.get().getBoolean("BLACKSYSTEMDECOR",false);

                                boolean def_is_invisNav=Prefs.get().getBoolean("ISINVISNAV",true);
                                boolean def_swipe=Prefs.get().getBoolean("SWIPE",true);

                                Prefs.get().edit().putBoolean("BLACKSYSTEMDECORNAV",def_nav_theme).putBoolean("BLACKSYSTEMDECORSTATUS",def_nav_theme).putBoolean("ISINVISSTATUS",def_is_invisNav).putBoolean("SWIPE_ONE_FINGER",def_swipe).putBoolean("SWIPE_TWO_FINGER",def_swipe).remove("BLACKSYSTEMDECOR").apply();
                                // The insert shares the try with the preference changes, so a
                                // failing insert is ignored after those changes have already been
                                // applied.
                                AppDatabase.pdb.execSQL("INSERT INTO augutils VALUES('defaultLockerBk','-32768');");


                            }catch (Exception e){

                            }
                        }
                        if(version<44){
                            // The locker colour is read with its default, written into the
                            // defaultLockerBk row, then stored back so the key exists even if it
                            // was missing.
                            int def_locker_color=Prefs.get().getInt("DEF_LOCKERBKCLR",0xFFFF8000);
                            try{
                                 AppDatabase.pdb.execSQL("UPDATE augutils SET value='"+def_locker_color+"' WHERE name='defaultLockerBk'");

                            }catch (Exception e){

                            }
                            SharedPreferences.Editor prefs=Prefs.get().edit();
                            prefs.putInt("DEF_LOCKERBKCLR",def_locker_color);

                            // Writing ADAPTIVE with its own value, or true when missing, makes the
                            // key explicit without changing a stored choice.
                            prefs.putBoolean("ADAPTIVE",Prefs.get().getBoolean("ADAPTIVE",true));
                            // Each CURRENT key is filled by FirstRunSetup.currentSize from that
                            // key, its base size key and its visibility key, for ten size keys in
                            // all.
                            prefs.putInt("TXTSIZECURRENT",FirstRunSetup.currentSize("TXTSIZECURRENT", "TXTSIZE", "TXTVISIBLE"));
                            prefs.putInt("IMGHEIGHTCURRENT",FirstRunSetup.currentSize("IMGHEIGHTCURRENT", "IMGHEIGHT", "IMGVISIBLE"));
                            prefs.putInt("HOMETXTSIZECURRENT",FirstRunSetup.currentSize("HOMETXTSIZECURRENT", "HOMETXTSIZE", "HOMETXTVISIBLE"));
                            prefs.putInt("HOMEIMGHEIGHTCURRENT",FirstRunSetup.currentSize("HOMEIMGHEIGHTCURRENT", "HOMEIMGHEIGHT", "HOMEIMGVISIBLE"));
                            prefs.putInt("GESTXTSIZECURRENT",FirstRunSetup.currentSize("GESTXTSIZECURRENT", "GESTXTSIZE", "GESTXTVISIBLE"));
                            prefs.putInt("GESIMGHEIGHTCURRENT",FirstRunSetup.currentSize("GESIMGHEIGHTCURRENT", "GESIMGHEIGHT", "GESIMGVISIBLE"));
                            prefs.putInt("DOCKTXTSIZECURRENT",FirstRunSetup.currentSize("DOCKTXTSIZECURRENT", "DOCKTXTSIZE", "DOCKTXTVISIBLE"));
                            prefs.putInt("DOCKIMGHEIGHTCURRENT",FirstRunSetup.currentSize("DOCKIMGHEIGHTCURRENT", "DOCKIMGHEIGHT", "DOCKIMGVISIBLE"));
                            prefs.putInt("FOLDERTXTSIZECURRENT",FirstRunSetup.currentSize("FOLDERTXTSIZECURRENT","FOLDERTXTSIZE","FOLDERTXTVISIBLE"));
                            prefs.putInt("FOLDERIMGHEIGHTCURRENT",FirstRunSetup.currentSize("FOLDERIMGHEIGHTCURRENT","FOLDERIMGHEIGHT","FOLDERIMGVISIBLE"));
                            prefs.commit();
                        }

                        if(version<46){
                            // This drop is outside the inner try, so its failure ends the
                            // migrations; the rest of the block swallows its own errors.
                            AppDatabase.viewDb.execSQL("DROP TABLE IF EXISTS app_cache_table");
                            try{
                                SharedPreferences.Editor prefs=Prefs.get().edit();

                                Cursor cursor=AppDatabase.viewDb.rawQuery("SELECT * FROM drawer_edit_table",null);
                                cursor.getClass();

                                // Each edited drawer entry moves to files: column 0 is the
                                // component, 1 the user, 2 the icon bytes and 3 the label. A null
                                // component or user throws at getClass and skips the rest of this
                                // block, including the drop and the DIY cleanup.
                                while (cursor.moveToNext()) {
                                    String compName=cursor.getString(0);
                                    String userName=cursor.getString(1);
                                    byte[] newIcon=cursor.getBlob(2);
                                    String newLabel=cursor.getString(3);

                                    compName.getClass();
                                    userName.getClass();

                                    AppFiles.saveIconBytes(compName,userName,newIcon);
                                    AppFiles.saveLabelText(compName,userName,newLabel);
                                }

                                cursor.close();
                                AppDatabase.viewDb.execSQL("DROP TABLE IF EXISTS drawer_edit_table");

                                // Keys starting with DIY are collected while iterating all
                                // preferences and removed through the editor afterwards, so the
                                // map being iterated is never changed.
                                ArrayList diyKeys=new ArrayList();

                                Map<String, ?> keys = Prefs.get().getAll();
                                keys.getClass();

                                for (Map.Entry entry : keys.entrySet()) {
                                    String key1= (String) entry.getKey();
                                    key1.getClass();
                                    if(key1.startsWith("DIY")) {
                                        entry.getKey().getClass();
                                        diyKeys.add(entry.getKey());
                                    }
                                }

                                final int loopEnd=diyKeys.size();
                                for(int i=0;i<loopEnd;i++){
                                    String next = (String)diyKeys.get(i);
                                    prefs.remove(next);
                                }
                                prefs.putBoolean("ANIMATION",true);
                                prefs.apply();

                            } catch (Exception e1) {

                            }
                        }

                        if(version<52){
                            setup.initDefaultApps();
                        }

                        // Reached only when every block above finished without an exception
                        // escaping to the outer catch; otherwise VERSION keeps its old value.
                        Prefs.get().edit().putString("VERSION", currVersion).apply();

                    }
                }
                } catch (Exception e) {
                }

                // The migration latch is released whether setup and migrations succeeded, failed
                // or were skipped, and before the remaining screen setup below.
                CountDownLatch migrationLatch = Strings.migrationLatch;
                migrationLatch.getClass();
                migrationLatch.countDown();
                // Static screen state is reset to a freshly created, idle home screen with a
                // reload pending.
                HomeActivity.isCreated = true;
                HomeActivity.isStopped = false;
                HomeActivity.resumeCount = 0;
                HomeActivity.isEditing = false;
                HomeActivity.isDragging = false;
                HomeActivity.needsReload = true;
                HomeActivity.isDrawerOpen = false;
                HomeActivity.isFolderOpen = false;
                // The old listener is removed here and a new PrefsChangeListener for this activity
                // is registered further down, so only that one stays registered.
                Prefs.get().unregisterOnSharedPreferenceChangeListener(Prefs.prefsListener);

                try {
                    // Errors are ignored, but the first call that throws skips the remaining
                    // unregister calls in this block.
                    activity.unregisterReceiver(Prefs.screenOnReceiver);
                    activity.unregisterReceiver(Prefs.badgeReceiver);
                    activity.unregisterReceiver(Prefs.profileReceiver);
                    Prefs.launcherApps().unregisterCallback(Prefs.launcherAppsCallback);

                } catch (Exception e) {
                }

                if (HomeActivity.isUnreadCountEnabled()) {
                    // On API 24 and up the listener component is disabled and re-enabled, then a
                    // rebind is requested; older versions start the listener as a service
                    // directly.
                    if (Build.VERSION.SDK_INT >= 24) {
                        ComponentName serviceName = new ComponentName(activity, NotificationListener.class);
                        PackageManager packageManager = activity.getPackageManager();
                        packageManager.getClass();
                        packageManager.setComponentEnabledSetting(serviceName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                        packageManager.setComponentEnabledSetting(serviceName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                        
                    	NotificationListenerService.requestRebind(serviceName);
                    } else {

                        activity.startService(new Intent(activity, NotificationListener.class));
                    }
                }

                // When owner mode is on and CHNGEUSERONLOCK is true, its default, owner mode is
                // cleared in the flag store, the static field and the owner table.
                Prefs.isOwner = Prefs.get().getBoolean("IMOWNER", false);
                if (Prefs.isOwner) {

                    if(Prefs.get().getBoolean("CHNGEUSERONLOCK",true)) {
                        FlagStore.putBoolean("IMOWNER", false);
                        Prefs.isOwner = false;
                        AppDatabase.lockDb.execSQL("UPDATE owner SET no=0");
                    }
                }

                activity.callData = new CallData();
                activity.callData.holder = activity;
                activity.callData.table = activity;
                activity.callData.mode = "";

                // Unread counts stay on only if this package appears in the system's
                // enabled_notification_listeners setting; an empty or missing setting turns them
                // off.
                boolean listenerEnabled = false;

                if (HomeActivity.isUnreadCountEnabled()) {
                    String packageName = activity.getPackageName();

                    String enabledListeners = Settings.Secure.getString(activity.getContentResolver(), "enabled_notification_listeners");

                    if (!TextUtils.isEmpty(enabledListeners)) {

                        enabledListeners.getClass();
                        // The setting is split on colons by hand, and with no colon the whole
                        // string is one entry. For p.one/.S:p.two/.T: the parts are p.one/.S,
                        // p.two/.T and an empty string.
                        Pattern separator = Pattern.compile(":");
                        separator.getClass();
                        Matcher matcher = separator.matcher(enabledListeners);
                        List cn1;
                        if (!matcher.find()) {
                            cn1 = AppDatabase.listOf(enabledListeners.toString());
                        } else {
                            ArrayList parts = new ArrayList(10);
                            int start = 0;

                            do {
                                parts.add(enabledListeners.subSequence(start, matcher.start()).toString());
                                start = matcher.end();
                            } while (matcher.find());

                            parts.add(enabledListeners.subSequence(start, enabledListeners.length()).toString());
                            cn1 = parts;
                        }

                        // Trailing empty entries are dropped.
                        Collection listEnabledPackages;
                        trimmed:
                        {
                            if(!cn1.isEmpty()) {
                                // Walking back from the end, the first non-empty entry's index
                                // plus one is the count kept: in the example previous() skips the
                                // empty entry and returns index 1, so two entries are taken.
                                ListIterator iter = cn1.listIterator(cn1.size());

                                while (iter.hasPrevious()) {
                                    if(((String) iter.previous()).length() != 0){
                                        listEnabledPackages = CollectionsKt.take(cn1, iter.nextIndex() + 1);
                                        break trimmed;
                                    }
                                }
                            }

                            // Reached when the list is empty or every entry in it is empty.
                            listEnabledPackages = CollectionsKt.emptyList();
                        }

                        String[] strlistEnabledPackages = (String[]) listEnabledPackages.toArray(new String[0]);

                        for (String packagename : strlistEnabledPackages) {
                            packagename.getClass();
                            // unflattenFromString returns null for an entry without a slash, and
                            // such entries never match.
                            ComponentName cn = ComponentName.unflattenFromString(packagename);
                            if (cn != null && TextUtils.equals(packageName, cn.getPackageName())) {
                                listenerEnabled = true;
                                break;
                            }
                        }
                    }

                    if (!listenerEnabled) {
                        Prefs.get().edit().putBoolean("UNREADCOUNT", false).commit();
                    }
                }

                // The view database is reopened and its tables created when it was never opened or
                // has been closed, before page_table is queried.
                if (AppDatabase.viewDb == null || !AppDatabase.viewDb.isOpen()) {
                    SQLiteDatabase viewDatabase = activity.openOrCreateDatabase("ViewDB", Context.MODE_PRIVATE, null);
                    viewDatabase.getClass();
                    AppDatabase.viewDb = viewDatabase;
                    AppDatabase.createViewTables();
                }

                HomeActivity.needsReload = true;
                SharedPreferences prefs = Prefs.get();
                Cursor cursor = AppDatabase.viewDb.rawQuery("SELECT * FROM page_table", null);
                cursor.getClass();
                int val1 = cursor.getCount();
                cursor.close();
                // An empty page_table still counts as one page.
                Prefs.pageCount = val1;
                if (Prefs.pageCount < 1) {
                    Prefs.pageCount = 1;
                }

                int docksize = Prefs.get().getInt("DOCKHEIGHT", -5000);
                // -5000 marks a missing DOCKHEIGHT, which falls back to 80dp.
                activity.dockHeight = (int) (docksize == -5000 ? Dp.toPx(80) : docksize);

                Prefs.prefsListener = new PrefsChangeListener(activity);
                Prefs.get().registerOnSharedPreferenceChangeListener(Prefs.prefsListener);
                // Both callback holders are cleared and rebuilt for this activity on every setup.
                Prefs.homeCallbacks = null;
                Prefs.pageCallbacks = null;
                Prefs.homeCallbacks = new HomeCallbacks(activity, 8);
                Prefs.pageCallbacks = new HomeCallbacks(activity, 9);
                Application application = activity.getApplication();
                application.getClass();

                // Receivers are registered on the Application, and the static flag stops a later
                // activity from registering them again. On API 33 and up the badge receiver goes
                // through NotificationChannels.registerReceiverCompat.
                if (!receiversRegistered) {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.intent.action.SCREEN_ON");
                    application.registerReceiver(Prefs.screenOnReceiver, filter);
                    filter = new IntentFilter();
                    filter.addAction("g.app.gl.al.NOTIFICATION_COUNT");
                    filter.addAction("g.app.gl.al.NOTIFICATION_COUNT_REMOVED");
                    filter.addAction("android.intent.action.BADGE_COUNT_UPDATE");
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 33) {
                        NotificationChannels.registerReceiverCompat(application, Prefs.badgeReceiver, filter);
                    } else {
                        application.registerReceiver(Prefs.badgeReceiver, filter);
                    }

                    filter = new IntentFilter();
                    filter.addAction("android.intent.action.MANAGED_PROFILE_ADDED");
                    filter.addAction("android.intent.action.MANAGED_PROFILE_REMOVED");
                    // The available, unavailable and unlocked profile actions are added only on
                    // API 24 and up.
                    if (Build.VERSION.SDK_INT >= 24) {
                        filter.addAction("android.intent.action.MANAGED_PROFILE_AVAILABLE");
                        filter.addAction("android.intent.action.MANAGED_PROFILE_UNAVAILABLE");
                        filter.addAction("android.intent.action.MANAGED_PROFILE_UNLOCKED");
                    }

                    application.registerReceiver(Prefs.profileReceiver, filter);
                    receiversRegistered = true;
                }

                Resources res = activity.getResources();
                res.getClass();
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and each size is rounded up, so at
                // density 2.75 the 2dp value is 5.5 and becomes 6.
                IconCache.dp2 = (float) Math.ceil(TypedValue.applyDimension(1, 2.0F, res.getDisplayMetrics()));
                IconCache.dp200 = (float) Math.ceil(TypedValue.applyDimension(1, 200.0F, res.getDisplayMetrics()));
                IconCache.dp100 = (float) Math.ceil(TypedValue.applyDimension(1, 100.0F, res.getDisplayMetrics()));
                if (Build.VERSION.SDK_INT >= 25) {
                    // The action helper is created only on API 25 and up; below that the field is
                    // left as it was.
                    activity.actionHelper = new ActionHelper(activity, 27);
                }

                // Views are set up only after the receivers, databases and sizes above are ready,
                // and onSetupDone follows the badge settings.
                activity.setupViews();
                activity.wallpaperManager = WallpaperManager.getInstance(activity);
                activity.badgePadding = Dp.toPx(10);
                activity.badgeTextColor = Prefs.get().getInt("UNREADBADGETEXTCLR", -1);
                activity.onSetupDone();
                // The setup latch is released last, after the views exist, while the migration
                // latch was released earlier.
                CountDownLatch homeActivityLatch = Strings.setupLatch;
                homeActivityLatch.getClass();
                homeActivityLatch.countDown();
                break;
            }
        }
    }
}
