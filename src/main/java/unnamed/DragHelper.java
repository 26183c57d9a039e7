/*
 * Runs the folder popup of the home screen. The constructor inflates the drag_grid_dialog layout
 * and loads the fade animations. setup links a new DragController with the DragGridView, styles
 * the views from preferences and starts the open animation. refresh fills the grid from
 * drag_drop_table or folderapps, depending on Prefs.openFolderId; showApps and addApp add apps to
 * the folder, and startDrag lifts an item out of the grid. setup must run before onFolderClosed,
 * close or startDrag, because those need the controller it creates.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import g.app.gl.al.R;
import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.drag.grid.DragGridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class DragHelper {

    public final HomeActivity activity;
    public final RelativeLayout folderContainer;
    public final RelativeLayout dragContainer;
    /**
     * setup sets folderBackLayout to two thirds of this height unless FOLDERPOS is 0.
     */
    public final int maxHeight;
    public final ViewGroup rootView;
    public final ViewGroup pageIndicators;
    public final DragGridView gridView;
    public final Animation openAnimation;
    public final Animation closeAnimation;
    public final RelativeLayout.LayoutParams defaultLayoutParams;
    public PopupMenu popupMenu;
    /**
     * close sets this to false.
     */
    public boolean isActive;
    /**
     * Created by setup; onFolderClosed, and close through it, throw
     * UninitializedPropertyAccessException while it is still null.
     */
    public DragController dragController;
    public ArrayList items;
    public DragHelper(
            final HomeActivity activity,
            final RelativeLayout folderContainer,
            final RelativeLayout dragContainer,
            final int maxHeight) {
        this.activity = activity;
        this.folderContainer = folderContainer;
        this.dragContainer = dragContainer;
        this.maxHeight = maxHeight;
        // The layout is inflated without a parent; close passes folderContainer and rootView to
        // RemoveViewOnAnimationEnd.
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.drag_grid_dialog, null, false);
        pageIndicators = (ViewGroup) rootView.findViewById(R.id.pageIndicators);
        rootView.findViewById(R.id.topView);
        gridView = (DragGridView) rootView.findViewById(R.id.gridView);
        openAnimation = AnimationUtils.loadAnimation(activity, R.anim.fadein);
        closeAnimation = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
        defaultLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        // Only the opening animation gets its listener here; close sets the closing animation's
        // listener each time it runs.
        openAnimation.setAnimationListener(new AnimationListener(1, this));
    }

    public final void onFolderClosed() {
        DragController controller = dragController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        // Any drag still in progress is ended with endDrag(true) before hasDragController, which
        // startDrag sets to true, is cleared.
        if (controller.dragging) controller.endDrag(true);
        activity.hasDragController = false;
    }

    // Builds an item from a drag_drop_table row; rows whose icon can no longer be loaded are deleted.
    public final AppInfo readItem(Cursor cursor, int pos) {
        AppInfo info = new AppInfo();
        // Column indexes follow refresh's SELECT: 0 id, 1 x (the slot), 2 pname, 3 cname, 4 label,
        // 5 current_icon, 6 icon, 7 intent.
        info.id = cursor.getInt(0);
        info.owner = Prefs.DEFAULT_OWNER;
        info.position = pos;
        info.slot = cursor.getInt(1);
        info.setPackageName(cursor.getString(2));
        info.className = cursor.getString(3);
        info.label = cursor.getString(4);
        info.iconBytes = cursor.getBlob(5);
        // Each row takes one of three paths: the home-class entry, a shortcut whose class name
        // starts with Prefs.shortcutPrefix, or an ordinary app.
        if (info.className.equals(Prefs.homeClassName)) {
            try {
                byte[] iconBytes = info.iconBytes;
                if (iconBytes != null) {
                    if (iconBytes.length != 0) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(info.iconBytes, 0, info.iconBytes.length);
                        info.icon = bitmap != null ? new BitmapDrawable(activity.getResources(), bitmap) : null;
                    }
                }
            } catch (Exception e) {
                info.icon = null;
            }
            // When current_icon is missing, empty or undecodable, the package's icon is loaded
            // instead; if that also yields nothing, the row is deleted.
            if (info.icon == null) {
                info.icon = AppDatabase.loadIconResult(info.packageName, activity, false, 12).icon;
                if (info.icon == null) {
                    SQLiteDatabase database = AppDatabase.viewDb;
                    if (database != null) {
                        // A null return makes refresh skip the row, which has just been removed
                        // from the table.
                        database.execSQL("DELETE FROM drag_drop_table WHERE id=" + info.id);
                        return null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewdb");
                    throw null;
                }
            }
            // The unread count comes from the preference UNREADCOUNTNO_ followed by the package
            // name, and defaults to 0.
            info.unreadCount = Prefs.getPrefs().getInt("UNREADCOUNTNO_".concat(info.packageName), 0);
            return info;
        }
        String type = info.className;
        if (type.startsWith(Prefs.shortcutPrefix)) {
            try {
                byte[] iconBytes = info.iconBytes;
                // A null current_icon throws on .length inside the try; the catch turns that into
                // a null icon, so the icon column is tried next.
                Bitmap bitmap = BitmapFactory.decodeByteArray(iconBytes, 0, info.iconBytes.length);
                info.icon = bitmap != null ? new BitmapDrawable(activity.getResources(), bitmap) : null;
            } catch (Exception e) {
                info.icon = null;
            }
            if (info.icon == null) {
                // Column 6 is the fallback; a null or undecodable blob there also leaves icon
                // null, and the row is then deleted.
                byte[] blob = cursor.getBlob(6);
                try {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                    if (bitmap != null){
                        info.icon = new BitmapDrawable(activity.getResources(), bitmap);

                    }else{
                        info.icon = null;
                    }
                } catch (Exception e) {
                    info.icon = null;
                }
            }
            if (info.icon == null) {
                SQLiteDatabase database = AppDatabase.viewDb;
                if (database != null) {
                    database.execSQL("DELETE FROM drag_drop_table WHERE id=" + info.id);
                    return null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewdb");
                throw null;
            }
            // The shortcut's intent column is kept in extra.
            info.extra = cursor.getString(7);
            return info;
        }
        // An app that findOrCreateApp cannot supply makes the method return null, but unlike the
        // two paths above, its row stays in the table.
        AppInfo appInfo = activity.findOrCreateApp(info.packageName, info.className);
        if (appInfo != null) {
            String label = info.label;
            String defaultLabel = Prefs.defaultLabel;
            // A stored label that is null or equal to Prefs.defaultLabel is replaced by the app's
            // current label.
            if (label == null || label.equals(defaultLabel)) info.label = appInfo.label;
            byte[] iconBytes = info.iconBytes;
            if (iconBytes == null || iconBytes.length == 0) {
                // An empty stored icon means the app's own icon (the loaded list keeps it as icon).
                // A stored icon that fails to decode leaves icon null.
                info.icon = appInfo.icon;
            } else {
                try {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
                    info.icon = bitmap != null ? new BitmapDrawable(activity.getResources(), bitmap) : null;
                } catch (Exception e) {
                    info.icon = null;
                }
            }
            // Flags, badge and unread count always come from the app, not from the row.
            info.flags = appInfo.flags;
            info.badgeFlag = appInfo.badgeFlag;
            info.unreadCount = appInfo.unreadCount;
            return info;
        }
        return null;
    }

    public final void addItem(AppInfo item, int nextSlot) {
        // A null item throws here.
        Intrinsics.checkNotNull(item);
        DragGridView gridView = this.gridView;
        // The placeholder that startDrag leaves in the grid is removed before the item is bound at
        // its slot.
        View view = gridView.placeholderView;
        if (view != null) {
            gridView.container.removeView(view);
            gridView.placeholderView = null;
        }
        gridView.bindFolder(item, item.slot);
        // Only when either the old or the new slot is below DOCK_INDEX_LIMIT, and the slot
        // actually changed, is the activity called with the item's position as a string.
        if (nextSlot < Prefs.DOCK_INDEX_LIMIT || item.slot < Prefs.DOCK_INDEX_LIMIT) {
            if (item.slot != nextSlot) {
                activity.openPackageOrShortcut(String.valueOf(item.position));
            }
        }
    }

    public final void setup() {
        // The controller, the grid and this helper are linked to each other before the grid loads
        // its preferences.
        this.dragController = new DragController(this.activity, this, this.dragContainer);
        final DragGridView gridView = this.gridView;
        gridView.spareDragHelper = this;
        gridView.dragController = this.dragController;
        this.dragController.gridView = gridView;
        gridView.loadPreferences();
        // The background color is read now and applied to folderBackLayout near the end of setup.
        final int backgroundColor = Prefs.getPrefs().getInt("FOLDERBACKCLR", -1);
        this.setupPopupMenu();
        this.rootView.findViewById(R.id.dragGridPopupIcon).setOnClickListener(
                new PopupMenuClickListener(this, 0)
        );
        // One icon color from FOLDERICONCOLR tints the popup icon, the four indicator drawables
        // and the add and setting icons with SRC_ATOP, and also colors the text of the indicator
        // view below.
        final int iconColor = Prefs.getPrefs().getInt("FOLDERICONCOLR", -16777216);
        View popupIcon = this.rootView.findViewById(R.id.dragGridPopupIcon);
        ((ImageView) popupIcon).setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        View folderLeftIndicator = this.pageIndicators.findViewById(R.id.folderLeftIndicatorDrawable);
        ((ImageView) folderLeftIndicator).setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        View folderRightIndicator = this.pageIndicators.findViewById(R.id.folderRightIndicatorDrawable);
        ((ImageView) folderRightIndicator).setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        View page0RightIndicator = this.pageIndicators.findViewById(R.id.page0RightIndicatorDrawable);
        ((ImageView) page0RightIndicator).setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        View page0LeftIndicator = this.pageIndicators.findViewById(R.id.page0LeftIndicatorDrawable);
        ((ImageView) page0LeftIndicator).setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        View folderAddIcon = this.pageIndicators.findViewById(R.id.folderAddIcon);
        ((ImageView) folderAddIcon).setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        folderAddIcon.setOnClickListener(this::showApps);
        View folderSettingIcon = this.pageIndicators.findViewById(R.id.folderSettingIcon);
        ((ImageView) folderSettingIcon).setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        View indicatorText = this.pageIndicators.findViewById(2131362486);
        ((TextView) indicatorText).setTextColor(iconColor);
        this.pageIndicators.setBackgroundColor(0);
        final RelativeLayout folderBackLayout = (RelativeLayout) this.rootView.findViewById(R.id.folderBackLayout);
        this.rootView.findViewById(R.id.bottomBar).setVisibility(View.GONE);
        // Every call resets the grid padding to 2 dp on all sides before FOLDERPOS may enlarge the
        // bottom padding.
        final int padding = Dp.toPx(2);
        this.gridView.container.setPadding(padding, padding, padding, padding);
        // Values 0 to 3 each set the gravity of folderLinearLayout. Values 0 and 3 also, when the
        // nav indicator is displayed, add the nav-bar height to the bottom padding and show
        // bottomBar at that height in activity.dragPosition's color. Any other value keeps the
        // layout's own gravity.
        final int folderPosition = Prefs.getPrefs().getInt("FOLDERPOS", 1);
        if (folderPosition != 0) {
            if (folderPosition != 1) {
                if (folderPosition != 2) {
                    if (folderPosition == 3) {
                        View folderLinearLayout = this.rootView.findViewById(R.id.folderLinearLayout);
                        ((LinearLayout) folderLinearLayout).setGravity(80);
                        if (HomeActivity.isNavIndicatorDisplayed()) {
                            this.gridView.container.setPadding(padding, padding, padding, Dp.navBarHeight() + padding);
                            this.rootView.findViewById(R.id.bottomBar).setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams lp = this.rootView.findViewById(R.id.bottomBar).getLayoutParams();
                            lp.height = Dp.navBarHeight();
                            this.rootView.findViewById(R.id.bottomBar).setLayoutParams(lp);
                            this.rootView.findViewById(R.id.bottomBar).setBackgroundColor(this.activity.dragPosition);
                        }
                    }
                } else {
                    View folderLinearLayout = this.rootView.findViewById(R.id.folderLinearLayout);
                    ((LinearLayout) folderLinearLayout).setGravity(17);
                }
            } else {
                View folderLinearLayout = this.rootView.findViewById(R.id.folderLinearLayout);
                ((LinearLayout) folderLinearLayout).setGravity(48);
            }
        } else {
            View folderLinearLayout = this.rootView.findViewById(R.id.folderLinearLayout);
            ((LinearLayout) folderLinearLayout).setGravity(48);
            if (HomeActivity.isNavIndicatorDisplayed()) {
                this.gridView.container.setPadding(padding, padding, padding, Dp.navBarHeight() + padding);
                this.rootView.findViewById(R.id.bottomBar).setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = this.rootView.findViewById(R.id.bottomBar).getLayoutParams();
                lp.height = Dp.navBarHeight();
                this.rootView.findViewById(R.id.bottomBar).setLayoutParams(lp);
                this.rootView.findViewById(R.id.bottomBar).setBackgroundColor(this.activity.dragPosition);
            }
        }
        this.rootView.findViewById(R.id.folderLinearLayout).setOnLongClickListener(new LongClickConsumer());
        TextView titleView = (TextView) this.rootView.findViewById(R.id.appDrawerTitle);
        // The title shows activity.lastQuery; a click on it goes to PopupMenuClickListener in mode
        // 1, while the popup icon uses mode 0.
        titleView.setText(this.activity.lastQuery);
        titleView.setTextColor(Prefs.getPrefs().getInt("FOLDERTITLECLR", -16777216));
        titleView.setOnClickListener(new PopupMenuClickListener(this, 1));
        gridView.setTopView$app_release(this.rootView.findViewById(R.id.topView));
        ViewGroup.LayoutParams layoutParams = folderBackLayout.getLayoutParams();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
        // FOLDERPOS is read again with the same default. Example: maxHeight 1000 gives (1000 / 3)
        // * 2 = 666, because the division truncates before the multiplication.
        lp.height = Prefs.getPrefs().getInt("FOLDERPOS", 1) == 0 ? -1 : (this.maxHeight / 3) * 2;
        folderBackLayout.setLayoutParams(lp);
        // The top padding keeps the content below the status bar.
        folderBackLayout.setPadding(0, Dp.statusBarHeight(), 0, 0);
        folderBackLayout.setBackgroundColor(backgroundColor);
        // The listener attached in the constructor runs with this animation.
        rootView.startAnimation(openAnimation);
    }

    /**
     * Shows the open folder's apps again: a home folder's rows of drag_drop_table (pageid = the
     * folder id, in slot order), or a drawer folder's apps (folderapps, in position order).
     */
    public final void refresh() {
        ArrayList<AppInfo> apps = new ArrayList<>();
        String folderId = Prefs.openFolderId;
        if (DisplayUtils.isPackageName(folderId)) {
            // A home folder's id is matched against pageid, and rows come back in slot order.
            Cursor cursor = AppDatabase.viewDb.rawQuery("SELECT id,x,pname,cname,label,current_icon,icon,intent FROM drag_drop_table WHERE pageid=? ORDER BY x", new String[]{folderId});
            while (cursor.moveToNext()) {
                // The position is the cursor's row index, so a row that readItem drops leaves a
                // gap in positions.
                AppInfo app = readItem(cursor, cursor.getPosition());
                if (app != null) apps.add(app);
            }
            cursor.close();
        } else {
            Cursor cursor = AppDatabase.folderdb.rawQuery("SELECT pname,cname,position FROM folderapps WHERE id=? ORDER BY position", new String[]{folderId});
            while (cursor.moveToNext()) {
                // A folderapps row whose app the activity no longer finds is skipped without being
                // deleted.
                AppInfo found = activity.findApp(cursor.getString(0), cursor.getString(1));
                if (found == null) continue;
                AppInfo app = new AppInfo();
                app.setPackageName(found.packageKey);
                app.className = found.className;
                app.label = found.label;
                app.icon = found.icon;
                app.unreadCount = found.unreadCount;
                app.position = cursor.getInt(2);
                // A non-numeric folder id gives parentId 0.
                app.parentId = Utils.isNumber(folderId) ? Integer.parseInt(folderId) : 0;
                apps.add(app);
            }
            cursor.close();
        }
        // The list replaces whatever the grid showed before.
        gridView.setItems(apps);
    }

    /** The add icon: a menu of the drawer's apps; the one picked joins the open folder. */
    public final void showApps(View anchor) {
        PopupMenu menu = new PopupMenu(activity, anchor);
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (AppInfo app : Prefs.drawerApps) {
            // Folder entries from the drawer list are left out of the menu.
            if (Prefs.folderClassName.equals(app.className)) continue;
            // Each menu item's id and order equal the app's index in the local list, so a click
            // maps straight back to its app.
            menu.getMenu().add(0, apps.size(), apps.size(), app.label);
            apps.add(app);
        }
        menu.setOnMenuItemClickListener(item -> {
            addApp(apps.get(item.getItemId()));
            return true;
        });
        menu.show();
    }

    /** Puts the app last into the open folder: a home folder's row, or a drawer folder's folderapps row. */
    public final void addApp(AppInfo app) {
        String folderId = Prefs.openFolderId;
        if (DisplayUtils.isPackageName(folderId)) {
            // A home folder gets a new 1×1 item through the activity; the grid is not refreshed on
            // this path.
            ShortcutInfo2 item = new ShortcutInfo2();
            item.setPackageName(app.packageKey);
            item.className = app.className;
            item.spanX = 1;
            item.spanY = 1;
            activity.addToFolder(item);
            return;
        }
        // Inserting at the current item count puts the app after every item shown; the grid is
        // then refreshed and the drawer's copy of the folder is redrawn.
        Strings.insertFolderApp(Integer.parseInt(folderId), app.packageKey, app.className, gridView.items.size());
        refresh();
        activity.redrawDrawerFolder(folderId);
    }

    /** A folder row changed (its icon or label): the folder shows its rows again. */
    public final void updateItem(ShortcutInfo2 item) {
        // The changed item itself is not used; all rows are read again.
        refresh();
    }

    /** Ends a drag in the folder and takes the folder off the screen after its closing animation. */
    public final void close() {
        // onFolderClosed runs first, so close also needs setup to have created the controller.
        onFolderClosed();
        isActive = false;
        closeAnimation.setAnimationListener(new RemoveViewOnAnimationEnd(folderContainer, rootView));
        rootView.startAnimation(closeAnimation);
    }

    public final void setupPopupMenu() {
        // THEME 0 picks the Sml popup style; any other value picks Smd. Each call replaces
        // popupMenu.
        boolean isLightTheme = Prefs.getPrefs().getInt("THEME", 0) == 0;
        int themeId;
        if (isLightTheme) themeId = R.style.PopupMenuThemeSml;
        else themeId = R.style.PopupMenuThemeSmd;
        final Context themedContext = new ContextThemeWrapper(this.activity, themeId);
        this.popupMenu = new PopupMenu(
            themedContext,
            this.rootView.findViewById(R.id.dragGridPopupIcon),
            Gravity.END
        );
        this.popupMenu.inflate(R.menu.menu_drag);

        this.popupMenu.setOnMenuItemClickListener(
                new MenuItemClickListener(0, this)
        );
    }

    /** Starts dragging an item out of the folder grid and adds page indicators at both edges of the drag container. */
    public final void startDrag(View view, float x, float y, Rect frame) {
        Map itemsByPosition = this.gridView.itemsByPosition;
        DragGridView gridView = this.gridView;
        final Object tag = view.getTag();
        // The view's tag must be an AppInfo, or the cast throws.
        final AppInfo app = (AppInfo) tag;
        DragController dragController = gridView.dragController;
        if (dragController != null) {
            dragController.draggedApp = app;
            ArrayList items = dragController.items;
            int appToRemovePosition = -1;
            int index = 0;
            Iterator it = items.iterator();
            // When several entries share the dragged slot, only the last one found is removed.
            while (it.hasNext()) {
                if (((DragItem) it.next()).app.slot == app.slot) {
                    appToRemovePosition = index;
                }
                index++;
            }
            if (appToRemovePosition != -1) items.remove(appToRemovePosition);
            // itemsByPosition is keyed by slot, and its size afterwards decides where the
            // placeholder goes.
            itemsByPosition.remove(Integer.valueOf(app.slot));
            DragHelper spareDragHelper = gridView.spareDragHelper;
            if (spareDragHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }
            // This flag is cleared again by onFolderClosed.
            spareDragHelper.activity.hasDragController = true;
            View appView = app.view;
            // The app's own view is hidden and kept in the grid as the placeholder that addItem
            // later removes.
            appView.setVisibility(View.INVISIBLE);
            gridView.placeholderView = app.view;
            View placeholderView = gridView.placeholderView;
            if (placeholderView != null) {
                // Place the placeholder in the first free cell after the remaining items.
                int columns = gridView.columns;
                // Example: 7 remaining items in 4 columns give column 3, row 1; the top margin is
                // one cell plus one vertical spacing, and the left margin is three cells plus
                // three horizontal spacings.
                int col = itemsByPosition.size() % columns;
                int row = itemsByPosition.size() / columns;
                if (col >= columns) {
                    row++;
                    col = 0;
                }
                if (row < 0) row = 0;
                ViewGroup.MarginLayoutParams layoutParams = (CellLayoutParams) placeholderView.getLayoutParams();
                layoutParams.topMargin = (gridView.cellSize * row) + (gridView.verticalSpacing * row);
                layoutParams.leftMargin = (col * gridView.cellSize) + (gridView.horizontalSpacing * col);
                placeholderView.setLayoutParams(layoutParams);
            }
            DragController controller = gridView.dragController;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dragController");
                throw null;
            }
            controller.dragging = true;
            // Resetting the last coordinates to -1 clears any position left over from an earlier
            // drag.
            controller.lastY = -1;
            controller.lastX = -1;
            controller.dragView = view;
            view.setTag(controller.draggedApp);
            AppInfo draggedApp = controller.draggedApp;
            controller.draggedSlot = draggedApp.slot;
            // The offsets store where the finger grabbed the item. Example: x 300 and frame.left
            // 250 give offsetX 50; with dragBounds.left 20 the translation becomes 230, which is
            // frame.left minus dragBounds.left.
            controller.offsetX = x - frame.left;
            controller.offsetY = y - frame.top;
            ViewGroup container = controller.container;
            container.addView(controller.dragView);
            View dragView = controller.dragView;
            dragView.setAlpha(1.0F);
            dragView = controller.dragView;
            dragView.setTranslationX(x - controller.offsetX - controller.dragBounds.left);
            dragView = controller.dragView;
            dragView.setTranslationY(y - controller.offsetY - controller.dragBounds.top);
            Context context = controller.context;
            // Two 12 dp wide, full-height strips are added. They are inset by the status bar at
            // the top and the nav bar at the bottom, and pushed 3 dp past each side through
            // negative margins.
            View leftIndicator = new View(context);
            leftIndicator.setBackgroundResource(R.drawable.folderindicatordrawable);
            leftIndicator.setTag("leftPageIndicatorFolder");
            RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(Dp.toPx(12), -1);
            leftParams.bottomMargin = Dp.navBarHeight();
            leftParams.leftMargin = -Dp.toPx(3);
            leftParams.topMargin = Dp.statusBarHeight();
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            container.addView(leftIndicator, leftParams);
            View rightIndicator = new View(context);
            rightIndicator.setBackgroundResource(R.drawable.folderindicatordrawable);
            rightIndicator.setTag("rightPageIndicatorFolder");
            RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(Dp.toPx(12), -1);
            rightParams.bottomMargin = Dp.navBarHeight();
            rightParams.topMargin = Dp.statusBarHeight();
            rightParams.rightMargin = -Dp.toPx(3);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            container.addView(rightIndicator, rightParams);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dragController");
            throw null;
        }
    }

}
