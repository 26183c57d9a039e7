/*
 * Holds the home screen's views, state and actions as public members that the helper classes call
 * back into. onCreate sets up fresh load latches before LaunchTask runs, because the loaders and
 * the page scan count them down. onSetupDone then starts the worker stages, and HomeActivityTask
 * calls the setup methods to build the pages, dock, drawer and gestures. Static flags and Prefs
 * fields carry state between this activity, its helpers and other screens; needsReload, for one,
 * is read by onResume. Rows live in SQLite tables (page_table, drag_drop_table, folder, swipe,
 * hide, password) that are read and written here directly.
 */
package g.app.gl.al.activity;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import g.app.gl.al.ExpandNotificationAccessibilityService;
import g.app.gl.al.HomeGestureOverlay;
import g.app.gl.al.R;
import g.app.gl.al.drag.CustomViewPager;
import g.app.gl.al.drawer.DrawerGrid;
import g.app.gl.al.views.DockHost;
import g.app.gl.al.views.MainAppDrawerHolder;
import g.app.gl.al.views.MainHomeHolder;
import g.app.gl.al.views.UserImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import unnamed.AccountChecker;
import unnamed.ActionClickListener;
import unnamed.ActionHelper;
import unnamed.ActionRunnable;
import unnamed.AnimatedPanel;
import unnamed.AppDatabase;
import unnamed.AppInfo;
import unnamed.BaseActivity;
import unnamed.CallData;
import unnamed.ChoiceDialog;
import unnamed.ClickHandler2;
import unnamed.ColorPickerDialog;
import unnamed.ConfirmDialog;
import unnamed.ConfirmTask;
import unnamed.ContentListener;
import unnamed.DialogListener;
import unnamed.DockLayout;
import unnamed.DragHelper;
import unnamed.HomeActivityTask;
import unnamed.HomeCallbacks;
import unnamed.HomeDragController;
import unnamed.HomeGridLayout;
import unnamed.HomePagerRunnable;
import unnamed.HomeUiTask;
import unnamed.InputDialog;
import unnamed.LaunchTask;
import unnamed.LoadLatches;
import unnamed.OnColorSelectedListener;
import unnamed.PageIndicator;
import unnamed.PageItem;
import unnamed.PanelController;
import unnamed.PasswordLocker;
import unnamed.PatternLocker;
import unnamed.PermissionHelper;
import unnamed.Prefs;
import unnamed.ScrollHelper;
import unnamed.SearchResult;
import unnamed.ShortcutInfo2;
import unnamed.Strings;
import unnamed.SwipeController;
import unnamed.TaskCallback;
import unnamed.Utils;
import unnamed.WidgetRemover;

/**
 * The home screen, the manifest's HOME activity: pages of app icons and widgets with the dock
 * under them, the app drawer that slides up over them, the menu panel, and the gestures and
 * actions that drive them. onCreate runs the start-up (LaunchTask: migrations, first-run seeding,
 * setupViews, onSetupDone); the rest is built in stages (HomeActivityTask 18 to 28) as the app
 * list loads.
 */
public final class HomeActivity extends BaseActivity implements DialogListener, TaskCallback, OnColorSelectedListener {

    /** The launcher action that opens the app drawer (swipe and gesture rows name it). */
    public static final String ALL_APPS = "g.app.gl.al.HomeActivity.AllApps";

    // State shared with the start-up and the other screens
    public static boolean isCreated, isStopped, isEditing, isDragging, needsReload, isDrawerOpen, isFolderOpen;
    /**
     * Static, so a recreated home in the same process starts with the values the previous one left
     * behind.
     */
    public static boolean isMenuOpen, isVisible, isTablet, hasNotch, needsRelayout, classicViewStyle;
    public static boolean isPagedHome = true, folderActive, folderMode, selectionMode, started;
    /**
     * resumeCount counts every onResume in the process; onResume honours needsReload only from the
     * second resume, since the first follows a fresh build.
     */
    public static int resumeCount, prevPage;

    // Sizes and flags
    public int screenWidth, screenHeight, dockHeight, badgePadding, badgeTextColor;
    /**
     * Defaults until setupAnimations reads HOMEANIM. enterAnim is passed to handleDrop, and
     * exitAnim is paired with it in overridePendingTransition.
     */
    public int enterAnim = R.anim.fadein, exitAnim = R.anim.fadeout;
    /** Colour of the strip under an open folder that sits over the navigation bar. */
    public int dragPosition;
    /**
     * onActivityResult tells the returns apart by these codes, so they must stay distinct from one
     * another and from 600.
     */
    public int widgetConfigRequestCode = 700;
    /** The system's screen that lets the user allow the launcher to bind a widget. */
    public int widgetBindRequestCode = 701;
    /** A shortcut provider's screen, picked in the widget picker, that hands back a shortcut. */
    public int shortcutRequestCode = 112;
    public boolean keepScroll, suppressItemMenu, userNameEditing, firstChoiceSelected, closeFolderOnChange;
    public boolean closeFolderOnLaunch, closeGesturesOnLaunch, removingWidget, hasDragController, dockHidden;
    /** The open folder's title. */
    public String lastQuery;
    /**
     * selectedApp is the app whose options menu opened last. selectedApps is the current
     * selection; uncheckAll sets it to null, and the selection methods return early while it is
     * null.
     */
    public AppInfo selectedApp;
    public ArrayList<AppInfo> selectedApps;

    // Helpers and controllers
    public CallData callData;
    public ActionHelper actionHelper;
    public WallpaperManager wallpaperManager;
    /**
     * Bound to the main looper, so posted page scans run on the UI thread; onDestroy drops all of
     * its messages.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run starts a new thread for DeferredTask mode 11 with a single package name.
     */
    public final Runnable refreshTask = () -> new Thread(new unnamed.DeferredTask(this, 11, new String[]{"com.whatsapp"})).start();
    public final Runnable refreshDrawer = this::refreshDrawer;
    /**
     * Rebuilds the sorted list before handing it to the drawer; refreshDrawer alone would show the
     * old list.
     */
    public final Runnable refreshShownDrawer = () -> {
        refreshAppList();
        refreshDrawer();
    };
    /** Runs once the password check lets it (needsAuthentication). */
    public Runnable pendingAction;
    public HomeDragController dragDropManager;
    public DragHelper openFolder;
    public PanelController panelController;
    public SwipeController swipeController;
    public ScrollHelper drawerSwipe;
    public HomeGestureOverlay gestureOverlay;
    public View.OnTouchListener tabTouchListener;
    public AccountChecker accountChecker;
    public PermissionHelper permissionHelper;
    public WidgetRemover widgetRemover;
    /** The open widget and shortcut picker. */
    public unnamed.AppPanelController widgetPicker;
    public HomeUiTask loadingController;
    /** The page overview while it is open. */
    public AnimatedPanel pageOverview;

    // Dialogs
    public ConfirmDialog confirmDialog;
    public ConfirmTask confirmTask;
    public InputDialog inputDialog;
    public ColorPickerDialog colorPickerDialog;
    public ChoiceDialog optionsMenu;
    public PopupMenu appMenu;
    public AlertDialog lockDialog;

