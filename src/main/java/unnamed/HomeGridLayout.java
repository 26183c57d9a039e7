/*
 * Builds and keeps one home-screen page as a grid of app shortcuts, icon shortcuts and app widgets
 * read from the drag_drop_table rows whose pageid matches this page. attach must run before
 * anything else: it stores the drag controller and activity, reads grid size, icon and text
 * settings through loadSettings, then builds views through loadItems. Each child is placed with
 * CellLayoutParams margins of column times cellWidth and row times cellHeight. It is tagged with
 * its ShortcutInfo2 and registered with the controller under pageIndex. Rows that cannot be shown,
 * such as a widget id of -1, a missing icon or an unparsable intent URI, are deleted from the
 * table while views are built. Removal goes through the controller and the database as well as the
 * view tree.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SizeF;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import g.app.gl.al.R;
import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.drag.WidgetHost;

import java.util.ArrayList;

public final class HomeGridLayout extends GridContainer {

    /**
     * Pixel width of one cell, read directly from the HOMETXTWIDTH preference; every horizontal
     * position is a multiple of it.
     */
    public int cellWidth;
    /**
     * Pixel height of one cell: icon height plus the HOMETXTHEIGHT text allowance, so the defaults
     * give 50 + 20 = 70.
     */
    public int cellHeight;

    public final Context context;
    /**
     * Icon container params shared by every shortcut on the page; taken from the first inflated
     * shortcut and reset at the start of each loadItems, so a changed icon size is applied again.
     */
    public ViewGroup.LayoutParams mIconLayoutParams;
    /**
     * Fetched lazily in bindItem and set back to null at the end of loadItems.
     */
    public PackageManager packageManager;

    public HomeActivity activity;
    /**
     * rowCount and columnCount come from HOMEROWNO (default 5) and HOMECOLUMNNO (default 4);
     * stored cells at or past them are skipped on load and spans are clamped to them.
     */
    public int rowCount;
    public int columnCount;

    public int imageHeight;
    public int textSize;
    public int textColor;
    public HomeDragController mController;

    /**
     * Database page id used to select rows; pageIndex, not this, is what the controller receives.
     */
    public int pageId;
    public final int pageIndex;

    public Animation hideAnimation;
    public Animation showAnimation;
    /**
     * Five density-independent pixels converted once to pixels for this display.
     */
    public final int dp5Px;

    /**
     * The id becomes the view tag, which attach later reads back as pageId; splitting is off, so a
     * second pointer is not dispatched to a different child than the first.
     */
    public HomeGridLayout(Context context, int id, int index) {
        super(context, null, 0);
        this.context = context;
        this.pageIndex = index;
        this.setMotionEventSplittingEnabled(false);
        this.setTag(id);
        this.dp5Px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, this.getResources().getDisplayMetrics());
    }

    /**
     * Moves the item's view to its current cell; homeCellX and homeCellY must already hold the
     * target cell.
     */
    public final void moveItem(ShortcutInfo2 item, boolean animate, boolean updateDb) {
        // Targets are absolute pixel offsets: cell (2, 1) with 70 by 70 cells gives leftMargin 140
        // and topMargin 70.
        int destinationX = item.homeCellX * this.cellWidth;
        int destinationY = item.homeCellY * this.cellHeight;

        View view = item.view;
        CellLayoutParams params = (CellLayoutParams) view.getLayoutParams();
        if (animate) {
            int currentX = params.leftMargin;
            int currentY = params.topMargin;
            // The animation moves the margins from their current values by the two deltas; the
            // listener is handed the params, the destination and updateDb to finish the move when
            // it ends.
            Animation animation = new MoveAnimation(params, currentY, destinationY - currentY, currentX, destinationX - currentX, view, 2);
            animation.setDuration(200);
            animation.setAnimationListener(new MoveAnimationListener(updateDb, this, params, destinationX, destinationY, view, 1));

            view.startAnimation(animation);
        } else {
            // Stops any running animation before jumping straight to the target margins.
            view.clearAnimation();
            params.topMargin = destinationY;
            params.leftMargin = destinationX;
            view.setLayoutParams(params);
        }
    }

    public final void attach(HomeDragController controller, HomeActivity activity) {
        this.mController = controller;
        this.activity = activity;
        // The tag set in the constructor must still be an Integer here, or the cast fails.
        this.pageId = (Integer) this.getTag();
        this.showAnimation = AnimationUtils.loadAnimation(this.context, R.anim.showanim_fast);
        this.hideAnimation = AnimationUtils.loadAnimation(this.context, R.anim.hideanim_fast);
        // Settings must be read before loading, because loadItems filters rows and sizes views
        // with rowCount, columnCount, cellWidth and cellHeight.
        this.loadSettings();
        this.loadItems(false);
    }

    @Override
    public final void removeAllViews() {
        // The controller's record of this page is cleared too, so it keeps no items whose views
        // are gone.
        super.removeAllViews();
        this.mController.clearPage(this.pageIndex, false);
    }

    public final void deleteFromDb(ShortcutInfo2 item) {
        String deleteValue = "DELETE FROM drag_drop_table WHERE id=";
        // The id is an int, so the statement matches exactly that row.
        String deleteStatement = deleteValue + item.id;
        AppDatabase.viewDb.execSQL(deleteStatement);
        this.mController.removeItem(item, false, this.pageIndex);
        // Calls the superclass removeView directly; this class's override would route back into
        // deleteFromDb.
        super.removeView(item.view);
    }

    @Override
    public final void removeView(View view) {
        // Any child removed through the standard API is treated as a deletion: its tag must be a
        // ShortcutInfo2, and its row and controller entry are dropped before the view is detached.
        deleteFromDb((ShortcutInfo2) view.getTag());
    }

    /**
     * Binders receive !animate, so an animated load passes false where a plain load passes true.
     */
    public final void loadItems(boolean animate) {
        int pageId = this.pageId;
        String loadItemsQuery = "SELECT * FROM drag_drop_table WHERE pageid=";
        String loadItemsStatement = loadItemsQuery + pageId;
        Cursor cursor = AppDatabase.viewDb.rawQuery(loadItemsStatement, null);
        try {
            // An empty page, or a cursor whose count throws, ends the load with the cursor closed
            // and no views added.
            if (cursor.getCount() <= 0) {
                cursor.close();
                return;
            }
        } catch (Exception e) {
            cursor.close();
            return;
        }
        // Reset so the first shortcut inflated in this pass reads the icon size from imageHeight
        // again.
        this.mIconLayoutParams = null;
        // Fixed column order of drag_drop_table: 0 id, 1 pageid, 2 x, 3 y, then span x and y,
        // package, class, label, custom icon, icon, intent URI and widget id at 4 to 12.
        int idColumn = 0;
        int pageColumn = 1;
        int xColumn = 2;
        int yColumn = 3;
        while (cursor.moveToNext()) {
            ShortcutInfo2 item = new ShortcutInfo2();
            item.id = cursor.getInt(idColumn);
            item.pageId = cursor.getInt(pageColumn);
            item.cellX = cursor.getInt(xColumn);
            item.cellY = cursor.getInt(yColumn);
            // A row outside the current grid, such as x 4 when columnCount is 4, is skipped but
            // stays in the table.
            if (item.cellX < this.columnCount && item.cellY < this.rowCount) {

                // Home, dock and raw cell positions all start equal to the stored cell.
                item.homeCellX = item.cellX;
                item.homeCellY = item.cellY;
                item.dockCellX = item.cellX;
                item.dockCellY = item.cellY;

                item.spanX = cursor.getInt(4);
                item.spanY = cursor.getInt(5);
                item.setPackageName(cursor.getString(6));
                item.className = cursor.getString(7);
                item.label = cursor.getString(8);
                item.customIconBytes = cursor.getBlob(9);
                item.iconBytes = cursor.getBlob(10);
                item.intentUri = cursor.getString(11);
                // Empty until a branch below fills it.
                item.title = "";
                // Rows are dispatched by class name: the home class to updateItem, names starting
                // with the widget type to widget handling, shortcut-prefixed names to loadIcon,
                // and every other name to bindItem as an app.
                if (Intrinsics.areEqual(item.className, Prefs.homeClassName)) {
                    this.updateItem(item, !animate);
                } else if (item.className.startsWith(Prefs.widgetType)) {
                    item.widgetId = cursor.getInt(12);
                    // -1 is the invalid widget id, so the row is deleted and nothing is shown.
                    if (item.widgetId == -1) {

                        String deleteFrom = "DELETE FROM drag_drop_table WHERE id=";
                        String statement = deleteFrom + item.id;
                        AppDatabase.viewDb.execSQL(statement);

                    } else {

                        // Shrink the widget span so it stays inside the grid.
                        boolean didChange = false;
                        // In a 4-column grid a widget at x 3 with spanX 2 would end at 5, so spanX
                        // becomes 4 - 3 = 1; a changed span is saved back.
                        if (item.cellX + item.spanX > this.columnCount) {
                            item.spanX = this.columnCount - item.cellX;
                            didChange = true;
                        }
                        if (item.cellY + item.spanY > this.rowCount) {
                            item.spanY = this.rowCount - item.cellY;
                            didChange = true;
                        }
                        if (didChange) {
                            Strings.saveWidgetSpan(item);
                        }
                        String componentString = item.packageName;
                        // A placeholder is used only when the package is in Prefs.hiddenPackages,
                        // widgets are not disabled and HIDEDSHOWWIDGET is false; every other case
                        // creates the hosted widget.
                        boolean useResizableWidgets = Prefs.hiddenPackages.contains(componentString);

                        if (useResizableWidgets && !Prefs.widgetsDisabled && !Prefs.prefs().getBoolean("HIDEDSHOWWIDGET", false)) {
                            LayoutInflater inflater = LayoutInflater.from(this.context);
                            View placeholder = inflater.inflate(R.layout.view_long_container, null, false);
                            int widgetWidth = this.cellWidth * item.spanX;
                            int widgetHeight = this.cellHeight * item.spanY;
                            CellLayoutParams layoutParams = new CellLayoutParams(widgetWidth, widgetHeight);
                            int yyy = this.cellHeight * item.cellY;
                            layoutParams.topMargin = yyy;
                            layoutParams.leftMargin = this.cellWidth * item.cellX;
                            this.addView(placeholder, layoutParams);
                            item.view = placeholder;
                            placeholder.setTag(item);
                            // The placeholder gets only touch and long-click listeners, no click
                            // listener.
                            placeholder.setOnTouchListener(new TouchConsumer(1));
                            placeholder.setOnLongClickListener(new DrawerLongClickListener(this, 0, 1));
                            HomeDragController controller = this.mController;
                            controller.addItem(item, false, this.pageIndex);
                        } else {

                            // The widget view is created by the app widget host for the stored id
                            // with the provider info looked up for it.
                            AppWidgetProviderInfo appWidgetInfo = Strings.getAppWidgetManager().getAppWidgetInfo(item.widgetId);
                            HostedAppWidgetView appWidgetView = (HostedAppWidgetView) Strings.getAppWidgetHost().createView(this.context.getApplicationContext(), item.widgetId, appWidgetInfo);

                            appWidgetView.setPadding(0, 0, 0, 0);
                            // Pixel size is span times cell size: 2 by 2 cells of 70 px gives 140
                            // by 140.
                            int widgetWidth = this.cellWidth * item.spanX;
                            int widgetHeight = this.cellHeight * item.spanY;
                            appWidgetView.setMinimumHeight(widgetHeight);
                            appWidgetView.setMinimumWidth(widgetWidth);

                            // Providers receive the size in dp: from Android 12 as a one-item
                            // SizeF list, earlier as equal min and max width and height truncated
                            // to int; 140 px at density 2 is 70 dp.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                                float x = widgetWidth / this.getResources().getDisplayMetrics().density;
                                float y = widgetHeight / this.getResources().getDisplayMetrics().density;
                                SizeF fnew = new SizeF(x, y);
                                appWidgetView.updateAppWidgetSize(new Bundle(), AppDatabase.listOf(fnew));
                            } else {
                                int density = (int) (widgetWidth / this.getResources().getDisplayMetrics().density);
                                int y = (int) (widgetHeight / this.getResources().getDisplayMetrics().density);
                                appWidgetView.updateAppWidgetSize(null, density, y, density, y);
                            }

                            appWidgetView.setLayoutParams(new ViewGroup.LayoutParams(widgetWidth, widgetHeight));
                            final ShortcutInfo2 fItem = item;
                            // Adding the view to the page is handed to a LaunchTask posted to this
                            // view's queue; no container is built here, unlike placeItem.
                            post(new LaunchTask(this, fItem, appWidgetView, 1));
                        }
                    }
                } else if (item.className.startsWith(Prefs.shortcutPrefix)) {
                    loadIcon(item);
                } else {
                    this.bindItem(item, !animate);
                }
            }
        }
        // Closes the cursor and drops the cached PackageManager once every row has been handled.
        cursor.close();
        this.packageManager = null;
    }

    /**
     * Uses cellX and cellY, not homeCellX and homeCellY, so the raw cell must already be set.
     */
    public final void addShortcutView(ShortcutInfo2 item, String shortcutName) {

        View shortcut = LayoutInflater.from(this.context).inflate(R.layout.view_shortcut, null, false);

        CellLayoutParams shortcutLayoutParams = new CellLayoutParams(this.cellWidth, this.cellHeight);

        // Whatever the variable names say, topMargin is row times cellHeight and leftMargin is
        // column times cellWidth.
        int horizontalPadding = this.cellHeight * item.cellY;
        shortcutLayoutParams.topMargin = horizontalPadding;
        int verticalPadding = this.cellWidth * item.cellX;
        shortcutLayoutParams.leftMargin = verticalPadding;

        this.addView(shortcut, shortcutLayoutParams);

        View iconView = shortcut.findViewById(R.id.imgshortcut_container);
        // The first shortcut since the last reset supplies the params object; every later icon
        // reuses it, so all icons share one square side of imageHeight.
        if (this.mIconLayoutParams == null) {
            this.mIconLayoutParams = iconView.getLayoutParams();
            int theIconHeightOfAllIcons = this.imageHeight;
            this.mIconLayoutParams.height = theIconHeightOfAllIcons;
            this.mIconLayoutParams.width = theIconHeightOfAllIcons;
        }
        iconView.setLayoutParams(this.mIconLayoutParams);

        View shortcutImage = iconView.findViewById(R.id.namegridIcon);
        ImageView shortcutIconImage = (ImageView) shortcutImage;
        shortcutIconImage.setImageDrawable(item.icon);
        Prefs.applyIcon(shortcutIconImage, item);

        TextView shortcutText = shortcut.findViewById(R.id.namegridTitle);
        // Size is in pixels, straight from the HOMETXTSIZE preference.
        shortcutText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        shortcutText.setTextColor(this.textColor);

        shortcutText.setText(shortcutName);
        // The badge count comes from the UNREADCOUNTNO_ key built from package and user,
        // defaulting to 0.
        this.activity.showBadge(shortcut, item.packageName, Prefs.prefs().getInt("UNREADCOUNTNO_" + Prefs.buildKey(item.packageName, item.user), 0), "UNREADBADGEHOME");

        // The tag is how removeView, placeItem and the listeners find the item behind a view.
        shortcut.setTag(item);

        shortcut.setOnTouchListener(new TouchHandler(2, this));

        shortcut.setOnClickListener(new LauncherClickListener(this, 0));
        shortcut.setOnLongClickListener(new DrawerLongClickListener(this, 1));
        item.view = shortcut;
        // Registration comes last, after the view is tagged and stored in item.view.
        this.mController.addItem(item, false, this.pageIndex);
    }

    public final void bindItem(ShortcutInfo2 item, boolean updateDb) {
        // Passes updateDb through; the label is read only after this call has filled the item.
        Strings.loadAppInfo(item, updateDb);

        String shortcutName = item.label;
        // A null or default label falls back to the title.
        if (shortcutName == null || shortcutName.equals(Prefs.defaultLabel)) {
            shortcutName = item.title;
        }
        // Cached for the rest of the load; loadItems clears it at the end.
        if (this.packageManager == null) {
            this.packageManager = this.context.getPackageManager();
        }

        this.addShortcutView(item, shortcutName);
    }

    /**
     * Adds one item outside a full load with the same class-name dispatch as loadItems, passing
     * false where loadItems passes !animate.
     */
    public final void placeItem(ShortcutInfo2 mInfo) {
        // Nothing to do when an item already sits in this cell.
        int count = this.getChildCount();
        // Only an exact top-left cell match stops placement; a multi-cell widget covering this
        // cell from another origin does not.
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getTag() != null) {
                ShortcutInfo2 other = (ShortcutInfo2) child.getTag();
                if (other.cellX == mInfo.cellX && mInfo.cellY == other.cellY) {
                    return;
                }
            }
        }

        if (Intrinsics.areEqual(mInfo.className, Prefs.homeClassName)) {

            // Stored icon bytes and the icon are cleared so updateItem loads them again.
            mInfo.iconBytes = null;

            String packageName = mInfo.packageName;
            // For a package name with no dot, the first icon pack entry with that package name is
            // removed from Prefs.iconPackItems.
            if (!StringUtils.contains(packageName, ".")) {
                ArrayList iconPackItems = Prefs.iconPackItems;
                IconPackItem ipi = null;
                for (int i = 0; i < iconPackItems.size(); i++) {
                    IconPackItem iconPackItem = (IconPackItem) iconPackItems.get(i);
                    if (Intrinsics.areEqual(iconPackItem.packageName, packageName)) {
                        ipi = iconPackItem;
                        break;
                    }
                }
                if (ipi != null) {
                    Prefs.iconPackItems.remove(ipi);
                }
            }
            mInfo.icon = null;
            this.updateItem(mInfo, false);

        } else if (mInfo.className.startsWith(Prefs.widgetType)) {

            if (mInfo.widgetId == -1) {

                String deleteFrom = "DELETE FROM drag_drop_table WHERE id=";
                String statement = deleteFrom + mInfo.id;
                AppDatabase.viewDb.execSQL(statement);
            } else {

                // Shrink the widget span so it stays inside the grid.
                boolean didChange = false;
                // Same clamp as on load: with 5 rows, y 4 and spanY 3, spanY becomes 1.
                if (mInfo.cellX + mInfo.spanX > this.columnCount) {
                    mInfo.spanX = this.columnCount - mInfo.cellX;
                    didChange = true;
                }
                if (mInfo.cellY + mInfo.spanY > this.rowCount) {
                    mInfo.spanY = this.rowCount - mInfo.cellY;
                    didChange = true;
                }
                if (didChange) {
                    Strings.saveWidgetSpan(mInfo);
                }

                boolean resizable = Prefs.hiddenPackages.contains(mInfo.packageName);

                // Same placeholder rule as on load: listed package, widgets enabled and
                // HIDEDSHOWWIDGET false.
                if (resizable && !Prefs.widgetsDisabled && !Prefs.prefs().getBoolean("HIDEDSHOWWIDGET", false)) {
                    LayoutInflater inflater = LayoutInflater.from(this.context);
                    View placeholder = inflater.inflate(R.layout.view_long_container, null, false);
                    int width = this.cellWidth * mInfo.spanX;
                    int height = this.cellHeight * mInfo.spanY;
                    CellLayoutParams layoutParams = new CellLayoutParams(width, height);
                    int yy = this.cellHeight * mInfo.cellY;
                    layoutParams.topMargin = yy;
                    int xx = this.cellWidth * mInfo.cellX;
                    layoutParams.leftMargin = xx;
                    this.addView(placeholder, layoutParams);
                    mInfo.view = placeholder;
                    placeholder.setTag(mInfo);
                    placeholder.setOnTouchListener(new TouchConsumer(1));
                    placeholder.setOnLongClickListener(new DrawerLongClickListener(this, 0, 1));
                    HomeDragController controlador = this.mController;
                    controlador.addItem(mInfo, false, this.pageIndex);

                } else {

                    AppWidgetProviderInfo items = Strings.getAppWidgetManager().getAppWidgetInfo(mInfo.widgetId);
                    AppWidgetHostView inicialitems = Strings.getAppWidgetHost().createView(this.context.getApplicationContext(), mInfo.widgetId, items);

                    HostedAppWidgetView appWidgetView = (HostedAppWidgetView) inicialitems;
                    appWidgetView.setPadding(0, 0, 0, 0);
                    int width = this.cellWidth * mInfo.spanX;
                    int height = this.cellHeight * mInfo.spanY;

                    appWidgetView.setMinimumHeight(height);
                    appWidgetView.setMinimumWidth(width);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        float x = width / this.getResources().getDisplayMetrics().density;
                        float y = height / this.getResources().getDisplayMetrics().density;
                        SizeF fnew = new SizeF(x, y);
                        appWidgetView.updateAppWidgetSize(new Bundle(), AppDatabase.listOf(fnew));
                    } else {
                        int density = (int) (width / this.getResources().getDisplayMetrics().density);
                        int y = (int) (height / this.getResources().getDisplayMetrics().density);
                        appWidgetView.updateAppWidgetSize(null, density, y, density, y);
                    }

                    appWidgetView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                    // Unlike the load path, the hosted widget goes inside a WidgetHost container
                    // that carries the cell margins.
                    View appWidgetHolder = LayoutInflater.from(this.context).inflate(R.layout.view_short_container, null, false);
                    WidgetHost compat = (WidgetHost) appWidgetHolder;

                    CellLayoutParams layoutParams = new CellLayoutParams(width, height);
                    // Whatever the names say, topMargin is row times cellHeight and leftMargin is
                    // column times cellWidth.
                    int xx = this.cellHeight * mInfo.cellY;
                    layoutParams.topMargin = xx;
                    int yy = this.cellWidth * mInfo.cellX;
                    layoutParams.leftMargin = yy;
                    this.addView(compat, layoutParams);
                    compat.addView(appWidgetView);

                    // Padding is kept per widget under WIDGETPADDING plus the widget id, default
                    // 0, on all four sides.
                    final int padding = Prefs.prefs().getInt("WIDGETPADDING" + mInfo.widgetId, 0);
                    compat.setPadding(padding, padding, padding, padding);

                    mInfo.view = compat;
                    compat.setTag(mInfo);

                    // A click listener is added only when no provider info was found for the
                    // widget id.
                    if (items == null) {
                        compat.setOnClickListener(new LauncherClickListener(this, 1));
                    }
                    compat.setOnTouchListener(new TouchHandler(2, this));
                    compat.setOnLongClickListener(new DrawerLongClickListener(this, 1));
                    HomeDragController controlador = this.mController;
                    controlador.addItem(mInfo, false, this.pageIndex);
                }

            }
        } else if (mInfo.className.startsWith(Prefs.shortcutPrefix)) {
            loadIcon(mInfo);
        } else {
            this.bindItem(mInfo, false);
        }
    }

    /**
     * With no icon after loading, the row is deleted and no view is made; otherwise the label
     * becomes the title shown.
     */
    public final void updateItem(ShortcutInfo2 mInfo, boolean inCaseOfNull) {
        Strings.loadShortcutIcon(mInfo, inCaseOfNull);
        if (mInfo.icon == null) {

            String deleteFrom = "DELETE FROM drag_drop_table WHERE id=";
            String statement = deleteFrom + mInfo.id;
            AppDatabase.viewDb.execSQL(statement);

        } else {
            mInfo.title = mInfo.label;
            this.addShortcutView(mInfo, mInfo.title);
        }
    }

    /**
     * Unregisters and detaches the view without touching the database, unlike removeView and
     * deleteFromDb.
     */
    public final void removeItemView(ShortcutInfo2 mInfo) {
        this.mController.removeItem(mInfo, false, this.pageIndex);
        super.removeView(mInfo.view);
    }

    /**
     * A null item is ignored.
     */
    public final void removeWidget(ShortcutInfo2 item) {
        if (item == null) {
            return;
        }
        AppWidgetHost host = Strings.getAppWidgetHost();
        // Frees the widget id in the host and drops its padding preference before the row is
        // deleted.
        host.deleteAppWidgetId(item.widgetId);
        Prefs.prefs().edit().remove("WIDGETPADDING" + item.widgetId).apply();
        this.deleteFromDb(item);
        super.removeView(item.view);

    }

    /**
     * Defaults: 5 rows, 4 columns, 50 px icons, 10 px white text, cells 70 px wide and 50 + 20 =
     * 70 px high.
     */
    public final void loadSettings() {
        this.rowCount = Prefs.prefs().getInt("HOMEROWNO", 5);
        this.columnCount = Prefs.prefs().getInt("HOMECOLUMNNO", 4);
        this.imageHeight = Prefs.prefs().getInt("HOMEIMGHEIGHT", 50);
        this.textSize = Prefs.prefs().getInt("HOMETXTSIZE", 10);
        this.textColor = Prefs.prefs().getInt("HOMETXTCLR", Color.WHITE);
        this.cellWidth = Prefs.prefs().getInt("HOMETXTWIDTH", 70);
        this.cellHeight = this.imageHeight + Prefs.prefs().getInt("HOMETXTHEIGHT", 20);
    }

    public final void loadIcon(ShortcutInfo2 item) {

        Bitmap bm = null;
        // Non-empty custom icon bytes take priority over the stored icon bytes.
        if (item.customIconBytes != null && item.customIconBytes.length != 0) {
            Context c = this.getContext();
            byte[] byteArray = item.customIconBytes;
            try {
                bm = null;
                if (byteArray != null) {
                    byte[] b = byteArray;
                    bm = BitmapFactory.decodeByteArray(b, 0, b.length);
                }
            } catch (Exception ex) {
                // A decode failure and a null decode result both leave the icon null.
                bm = null;
            }
            if (bm != null) {
                item.icon = new BitmapDrawable(c.getResources(), bm);
            } else {
                item.icon = null;
            }
        } else {
            Context c = this.getContext();
            byte[] byteArray = item.iconBytes;
            try {
                bm = null;
                if (byteArray != null) {
                    byte[] b = byteArray;
                    bm = BitmapFactory.decodeByteArray(b, 0, b.length);
                }
            } catch (Exception ex) {
                bm = null;
            }
            if (bm != null) {
                item.icon = new BitmapDrawable(c.getResources(), bm);
            } else {
                item.icon = null;
            }
        }
        // With no icon the row is deleted and nothing is shown.
        if (item.icon == null) {

            String deleteFrom = "DELETE FROM drag_drop_table WHERE id=";
            String statement = deleteFrom + item.id;
            AppDatabase.viewDb.execSQL(statement);

        } else {
            try {
                // An intent URI that fails to parse also deletes the row and returns before any
                // view exists.
                item.intent = Intent.parseUri(item.intentUri, 0);

            } catch (Exception ex) {

                String deleteFrom = "DELETE FROM drag_drop_table WHERE id=";
                String statement = deleteFrom + item.id;
                AppDatabase.viewDb.execSQL(statement);
                return;
            }
            item.title = item.label;
            addShortcutView(item, item.title);
        }
    }
}
