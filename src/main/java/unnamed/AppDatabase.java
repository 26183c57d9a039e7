package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;

import androidx.core.util.Preconditions;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

import g.app.gl.locker.Passwordservice;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The app's SQLite databases, one handle each, and their tables (created on first open):
 * ViewDB (home and dock items, pages, folder pages), FolderDB (drawer folders), SwipeDB (swipe
 * actions), HideDB (hidden apps), PasswordDB (lock secrets and lock settings) and LockDB (locked
 * apps, lock state, owner, recovery question).
 * The Application opens them all and holds them (instance), so the open/close counting of the
 * lock screens only closes them when nothing holds them.
 * The rest of the statics stand in for kotlin and androidx helpers the library copies call.
 */
public class AppDatabase {

    /** drag_drop_table: id, pageid (>= 0 a page, -1 the dock, <= -2 a folder), x, y, spanx, spany,
     * pname, cname, label, current_icon, icon, intent, widgetid. */
    public static SQLiteDatabase viewDb;
    public static SQLiteDatabase folderdb;
    public static SQLiteDatabase swipeDb;
    public static SQLiteDatabase hdb;
    public static SQLiteDatabase pdb;
    public static SQLiteDatabase lockDb;

    /** Opens of pdb/lockDb not yet closed. */
    public static int openCount;
    /** Who holds the databases open (the Application); null lets the last close really close. */
    public static Object instance;

    /** Opens every database for the application, creating the tables a fresh install lacks. */
    public static void open(Context context) {
        for (SQLiteDatabase db : new SQLiteDatabase[]{viewDb, folderdb, swipeDb, hdb, pdb, lockDb}) closeDatabase(db);
        viewDb = context.openOrCreateDatabase("ViewDB", Context.MODE_PRIVATE, null);
        createViewTables();
        folderdb = context.openOrCreateDatabase("FolderDB", Context.MODE_PRIVATE, null);
        folderdb.execSQL("CREATE TABLE IF NOT EXISTS folder(id INTEGER,name VARCHAR);");
        folderdb.execSQL("CREATE TABLE IF NOT EXISTS folderapps(id INTEGER,pname VARCHAR,cname VARCHAR,position INTEGER DEFAULT 0);");
        swipeDb = context.openOrCreateDatabase("SwipeDB", Context.MODE_PRIVATE, null);
        swipeDb.execSQL("CREATE TABLE IF NOT EXISTS swipe(type VARCHAR,pname VARCHAR,cname VARCHAR);");
        hdb = context.openOrCreateDatabase("HideDB", Context.MODE_PRIVATE, null);
        hdb.execSQL("CREATE TABLE IF NOT EXISTS hide(name VARCHAR,cla VARCHAR);");
        openPasswordFile(context);
        openLockFile(context);
        instance = context.getApplicationContext();
    }

    public static void createViewTables() {
        viewDb.execSQL("CREATE TABLE IF NOT EXISTS drag_drop_table(id INTEGER,pageid INTEGER,x INTEGER,y INTEGER,spanx INTEGER,spany INTEGER,"
                + "pname VARCHAR,cname VARCHAR,label VARCHAR,current_icon BLOB,icon BLOB,intent VARCHAR,widgetid INTEGER DEFAULT -1);");
        viewDb.execSQL("CREATE TABLE IF NOT EXISTS page_table(pageid INTEGER);");
        viewDb.execSQL("CREATE TABLE IF NOT EXISTS drag_drop_folder_table(id INTEGER);");
    }

    public static void createLockerTable() {
        lockDb.execSQL("CREATE TABLE IF NOT EXISTS lockedapps(pname VARCHAR);");
    }

    public static void openPasswordDb(Context context) {
        openPasswordFile(context);
        openCount++;
    }

    public static void openLockDb(Context context) {
        openLockFile(context);
        openCount++;
    }

    private static void openPasswordFile(Context context) {
        if (pdb == null || !pdb.isOpen()) {
            pdb = context.openOrCreateDatabase("PasswordDB", Context.MODE_PRIVATE, null);
            pdb.execSQL("CREATE TABLE IF NOT EXISTS password(type INTEGER,pass VARCHAR);");
            pdb.execSQL("CREATE TABLE IF NOT EXISTS passwordhide(type INTEGER,pass VARCHAR);");
            pdb.execSQL("CREATE TABLE IF NOT EXISTS passwordpattern(hidep INTEGER,vibra INTEGER);");
            pdb.execSQL("CREATE TABLE IF NOT EXISTS augutils(name VARCHAR,value VARCHAR);");
            pdb.execSQL("CREATE TABLE IF NOT EXISTS theme(adaptive INTEGER,theme INTEGER,bottom INTEGER);");
        }
    }

    private static void openLockFile(Context context) {
        if (lockDb == null || !lockDb.isOpen()) {
            lockDb = context.openOrCreateDatabase("LockDB", Context.MODE_PRIVATE, null);
            createLockerTable();
            lockDb.execSQL("CREATE TABLE IF NOT EXISTS locked(no INTEGER);");
            lockDb.execSQL("CREATE TABLE IF NOT EXISTS owner(no INTEGER);");
            lockDb.execSQL("CREATE TABLE IF NOT EXISTS forgot(idx INTEGER);");
            lockDb.execSQL("CREATE TABLE IF NOT EXISTS forgotans(answer VARCHAR);");
        }
    }