    // Views
    public RelativeLayout rootLayout, panelLayout, drawerContainer, loadingView;
    public View statusBarSpace, drawerStatusBarSpace, navBarSpace, drawerNavBarSpace, bottomContainer;
    public View userTab, menuTab, profileView, profileProgress, draggedView, drawerOverlay, bottomBar3;
    public MainHomeHolder homeContent;
    public UserImageView userImage;
    public DockHost dockHost;
    public MainAppDrawerHolder appDrawerHolder;
    public DrawerGrid drawerGrid;
    public TextView userNameView, gestureSearchText;
    public CustomViewPager viewPager;
    public ScrollView scrollView;
    public PageIndicator homeIndicator;
    public GridView gestureGrid;
    public DockLayout dockView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be in place before super.onCreate and setContentView, so the window and
        // the inflated views use it.
        setTheme(R.style.HomeTheme);
        super.onCreate(savedInstanceState);
        // Prefs.get() is read further down, so Prefs.init must come first.
        Prefs.init(this);
        Strings.initialize(this);
        setContentView(R.layout.activity_home);
        // The whole screen, bars included: the home's window covers it and the drawer hides below it.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The size classes are ordered values, so >= LARGE counts both large and xlarge screens as
        // tablets.
        isTablet = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        rootLayout = findViewById(R.id.rootLayout);
        // This start's loaders count these down (HomeActivityTask 18 and 26); the home pages
        // count down databaseLatch once they have read their rows (scanAppWidgets).
        LoadLatches.appsLatch = new CountDownLatch(1);
        LoadLatches.contactsLatch = new CountDownLatch(1);
        LoadLatches.userProfilesLatch = new CountDownLatch(1);
        LoadLatches.databaseLatch = new CountDownLatch(1);
        isMenuOpen = false;
        String currVersion = getString(R.string.version);
        // The stored VERSION is passed along with the current one; when VERSION was never stored,
        // the two arguments are equal.
        new LaunchTask(this, Prefs.get().getString("VERSION", currVersion), currVersion, 3).run();
        // Registered for each created home and unregistered in onDestroy.
        Prefs.launcherApps().registerCallback(Prefs.launcherAppsCallback);
        // Insets from the root layout are handed to ContentListener whenever the system delivers
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new ContentListener(this));
    }

    /** Finds the views and hands the touch views their listener; LaunchTask calls it. */
    public void setupViews() {
        panelLayout = findViewById(R.id.panelLayout);
        drawerContainer = findViewById(R.id.drawerContainer);
        loadingView = findViewById(R.id.loadingView);
        statusBarSpace = findViewById(R.id.statusBarSpace);
        drawerStatusBarSpace = findViewById(R.id.drawerStatusBarSpace);
        navBarSpace = findViewById(R.id.navBarSpace);
        drawerNavBarSpace = findViewById(R.id.drawerNavBarSpace);
        bottomContainer = findViewById(R.id.bottomContainer);
        bottomBar3 = findViewById(R.id.bottomBar3);
        userTab = findViewById(R.id.userTab);
        menuTab = findViewById(R.id.menuTab);
        drawerOverlay = findViewById(R.id.drawerOverlay);
        homeContent = findViewById(R.id.homeContent);
        userImage = findViewById(R.id.userImage);
        // profileView is the same view object as userImage.
        profileView = userImage;
        profileProgress = findViewById(R.id.profileProgress);
        dockHost = findViewById(R.id.dock_host);
        drawerGrid = findViewById(R.id.drawer_grid);
        userNameView = findViewById(R.id.userName);
        gestureSearchText = findViewById(R.id.gestureSearchText);
        gestureGrid = findViewById(R.id.gestureGrid);
        viewPager = findViewById(R.id.viewPager);
        homeIndicator = findViewById(R.id.homeIndicator);
        homeContent.setListener(this);
        userImage.setListener(this);
        // Returns false, so the tap still reaches the click listener and only the alpha changes.
        // UP and CANCEL both restore the alpha, so dragging off a tab does not leave it dimmed.
        tabTouchListener = (v, event) -> {
            // Pressed tabs are dimmed; the touch goes on to the tab's click listener.
            if (event.getAction() == MotionEvent.ACTION_DOWN) v.setAlpha(0.5f);
            else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) v.setAlpha(1f);
            return false;
        };
    }

    /** Starts the staged build: loaders on worker threads, the UI stage (23) after them. */
    public void onSetupDone() {
        // The five threads finish in any order; code that needs the apps waits on LoadLatches
        // instead, as setDrawerAdapters waits on appsLatch.
        new Thread(new HomeActivityTask(this, 18)).start();
        new Thread(new HomeActivityTask(this, 20)).start();
        new Thread(new HomeActivityTask(this, 21)).start();
        new Thread(new HomeActivityTask(this, 22)).start();
        new Thread(new HomeActivityTask(this, 24)).start();
    }

    // Stage 23: the views, in the order HomeActivityTask calls them

    public void setupHomePages() {
        List<HomeGridLayout> pages = new ArrayList<>();
        // Pages keep table order, and each gets its pageid plus its position, which is
        // pages.size() at the moment it is added.
        Cursor cursor = AppDatabase.viewDb.rawQuery("SELECT pageid FROM page_table", null);
        while (cursor.moveToNext()) pages.add(new HomeGridLayout(this, cursor.getInt(0), pages.size()));
        cursor.close();
        if (pages.isEmpty()) {
            // There is always a page; a fresh table gets page 0.
            AppDatabase.viewDb.execSQL("INSERT INTO page_table VALUES(0);");
            pages.add(new HomeGridLayout(this, 0, 0));
        }
        // A long press on an empty spot of a page (items take their own) runs the 'longclick' row.
        for (HomeGridLayout page : pages) page.setOnLongClickListener(v -> {
            handleSwipe("swipe_on_home", "longclick");
            return true;
        });
        // Set before setPages; setWallpaperOffset reads Prefs.pageCount for its steps.
        Prefs.pageCount = pages.size();
        viewPager.setPages(pages);
        // Cleared first because this method runs again from rebuildPages and closePageOverview;
        // without it, each rebuild would add another listener.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every selection updates the shared current page, tells pageCallbacks and moves
                // the wallpaper, in that order.
                Prefs.currentPage = position;
                Prefs.pageCallbacks.onPageSelected(position);
                setWallpaperOffset();
            }
        });
        homeIndicator.refresh(false, true);
        // MAINHOMEPAGE may point past the last page after pages were removed: with 3 pages a
        // stored 5 opens page 2.
        int home = Math.min(Prefs.get().getInt("MAINHOMEPAGE", 0), pages.size() - 1);
        viewPager.scrollToPage(home, false);
        homeIndicator.setCurrentPage(home);
        // Pages read their rows one after the other (HomePagerRunnable, scanAppWidgets).
        handler.post(new HomePagerRunnable(this, 0, 0));
    }

    /** Attaches the pages from position on, one a message; the last releases databaseLatch. */
    public void scanAppWidgets(int position, int offset) {
        // Each page's runnable is posted offset ms later. Once position passes the last page the
        // latch is released, and a null latch is skipped.
        if (position < viewPager.pages.size()) handler.postDelayed(new HomePagerRunnable(this, position, offset), offset);
        else if (LoadLatches.databaseLatch != null) LoadLatches.databaseLatch.countDown();
    }

    public void setupDock() {
        ViewGroup container = findViewById(R.id.dockContainer);
        container.removeAllViews();
        dockView = new DockLayout(this);
        dockView.homeActivity = this;
        dockView.dragController = dragDropManager;
        // pageId -1 marks the dock, the same value pageIndexOf and resolvePageId return for it.
        dockView.pageId = -1;
        // Built at the dockHeight set before this call; setDockHeight changes it afterwards.
        container.addView(dockView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dockHeight));
        // Settings load before the items, the same order refreshPages and updateHomeViews use.
        dockView.loadSettings();
        dockView.loadPageItems(false);
        applyDockStyle();
        updateDockVisibility();
    }

    public void setupDrawer() {
        drawerSwipe = new ScrollHelper(drawerContainer);
        // Not mode 1: that one gives an item's menu the "page" tag, whose Remove acts on home rows.
        drawerGrid.stateHolder = new HomeCallbacks(this, 0);
        // The dimming layer starts fully transparent, matching a closed drawer.
        drawerOverlay.setAlpha(0f);
    }

    public void setupFolders() {
        Cursor cursor = AppDatabase.folderdb.rawQuery("SELECT id FROM folder", null);
        // Only the number of folders is kept; the rows themselves are not read here.
        Prefs.folderCount = cursor.getCount();
        cursor.close();
    }

    /** Whether opening the drawer keeps the home page scrolled as it was (KEEPDRAWERBK). */
    public void applyDrawerSettings() {
        keepScroll = Prefs.get().getBoolean("KEEPDRAWERBK", false);
    }

    public void setupDrawerTabs() {
        findViewById(R.id.header).setOnClickListener(v -> closeDrawer());
    }

    public void setupSearchBar() {
        findViewById(R.id.search_button).setOnClickListener(v -> runAction("g.app.gl.al.GestureHomeList"));
        findViewById(R.id.clear_button).setOnClickListener(v -> showHomeLayout());
        Prefs.homeCallbacks.updateGestureBar(false);
    }

    /** The navigation and status bar colours (NAVBARCLR, STATUSBARCLR). */
    public void applyTheme() {
        // Without this flag the window does not draw the bar colours set on the next lines; a
        // missing setting gives colour 0, fully transparent.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Prefs.get().getInt("STATUSBARCLR", 0));
        getWindow().setNavigationBarColor(Prefs.get().getInt("NAVBARCLR", 0));
        dragPosition = Prefs.get().getInt("NAVBARCLR", 0);
    }

    public void showSystemBars() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Content is laid out as if both bars were hidden, so the home reaches under them while
        // they stay on screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /** The wallpaper shows through the home (the window is translucent over it). */
    public void setupWallpaper() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        setWallpaperOffset();
    }

    public void setupIcons() {
        applyHomeIconSizes();
        applyDockIconSize();
        applyDrawerIconSizes();
    }

    /** The overlay home gestures are drawn on; attach (HomeActivityTask 23) puts it in its region. */
    public void setupGestures() {
        // Created without a parent; attach later places it in rootLayout.
        gestureOverlay = new HomeGestureOverlay(this);
        // Uses gestureGrid without a check, so setupViews must have run first; the default is two
        // columns.
        setGestureColumns(Prefs.get().getInt("GESCOLUMNNO", 2));
    }

    /** The gesture region was changed (GestureRegion): the overlay is placed again. */
    public void onGestureRegionChanged() {
        // Does nothing before setupGestures has created the overlay.
        if (gestureOverlay == null) return;
        if (gestureOverlay.getParent() instanceof ViewGroup) ((ViewGroup) gestureOverlay.getParent()).removeView(gestureOverlay);
        gestureOverlay.attach(this);
    }

    /**
     * Drawer background (DRAWERCLR) over the wallpaper dimmed by BACKALPHAWALL (the overlay under
     * the drawer), as AppDrawerBackground previews them; and item look.
     */
    public void applyDrawerStyle() {
        // The default drawer colour is black at alpha 0xE6; BACKALPHAWALL (default 50 of 255) sets
        // how much black the overlay lays over the wallpaper.
        appDrawerHolder.setBackgroundColor(Prefs.get().getInt("DRAWERCLR", 0xE6000000));
        drawerOverlay.setBackgroundColor(android.graphics.Color.argb(Prefs.get().getInt("BACKALPHAWALL", 50), 0, 0, 0));
        drawerGrid.applyStyle();
    }

    public void setupListeners() {
        userTab.setOnClickListener(v -> panelController.toggle());
        findViewById(R.id.appHolderView).setOnClickListener(v -> openDrawer());
        findViewById(R.id.settingTab).setOnClickListener(v -> runAction("g.app.gl.al.SettingsActivity"));
        findViewById(R.id.lockTab).setOnClickListener(v -> startActivity(new Intent(this, LockActivity.class)));
        findViewById(R.id.widgetsTab).setOnClickListener(v -> openWidgetPicker());
        // Each of these menu entries gets its own ClickHandler2 in mode 5.
        for (int id : new int[]{R.id.settings, R.id.help, R.id.splitapk, R.id.restore, R.id.about, R.id.time_machine}) {
            findViewById(id).setOnClickListener(new ClickHandler2(5, this));
        }
    }

    public void setupClock() {
        Prefs.handleProfileUnlock = true;
    }

    public void setupHeader() {
        // Both the name key and its default follow Prefs.isOwner, so after a user switch
        // loadUserImages shows the other user's name.
        userNameView.setText(Prefs.get().getString(Prefs.isOwner ? "OWNERNAME" : "GUESTNAME", getString(Prefs.isOwner ? R.string.owner_name : R.string.guest_name)));
    }

    public void setupUserProfile() {
        // Both entries are answered by HomeCallbacks mode 4 under the "user_image" tag.
        userImage.setOnClickListener(v -> new ChoiceDialog(this, new HomeCallbacks(this, 4), new String[]{getString(R.string.settings), getString(R.string.app_menu_remove)}, "user_image").show());
        loadUserImages();
    }

    public void setupMenu() {
        menuTab.setOnClickListener(new ActionClickListener(6, this));
    }

    public void setupFolderStyle() {
        closeFolderOnChange = Prefs.get().getBoolean("FOLDERCLOSEONCHANGE", true);
    }

    public void setupLabels() {
        ((TextView) findViewById(R.id.appTextView)).setVisibility(Prefs.get().getBoolean("DOCKLABEL", true) ? View.VISIBLE : View.GONE);
    }

    public void setupAnimations() {
        int anim = Prefs.get().getInt("HOMEANIM", 0);
        // HOMEANIM 0 fades; any other value uses the fast show and hide animations.
        enterAnim = anim == 0 ? R.anim.fadein : R.anim.showanim_fast;
        exitAnim = anim == 0 ? R.anim.fadeout : R.anim.hideanim_fast;
    }

    public void setupBadges() {
        // The default -1 is opaque white as an ARGB int.
        badgeTextColor = Prefs.get().getInt("UNREADBADGETEXTCLR", -1);
    }

    /**
     * Shows the unread count on an item view's badge where counts are on for the app
     * (UNREADCOUNT_<package>) and for the place (UNREADBADGEHOME, UNREADBADGEDOCK, ...); else hides it.
     */
    public void showBadge(View itemView, String packageName, int count, String place) {
        TextView badge = itemView.findViewById(R.id.badge);
        // All four conditions must hold: a positive count, the global UNREADCOUNT switch (off by
        // default), and the app's and the place's own switches (on by default).
        boolean show = count > 0 && isUnreadCountEnabled() && Prefs.get().getBoolean("UNREADCOUNT_" + packageName, true)
                && Prefs.get().getBoolean(place, true);
        badge.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) return;
        badge.setText(String.valueOf(count));
        badge.setTextColor(badgeTextColor);
        // A new background drawable is made each time the badge shows.
        badge.setBackground(unnamed.AppFiles.createBadgeDrawable());
    }

    /** From a worker thread: the drawer gets the app list once it is loaded. */
    public void setDrawerAdapters() {
        try {
            // Waits at most 20 s. The result of await is ignored, so on a timeout or an interrupt
            // the drawer is still filled with whatever is loaded.
            LoadLatches.appsLatch.await(20, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
        // The drawer is filled on the UI thread; the loading view closes through HomeUiTask 0 only
        // while it exists.
        runOnUiThread(() -> {
            refreshAppList();
            refreshDrawer();
            if (loadingView != null) new HomeUiTask(this, 0).run();
        });
    }

    /** The home gestures are ready to be drawn: the search bar and its overlay are shown. */
    public void initGestures() {
        // Enabling turns on drawing and forwarding; while disabled, the overlay only passes
        // touches through.
        if (gestureOverlay != null) gestureOverlay.setEnabled(true);
    }

    // Window insets (ContentListener)

    /** The height under the pages besides their indicator: the dock host (258dp, HomeActivityTask 23). */
    public int getBottomBarHeight() {
        // Each term is converted to pixels separately, giving 258 dp minus Prefs.indicatorHeight
        // dp.
        return unnamed.Dp.toPx(258) - unnamed.Dp.toPx(Prefs.indicatorHeight);
    }

    public void recomputeLayout() {
        // The flag is cleared before the rebuild, so a request made during the rebuild is not
        // lost.
        needsRelayout = false;
        rebuildPages();
    }

    /** Pages that have read their rows read them again (the others do once attached). */
    public void refreshPages() {
        if (viewPager == null) return;
        for (HomeGridLayout page : viewPager.pages) {
            // page.activity stays null until the page's HomePagerRunnable has attached it, so
            // unattached pages are left to their scan.
            if (page.activity == null) continue;
            page.loadSettings();
            // Old item views are removed before loadItems adds new ones, so no item appears twice.
            page.removeAllViews();
            page.loadItems(false);
        }
    }

    public void updateHomeViews() {
        if (dockView == null) return;
        dockView.loadSettings();
        // As with pages, the old views go before the items are loaded again.
        dockView.removeAllViews();
        dockView.loadPageItems(false);
    }

    // Drawer

    public void openDrawer() {
        if (drawerSwipe == null) return;
        // The menu panel is hidden first so it does not stay over the drawer.
        if (panelController != null && panelController.isShowing()) panelController.hide();
        // Position 1 is open and 0 is closed, the values isWorkspaceAtHome and onBackPressed read
        // through positionIndex.
        drawerSwipe.scrollToPosition(1);
    }

    public void closeDrawer() {
        if (drawerSwipe != null) drawerSwipe.scrollToPosition(0);
    }

    /** Sorts the loaded apps that no drawer folder holds by label into the drawer's list; hidden apps only for the owner. */
    public void refreshAppList() {
        ArrayList<AppInfo> list = new ArrayList<>();
        // Refreshes Prefs.visibleApps before the loop reads it.
        InputDialog.loadVisibleApps();
        for (AppInfo app : Prefs.visibleApps) {
            // isHidden is worked out again on every refresh, so changes to the hide table show
            // without reloading the apps.
            app.isHidden = Utils.isHiddenApp(app.packageKey, app.className);
            if (!app.isHidden || Prefs.isOwner) list.add(app);
        }
        // String.valueOf turns a null label into "null" instead of failing the compare; case is
        // ignored, so "apps" sorts before "Zoom".
        Collections.sort(list, (a, b) -> String.valueOf(a.label).compareToIgnoreCase(String.valueOf(b.label)));
        // A new list replaces Prefs.drawerApps, so anyone holding the old list keeps its old
        // contents.
        Prefs.drawerApps = list;
    }

    public void refreshDrawer() {
        if (drawerGrid != null) drawerGrid.setApps(Prefs.drawerApps);
    }

    /** Badge counts changed (DeferredTask): drawer, home and folders draw them again. */
    public void refreshBadges() {
        // Drawer, home and open folder, in that order; each redraws from its own data.
        refreshDrawer();
        reloadHome(false);
        if (openFolder != null) openFolder.refresh();
    }

    public void reloadDrawer() {
        refreshAppList();
        refreshDrawer();
    }

    public void reloadApps(boolean refresh) {
        // Both loaders run in turn on one worker thread, and the objects are not kept. Only after
        // both, and only when refresh is true, does reloadAll run on the UI thread.
        new Thread(() -> {
            new unnamed.AppListHelper(this, 8);
            new InputDialog(this, 1);
            if (refresh) runOnUiThread(this::reloadAll);
        }).start();
    }

    /** Drawer colours changed (AppDrawerBackground). */
    public void reload() {
        applyDrawerStyle();
    }

    public void applyDrawerIconSizes() {
        if (drawerGrid != null) drawerGrid.applyStyle();
    }

    // Home pages and dock

    public void reloadHome(boolean animate) {
        refreshPages();
        updateHomeViews();
    }

    public void refreshHome() {
        reloadHome(false);
    }

    public void refreshHome(boolean animate) {
        reloadHome(animate);
    }

    public void reloadAll() {
        reloadHome(false);
        reloadDrawer();
    }

    public void rebuildPages() {
        setupHomePages();
    }

    /**
     * The page overview grows from the menu panel's home screen tab: a picture of each page, to
     * add, remove and reorder pages and pick the home page (AppGridAdapter).
     */
    public void openPageOverview(View anchor) {
        // Only one overview at a time; a second call while it is open does nothing.
        if (pageOverview != null) return;
        ArrayList<PageItem> items = new ArrayList<>();
        int home = Prefs.get().getInt("MAINHOMEPAGE", 0);
        for (HomeGridLayout page : viewPager.pages) {
            PageItem item = new PageItem();
            item.position = items.size();
            item.pageId = page.pageId;
            // Compares the raw MAINHOMEPAGE with the position without clamping, so a stored value
            // past the last page marks no page as home.
            item.isHome = item.position == home;
            // A page not yet laid out has no size and gets no picture, since createBitmap rejects
            // a zero width or height.
            if (page.getWidth() > 0 && page.getHeight() > 0) {
                item.iconBitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                page.draw(new Canvas(item.iconBitmap));
            }
            items.add(item);
        }
        HomeGridLayout shown = viewPager.getPage(viewPager.getCurrentItem());
        // The overview uses the animations of the page on screen.
        pageOverview = new AnimatedPanel(this, anchor, rootLayout, items, shown.showAnimation, shown.hideAnimation);
    }

    /** Closes the overview; if the pages changed, page_table takes their new order and the pages are built again. */
    public void closePageOverview() {
        AnimatedPanel overview = pageOverview;
        // Cleared first, so openPageOverview and onBackPressed see it closed while the hide
        // animation still runs.
        pageOverview = null;
        // The overview's root leaves rootLayout only when its hide animation ends.
        overview.hideAnimation.setAnimationListener(new unnamed.RemoveViewOnAnimationEnd(rootLayout, (ViewGroup) overview.root));
        overview.root.startAnimation(overview.hideAnimation);
        overview.anchor.setVisibility(View.VISIBLE);
        overview.anchor.startAnimation(overview.showAnimation);
        // With no changes, neither the table nor the pages are touched.
        if (!overview.adapter.dirty) return;
        // The table is rewritten in overview order, skipping the add slot. Page ids are kept, so
        // drag_drop_table rows still point at their pages: items [p2, p0, add] give rows 2 then 0.
        AppDatabase.viewDb.execSQL("DELETE FROM page_table");
        for (Object item : overview.items) {
            if (!((PageItem) item).isAddSlot) AppDatabase.viewDb.execSQL("INSERT INTO page_table VALUES(?)", new Object[]{((PageItem) item).pageId});
        }
        // The drag controller's page list is emptied before the pages are built again.
        dragDropManager.pageItems.clear();
        setupHomePages();
    }

    public void applyHomeIconSizes() {
        if (viewPager == null) return;
        for (HomeGridLayout page : viewPager.pages) page.loadSettings();
    }

    public void invalidateIcons(boolean all) {
        for (AppInfo app : Prefs.apps) {
            // Only the cached icon is cleared; with all false, just the apps flagged iconUpdated
            // lose theirs.
            if (all || app.iconUpdated) app.cachedIcon = null;
        }
    }

    public void selectPage(int pageId) {
        int position = pageIndexOf(pageId);
        // An unknown id (-1) leaves the page as it is.
        if (position >= 0) viewPager.scrollToPage(position, true);
    }

    public HomeGridLayout getPageLayout(int pageId) {
        for (HomeGridLayout page : viewPager.pages) {
            if (page.pageId == pageId) return page;
        }
        return null;
    }

    /** A page's position among the pages, -1 for the dock or an unknown page. */
    public static int pageIndexOf(int pageId) {
        // Static, so it reaches the live home through Prefs.homeCallbacks, which must be set;
        // onDestroy clears it.
        HomeActivity home = Prefs.homeCallbacks.activity;
        for (int i = 0; i < home.viewPager.pages.size(); i++) {
            if (home.viewPager.pages.get(i).pageId == pageId) return i;
        }
        return -1;
    }

    public static int pagePosition(int pageIndex) {
        return pageIndex;
    }

    public static int findPageIdById(int id) {
        return resolvePageId(id);
    }

    public static int findPagePosition(int pageId) {
        return pageIndexOf(pageId);
    }

    /** The page id of the row with this id (-1 for the dock or a missing row). */
    public static int resolvePageId(int id) {
        Cursor cursor = AppDatabase.viewDb.rawQuery("SELECT pageid FROM drag_drop_table WHERE id=?", new String[]{String.valueOf(id)});
        int pageId = cursor.moveToNext() ? cursor.getInt(0) : -1;
        cursor.close();
        return pageId;
    }

    /** A row's icon or label changed outside the home (IconEdit): the pages reload when it shows. */
    public static void markItemChanged(int id) {
        // The id is not recorded: any change marks every page for reload on the next onResume
        // after the first.
        needsReload = true;
    }

    /** Draws the item again on its page or in the dock; false when it is not shown. */
    public boolean updateItem(ShortcutInfo2 item) {
        // An item with no view is not on screen; false lets saveItem fall back to a full reload.
        if (item.view == null) return false;
        // -1 is the dock, which redraws the item itself.
        if (item.pageId == -1) {
            dockView.removeItemView(item);
            dockView.refreshItem(item, false);
        } else {
            HomeGridLayout page = getPageLayout(item.pageId);
            if (page == null) return false;
            page.removeItemView(item);
            // Folder items are bound again; every other item goes through updateItem.
            if (Prefs.folderClassName.equals(item.className)) page.bindItem(item, false);
            else page.updateItem(item, false);
        }
        return true;
    }

    public void addItemToView(ShortcutInfo2 item) {
        updateItem(item);
    }

    /** Stores the item's new icon and label and redraws it. */
    public void saveItem(ShortcutInfo2 item) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("label", item.label);
        values.put("icon", item.iconBytes);
        values.put("intent", item.intentUri);
        // Only label, icon bytes and intent are written; the position and page stay as stored.
        AppDatabase.viewDb.update("drag_drop_table", values, "id=?", new String[]{String.valueOf(item.id)});
        if (!updateItem(item)) reloadHome(false);
    }

    public void setDockHeight(int height) {
        if (dockView == null) return;
        ViewGroup.LayoutParams params = dockView.getLayoutParams();
        params.height = height;
        // The changed params are set again so the new height takes effect.
        dockView.setLayoutParams(params);
    }

    public void applyDockIconSize() {
        if (dockView != null) dockView.loadSettings();
    }

    /** The dock's shape from the DOCKBK* values, built as DockBackground's preview builds it. */
    public void applyDockStyle() {
        if (dockView == null) return;
        android.content.SharedPreferences prefs = Prefs.get();
        int leftTop = prefs.getInt("DOCKBKlefttop", 0), rightTop = prefs.getInt("DOCKBKrighttop", 0);
        int rightBottom = prefs.getInt("DOCKBKrightbottom", 0), leftBottom = prefs.getInt("DOCKBKleftbottom", 0);
        android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
        shape.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        // Two radii (x and y) per corner, in the order top-left, top-right, bottom-right,
        // bottom-left, so each corner is circular with its one stored radius.
        shape.setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom});
        // The fill and stroke colours default to white at alpha 0x10; a stroke width of 0 draws no
        // border.
        shape.setColor(prefs.getInt("DOCKBKbkclr", 0x10FFFFFF));
        shape.setStroke(prefs.getInt("DOCKBKstrokesize", 0), prefs.getInt("DOCKBKstrokeclr", 0x10FFFFFF));
        // Each margin switched on leaves 5 dp of the dock outside the shape, as in the preview
        int margin = unnamed.Dp.toPx(5);
        // The shape is inset inside the dock's bounds: with only DOCKBKmleft and DOCKBKmbottom on,
        // it starts 5 dp from the left and ends 5 dp above the bottom.
        dockView.setBackground(new android.graphics.drawable.InsetDrawable(shape, prefs.getBoolean("DOCKBKmleft", false) ? margin : 0,
                prefs.getBoolean("DOCKBKmtop", false) ? margin : 0, prefs.getBoolean("DOCKBKmright", false) ? margin : 0, prefs.getBoolean("DOCKBKmbottom", false) ? margin : 0));
    }

    public void applyDockLabels() {
        setupLabels();
    }

    public void applyDockBackground() {
        applyDockStyle();
    }

    public void updateDockVisibility() {
        // INVISIBLE keeps the row's space, so the dock toggle does not move the pages.
        findViewById(R.id.dockRow).setVisibility(dockHidden ? View.INVISIBLE : View.VISIBLE);
        // "Show the dock" off (DOCK): the dock's cells go and the pages take their height.
        findViewById(R.id.dockContainer).setVisibility(Prefs.get().getBoolean("DOCK", true) ? View.VISIBLE : View.GONE);
    }

    /** Keeps the wallpaper under the current page (HOMESCROLLWALLPAPER). */
    public void setWallpaperOffset() {
        // Needs bottomBar3's window token, so it does nothing before the view is attached;
        // setupWallpaper and each page change call it again.
        if (wallpaperManager == null || bottomBar3 == null || bottomBar3.getWindowToken() == null || viewPager == null) return;
        // The range 0 to 1 is split into pageCount - 1 steps: with 5 pages each step is 0.25 and
        // page 2 sits at 0.5. A single page gives count 1 and offset 0.
        int count = Math.max(1, Prefs.pageCount - 1);
        // With HOMESCROLLWALLPAPER off, the wallpaper stays centred at 0.5 on every page.
        float offset = Prefs.get().getBoolean("HOMESCROLLWALLPAPER", true) ? (float) viewPager.getCurrentItem() / count : 0.5f;
        wallpaperManager.setWallpaperOffsetSteps(1f / count, 0);
        wallpaperManager.setWallpaperOffsets(bottomBar3.getWindowToken(), offset, 0);
    }

    // Opening items

    /** A home or dock item was tapped: a folder opens, an action runs, anything else starts. */
    public void openItem(ShortcutInfo2 item) {
        // Checked in this order: folder by class, launcher action by the intent prefix, pinned
        // shortcut, any other intent, then the component.
        if (Prefs.folderClassName.equals(item.className)) {
            openFolder(item.packageName);
        } else if (item.intentUri != null && item.intentUri.startsWith(Prefs.actionPrefix)) {
            // The text after the action prefix is the name runAction switches on.
            runAction(item.intentUri.substring(Prefs.actionPrefix.length()));
        } else if (item.className != null && item.className.startsWith(Prefs.shortcutPrefix) && item.className.length() > Prefs.shortcutPrefix.length()) {
            // A pinned shortcut: its key is the prefix and the shortcut id; a legacy one (the bare prefix) starts its intent
            startShortcut(item.packageName, item.className.substring(Prefs.shortcutPrefix.length()), Prefs.userHandle(item.user));
        } else if (item.intentUri != null && item.intentUri.length() > 0) {
            try {
                // Any parse or start failure ends in the error toast; nothing else happens.
                startActivity(Intent.parseUri(item.intentUri, 0));
            } catch (Exception e) {
                showMessage(getString(R.string.err));
            }
        } else {
            launchComponent(new ComponentName(item.packageName, item.className), item);
        }
    }

    public void launchComponent(ComponentName component, ShortcutInfo2 item) {
        launchApp(component.getPackageName(), component.getClassName(), item == null ? null : item.user, item == null ? null : item.view);
    }

    /** Starts the app's activity in its profile (serial null: this user). */
    public void launchApp(String packageName, String className, Long serial, View view) {
        try {
            // With no profile serial, the activity starts as a launcher starts apps, in a new task
            // with reset-if-needed. With a serial, LauncherApps starts it in that profile.
            if (serial == null) {
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(new ComponentName(packageName, className))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
            } else {
                Prefs.launcherApps().startMainActivity(new ComponentName(packageName, className), Prefs.userHandle(serial), null, null);
            }
            // Runs only after a start that did not throw; a failure skips both closes and only
            // shows the toast.
            if (closeGesturesOnLaunch) showHomeLayout();
            if (closeFolderOnLaunch) dismissOverlays();
        } catch (Exception e) {
            showMessage(getString(R.string.err));
        }
    }

    public void launchItem(AppInfo app, View view, String from) {
        openItemMenu(app, view, from);
    }

    /** A drawer or folder app was tapped: folders open, apps start. */
    public void openItemMenu(AppInfo app, View view, String tag) {
        // The widget picker reuses this path; its taps list that package's widgets instead of
        // starting anything.
        if ("widget_picker".equals(tag)) showWidgets(app);
        else if (Prefs.folderClassName.equals(app.className)) openFolder(app.packageName);
        else launchApp(app.packageName, app.className, app.userHandle, view);
    }

    /** The options of an app (long press): edit, clear the badge, remove from home, app info. */
    public void openItemOptions(AppInfo app, View view, String tag) {
        selectedApp = app;
        // Any earlier menu closes first, so only one is open.
        dismissAppMenu();
        appMenu = new PopupMenu(this, view);
        // Every id except 1000 and 1001 is passed as the HomeActivityTask mode, so 6, 7, 13 and 14
        // pick the task's work.
        appMenu.getMenu().add(0, 6, 0, R.string.app_menu_edit);
        // Hidden hides apps and drawer folders, not the launcher's own home items nor home folders
        if (!app.className.startsWith(Prefs.classPrefix) || (Prefs.folderClassName.equals(app.className) && !unnamed.DisplayUtils.isPackageName(app.packageName))) appMenu.getMenu().add(0, 7, 0, R.string.app_menu_hide);
        appMenu.getMenu().add(0, 13, 1, R.string.app_menu_clear_badge);
        if ("page".equals(tag)) appMenu.getMenu().add(0, 14, 2, R.string.app_menu_remove);
        appMenu.getMenu().add(0, 1000, 3, R.string.app_menu_info);
        if (view instanceof unnamed.DrawerAppView) appMenu.getMenu().add(0, 1001, 4, R.string.new_folder);
        appMenu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == 1000) {
                startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName)));
            } else if (menuItem.getItemId() == 1001) {
                newFolder();
            } else {
                // draggedView is set for the task before it runs, just as selectedApp was set at
                // the top.
                draggedView = view;
                new HomeActivityTask(this, menuItem.getItemId()).run();
            }
            return true;
        });
        appMenu.show();
    }

    /** Asks for the name of a new drawer folder (HomeCallbacks mode 2 makes it). */
    public void newFolder() {
        // A dialog left open is hidden before it is replaced.
        if (inputDialog != null) inputDialog.hideDialog();
        inputDialog = new InputDialog(this, new HomeCallbacks(this, 2), "", getString(R.string.new_folder), getString(R.string.ok), getString(R.string.folder_default_name));
        inputDialog.showDialog();
    }

    public void dismissAppMenu() {
        if (appMenu != null) appMenu.dismiss();
        appMenu = null;
    }

    public void openPackageOrShortcut(String key) {
        // A null class matches any activity of the key; the first found is opened with an empty
        // tag.
        AppInfo app = findApp(key, null);
        if (app != null) openItemMenu(app, app.view, "");
    }

    public void startShortcut(String packageName, String shortcutId, UserHandle user) {
        try {
            Prefs.launcherApps().startShortcut(packageName, shortcutId, null, null, user);
        } catch (Exception e) {
            showMessage(getString(R.string.err));
        }
    }

    // Widgets

    /** The widget and shortcut picker (the panel's Widgets tab), over the whole home. */
    public void openWidgetPicker() {
        // Overlays, an earlier picker included, close before the new picker is made with the
        // home's enter and exit animations.
        dismissOverlays();
        widgetPicker = new unnamed.AppPanelController(this, rootLayout, Prefs.homeCallbacks,
                android.view.animation.AnimationUtils.loadAnimation(this, enterAnim), android.view.animation.AnimationUtils.loadAnimation(this, exitAnim));
    }

    /**
     * A package of the picker was tapped: its widgets (all of them for the Widgets entry) in a second
     * grid; a package with none is a shortcut provider, whose screen is started for its shortcut.
     */
    public void showWidgets(AppInfo app) {
        ArrayList<unnamed.WidgetItem> widgets = new ArrayList<>();
        for (android.appwidget.AppWidgetProviderInfo info : Strings.getAppWidgetManager().getInstalledProviders()) {
            // The "Widgets" entry lists every provider; any other entry lists only its own
            // package's.
            if (!"Widgets".equals(app.category) && !info.provider.getPackageName().equals(app.packageName)) continue;
            unnamed.WidgetItem widget = new unnamed.WidgetItem();
            widget.component = info.provider;
            widget.label = info.label;
            widget.icon = info.loadIcon(this, 0);
            widgets.add(widget);
        }
        // A package with no widgets is asked for a shortcut; its answer returns to
        // onActivityResult under shortcutRequestCode.
        if (widgets.isEmpty() && !"Widgets".equals(app.category)) {
            startActivityForResult(new Intent(Intent.ACTION_CREATE_SHORTCUT).setPackage(app.packageName), shortcutRequestCode);
            return;
        }
        View grid = android.view.LayoutInflater.from(this).inflate(R.layout.alt_list_grid, null, false);
        // The padding keeps the grid clear of the bars; STATUSHEIGHT defaults to 25 and NAVHEIGHT
        // to 0 px.
        grid.findViewById(R.id.container).setPadding(0, Prefs.get().getInt("STATUSHEIGHT", 25), 0, Prefs.get().getInt("NAVHEIGHT", 0));
        rootLayout.addView(grid, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        widgetPicker.shortcutView = grid;
        GridView gridView = grid.findViewById(R.id.gridView1);
        gridView.setAdapter(new unnamed.GridAdapter(widgets, widgetPicker, this, 1));
        gridView.setOnItemClickListener(new unnamed.ItemClickHandler(9, widgetPicker));
    }

    /** A widget was picked: a new id of the app's widget host is bound to it, or the system asks the user first. */
    public void addWidget(unnamed.WidgetItem widget) {
        // A new id is taken on every pick; when the user must consent, the id travels in the bind
        // intent and onActivityResult places or frees it.
        int id = Strings.getAppWidgetHost().allocateAppWidgetId();
        if (Strings.getAppWidgetManager().bindAppWidgetIdIfAllowed(id, widget.component)) {
            placeWidget(id);
            return;
        }
        startActivityForResult(new Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_BIND)
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, widget.component), widgetBindRequestCode);
    }

    /**
     * Stores the bound widget in the first free cells of the shown page that fit its size and hosts
     * it there; a widget with a configure screen opens it (HomeButtonClickListener). With no room
     * the id is freed and the picker's message says so.
     */
    public void placeWidget(int id) {
        dismissOverlays();
        android.appwidget.AppWidgetProviderInfo info = Strings.getAppWidgetManager().getAppWidgetInfo(id);
        HomeGridLayout page = viewPager.getPage(viewPager.getCurrentItem());
        ShortcutInfo2 item = new ShortcutInfo2();
        item.pageId = page.pageId;
        item.widgetId = id;
        item.setPackageName(info.provider.getPackageName());
        item.className = Prefs.widgetType;
        // Spans round the provider's minimum size up to whole cells, between 1 and the grid size:
        // minWidth 250 px over 120 px cells gives (250 + 119) / 120 = 3 columns.
        item.spanX = Math.min(page.columnCount, Math.max(1, (info.minWidth + page.cellWidth - 1) / page.cellWidth));
        item.spanY = Math.min(page.rowCount, Math.max(1, (info.minHeight + page.cellHeight - 1) / page.cellHeight));
        // Only the shown page is searched; no other page is tried.
        int cell = firstFreeCell(page, item);
        if (cell >= 0) {
            // The cell index splits by the column count: cell 9 on 4 columns is x 1, y 2. The home
            // and dock copies of the position get the same values.
            item.cellX = item.homeCellX = item.dockCellX = cell % page.columnCount;
            item.cellY = item.homeCellY = item.dockCellY = cell / page.columnCount;
            // insertItem returns the row id, and widgetid is then written to that row by a
            // separate UPDATE.
            item.id = Strings.insertItem(item);
            AppDatabase.viewDb.execSQL("UPDATE drag_drop_table SET widgetid=? WHERE id=?", new Object[]{id, item.id});
            page.placeItem(item);
            // Configuration opens only when the provider has a screen and the view is a WidgetHost
            // whose first child is the hosted widget.
            if (info.configure != null && item.view instanceof g.app.gl.al.drag.WidgetHost) {
                new unnamed.HomeButtonClickListener(page, item, (unnamed.HostedAppWidgetView) ((ViewGroup) item.view).getChildAt(0)).onClick(item.view);
            }
            return;
        }
        // With no room the id goes back to the host so it does not stay allocated.
        Strings.getAppWidgetHost().deleteAppWidgetId(id);
        if (confirmTask != null) confirmTask.dismiss();
        confirmTask = new ConfirmTask(this, this, getString(R.string.widgets), getString(R.string.widget_no_room), "widget_picker");
        confirmTask.show();
    }

    /** The first cell (y * columns + x) of the page where the item's span is free; -1 when there is none. */
    public static int firstFreeCell(HomeGridLayout page, ShortcutInfo2 item) {
        // Row by row, left to right, trying only positions where the whole span fits: a 2x2 item
        // on a 4x5 grid tries x 0..2 and y 0..3, and the first free one wins.
        for (int y = 0; y + item.spanY <= page.rowCount; y++) {
            for (int x = 0; x + item.spanX <= page.columnCount; x++) {
                if (HomeDragController.isFree(page.pageId, item, x, y)) return y * page.columnCount + x;
            }
        }
        return -1;
    }

    /** The options of a hosted widget (long press): configure, where it has a screen, and remove. */
    public void openWidgetOptions(ShortcutInfo2 item, View view) {
        // widgetRemover is set for this item before the menu shows; Remove then runs
        // HomeActivityTask 2.
        widgetRemover = new WidgetRemover(this, item);
        dismissAppMenu();
        appMenu = new PopupMenu(this, view);
        android.appwidget.AppWidgetProviderInfo info = Strings.getAppWidgetManager().getAppWidgetInfo(item.widgetId);
        HomeGridLayout page = getPageLayout(item.pageId);
        // Configure is offered only when page and view are known, since the click handler uses
        // both without a check.
        if (info != null && info.configure != null && page != null && view instanceof g.app.gl.al.drag.WidgetHost) {
            appMenu.getMenu().add(0, 8, 0, R.string.widget_menu_configure);
        }
        appMenu.getMenu().add(0, 2, 1, R.string.app_menu_remove);
        appMenu.setOnMenuItemClickListener(menuItem -> {
            // The menu closes in both branches before anything runs.
            dismissAppMenu();
            if (menuItem.getItemId() == 8) {
                new unnamed.HomeButtonClickListener(page, item, (unnamed.HostedAppWidgetView) ((ViewGroup) view).getChildAt(0)).onClick(view);
            } else {
                new HomeActivityTask(this, 2).run();
            }
            return true;
        });
        appMenu.show();
    }

    // Apps

    /** The app with this package (profile key) and class; any class when className is null. */
    public AppInfo findApp(String packageName, String className) {
        // With a class, appMap gives a direct hit on "package/class"; with no class or on a miss,
        // the loaded apps and then the hidden ones are scanned.
        if (className != null) {
            AppInfo app = Prefs.appMap.get(packageName + "/" + className);
            if (app != null) return app;
        }
        for (AppInfo app : Prefs.apps) {
            // Compared with packageKey, so an app of another profile is found only by its profile
            // key.
            if (packageName.equals(app.packageKey) && (className == null || className.equals(app.className))) return app;
        }
        for (AppInfo app : Prefs.hiddenApps) {
            if (packageName.equals(app.packageKey) && (className == null || className.equals(app.className))) return app;
        }
        return null;
    }

    public AppInfo findOrCreateApp(String packageName, String className) {
        AppInfo app = findApp(packageName, className);
        if (app != null) return app;
        try {
            PackageManager pm = getPackageManager();
            app = new AppInfo();
            app.setPackageName(packageName);
            app.className = className;
            // An activity the package manager does not know throws and ends in null; the app made
            // here joins no list.
            android.content.pm.ActivityInfo info = pm.getActivityInfo(new ComponentName(packageName, className), 0);
            app.label = String.valueOf(info.loadLabel(pm));
            app.originalLabel = app.label;
            app.icon = info.loadIcon(pm);
            app.displayIcon = app.icon;
            return app;
        } catch (Exception e) {
            return null;
        }
    }

    /** An app built outside the loader gets what the drawer shows and sorts by. */
    public static void prepareApp(AppInfo app) {
        app.displayIcon = app.icon;
        // Lower-cased with the default locale; a null label sorts as the empty string.
        app.sortLabel = app.label == null ? "" : app.label.toLowerCase();
    }

    public String packageKey(String packageName, UserHandle user) {
        // This user's packages keep the bare name; another profile's get a key built from its
        // serial number.
        if (user == null || user.equals(Process.myUserHandle())) return packageName;
        return Prefs.buildKey(packageName, ((android.os.UserManager) getSystemService(USER_SERVICE)).getSerialNumberForUser(user));
    }

    /** Adds the launcher activities of the packages to the app lists (LauncherApps). */
    public void addPackages(String[] packages, UserHandle user, boolean refresh) {
        for (String packageName : packages) {
            // The launcher's own package is skipped, so it never lists itself.
            if (!packageName.equals(getPackageName())) addPackage(packageName, packageKey(packageName, user), user, false);
        }
        if (refresh) {
            refreshAppList();
            refreshDrawer();
        }
    }

    public void addPackage(String packageName, String key, UserHandle user, boolean refresh) {
        for (android.content.pm.LauncherActivityInfo info : Prefs.launcherApps().getActivityList(packageName, user)) {
            // Activities already in appMap are skipped, so a repeated add makes no duplicates.
            if (Prefs.appMap.containsKey(key + "/" + info.getName())) continue;
            AppInfo app = new AppInfo();
            app.setPackageName(key);
            app.className = info.getName();
            app.label = String.valueOf(info.getLabel());
            app.originalLabel = app.label;
            // The badged icon, with the profile badge where there is one, fills all three icon
            // fields.
            app.icon = info.getBadgedIcon(0);
            app.badgedIcon = app.icon;
            app.defaultIcon = app.icon;
            prepareApp(app);
            // The last stored unread count for this key is restored.
            app.unreadCount = Prefs.get().getInt("UNREADCOUNTNO_" + key, 0);
            Prefs.apps.add(app);
            Prefs.appMap.put(key + "/" + app.className, app);
        }
        if (refresh) {
            refreshAppList();
            refreshDrawer();
        }
    }

    public static void removeFromLists(String key) {
        ArrayList<AppInfo> gone = new ArrayList<>();
        // Collected first and removed afterwards, since removing from appMap while iterating its
        // values would throw ConcurrentModificationException.
        for (AppInfo app : Prefs.appMap.values()) {
            if (key.equals(app.packageKey)) gone.add(app);
        }
        for (AppInfo app : gone) Prefs.appMap.remove(app.packageKey + "/" + app.className);
        // Removed from every list an app can be in, so none keeps an entry for the package.
        Prefs.apps.removeAll(gone);
        Prefs.hiddenApps.removeAll(gone);
        Prefs.filteredApps.removeAll(gone);
        Prefs.drawerApps.removeAll(gone);
    }

    public static void removeFromGestures(String key) {
        AppDatabase.swipeDb.execSQL("DELETE FROM swipe WHERE pname=?", new Object[]{key});
    }

    public static void clearIconCache(String key) {
        for (AppInfo app : Prefs.appMap.values()) {
            if (key.equals(app.packageKey)) app.cachedIcon = null;
        }
    }

    /** Takes the package's items off the home pages and dock. */
    public void removeFromHome(String key) {
        AppDatabase.viewDb.execSQL("DELETE FROM drag_drop_table WHERE pname=?", new Object[]{key});
        reloadHome(false);
    }

    public void removePackageItems(String key) {
        // Memory lists, swipe rows, home rows, then drawer-folder memberships, all matched by the
        // same package key.
        removeFromLists(key);
        removeFromGestures(key);
        removeFromHome(key);
        AppDatabase.folderdb.execSQL("DELETE FROM folderapps WHERE pname=?", new Object[]{key});
    }

    public void removeProfile(Long serial) {
        String suffix = "-" + serial;
        // Iterates a copy, because removeFromLists changes appMap.
        for (AppInfo app : new ArrayList<>(Prefs.appMap.values())) {
            if (app.packageKey != null && app.packageKey.endsWith(suffix)) removeFromLists(app.packageKey);
        }
        Prefs.userProfiles.remove(serial);
        refreshAppList();
        refreshDrawer();
    }

    public void removeUserProfile(long serial) {
        removeProfile(serial);
        // LIKE "%-serial" removes every home row whose key ends that way: with serial 1, "x-1"
        // matches and "x-11" does not.
        AppDatabase.viewDb.execSQL("DELETE FROM drag_drop_table WHERE pname LIKE ?", new Object[]{"%-" + serial});
    }

    public List<SearchResult> searchResultsFor(String key) {
        List<SearchResult> results = new ArrayList<>();
        collectSearchResults(key, results, false);
        return results;
    }

    /** The apps of a package; more adds every app whose label holds the text. */
    public static void collectSearchResults(String key, List<SearchResult> results, boolean more) {
        for (AppInfo app : Prefs.apps) {
            // An exact key always matches; with more, a case-insensitive label match also counts,
            // so "mail" finds "Email" and "My Mail".
            boolean match = key.equals(app.packageKey) || (more && app.label != null && app.label.toLowerCase().contains(key.toLowerCase()));
            if (!match) continue;
            SearchResult result = new SearchResult();
            result.packageName = app.packageKey;
            result.className = app.className;
            result.app = app;
            results.add(result);
        }
    }

    public void updateSearchResults(List<SearchResult> results) {
        refreshAppList();
        refreshDrawer();
    }

    public void restart() {
        recreate();
    }

    // Folders

    public boolean isFolderOpen() {
        return openFolder != null;
    }

    /** Opens the folder with this id over the home (DragHelper in folderContainer). */
    public void openFolder(String id) {
        // Overlays close first; lastQuery stays empty when no row names the folder.
        dismissOverlays();
        Prefs.openFolderId = id;
        lastQuery = "";
        // A home folder's name is the label of its home item, a drawer folder's is in the folder table.
        Cursor cursor = unnamed.DisplayUtils.isPackageName(id)
                ? AppDatabase.viewDb.rawQuery("SELECT label FROM drag_drop_table WHERE pname=? AND cname=?", new String[]{id, Prefs.folderClassName})
                : AppDatabase.folderdb.rawQuery("SELECT name FROM folder WHERE id=?", new String[]{id});
        if (cursor.moveToNext()) lastQuery = cursor.getString(0);
        cursor.close();
        RelativeLayout container = findViewById(R.id.folderContainer);
        // Built, set up, added to folderContainer and filled, in that order; the flags are set
        // only once it is shown.
        openFolder = new DragHelper(this, container, rootLayout, screenHeight);
        openFolder.setup();
        container.addView(openFolder.rootView, openFolder.defaultLayoutParams);
        openFolder.refresh();
        hasDragController = true;
        isFolderOpen = true;
        folderActive = true;
    }

    /** Closes the open folder, the app menu and the menu panel. */
    public void dismissOverlays() {
        dismissAppMenu();
        if (openFolder != null) {
            // close() runs before the reference goes, and isFolderOpen() reads false once it is
            // null.
            openFolder.close();
            openFolder = null;
        }
        if (widgetPicker != null) {
            widgetPicker.dismiss();
            widgetPicker = null;
        }
        isFolderOpen = false;
        folderActive = false;
        if (panelController != null && panelController.isShowing()) panelController.hide();
    }

    public static boolean folderExists(int id) {
        Cursor cursor = AppDatabase.viewDb.rawQuery("SELECT id FROM drag_drop_folder_table WHERE id=?", new String[]{String.valueOf(id)});
        // Only the row count matters, so any matching row means the folder exists.
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    /** Puts the drawer folder on the current home page, in its first free cell. */
    public boolean addFolderToHome(String id) {
        // Uses the current page's id, or page id 0 when currentPage is past the end; getPageLayout
        // then gives null if no page has that id.
        HomeGridLayout page = getPageLayout(Prefs.currentPage < viewPager.pages.size() ? viewPager.pages.get(Prefs.currentPage).pageId : 0);
        if (page == null) return false;
        ShortcutInfo2 item = new ShortcutInfo2();
        item.pageId = page.pageId;
        item.spanX = 1;
        item.spanY = 1;
        item.setPackageName(id);
        item.className = Prefs.folderClassName;
        item.label = Prefs.defaultLabel;
        // a free cell of the page, as placeWidget and removefromfolder take one
        int cell = firstFreeCell(page, item);
        if (cell < 0) return false;
        item.cellX = cell % page.columnCount;
        item.cellY = cell / page.columnCount;
        // The row is stored and true returned; the home is not reloaded here.
        Strings.insertItem(item);
        return true;
    }

    /** The drawer's folders are drawn again (new icon, name or badge); a new one joins the list. */
    public void refreshFolderViews() {
        refreshAppList();
        refreshDrawer();
    }

    public void reloadItems(boolean animate) {
        reloadHome(animate);
    }

    /**
     * Makes the home folder Prefs.openFolderId (folderMode) where an app was dropped on another
     * (dragDropManager.dropTarget): the folder's item takes that app's cell and the app goes in.
     */
    public void createFolder() {
        ShortcutInfo2 target = dragDropManager.dropTarget;
        // openFolderId must hold a number here; parseInt throws on anything else.
        AppDatabase.viewDb.execSQL("INSERT INTO drag_drop_folder_table VALUES(?);", new Object[]{Integer.parseInt(Prefs.openFolderId)});
        ShortcutInfo2 folder = new ShortcutInfo2();
        folder.pageId = target.pageId;
        folder.cellX = target.cellX;
        folder.cellY = target.cellY;
        folder.setPackageName(Prefs.openFolderId);
        folder.className = Prefs.folderClassName;
        folder.label = getString(R.string.folder_default_name);
        // The dropped-on app moves into the folder: its pageid becomes the folder id and its
        // position 0,0, which makes folder members the rows whose pageid is the folder's id.
        AppDatabase.viewDb.execSQL("UPDATE drag_drop_table SET pageid=?, x=0, y=0 WHERE id=?", new Object[]{Integer.parseInt(Prefs.openFolderId), target.id});
        // The folder item takes the app's old cell after the app's row has left it.
        Strings.insertItem(folder);
    }

    /** Stores the item (its row is gone from its page) as the last app of the home folder Prefs.openFolderId. */
    public void addToFolder(ShortcutInfo2 item) {
        int folderId = Integer.parseInt(Prefs.openFolderId);
        // The new member goes after the highest x: members at 0, 1 and 2 give x 3. An empty folder
        // yields NULL, which getInt reads as 0.
        Cursor cursor = AppDatabase.viewDb.rawQuery("SELECT MAX(x)+1 FROM drag_drop_table WHERE pageid=?", new String[]{Prefs.openFolderId});
        item.cellX = cursor.moveToNext() ? cursor.getInt(0) : 0;
        cursor.close();
        item.id = 0;
        item.pageId = folderId;
        item.cellY = 0;
        Strings.insertItem(item);
        // The folder's badge sums its apps' counts again, and its icon is drawn anew.
        Hidden.deleteFolder(folderId);
        reloadHome(false);
        updateFolderItem(item);
    }

    public void updateFolderItem(ShortcutInfo2 item) {
        if (openFolder != null) openFolder.refresh();
    }

    /**
     * Takes the selected apps out of the open folder: a drawer folder's leave it, a home folder's
     * go to the first free cell of the shown page (an emptied home folder goes, Hidden.deleteFolder).
     */
    public void removefromfolder(Object unused) {
        if (selectedApps == null || Prefs.openFolderId == null) return;
        // isPackageName tells home folders (true) from drawer folders, as openFolder does.
        boolean home = unnamed.DisplayUtils.isPackageName(Prefs.openFolderId);
        for (AppInfo app : selectedApps) {
            if (!home) {
                AppDatabase.folderdb.execSQL("DELETE FROM folderapps WHERE id=? AND pname=? AND cname=?", new Object[]{Prefs.openFolderId, app.packageKey, app.className});
                continue;
            }
            HomeGridLayout page = viewPager.getPage(viewPager.getCurrentItem());
            ShortcutInfo2 item = new ShortcutInfo2();
            item.id = app.id;
            item.spanX = 1;
            item.spanY = 1;
            int cell = firstFreeCell(page, item);
            // An app with no free cell keeps its row unchanged and so stays in the folder.
            if (cell >= 0) AppDatabase.viewDb.execSQL("UPDATE drag_drop_table SET pageid=?, x=?, y=? WHERE id=?", new Object[]{page.pageId, cell % page.columnCount, cell / page.columnCount, app.id});
        }
        if (home) {
            Hidden.deleteFolder(Integer.parseInt(Prefs.openFolderId));
            reloadHome(false);
            // A folder that is gone is closed, since there is nothing left to show; otherwise the
            // open view is refreshed below.
            if (!folderExists(Integer.parseInt(Prefs.openFolderId))) {
                dismissOverlays();
                return;
            }
        } else {
            // the app is back in the drawer
            redrawDrawerFolder(Prefs.openFolderId);
        }
        if (openFolder != null) openFolder.refresh();
    }

    /** A drawer folder gained or lost an app: its badge and its icon are drawn again, wherever it shows. */
    public void redrawDrawerFolder(String folderId) {
        unnamed.DeferredTask.sumFolderCount(folderId);
        Prefs.folderIcons.remove(unnamed.IconCache.folderIcon(this, folderId));
        AppInfo folder = findApp(folderId, Prefs.folderClassName);
        if (folder != null) folder.icon = folder.displayIcon = unnamed.IconCache.folderIcon(this, folderId).icon;
        refreshFolderViews();
    }

    public void clearHighlights() {
        if (openFolder != null) openFolder.refresh();
    }

    // App selection (app menu tasks)

    public void uncheckAll() {
        selectionMode = false;
        selectedApps = null;
        findViewById(R.id.header2).setVisibility(View.GONE);
    }

    /** Hides the selected apps: Hidden commits the queue (behind its lock when one is set) and reloads the launcher. */
    public void applyToSelectedApps() {
        if (selectedApps == null) return;
        // Copied into Prefs.pendingHide before uncheckAll sets selectedApps to null; Hidden is
        // started with TOHIDE set.
        Prefs.pendingHide = new ArrayList(selectedApps);
        uncheckAll();
        startActivity(new Intent(this, Hidden.class).putExtra("TOHIDE", true));
    }

    /** Removes the selected apps from home and dock. */
    public void removeSelectedApps() {
        if (selectedApps == null) return;
        for (AppInfo app : selectedApps) {
            // Every home and dock row of each app goes, matched by package key and class.
            AppDatabase.viewDb.execSQL("DELETE FROM drag_drop_table WHERE pname=? AND cname=?", new Object[]{app.packageKey, app.className});
        }
        uncheckAll();
        reloadHome(false);
    }

    /** Shows the selected apps again (out of the hide table). */
    public void saveSelectedApps() {
        if (selectedApps == null) return;
        for (AppInfo app : selectedApps) {
            // Deletes the hide rows and clears the flag in memory, so the drawer shows the apps
            // without a reload of the app list.
            AppDatabase.hdb.execSQL("DELETE FROM hide WHERE name=? AND cla=?", new Object[]{app.packageKey, app.className});
            app.isHidden = false;
        }
        uncheckAll();
        reloadDrawer();
    }

    // User

    /** The owner's or guest's picture (files/ownerimg, files/guestimg) and name. */
    public void loadUserImages() {
        File file = new File(getFilesDir(), Prefs.isOwner ? "ownerimg" : "guestimg");
        // A file that cannot be decoded gives null and falls back to the platform icon.
        Drawable picture = file.exists() ? Drawable.createFromPath(file.getPath()) : null;
        if (picture != null) userImage.setImageDrawable(picture);
        else userImage.setImageResource(android.R.drawable.ic_menu_myplaces);
        setupHeader();
    }

    public void changeGuestImage() {
        startActivity(new Intent(this, WallpaperSet.class).putExtra("which", "GUEST"));
    }

    public void applyUser() {
        loadUserImages();
        reloadDrawer();
    }

    /** A right password was given: for a waiting action (pending) or to become the owner. */
    public void onUnlocked(boolean pending) {
        if (lockDialog != null) lockDialog.dismiss();
        lockDialog = null;
        // Only a login refreshes the drawer, which refreshAppList then fills with the hidden apps
        // too.
        if (!pending) reloadDrawer();
    }

    /**
     * True when the launcher's own settings are locked (its package is in lockedapps), a password
     * is set and the owner is not logged in: the lock is shown, and pendingAction runs once it
     * is opened (HomeCallbacks mode 5).
     */
    public boolean needsAuthentication() {
        // The owner is never asked.
        if (Prefs.isOwner) return false;
        Cursor locked = AppDatabase.lockDb.rawQuery("SELECT pname FROM lockedapps WHERE pname=?", new String[]{getPackageName()});
        boolean isLocked = locked.getCount() > 0;
        locked.close();
        if (!isLocked) return false;
        // With no password set, showLock returns false and the caller runs the action at once.
        return showLock(new HomeCallbacks(this, 5));
    }

    /** Shows the PIN or pattern lock with this callback; false when no password is set. */
    public boolean showLock(HomeCallbacks callback) {
        Cursor cursor = AppDatabase.pdb.rawQuery("SELECT type,pass FROM password", null);
        if (!cursor.moveToNext()) {
            cursor.close();
            return false;
        }
        // A non-zero type means a pattern, anything else a PIN or password.
        boolean pattern = cursor.getInt(0) != 0;
        String password = cursor.getString(1);
        cursor.close();
        unnamed.BaseLocker locker = pattern ? new PatternLocker(this) : new PasswordLocker(this);
        locker.setup(callback, password, Prefs.get().getInt("THEME", 0), Prefs.get().getBoolean("VIBRATEPATTERN", false), Prefs.get().getBoolean("HIDEPATTERN", false), Prefs.get().getBoolean("FINGER_LOCK", true), Prefs.get().getInt("DEF_LOCKERBKCLR", 0xFFFF8000));
        locker.activity = this;
        // An earlier lock dialog is replaced; start() runs only after the dialog is shown.
        if (lockDialog != null) lockDialog.dismiss();
        lockDialog = new AlertDialog.Builder(this).setView(locker).create();
        lockDialog.show();
        locker.start();
        return true;
    }

    public void runPendingAction() {
        if (pendingAction != null) pendingAction.run();
        // Cleared after running, so a second call does nothing.
        pendingAction = null;
    }

    public void onProRemoved() {
        Prefs.get().edit().putBoolean("ISPRO", false).apply();
    }

    @Override
    public void onConfirmResult(ConfirmTask task, boolean confirmed, String key) {
        // Only the "delete_user_img" confirmation is handled: the current user's picture file is
        // deleted and the default shown.
        if (confirmed && "delete_user_img".equals(key)) {
            new File(getFilesDir(), Prefs.isOwner ? "ownerimg" : "guestimg").delete();
            loadUserImages();
        }
    }

    @Override
    public void onColorSelected(ColorPickerDialog dialog, int color) {
        if (userNameEditing) {
            Prefs.get().edit().putInt("APPSCOLR", color).apply();
            ((TextView) findViewById(R.id.appTextView)).setTextColor(color);
            ((ImageView) findViewById(R.id.appImageView)).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            Prefs.get().edit().putInt("USERNAMECLR", color).apply();
            userNameView.setTextColor(color);
        }
        // Reset after either choice, so the next pick applies to the user name unless
        // userNameEditing is set again.
        userNameEditing = false;
    }

    // Gestures and actions

    public boolean isWorkspaceAtHome() {
        // No folder open, drawer closed or not yet built, and menu closed.
        return openFolder == null && (drawerSwipe == null || drawerSwipe.positionIndex == 0) && !isMenuOpen;
    }

    public boolean isSearchVisible() {
        return bottomContainer.getVisibility() == View.VISIBLE;
    }

    public void showHomeLayout() {
        bottomContainer.setVisibility(View.GONE);
        gestureSearchText.setText("");
    }

    /** A swipe up on the home ("swipe_on_home") or on the user image ("swipe_on_home_menu"). */
    public void onSwipeAction(String where) {
        if ("swipe_on_home_menu".equals(where) && panelController != null) panelController.hide();
        openDrawer();
    }

    /** Runs the swipe row of this direction; a sideways swipe on the user image changes user. */
    public void handleSwipe(String where, String dir) {
        if ("change_user".equals(dir)) {
            runAction("g.app.gl.al.CHNGEUSER");
            return;
        }
        // Only the first row of that type is used.
        Cursor cursor = AppDatabase.swipeDb.rawQuery("SELECT pname,cname FROM swipe WHERE type=?", new String[]{dir});
        String pkg = null, cls = null;
        if (cursor.moveToNext()) {
            pkg = cursor.getString(0);
            cls = cursor.getString(1);
        }
        cursor.close();
        // A missing row does nothing; hidden targets run only with HIDEDOPENSWIPE on.
        if (pkg != null && (isSwipeActionValid(pkg, cls) || Prefs.get().getBoolean("HIDEDOPENSWIPE", false))) handleDrop(enterAnim, pkg, cls);
    }

    /** An action of the launcher, or an app that can be started, and not hidden from guests. */
    public static boolean isSwipeActionValid(String pkg, String cls) {
        if (pkg == null || pkg.length() == 0) return false;
        // The launcher's own package passes for any class; other targets must be loaded apps, and
        // hidden ones pass only for the owner.
        if (Prefs.ownPackageName.equals(pkg)) return true;
        AppInfo app = Prefs.appMap.get(pkg + "/" + cls);
        return app != null && (!app.isHidden || Prefs.isOwner);
    }

    /** Runs a swipe or gesture target: the launcher's own action, a shortcut, an intent or an app. */
    public void handleDrop(int anim, String pkg, String cls) {
        if (Prefs.ownPackageName.equals(pkg)) {
            runAction(cls);
        } else if (cls != null && cls.startsWith(Prefs.shortcutPrefix)) {
            // The profile is looked up from the key, so a shortcut of another profile starts
            // there.
            startShortcut(Prefs.buildKey(pkg, null), cls.substring(Prefs.shortcutPrefix.length()), Prefs.userHandle(Prefs.uidForPackage(pkg)));
        } else if (cls != null && cls.startsWith(Prefs.intentPrefix)) {
            try {
                startActivity(Intent.parseUri(cls.substring(Prefs.intentPrefix.length()), 0));
            } catch (Exception e) {
                showMessage(getString(R.string.err));
            }
        } else {
            AppInfo app = Prefs.appMap.get(pkg + "/" + cls);
            // appMap gives the real package name behind a profile key; when it has no entry the
            // key is used as it is.
            launchApp(app != null ? app.packageName : pkg, cls, Prefs.uidForPackage(pkg), null);
        }
        // Runs after every branch, including failures that only showed a toast.
        overridePendingTransition(anim, exitAnim);
    }

    /** The launcher's actions by name (the values GestureTask lists). */
    public void runAction(String action) {
        // A name that matches no case does nothing.
        switch (action) {
            case ALL_APPS:
                openDrawer();
                break;
            case "g.app.gl.al.OPTIONS":
                new ActionClickListener(6, this).onClick(menuTab);
                break;
            case "g.app.gl.al.TOGGLEMENUBAR":
                panelController.toggle();
                break;
            case "g.app.gl.al.TOGGLEDOCK":
                // Kept only in memory, so a new activity starts with the dock shown.
                dockHidden = !dockHidden;
                updateDockVisibility();
                break;
            case "g.app.gl.al.TOGGLESTATUSBAR":
                // The stored SHOWSTATUS flips: showing clears FLAG_FULLSCREEN, hiding sets it.
                boolean show = !Prefs.get().getBoolean("SHOWSTATUS", true);
                Prefs.get().edit().putBoolean("SHOWSTATUS", show).apply();
                if (show) showSystemBars();
                else getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case "g.app.gl.al.SWIPEPAGETOLEFT":
                viewPager.scrollToPage(viewPager.getCurrentItem() - 1, true);
                break;
            case "g.app.gl.al.SWIPEPAGETORIGHT":
                viewPager.scrollToPage(viewPager.getCurrentItem() + 1, true);
                break;
            case "g.app.gl.al.CHNGEUSER":
                // Owner to guest needs no password and updates the owner table. Guest to owner
                // goes through the lock with HomeCallbacks 6, and with no password a message says
                // none is set.
                if (Prefs.isOwner) {
                    Prefs.isOwner = false;
                    AppDatabase.lockDb.execSQL("UPDATE owner SET no=0");
                    applyUser();
                } else if (!showLock(new HomeCallbacks(this, 6))) {
                    showMessage(getString(R.string.not_set));
                }
                break;
            case "g.app.gl.al.EXPANDNOTIFICATION":
            case "g.app.gl.al.EXPANDQUICKSETTINGS":
            case "g.app.gl.al.RECENTAPPS":
            case "g.app.gl.al.LOCK_ACCESSIBILTY":
                runGlobalAction(action);
                break;
            case "g.app.gl.al.LOCK":
                DevicePolicyManager policy = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
                // Without an active device admin, the user is asked to enable it (HomeCallbacks
                // 20).
                if (policy.isAdminActive(new ComponentName(this, g.app.gl.al.AdminReceiver.class))) policy.lockNow();
                else askPermission(20, R.string.adminPermissionMsg);
                break;
            case "g.app.gl.al.CONTACT":
                startActivity(new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI));
                break;
            case "g.app.gl.al.Hidden":
                startActivity(new Intent(this, Hidden.class));
                break;
            case "g.app.gl.al.GestureHomeList":
                startActivity(new Intent(this, GestureHomeList.class));
                break;
            case "g.app.gl.al.SettingsActivity":
                // Wrapped in pendingAction so the same path runs it at once or after the password.
                pendingAction = new ActionRunnable(this, 12, new Intent(this, SettingsActivity.class));
                if (!needsAuthentication()) runPendingAction();
                break;
        }
    }

    /** Actions only the accessibility service may do; without it, its settings are offered. */
    public void runGlobalAction(String action) {
        ExpandNotificationAccessibilityService service = ExpandNotificationAccessibilityService.instance;
        // instance is null whenever the service is not connected; its settings are then offered
        // (mode 21).
        if (service == null) {
            askPermission(21, R.string.expand_panel_disabled);
            return;
        }
        switch (action) {
            case "g.app.gl.al.EXPANDNOTIFICATION":
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                break;
            case "g.app.gl.al.EXPANDQUICKSETTINGS":
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS);
                break;
            case "g.app.gl.al.RECENTAPPS":
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                break;
            default:
                // Reached by LOCK_ACCESSIBILTY; GLOBAL_ACTION_LOCK_SCREEN exists only from API 28.
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                break;
        }
    }

    /** Asks to open a system screen; the answer goes to HomeCallbacks in that mode. */
    public void askPermission(int mode, int message) {
        // One confirmation at a time; an earlier one is dismissed before the new one shows.
        if (confirmTask != null) confirmTask.dismiss();
        confirmTask = new ConfirmTask(this, new HomeCallbacks(this, mode), getString(R.string.settings), getString(message), "permission");
        confirmTask.show();
    }

    public void handleSettingRequest(String permission) {
        askPermission(18, R.string.err);
    }

    public void resetGestureList() {
        if (gestureGrid != null) gestureGrid.setAdapter(null);
    }

    public void setGestureColumns(int columns) {
        gestureGrid.setNumColumns(columns);
    }

    /** The home gestures were edited (GestureHomeList): the gesture search starts again. */
    public void refresh() {
        reloadGestures();
    }

    public void reloadGestures() {
        resetGestureList();
        if (swipeController != null) swipeController.update();
    }

    public void closeMenus() {
        if (optionsMenu != null) optionsMenu.dismiss();
        dismissAppMenu();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showWarning(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void confirmAction(String message) {
        showMessage(message);
    }

    // Tips, system bars, settings

    /** A tip with an icon, a text and one button; the button reaches HomeCallbacks.onSettingsAction. */
    public static void showHintDialog(HomeActivity activity, int icon, int message, int button) {
        new InputDialog(activity, icon, message, button, new HomeCallbacks(activity, 10), null, 0);
    }

    /** Whether the device shows a navigation bar (the system's config_showNavigationBar). */
    @SuppressLint("DiscouragedApi")
    public static boolean hasNavigationBar() {
        android.content.res.Resources resources = Prefs.getApp().getContext().getResources();
        // Looked up by name in the android package; 0 means the resource is absent, which counts
        // as no bar.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    public static boolean isNavIndicatorDisplayed() {
        return hasNavigationBar() && unnamed.Dp.navBarHeight() > 0;
    }

    public static boolean isUnreadCountEnabled() {
        return Prefs.get().getBoolean("UNREADCOUNT", false);
    }

    // Lifecycle

    @Override
    protected void onStart() {
        super.onStart();
        isStopped = false;
        // The widget host delivers widget updates only while listening, so it listens from onStart
        // to onStop; its errors are ignored.
        try {
            Strings.getAppWidgetHost().startListening();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        isVisible = true;
        started = true;
        // The first resume follows onCreate's own build, so a reload waits for the second. Without
        // the apps list file the apps load first, and reloadAll runs after them.
        if (needsReload && resumeCount > 1) {
            needsReload = false;
            // Without the cached app list (IconPackRefresh dropped it) the apps load again, then home and drawer
            if (new File(unnamed.AppFiles.appsListFile).exists()) reloadHome(false);
            else reloadApps(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
        closeMenus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
        try {
            Strings.getAppWidgetHost().stopListening();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        try {
            Prefs.launcherApps().unregisterCallback(Prefs.launcherAppsCallback);
        } catch (Exception ignored) {
        }
        // Clears the shared callbacks only while they still point at this instance, since a newer
        // home may already have replaced them.
        if (Prefs.homeCallbacks != null && Prefs.homeCallbacks.activity == this) {
            Prefs.homeCallbacks = null;
            Prefs.pageCallbacks = null;
        }
        // Pending page scans are dropped so none runs on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Home pressed again: back to the home page with everything closed. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (pageOverview != null) closePageOverview();
        dismissOverlays();
        closeDrawer();
        showHomeLayout();
        // Returns to the main page, clamped to the last page, once the pager has an adapter.
        if (viewPager != null && viewPager.getAdapter() != null) viewPager.scrollToPage(Math.min(Prefs.get().getInt("MAINHOMEPAGE", 0), viewPager.pages.size() - 1), true);
    }

    @Override
    public void onBackPressed() {
        // Closes one thing per press, innermost first; with everything closed, back does nothing
        // and the home stays.
        if (pageOverview != null) closePageOverview();
        else if (openFolder != null || widgetPicker != null || (panelController != null && panelController.isShowing())) dismissOverlays();
        else if (drawerSwipe != null && drawerSwipe.positionIndex != 0) closeDrawer();
        else if (isSearchVisible()) showHomeLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked by request code in order. A finished configuration reloads the pages; a bind
        // returning OK places the widget; any other bind result that carries data frees the id.
        if (requestCode == widgetConfigRequestCode && resultCode == RESULT_OK) reloadHome(false);
        // The system's bind screen hands the widget id back: bound, it goes on the page, else it is freed.
        else if (requestCode == widgetBindRequestCode && data != null && resultCode == RESULT_OK) placeWidget(data.getIntExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        else if (requestCode == widgetBindRequestCode && data != null) Strings.getAppWidgetHost().deleteAppWidgetId(data.getIntExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // The picked shortcut provider's shortcut goes on the home as an installed one does
        else if (requestCode == shortcutRequestCode && data != null && resultCode == RESULT_OK) {
            dismissOverlays();
            // The result gets the install-shortcut action and goes through the same receiver as
            // shortcuts installed by other apps.
            new g.app.gl.al.shortcut.AddToHomeShortcutListener().onReceive(this, data.setAction("com.android.launcher.action.INSTALL_SHORTCUT"));
        }
        else if (requestCode == 600 && !android.provider.Settings.System.canWrite(this)) showWarning(getString(R.string.err));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; an empty array, as from a cancelled request, counts as
        // denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // 200: the call CallData wanted to place (its number is kept in mode).
        if (requestCode == 200 && granted && callData != null && callData.mode instanceof String) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callData.mode)));
        } else if (requestCode == PermissionHelper.REQUEST_CODE && granted) {
            // Once the helper's permission is granted, home and drawer reload.
            reloadAll();
        }
    }
}
