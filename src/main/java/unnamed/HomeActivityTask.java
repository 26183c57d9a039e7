/*
 * Runs one of many home screen jobs on a shared HomeActivity, chosen by an integer job id. Loading
 * jobs block on LoadLatches countdown latches with bounded timeouts and then post follow-up jobs
 * back to the UI thread through runOnUiThread. Job 20 posts job 23, which builds the home screen
 * and starts jobs 27 and 28 on new threads. Job 18 counts down the apps and contacts latches that
 * jobs 21 and 22 wait on, and job 22 posts job 26. The other jobs act directly on the activity's
 * selected app, menus, folders or settings screens, and all jobs share state through the
 * activity's fields and Prefs.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import g.app.gl.al.R;
import g.app.gl.al.activity.GLsettings;
import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.activity.IconEdit;
import g.app.gl.al.activity.WallpaperSet;
import g.app.gl.al.views.MainAppDrawerHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of several {@link HomeActivity} jobs, selected by {@code taskId}.
 */
public final class HomeActivityTask implements Runnable {
    /**
     * Picks the branch in run(); any value without its own case falls to the default branch, which
     * refreshes the home screen.
     */
    public final int taskId;
    /**
     * Every job reads and writes this activity's fields, so jobs started on background threads and
     * jobs posted to the UI thread all share its state.
     */
    public final HomeActivity activity;