    public static void closePasswordDb() {
        if (--openCount <= 0 && instance == null) {
            openCount = 0;
            closeDatabase(pdb);
        }
    }

    public static void closeLockDb() {
        if (--openCount <= 0 && instance == null) {
            openCount = 0;
            closeDatabase(lockDb);
        }
    }

    public static void closeDatabase(SQLiteDatabase db) {
        if (db != null && db.isOpen()) db.close();
    }

    public static SQLiteDatabase getPdb() {
        if (pdb == null) Intrinsics.throwUninitializedPropertyAccessException("pdb");
        return pdb;
    }

    public static SQLiteDatabase getLockDb() {
        if (lockDb == null) Intrinsics.throwUninitializedPropertyAccessException("ldb");
        return lockDb;
    }

    /**
     * Empties the layout, folder, swipe and hidden-app tables, and with alsoPasswords the lock
     * secrets and locked apps too (the lock is left off).
     */
    public static void clearDatabase(Context context, boolean alsoPasswords) {
        if (viewDb == null) open(context);
        viewDb.execSQL("DELETE FROM drag_drop_table");
        viewDb.execSQL("DELETE FROM page_table");
        viewDb.execSQL("DELETE FROM drag_drop_folder_table");
        folderdb.execSQL("DELETE FROM folder");
        folderdb.execSQL("DELETE FROM folderapps");
        swipeDb.execSQL("DELETE FROM swipe");
        hdb.execSQL("DELETE FROM hide");
        if (alsoPasswords) {
            pdb.execSQL("DELETE FROM password");
            pdb.execSQL("DELETE FROM passwordhide");
            lockDb.execSQL("DELETE FROM lockedapps");
            lockDb.execSQL("UPDATE locked SET no=0");
        }
    }

    /**
     * Cell sizes of a grid of rows x columns in height x width px, with 2dp gaps:
     * {cell height, icon size, text size limit, image height (at most imageHeight), text height, cell width}.
     */
    public static int[] computeGrid(int height, int width, int rows, int columns, int imageHeight) {
        int cellHeight = (height - Dp.toPx((rows + 1) * 2)) / rows;
        int cellWidth = (width - Dp.toPx((columns + 1) * 2)) / columns;
        int side = Math.min(cellWidth, cellHeight);
        int iconSize = (int) (side / 1.3);
        int image = Math.min(iconSize, imageHeight);
        return new int[]{cellHeight, iconSize, (int) ((side - iconSize) / 1.5), image, cellHeight - image, cellWidth};
    }

    public static Point getUsableScreenSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    /** The running lock service's controller. */
    public static Object getLockController() {
        return Passwordservice.lockController;
    }

    /**
     * The icon of a launcher item: a name with a dot is an app package and gives the app's icon;
     * any other name is one of the launcher's own drawables. Icons of names without a dot are
     * kept in Prefs.iconPackItems; refresh, or removing an entry there, loads it again. A null
     * context means the application's (callers use kotlin's default-argument form).
     */
    public static IconPackItem loadIconResult(String name, Context context, boolean refresh, int defaults) {
        boolean own = !StringUtils.contains(name, ".");
        if (own && !refresh) {
            for (Object entry : Prefs.iconPackItems) {
                if (Intrinsics.areEqual(((IconPackItem) entry).packageName, name)) return (IconPackItem) entry;
            }
        }
        Context ctx = context != null ? context : Prefs.getApp().getContext();
        IconPackItem item = new IconPackItem();
        item.packageName = name;
        item.label = name;
        try {
            if (own) {
                int id = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
                item.icon = id == 0 ? null : ctx.getDrawable(id);
            } else {
                item.icon = ctx.getPackageManager().getApplicationIcon(name);
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            item.icon = null;
        }
        if (own && item.icon != null) {
            for (Object entry : Prefs.iconPackItems) {
                if (Intrinsics.areEqual(((IconPackItem) entry).packageName, name)) {
                    Prefs.iconPackItems.remove(entry);
                    break;
                }
            }
            Prefs.iconPackItems.add(item);
        }
        return item;
    }

    /** Runs prefix + key + suffix as a query. */
    public static Cursor rawQuery(String prefix, String key, char suffix, SQLiteDatabase db, String[] args) {
        return db.rawQuery(prefix + key + suffix, args);
    }

    // Stand-ins for kotlin and androidx helpers

    /** kotlinx's PENDING marker of an atomic operation. */
    public static final PatternMatcher pending = new PatternMatcher("PENDING", 0);

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    /** kotlin's mutable-collection cast check before a remove. */
    public static Collection checkList(Object list) {
        return TypeIntrinsics.asMutableCollection(list);
    }

    public static <T> T checkNotNull(T reference, Object message) {
        return Preconditions.checkNotNull(reference, message);
    }

    public static void checkArgument(String message, boolean expression) {
        Preconditions.checkArgument(expression, message);
    }

    /** kotlinx launch with default start; a null context is the scope's own. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int defaults) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    /**
     * lifecycle's SavedStateHandleController.attachHandleIfNeeded: a model's saved-state handle is
     * saved by the owner's registry, once, until that owner is destroyed.
     */
    public static void attachHandle(Model model, SavedStateRegistry registry, Lifecycle lifecycle) {
        if (model.handle == null || model.handleAttached) {
            return;
        }
        model.handleAttached = true;
        registry.registerSavedStateProvider(model.handleKey, new BundleFactory(1, model.handle)::getBundle);
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    model.handleAttached = false;
                    owner.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}
