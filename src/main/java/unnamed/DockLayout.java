/*
 * Builds the dock's views for one page from drag_drop_table rows and keeps that table and
 * dragController in step with them. loadPageItems reads the rows for pageId and routes each by
 * className: the home class goes to refreshItem, widget classes become hosted widgets or a hidden
 * placeholder, shortcut classes decode stored icon blobs, and the rest go through addItem.
 * placeItem routes a single item the same way. Each view is placed by margins equal to cell index
 * times cell size, tagged with its ShortcutInfo2 and registered under pageId. loadSettings must
 * run first.
 */
package unnamed;

import g.app.gl.al.R;
import kotlin.jvm.internal.Intrinsics;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import g.app.gl.al.AUGApplication;
import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.drag.WidgetHost;

import java.util.ArrayList;
import java.util.Iterator;

public final class DockLayout extends GridContainer {
    /**
     * The owning activity, used to inflate layouts, look up the PackageManager and show unread
     * badges.
     */
    public final HomeActivity activity;
    public HomeActivity homeActivity;
    public HomeDragController dragController;

    /**
     * Loaded anew at the start of each loadPageItems call.
     */
    public Animation addAnimation;
    public Animation removeAnimation;
    /**
     * Grid metrics set by loadSettings and used as pixel sizes; rowCount is fixed at 1, so
     * loadPageItems skips any row whose cellY is 1 or more.
     */
    public int columnCount;
    public int iconHeight;
    public int rowCount;
    public int cellHeight;
    public int cellWidth;
    public int textSize;
    /**
     * Page key shared by the drag_drop_table query and every dragController add, remove and clear
     * call.
     */
    public int pageId;
    public int textColor;
    /**
     * Layout params of the first icon container inflated after a page load, resized to an
     * iconHeight square and then set on every later icon container; loadPageItems resets it to
     * null before adding items.
     */
    public ViewGroup.LayoutParams cachedLayoutParams;
    public PackageManager packageManager;
    /**
     * Five density-independent pixels in pixels, e.g. 10 at density 2.0.
     */
    public final int defaultMargin;