    /**
     * Stores both values as given, without checking them; an unknown id is only noticed in run(),
     * where it takes the default branch.
     */
    public HomeActivityTask(HomeActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Jobs 18, 20, 21, 22 and 28 wait on latches for up to twenty seconds at a time, so
        // running them on the UI thread would stall it for that long.
        switch (taskId) {
            // Builds the whole home screen; it reaches the UI thread when job 20 posts it. The
            // hint dialog depends on three flags: gestures set up (init gestures if ready, else a
            // hint), then password set up, then password screen not yet visited. The last case
            // shows the same hint as password set up.
            case 23:
                if (Prefs.get().getBoolean("GESTUREINITIALIZED", false)) {
                    if (GestureUtil.isReady(this.activity, true)) {
                        this.activity.initGestures();
                    } else {
                        HomeActivity.showHintDialog(this.activity, 2131755012, 2131952326, 2131952325);
                    }
                } else if (Prefs.get().getBoolean("PASSWORDINITIALIZED", false)) {
                    HomeActivity.showHintDialog(this.activity, 2131231140, 2131951988, 2131951987);
                } else if (!Prefs.get().getBoolean("PASSWORDVISITED", false)) {
                    HomeActivity.showHintDialog(this.activity, 2131231091, 2131952077, 2131952328);
                } else {
                    HomeActivity.showHintDialog(this.activity, 2131231140, 2131951988, 2131951987);
                }
                // Both controllers are created here, before the pages and the drawer are set up;
                // the swipe controller is refreshed again as the last step of this job.
                this.activity.panelController = new PanelController(this.activity, this.activity.panelLayout, this.activity, this.activity.screenWidth, this.activity.screenHeight);
                this.activity.swipeController = new SwipeController(this.activity, this.activity.panelLayout, this.activity.rootLayout, this.activity.screenHeight);
                RelativeLayout.LayoutParams homeLayoutParams = (RelativeLayout.LayoutParams)this.activity.statusBarSpace.getLayoutParams();
                // The same LayoutParams object goes to both status bar spacers, so both get the
                // status bar height and share one instance from here on.
                homeLayoutParams.height = Dp.statusBarHeight();
                this.activity.statusBarSpace.setLayoutParams(homeLayoutParams);
                this.activity.drawerStatusBarSpace.setLayoutParams(homeLayoutParams);
                // Without a navigation bar both bottom spacers are removed from layout; with one,
                // they share a single params object sized to the bar.
                if (!HomeActivity.hasNavigationBar()) {
                    this.activity.navBarSpace.setVisibility(View.GONE);
                    this.activity.drawerNavBarSpace.setVisibility(View.GONE);
                } else {
                    RelativeLayout.LayoutParams dockLayoutParams = (RelativeLayout.LayoutParams)this.activity.navBarSpace.getLayoutParams();
                    dockLayoutParams.height = Dp.navBarHeight();
                    this.activity.navBarSpace.setLayoutParams(dockLayoutParams);
                    this.activity.drawerNavBarSpace.setLayoutParams(dockLayoutParams);
                }
                this.activity.rootLayout.setOnTouchListener(new RootTouchListener(2, this.activity));
                // The drag controller is handed 5 dp converted to pixels, so that value scales
                // with screen density.
                this.activity.dragDropManager = new HomeDragController(this.activity, this.activity, this.activity.rootLayout, (RelativeLayout)this.activity.findViewById(R.id.screenarea), Dp.toPx(5));
                // Pages, dock, drawer and folders are set up before the drawer swipe below is
                // given its stop positions.
                this.activity.setupHomePages();
                this.activity.setupDock();
                this.activity.setupDrawer();
                this.activity.setupFolders();
                // the drawer rests at the bottom edge (fully hidden) or at the top (fully open)
                float[] stopPositions = {this.activity.screenHeight, 0.0F};
                this.activity.drawerSwipe.positions = stopPositions;
                this.activity.drawerSwipe.positionIndex = 0;
                this.activity.drawerSwipe.currentY = stopPositions[0];
                this.activity.drawerSwipe.startY = stopPositions[0];
                // The trigger point is halfway between the two stops; with a screen height of 2000
                // the stops are {2000, 0}, the drawer starts at index 0 with current and start Y
                // at 2000, and the trigger is 1000.
                this.activity.drawerSwipe.triggerY = (stopPositions[0] + stopPositions[1]) * 0.5F;
                this.activity.drawerSwipe.flingListener = new HomeCallbacks(this.activity, 7);
                // The drawer view starts at the screen height, off screen, which matches stop
                // index 0 set above.
                this.activity.drawerContainer.setY(this.activity.screenHeight);
                // The dock gets the same swipe object as the drawer, so a drag that starts on the
                // dock moves the same drawer state; the dock drag setting defaults to true.
                this.activity.dockHost.swipeAction = this.activity.drawerSwipe;
                this.activity.dockHost.dragToOpenDrawer = Prefs.get().getBoolean("DOCK_DRAG_TO_DRAWER", true);
                ((MainAppDrawerHolder)this.activity.drawerContainer.findViewById(R.id.app_drawer)).setSwipeActionForDrawer(this.activity.drawerSwipe);
                this.activity.appDrawerHolder = (MainAppDrawerHolder)this.activity.drawerContainer.findViewById(R.id.app_drawer);
                this.activity.applyDrawerSettings();
                this.activity.setupDrawerTabs();
                RelativeLayout.LayoutParams udLayoutParams = (RelativeLayout.LayoutParams)this.activity.bottomContainer.getLayoutParams();
                RelativeLayout.LayoutParams appLayoutParams = (RelativeLayout.LayoutParams)this.activity.findViewById(R.id.appHolderView).getLayoutParams();
                RelativeLayout.LayoutParams dockHostLayoutParams = (RelativeLayout.LayoutParams)this.activity.findViewById(R.id.dock_host).getLayoutParams();
                // The nav bar height is read once and used for both bottom margins and the dock
                // host; with 3 px per dp and a 144 px bar the dock host is 774 + 144 = 918 px
                // tall.
                int navBarHeight = Dp.navBarHeight();
                udLayoutParams.setMargins(0, 0, 0, navBarHeight);
                appLayoutParams.setMargins(0, 0, 0, navBarHeight);
                dockHostLayoutParams.height = Dp.toPx(258) + navBarHeight;
                this.activity.findViewById(R.id.appHolderView).setLayoutParams(appLayoutParams);
                this.activity.findViewById(R.id.dock_host).setLayoutParams(dockHostLayoutParams);
                this.activity.bottomContainer.setLayoutParams(udLayoutParams);
                this.activity.setupSearchBar();
                this.activity.applyTheme();
                // The status bar setting picks between hiding the system bars through window flags
                // and showing them again.
                if (!Utils.isStatusBarShown()) {
                    this.activity.getWindow().getDecorView().setSystemUiVisibility(4356);
                    this.activity.getWindow().addFlags(1024);
                } else {
                    this.activity.showSystemBars();
                }
                // Wallpaper and icons are set up before the two helper threads start, so those
                // threads begin after these views exist.
                this.activity.setupWallpaper();
                this.activity.setupIcons();
                // Each job runs on its own new thread, so this UI job goes on without waiting. Job
                // 27 only posts UI work back; job 28 first waits up to 10 seconds for the contacts
                // tab latch.
                new Thread(new HomeActivityTask(this.activity, 27)).start();
                new Thread(new HomeActivityTask(this.activity, 28)).start();
                this.activity.setupGestures();
                // The overlay's stored stroke points are cleared and drawing is turned off before
                // it is attached and shown, so no earlier stroke remains visible.
                this.activity.gestureOverlay.points.clear();
                this.activity.gestureOverlay.drawing = false;
                this.activity.gestureOverlay.attach(this.activity);
                this.activity.gestureOverlay.setVisibility(View.VISIBLE);
                this.activity.applyDrawerStyle();
                this.activity.setupListeners();
                this.activity.setupClock();
                this.activity.setupHeader();
                this.activity.setupUserProfile();
                // All six tabs share click listener kind 5; the settings, lock, user and menu tabs
                // below instead share the activity's tab touch listener.
                this.activity.findViewById(R.id.drawerTab).setOnClickListener(new TabClickListener(5, this.activity));
                this.activity.findViewById(R.id.dockTab).setOnClickListener(new TabClickListener(5, this.activity));
                this.activity.findViewById(R.id.homeScreenTab).setOnClickListener(new TabClickListener(5, this.activity));
                this.activity.findViewById(R.id.searchTab).setOnClickListener(new TabClickListener(5, this.activity));
                this.activity.findViewById(R.id.contact_search_tab).setOnClickListener(new TabClickListener(5, this.activity));
                this.activity.findViewById(R.id.ring_tab).setOnClickListener(new TabClickListener(5, this.activity));
                // The user name color comes from preferences, and a long press on the name opens
                // label listener kind 0.
                this.activity.userNameView.setTextColor(Prefs.get().getInt("USERNAMECLR", -15886092));
                this.activity.userNameView.setOnLongClickListener(new LabelLongClickListener(this.activity, 0));
                this.activity.findViewById(R.id.settingTab).setOnTouchListener(activity.tabTouchListener);
                this.activity.findViewById(R.id.lockTab).setOnTouchListener(activity.tabTouchListener);
                this.activity.userTab.setOnTouchListener(activity.tabTouchListener);
                this.activity.menuTab.setOnTouchListener(activity.tabTouchListener);
                this.activity.setupMenu();

                // Any exception while styling the app label and icon is dropped, so the remaining
                // setup steps still run.
                try {
                    ((TextView)this.activity.findViewById(R.id.appTextView)).setTextColor(Prefs.get().getInt("APPSCOLR", -16777216));
                    this.activity.findViewById(R.id.appTextView).setOnLongClickListener(new LabelLongClickListener(this.activity, 1));
                    ((ImageView)this.activity.findViewById(R.id.appImageView)).setColorFilter(Prefs.get().getInt("APPSCOLR", -16777216), PorterDuff.Mode.SRC_ATOP);
                } catch (Exception ignored) {}
                this.activity.setupFolderStyle();
                this.activity.setupLabels();
                this.activity.setupAnimations();
                this.activity.setupAnimations();
                this.activity.setupBadges();
                // Both close-on-launch settings default to false when the preference has never
                // been written.
                this.activity.closeFolderOnLaunch = Prefs.get().getBoolean("FOLDERCLOSEONLAUNCH", false);
                this.activity.closeGesturesOnLaunch = Prefs.get().getBoolean("GESCLOSEONLAUNCH", false);
                // Refreshing the swipe controller comes last, after every layout, theme and
                // listener step above; both paths end the job.
                if (this.activity.swipeController != null) {
                    this.activity.swipeController.update();
                    return;
                }
                return;
            // Runs off the UI thread. It waits up to 5 seconds for icons and then up to 10 for
            // labels, so 15 seconds at most; a null latch skips its wait and an interrupt ends
            // that wait early without stopping the job.
            case 20:
                try {
                    if (LoadLatches.iconsLatch != null) {
                        LoadLatches.iconsLatch.await(5, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException ignore) { }
                try {
                    if (LoadLatches.labelsLatch != null) {
                        LoadLatches.labelsLatch.await(10, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException ignore) { }
                // Job 23 is only posted here; setDrawerAdapters then runs on this thread right
                // away, without waiting for job 23 to finish.
                this.activity.runOnUiThread(new HomeActivityTask(this.activity, 23));
                this.activity.setDrawerAdapters();
                return;
            // Waits up to 10 seconds each for the apps and database latches, then gathers the
            // shortcut items held by the drag controller and posts them to the UI thread.
            case 21:
                try {
                    if (LoadLatches.appsLatch != null) {
                        LoadLatches.appsLatch.await(10, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException ignore) { }
                try {
                    if (LoadLatches.databaseLatch != null) {
                        LoadLatches.databaseLatch.await(10, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException ignore) { }
                List<ShortcutInfo2> items;
                // With no loaded keys every valid item is kept, otherwise only items that pass the
                // filtered check. In both branches null items are skipped, loose drag items come
                // before page items, and page items go in page order.
                if (Prefs.loadedKeys == null) {
                    items = new ArrayList<>();

                    // A null list is skipped rather than iterated; an item found both here and on
                    // a page is added twice, since no duplicates are removed.
                    if (this.activity.dragDropManager.dragItems != null) {
                        for (DragItemHolder android4xDragItem : this.activity.dragDropManager.dragItems) {
                            ShortcutInfo2 thIc = android4xDragItem.item;
                            if (thIc != null && HomeDragController.isValidItem(thIc)) {
                                items.add(thIc);
                            }
                        }
                    }

                    if (this.activity.dragDropManager.pageItems != null) {
                        for (List<DragItemHolder> pageItems : this.activity.dragDropManager.pageItems) {
                            for (DragItemHolder android4xDragItem : pageItems) {
                                ShortcutInfo2 thIc = android4xDragItem.item;
                                if (thIc != null && HomeDragController.isValidItem(thIc)) {
                                    items.add(thIc);
                                }
                            }
                        }
                    }
                } else {
                    items = new ArrayList<>();

                    if (this.activity.dragDropManager.dragItems != null) {
                        for (DragItemHolder android4xDragItem : this.activity.dragDropManager.dragItems) {
                            ShortcutInfo2 thIc = android4xDragItem.item;
                            if (thIc != null && HomeDragController.isValidFilteredItem(thIc)) {
                                items.add(thIc);
                            }
                        }
                    }

                    if (this.activity.dragDropManager.pageItems != null) {
                        for (List<DragItemHolder> pageItems : this.activity.dragDropManager.pageItems) {
                            for (DragItemHolder android4xDragItem : pageItems) {
                                ShortcutInfo2 thIc = android4xDragItem.item;
                                if (thIc != null && HomeDragController.isValidFilteredItem(thIc)) {
                                    items.add(thIc);
                                }
                            }
                        }
                    }
                }
                // The finished list is passed to action kind 7 on the UI thread, and this thread
                // does not touch it afterward.
                this.activity.runOnUiThread(new ActionRunnable(this.activity, 7, items));
                return;
            // Waits up to 20 seconds for contacts and then up to 10 for labels before posting the
            // profile job 26 to the UI thread.
            case 22:
                try {
                    if (LoadLatches.contactsLatch != null) {
                        LoadLatches.contactsLatch.await(20, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException ignore) { }
                try {
                    if (LoadLatches.labelsLatch != null) {
                        LoadLatches.labelsLatch.await(10, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException ignore) { }
                this.activity.runOnUiThread(new HomeActivityTask(this.activity, 26));
                return;
            // Acts on whatever apps are already in the selection, unlike jobs 7, 8 and 16, which
            // first replace the selection with the one app in focus.
            case 0:
                this.activity.applyToSelectedApps();
                return;
            // If the premium check throws, the flag is not written and job 17 is not posted;
            // otherwise the flag is saved and job 17 restyles the drawer and shows a hint.
            case 1:
                try {
                    Utils.checkPremium(this.activity, true);
                    Prefs.get().edit().putBoolean("BECOMEFREE", true).apply();
                    this.activity.runOnUiThread(new HomeActivityTask(this.activity, 17));
                    return;
                } catch (Exception ignored) {
                }
                return;
            // The removing flag is set before remove() is called, so it stays set even if remove()
            // throws and the exception is dropped.
            case 2:
                try {
                    if (this.activity.widgetRemover != null) {
                        this.activity.removingWidget = true;
                        this.activity.widgetRemover.remove();
                    }
                } catch (Exception ignored) {
                }
                return;
            case 3:
                this.activity.loadUserImages();
                return;
            case 4:
                this.activity.reloadDrawer();
                return;
            case 5:
                this.activity.uncheckAll();
                return;
            // Opens the icon editor for the selected app, passing its package, class, source and
            // id as extras, so a selected app must be set.
            case 6:
                this.activity.dismissAppMenu();
                Intent iconEditIntent = new Intent(this.activity, IconEdit.class);
                iconEditIntent.putExtra("packageName", this.activity.selectedApp.packageName);
                iconEditIntent.putExtra("className", this.activity.selectedApp.className);
                iconEditIntent.putExtra("from", this.activity.selectedApp.from);
                iconEditIntent.putExtra("id", this.activity.selectedApp.id);
                this.activity.startActivity(iconEditIntent);
                return;
            // Replaces the selection with a list holding only the selected app, so the bulk apply
            // step acts on that one app; jobs 8 and 16 do the same for remove and save.
            case 7:
                this.activity.dismissAppMenu();
                this.activity.selectedApps = null;
                (this.activity.selectedApps = new ArrayList<>()).add(this.activity.selectedApp);
                this.activity.applyToSelectedApps();
                return;
            case 8:
                this.activity.dismissAppMenu();
                this.activity.selectedApps = null;
                (this.activity.selectedApps = new ArrayList<>()).add(this.activity.selectedApp);
                this.activity.removeSelectedApps();
                return;
            case 9:
                Intent i = new Intent(this.activity, GLsettings.class);
                Bundle bundle = new Bundle();
                bundle.putString("which", "home_drawer");
                i.putExtras(bundle);
                this.activity.startActivity(i);
                this.activity.overridePendingTransition(this.activity.enterAnim, this.activity.exitAnim);
                return;
            case 10:
                this.activity.removeSelectedApps();
                return;
            case 11:
                this.activity.saveSelectedApps();
                return;
            // Re-enables the profile view and hides its progress indicator, ending a profile load.
            case 12:
                this.activity.profileView.setEnabled(true);
                this.activity.profileProgress.setVisibility(View.GONE);
                return;
            case 13:
                this.activity.dismissAppMenu();
                // The unread count is stored per package; for a package named a.b the key is
                // UNREADCOUNTNO_a.b. It is set to 0, and then only that package is refreshed after
                // a delay.
                Prefs.get().edit().putInt("UNREADCOUNTNO_" + this.activity.selectedApp.packageName, 0).apply();
                Prefs.homeCallbacks.refreshWithDelay(new String[]{this.activity.selectedApp.packageName});
                return;
            // Removes the item the app menu was opened on. In folder mode a numeric open folder id
            // means the item's database row is deleted, items are reloaded, and the dragged item
            // is put into the open folder; a non-numeric id removes the selected app from its
            // folder.
            case 14:
                this.activity.dismissAppMenu();
                if (HomeActivity.folderMode) {
                    if (Utils.isNumber(Prefs.openFolderId)) {
                        int id1 = this.activity.selectedApp.id;
                        AppDatabase.viewDb.execSQL("DELETE FROM drag_drop_table WHERE id=" + id1);
                        // The dragged item is read after the reload, so the steps below use the
                        // item the reload left in the drag controller.
                        this.activity.reloadItems(false);
                        ShortcutInfo2 item = this.activity.dragDropManager.draggedItem;
                        // A missing folder is created and then gets the item; if the folder exists
                        // and the item's page id matches it, the item is updated in place, and
                        // otherwise it is added.
                        if (!HomeActivity.folderExists(Integer.parseInt(Prefs.openFolderId))) {
                            HomeActivity.folderMode = true;
                            this.activity.createFolder();
                            this.activity.addToFolder(item);
                        } else if (Intrinsics.areEqual(String.valueOf(item.pageId), Prefs.openFolderId)) {
                            this.activity.updateFolderItem(item);
                        } else {
                            this.activity.addToFolder(item);
                        }
                    } else {
                        this.activity.selectedApps = null;
                        (this.activity.selectedApps = new ArrayList<>()).add(this.activity.selectedApp);
                        this.activity.removefromfolder(null);
                    }
                } else if (Prefs.folderClassName.equals(this.activity.selectedApp.className) && DisplayUtils.isPackageName(this.activity.selectedApp.packageName)) {
                    // A home folder goes as its own Delete takes it: its apps' rows, its item and its folder row.
                    MenuItemClickListener.deleteFolder(this.activity, this.activity.selectedApp.packageName);
                } else if (this.activity.draggedView.getTag() != null && ((ShortcutInfo2) this.activity.draggedView.getTag()).pageId == -1) {
                    // Items whose tag has page id -1 sit in the dock and are removed from it; any
                    // other item is removed from the page layout chosen by the dragged item's page
                    // id.
                    this.activity.dockView.removeView(this.activity.draggedView);
                } else {
                     this.activity.getPageLayout(this.activity.dragDropManager.draggedItem.pageId).removeView(this.activity
                             .draggedView);
                }
                return;
            // When the guest image setting is on, the guest image is changed in place; otherwise
            // the wallpaper screen opens with which set to GUEST.
            case 15:
                if (Prefs.get().getBoolean("GUESTIMG", false)) {
                    this.activity.changeGuestImage();
                } else {
                    Intent wpSetIntent = new Intent(this.activity, WallpaperSet.class);
                    Bundle wpSetBundle = new Bundle();
                    wpSetBundle.putString("which", "GUEST");
                    wpSetIntent.putExtras(wpSetBundle);
                    this.activity.startActivity(wpSetIntent);
                }
                return;
            case 16:
                this.activity.dismissAppMenu();
                this.activity.selectedApps = null;
                (this.activity.selectedApps = new ArrayList<>()).add(this.activity.selectedApp);
                this.activity.saveSelectedApps();
                return;
            // Posted by job 1 once the premium flag has been written; it reapplies the drawer
            // style before showing the hint.
            case 17:
                this.activity.applyDrawerStyle();
                HomeActivity.showHintDialog(this.activity, 2131231140, 2131951963, 2131951987);
                return;
            case 18:
                try {
                    // A failure while loading the app list shows a message on the UI thread
                    // and does not stop the folder icon below.
                    new AppListHelper(this.activity, 8);
                    // The drawer folders join the list (InputDialog kind 1).
                    new InputDialog(this.activity, 1);
                } catch (Exception e) {
                    // Job 25 only shows a long toast; posting it keeps the toast on the UI thread
                    // while this job goes on.
                    this.activity.runOnUiThread(new HomeActivityTask(this.activity, 25));
                }
                // The apps latch is counted down whether or not the app list load threw, so any
                // thread waiting on it is released in both cases.
                LoadLatches.appsLatch.countDown();
                try {
                    // The folder icon waits at most 5 seconds for contacts access before it is
                    // drawn.
                    if (LoadLatches.contactsAccessLatch != null) {
                        LoadLatches.contactsAccessLatch.await(5, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException ignore) {
                }
                // This load is outside any try block, so if it throws, the contacts latch below is
                // never counted down and job 22 waits its full 20 seconds.
                new AppListHelper(this.activity, 1);
                // The contacts latch is released only after the folder icon has been drawn,
                // which lets the job with id 22 go on once both are ready or after its 20 second
                // wait.
                LoadLatches.contactsLatch.countDown();
                return;
            // Jobs 19 and 25 show the same long toast message.
            case 19:
                Toast.makeText(this.activity, 2131951776, Toast.LENGTH_LONG).show();
                return;
            // The account checker is created once and then reused by later runs of this job; each
            // run checks the "gmail" account type.
            case 24:
                if (this.activity.accountChecker == null) {
                    this.activity.accountChecker = new AccountChecker(this.activity);
                }
                this.activity.accountChecker.check(new String[]{"gmail"});
                return;
            case 25:
                Toast.makeText(this.activity, 2131951776, Toast.LENGTH_LONG).show();
                return;
            // Clears the selection in selection mode, otherwise loads user images; either way the
            // user profiles latch is released before the stored profile list is checked.
            case 26:
                if (HomeActivity.selectionMode) {
                    this.activity.uncheckAll();
                } else {
                    this.activity.loadUserImages();
                }
                // Counting down here lets waiters go on before the saved profile list below has
                // been compared and rewritten.
                LoadLatches.userProfilesLatch.countDown();

                List<String> userProfiles = null;
                String uf = Prefs.get().getString("USER_PROFILES", null);
                if (uf != null) {
                    List<String> profiles = StringUtils.split(uf, new String[]{","});
                    userProfiles = new ArrayList<>(profiles);
                }
                List<Long> prefUserHandles = new ArrayList<>();
                // A missing saved list always counts as a change, so the list gets written on
                // first run.
                boolean hasChange = userProfiles == null;
                if (userProfiles == null) {
                    // The "null" placeholder never matches a profile key; it is left over, skipped
                    // by the removal below, and only forces a write.
                    userProfiles = CollectionsKt.mutableListOf(new String[]{"null"});
                }
                // Each current profile key is struck from the saved list; a key not found there
                // marks a change. For saved "0,10" and current keys 0 and 11, "0" is struck, 11
                // marks a change, and "10" is left over.
                for (Map.Entry<Long, ?> map : Prefs.userProfiles.entrySet()) {
                    if (!userProfiles.remove(String.valueOf(map.getKey()))) {
                        hasChange = true;
                    }
                    prefUserHandles.add(map.getKey());
                }
                // Leftover entries are profiles that no longer exist; each one except the
                // placeholder is removed from the activity, and any leftover marks a change.
                for (String s: userProfiles) {
                    if (!Intrinsics.areEqual(s, "null")) {
                        this.activity.removeUserProfile(Long.parseLong(s));
                    }
                    hasChange = true;
                }
                // The saved list is rewritten from the current keys in map order, so the example
                // above stores "0,11".
                if (hasChange) {
                    StringBuilder sb = new StringBuilder();
                    for (Long o: prefUserHandles) {
                        // A comma goes before every key except the first, so one key gives "0" and
                        // two give "0,11".
                        if (sb.length() != 0) {
                            sb.append(",");
                        }
                        sb.append(o);
                    }
                    Prefs.get().edit().putString("USER_PROFILES", sb.toString()).apply();
                }
                return;
            // Started on its own thread by job 23, it only posts UI task kind 0 back to the UI
            // thread.
            case 27:
                this.activity.runOnUiThread(new HomeUiTask(this.activity, 0));
                return;
            // Started on its own thread by job 23, it waits up to 10 seconds for the contacts tab
            // latch before posting UI task kind 2.
            case 28:
                try {
                    if (LoadLatches.contactsTabLatch != null) {
                        LoadLatches.contactsTabLatch.await(10, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException ignore) { }
                this.activity.runOnUiThread(new HomeUiTask(this.activity, 2));
                return;
            // Any id without a case, including negative ones, refreshes the home screen.
            default:
                this.activity.refreshHome();
                return;
        }
    }
}