    public DockLayout(HomeActivity homeActivity) {
        super(homeActivity, null, 0);
        this.activity = homeActivity;
        // With splitting off, a gesture's later pointers stay with the child that got the first
        // one instead of going to other dock children.
        setMotionEventSplittingEnabled(false);
        setTag(Integer.valueOf(-1));
        defaultMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, getResources().getDisplayMetrics());
    }

    /**
     * Falls back to title when the label is null or the default. The PackageManager is
     * fetched lazily and dropped again at the end of loadPageItems.
     */
    public void addItem(ShortcutInfo2 shortcutInfo2, boolean z) {
        // Runs before the label is read, so the fallback check below sees the label as this call
        // leaves it.
        Strings.loadAppInfo(shortcutInfo2, z);
        String str = shortcutInfo2.label;
        if (str == null || str.equals(Prefs.defaultLabel)) {
            str = shortcutInfo2.title;
        }
        if (packageManager == null) {
            packageManager = activity.getPackageManager();
        }
        addLabeledIcon(shortcutInfo2, str);
    }

    /**
     * Creates the icon-with-label view for an item and registers it. The view is placed by
     * margins, e.g. cellX 2 with cellWidth 70 gives leftMargin 140. The item becomes the view's
     * tag and the view becomes info.view; moveItem, the delete methods and removeView rely on
     * both. The label also overwrites info.title.
     */
    public void addLabeledIcon(ShortcutInfo2 info, String label) {
        info.title = label;
        View inflated = LayoutInflater.from(activity).inflate(R.layout.iconnamed, null, false);
        CellLayoutParams params = new CellLayoutParams(cellWidth, cellHeight);
        params.topMargin = info.cellY * cellHeight;
        params.leftMargin = info.cellX * cellWidth;
        addView(inflated, params);
        View container = inflated.findViewById(R.id.containericontext);
        // Only the first container after a load supplies the params object; it is resized once and
        // then shared, so every icon container gets the same iconHeight square.
        if (cachedLayoutParams == null) {
            ViewGroup.LayoutParams copy = container.getLayoutParams();
            copy.getClass();
            cachedLayoutParams = copy;
            copy.height = iconHeight;
            copy.width = iconHeight;
        }
        container.setLayoutParams(cachedLayoutParams);
        View iconView = container.findViewById(R.id.namegridIcon);
        iconView.getClass();
        ImageView imageView = (ImageView) iconView;
        imageView.setImageDrawable(info.icon);
        Prefs.applyIcon(imageView, info);
        TextView text = inflated.findViewById(R.id.namegridTitle);
        // Unit 0 is pixels, so textSize from loadSettings is applied as a pixel size.
        text.setTextSize(0, textSize);
        text.setTextColor(textColor);
        text.setText(label);
        // The unread count comes from a preference keyed by package and user, defaulting to 0 when
        // none is stored.
        activity.showBadge(inflated, info.packageName, Prefs.prefs().getInt("UNREADCOUNTNO_" + Prefs.buildKey(info.packageName, info.user), 0), "UNREADBADGEDOCK");
        inflated.setTag(info);
        inflated.setOnTouchListener(new TouchHandler(0, this));
        inflated.setOnClickListener(new ItemClickListener(this, 0));
        inflated.setOnLongClickListener(new DrawerLongClickListener(this, 0));
        info.view = inflated;
        HomeDragController controller = dragController;
        controller.getClass();
        // Registration comes last, after info.view is set, so the controller receives the finished
        // view.
        controller.addItem(info, true, pageId);
    }

    /**
     * Reloads the item's shortcut icon. When no icon results, the item's row is deleted from
     * drag_drop_table and no view is made; otherwise the item is shown under its stored label.
     */
    public void refreshItem(ShortcutInfo2 info, boolean refresh) {
        Strings.loadShortcutIcon(info, refresh);
        if (info.icon == null) {
            String query = FlagStore.formatSql("DELETE FROM drag_drop_table WHERE id=", info.id);
            SQLiteDatabase database = AppDatabase.viewDb;
            // An unset database throws the uninitialized-property error for viewdb rather than a
            // plain null pointer; the same guard appears before every database use below.
            if (database == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewdb");
                throw null;
            }
            database.execSQL(query);
            return;
        }
        addLabeledIcon(info, info.label);
    }

    /**
     * Shows one item using the same className routing as loadPageItems. Widget classes get a
     * hosted widget frame or a hidden placeholder, built at once. Shortcut classes decode their
     * stored blobs, and anything else goes through addItem with false.
     */
    public void placeItem(ShortcutInfo2 info) {
        info.getClass();
        // For the home class entry the stored icon bytes and the icon are cleared, so refreshItem
        // must load a fresh icon or the row is deleted.
        if (Intrinsics.areEqual(info.className, Prefs.homeClassName)) {
            info.iconBytes = null;
            String label = info.className;
            label.getClass();
            // Only a class name without a dot leads to removing the first icon-pack entry whose
            // label equals it.
            if (!StringUtils.contains(label, ".")) {
                ArrayList items = Prefs.iconPackItems;
                Iterator iterator = items.iterator();
                IconPackItem match = null;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (Intrinsics.areEqual(((IconPackItem) next).label, label)) {
                        match = (IconPackItem) next;
                        break;
                    }
                }
                if (match != null) {
                    Prefs.iconPackItems.remove(match);
                }
            }
            info.icon = null;
            refreshItem(info, false);
            return;
        }
        String kind = info.className;
        kind.getClass();
        String widgetPrefix = Prefs.widgetType;
        widgetPrefix.getClass();
        if (kind.startsWith(widgetPrefix)) {
            // A widget may not run past the last column: at cellX 3 with spanX 4 and 5 columns,
            // spanX becomes 2 and is saved back.
            if (info.cellX + info.spanX > columnCount) {
                info.spanX = columnCount - info.cellX;
                Strings.saveWidgetSpan(info);
            }
            boolean classic = HomeActivity.classicViewStyle;
            String className = info.className;
            className.getClass();
            // A widget whose class is in hiddenPackages gets a placeholder instead, unless widgets
            // are disabled or the HIDEDSHOWWIDGET preference is set; the placeholder has only a
            // long-click listener.
            if (Prefs.hiddenPackages.contains(className) && !Prefs.widgetsDisabled && !Prefs.prefs().getBoolean("HIDEDSHOWWIDGET", false)) {
                View placeholderView = LayoutInflater.from(activity).inflate(R.layout.hidden, null, false);
                int width = cellWidth * info.spanX;
                int height = cellHeight * info.spanY;
                CellLayoutParams params = new CellLayoutParams(width, height);
                params.topMargin = info.cellY * cellHeight;
                params.leftMargin = info.cellX * cellWidth;
                addView(placeholderView, params);
                info.view = placeholderView;
                placeholderView.setTag(info);
                placeholderView.setOnLongClickListener(new DrawerLongClickListener(this, 0, 0));
                HomeDragController controller = dragController;
                controller.getClass();
                controller.addItem(info, true, pageId);
                return;
            }
            AppContext appContext = AUGApplication.context;
            AppWidgetProviderInfo widgetInfo = Strings.getAppWidgetManager().getAppWidgetInfo(info.widgetId);
            AppWidgetHostView hostedView = Strings.getAppWidgetHost().createView(activity.getApplicationContext(), info.widgetId, widgetInfo);
            hostedView.getClass();
            // The cast throws unless the widget host created a HostedAppWidgetView.
            HostedAppWidgetView widgetView = (HostedAppWidgetView) hostedView;
            widgetView.setAppWidget(info.widgetId, widgetInfo);
            widgetView.setPadding(0, 0, 0, 0);
            // Widget size in pixels is span times cell size, e.g. spanX 2 with cellWidth 70 gives
            // 140.
            int width = cellWidth * info.spanX;
            int height = cellHeight * info.spanY;
            widgetView.setMinimumHeight(height);
            widgetView.setMinimumWidth(width);
            // Both branches report the size in dp by dividing by density, e.g. 140 px at density
            // 2.0 is 70 dp. API 31 and later take a list of sizes; older levels take a min and max
            // pair set to the same values.
            if (Build.VERSION.SDK_INT >= 31) {
                float widthDp = width / getResources().getDisplayMetrics().density;
                float heightDp = height / getResources().getDisplayMetrics().density;
                widgetView.updateAppWidgetSize(new Bundle(), AppDatabase.listOf(new SizeF(widthDp, heightDp)));
            } else {
                // Casting to int drops the fraction, e.g. 105 px at density 2.0 reports 52.
                int widthDp = (int) (width / getResources().getDisplayMetrics().density);
                int heightDp = (int) (height / getResources().getDisplayMetrics().density);
                widgetView.updateAppWidgetSize(null, widthDp, heightDp, widthDp, heightDp);
            }
            widgetView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            // The widget is wrapped in a WidgetHost frame that carries the cell position, tag and
            // listeners; the widget view only fills the frame.
            View container = LayoutInflater.from(activity).inflate(R.layout.widget_host_frame, null, false);
            container.getClass();
            WidgetHost frame = (WidgetHost) container;
            CellLayoutParams params = new CellLayoutParams(width, height);
            params.topMargin = info.cellY * cellHeight;
            params.leftMargin = info.cellX * cellWidth;
            addView(frame, params);
            frame.addView(widgetView);
            // Per-widget padding comes from a preference keyed by widget id, which deleteWidget
            // removes.
            int padding = Prefs.prefs().getInt("WIDGETPADDING" + info.widgetId, 0);
            frame.setPadding(padding, padding, padding, padding);
            frame.setTag(info);
            // A click listener is added only when the manager has no provider info for this widget
            // id.
            if (widgetInfo == null) {
                frame.setOnClickListener(new ItemClickListener(this, 1));
            }
            frame.setOnTouchListener(new TouchHandler(0, this));
            frame.setOnLongClickListener(new DrawerLongClickListener(this, 0));
            info.view = frame;
            HomeDragController controller = dragController;
            controller.getClass();
            controller.addItem(info, true, pageId);
            return;
        }
        String shortcutKind = info.className;
        shortcutKind.getClass();
        String shortcutPrefix = Prefs.shortcutPrefix;
        shortcutPrefix.getClass();
        // Shortcut entries rebuild their icon from stored bytes; all other classes go through
        // addItem.
        if (shortcutKind.startsWith(shortcutPrefix)) {
            loadItemIcon(info);
        } else {
            addItem(info, false);
        }
    }

    /**
     * Builds a shortcut's icon from stored bytes, preferring customIconBytes when non-empty and
     * otherwise iconBytes, then parses intentUri into info.intent. If no bitmap decodes, or the
     * URI fails to parse, the item's row is deleted and no view is made. Otherwise the icon is
     * shown under the stored label.
     */
    public void loadItemIcon(ShortcutInfo2 info) {
        BitmapDrawable icon;
        if (info.customIconBytes == null || info.customIconBytes.length == 0) {
            Context context = getContext();
            context.getClass();
            byte[] data = info.iconBytes;
            BitmapDrawable drawable = null;
            try {
                // Null bytes throw here inside the try, so missing data ends as a null icon, just
                // as undecodable data does.
                data.getClass();
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                }
            } catch (Exception ignored) {
            }
            icon = drawable;
        } else {
            Context context = getContext();
            context.getClass();
            byte[] data = info.customIconBytes;
            BitmapDrawable drawable = null;
            try {
                data.getClass();
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                }
            } catch (Exception ignored) {
            }
            icon = drawable;
        }
        info.icon = icon;
        if (icon == null) {
            String query = FlagStore.formatSql("DELETE FROM drag_drop_table WHERE id=", info.id);
            SQLiteDatabase database = AppDatabase.viewDb;
            if (database == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewdb");
                throw null;
            }
            database.execSQL(query);
            return;
        }
        // The icon is checked first, so an item without one is dropped before its URI is parsed.
        try {
            info.intent = Intent.parseUri(info.intentUri, 0);
        } catch (Exception ignored) {
            String query = FlagStore.formatSql("DELETE FROM drag_drop_table WHERE id=", info.id);
            SQLiteDatabase database = AppDatabase.viewDb;
            if (database == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewdb");
                throw null;
            }
            database.execSQL(query);
            return;
        }
        addLabeledIcon(info, info.label);
    }


    /**
     * Reads dock sizes from preferences, with defaults of 5 columns, icon height 50, text size 10,
     * text color -1 and cell width 70. Cell height is icon height plus text height, so 50 + 20 =
     * 70 by default.
     */
    public void loadSettings() {
        rowCount = 1;
        columnCount = Prefs.prefs().getInt("DOCKITEMSNO", 5);
        iconHeight = Prefs.prefs().getInt("DOCKIMGHEIGHT", 50);
        textSize = Prefs.prefs().getInt("DOCKTXTSIZE", 10);
        textColor = Prefs.prefs().getInt("DOCKTXTCLR", -1);
        cellWidth = Prefs.prefs().getInt("DOCKTXTWIDTH", 70);
        cellHeight = iconHeight + Prefs.prefs().getInt("DOCKTXTHEIGHT", 20);
    }

    /**
     * Moves an item's view to the cell in homeCellX and homeCellY, e.g. homeCellX 3 with cellWidth
     * 70 gives leftMargin 210. With animate, a 200 ms MoveAnimation runs from the current margins
     * by the difference, and its listener receives the target margins and updateDag. Without it,
     * any running animation is stopped and the margins are set at once.
     */
    public void moveItem(ShortcutInfo2 info, boolean animate, boolean updateDag) {
        info.getClass();
        int newX = info.homeCellX * cellWidth;
        int newY = info.homeCellY * cellHeight;
        View view = info.view;
        view.getClass();
        // The view must already sit in this layout with CellLayoutParams, as addLabeledIcon and
        // placeItem give it.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.getClass();
        CellLayoutParams cellParams = (CellLayoutParams) layoutParams;
        if (animate) {
            int startX = cellParams.leftMargin;
            int startY = cellParams.topMargin;
            Animation anim = new MoveAnimation(cellParams, startY, newY - startY, startX, newX - startX, view, 0);
            anim.setDuration(200L);
            anim.setAnimationListener(new MoveAnimationListener(updateDag, this, cellParams, newX, newY, view, 0));
            view.startAnimation(anim);
        } else {
            view.clearAnimation();
            cellParams.topMargin = newY;
            cellParams.leftMargin = newX;
            ViewGroup.LayoutParams params = cellParams;
            view.setLayoutParams(params);
        }
    }

    /**
     * Adds a view for each stored row of this page whose cell fits the current grid, so
     * loadSettings must have run first. z is passed inverted to refreshItem and addItem. Widgets
     * are sized here and then handed to a posted LaunchTask, rather than framed at once as
     * placeItem does. The cursor is closed and packageManager dropped after the loop.
     */
    public void loadPageItems(boolean z) {
        addAnimation = AnimationUtils.loadAnimation(activity, 2130772039);
        removeAnimation = AnimationUtils.loadAnimation(activity, 2130771999);
        String query = "SELECT * FROM drag_drop_table WHERE pageid=" + pageId;
        SQLiteDatabase database = AppDatabase.viewDb;
        if (database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewdb");
            throw null;
        }
        Cursor cursor = database.rawQuery(query, null);
        cursor.getClass();
        try {
            // An empty page returns early, leaving cachedLayoutParams and packageManager as they
            // were.
            if (cursor.getCount() <= 0) {
                cursor.close();
                return;
            }
        } catch (Exception e) {
            cursor.close();
            return;
        }
        // Cleared so the first icon of this load takes fresh layout params sized by the current
        // iconHeight.
        cachedLayoutParams = null;
        while (cursor.moveToNext()) {
            ShortcutInfo2 info = new ShortcutInfo2();
            // Column order: 0 id, 1 page, 2–3 cell, 4–5 span, 6 package, 7 class, 8 label, 9–10 icon
            // blobs, 11 intent URI, 12 widget id.
            info.id = cursor.getInt(0);
            info.pageId = cursor.getInt(1);
            info.cellX = cursor.getInt(2);
            info.cellY = cursor.getInt(3);
            // The home and dock cell copies start equal to the stored cell, so moveItem before any
            // change targets the margins the view was placed at.
            info.homeCellX = info.cellX;
            info.homeCellY = info.cellY;
            info.dockCellX = info.homeCellX;
            info.dockCellY = info.homeCellY;
            // Rows outside the grid, e.g. cellX 5 with 5 columns, are skipped before the rest of
            // the row is read; they stay in the table.
            if (info.cellX >= columnCount || info.cellY >= rowCount) {
                continue;
            }
            info.spanX = cursor.getInt(4);
            info.spanY = cursor.getInt(5);
            info.setPackageName(cursor.getString(6));
            info.className = cursor.getString(7);
            info.label = cursor.getString(8);
            info.customIconBytes = cursor.getBlob(9);
            info.iconBytes = cursor.getBlob(10);
            // A null intent URI column throws here.
            String uri = cursor.getString(11);
            uri.getClass();
            info.intentUri = uri;
            info.title = "";
            if (Intrinsics.areEqual(info.className, Prefs.homeClassName)) {
                refreshItem(info, !z);
                continue;
            }
            String kind = info.className;
            kind.getClass();
            String widgetPrefix = Prefs.widgetType;
            widgetPrefix.getClass();
            if (kind.startsWith(widgetPrefix)) {
                // Only widget rows read the widget id column.
                info.widgetId = cursor.getInt(12);
                if (info.cellX + info.spanX > columnCount) {
                    info.spanX = columnCount - info.cellX;
                    Strings.saveWidgetSpan(info);
                }
                boolean classic = HomeActivity.classicViewStyle;
                String className = info.className;
                className.getClass();
                if (Prefs.hiddenPackages.contains(className) && !Prefs.widgetsDisabled && !Prefs.prefs().getBoolean("HIDEDSHOWWIDGET", false)) {
                    View placeholderView = LayoutInflater.from(activity).inflate(R.layout.hidden, null, false);
                    int width = cellWidth * info.spanX;
                    int height = cellHeight * info.spanY;
                    CellLayoutParams params = new CellLayoutParams(width, height);
                    params.topMargin = info.cellY * cellHeight;
                    params.leftMargin = info.cellX * cellWidth;
                    addView(placeholderView, params);
                    info.view = placeholderView;
                    placeholderView.setTag(info);
                    placeholderView.setOnLongClickListener(new DrawerLongClickListener(this, 0, 0));
                    HomeDragController controller = dragController;
                    controller.getClass();
                    controller.addItem(info, true, pageId);
                } else {
                    AppContext appContext = AUGApplication.context;
                    AppWidgetProviderInfo widgetInfo = Strings.getAppWidgetManager().getAppWidgetInfo(info.widgetId);
                    AppWidgetHostView hostedView = Strings.getAppWidgetHost().createView(activity.getApplicationContext(), info.widgetId, widgetInfo);
                    hostedView.getClass();
                    HostedAppWidgetView widgetView = (HostedAppWidgetView) hostedView;
                    widgetView.setAppWidget(info.widgetId, widgetInfo);
                    widgetView.setPadding(0, 0, 0, 0);
                    int width = cellWidth * info.spanX;
                    int height = cellHeight * info.spanY;
                    widgetView.setMinimumHeight(height);
                    widgetView.setMinimumWidth(width);
                    if (Build.VERSION.SDK_INT >= 31) {
                        float widthDp = width / getResources().getDisplayMetrics().density;
                        float heightDp = height / getResources().getDisplayMetrics().density;
                        widgetView.updateAppWidgetSize(new Bundle(), AppDatabase.listOf(new SizeF(widthDp, heightDp)));
                    } else {
                        int widthDp = (int) (width / getResources().getDisplayMetrics().density);
                        int heightDp = (int) (height / getResources().getDisplayMetrics().density);
                        widgetView.updateAppWidgetSize(null, widthDp, heightDp, widthDp, heightDp);
                    }
                    widgetView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                    // Finishing the widget is deferred to a LaunchTask posted on this view's
                    // message queue, which receives the item and the sized widget view.
                    post(new LaunchTask(this, info, widgetView, 0));
                }
            } else {
                String shortcutKind = info.className;
                shortcutKind.getClass();
                String shortcutPrefix = Prefs.shortcutPrefix;
                shortcutPrefix.getClass();
                if (shortcutKind.startsWith(shortcutPrefix)) {
                    loadItemIcon(info);
                } else {
                    addItem(info, !z);
                }
            }
        }
        cursor.close();
        // With the cached PackageManager dropped, the next addItem fetches it again.
        packageManager = null;
    }

    
    /**
     * Removes an item for good: deletes its row, unregisters it from dragController and removes
     * its view through the superclass. The superclass call is required because this class's
     * removeView override calls back into deleteItem.
     */
    public void deleteItem(ShortcutInfo2 info) {
        info.getClass();
        String query = FlagStore.formatSql("DELETE FROM drag_drop_table WHERE id=", info.id);
        SQLiteDatabase database = AppDatabase.viewDb;
        if (database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewdb");
            throw null;
        }
        database.execSQL(query);
        HomeDragController controller = dragController;
        controller.getClass();
        controller.removeItem(info, true, pageId);
        super.removeView(info.view);
    }

    
    /**
     * Takes the item's view out of the dock and the controller but keeps its row in
     * drag_drop_table.
     */
    public void removeItemView(ShortcutInfo2 info) {
        info.getClass();
        HomeDragController controller = dragController;
        controller.getClass();
        controller.removeItem(info, true, pageId);
        super.removeView(info.view);
    }

    /**
     * A null item is ignored. Otherwise the widget id is released from the widget host and its
     * padding preference removed before deleteItem drops the row, the registration and the view.
     */
    public void deleteWidget(ShortcutInfo2 info) {
        if (info == null) {
            return;
        }
        AppContext appContext = AUGApplication.context;
        Strings.getAppWidgetHost().deleteAppWidgetId(info.widgetId);
        Prefs.prefs().edit().remove("WIDGETPADDING" + info.widgetId).apply();
        deleteItem(info);
        super.removeView(info.view);
    }

    /**
     * Clears every child and the controller's record for this page; rows in drag_drop_table are
     * left alone.
     */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        HomeDragController controller = dragController;
        controller.getClass();
        controller.clearPage(pageId, true);
    }

    @Override
    public void removeView(View view) {
        view.getClass();
        Object tag = view.getTag();
        tag.getClass();
        deleteItem((ShortcutInfo2) tag);
    }
}
