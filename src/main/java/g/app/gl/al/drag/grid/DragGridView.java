package g.app.gl.al.drag.grid;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import g.app.gl.al.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppInfo;
import unnamed.CellLayoutParams;
import unnamed.ClickHandler2;
import unnamed.DragController;
import unnamed.DragHelper;
import unnamed.DragItem;
import unnamed.Dp;
import unnamed.GridContainer;
import unnamed.Prefs;

/**
 * The apps of an open folder (DragHelper) in a scrolling grid: each app sits in its slot, row by
 * row over columns cells of cellSize. A tap opens the app; a long press lifts a copy of it for the
 * folder's DragController, which the touches then move.
 */
public final class DragGridView extends ScrollView {
    public final GridContainer container;
    /** The slot's app, by slot. */
    public final Map<Integer, AppInfo> itemsByPosition = new LinkedHashMap<>();
    public final ArrayList<AppInfo> items = new ArrayList<>();
    public View placeholderView;
    public DragHelper spareDragHelper;
    public DragController dragController;
    public View topView;
    public int columns = 4;
    public int cellSize;
    public int iconHeight;
    public int textHeight;
    public int textSize;
    public int textColor;
    public int verticalSpacing;
    public int horizontalSpacing;
    /** Where the last touch on an app went down (raw screen pixels). */
    public float downX, downY;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new GridContainer(context, null, 0);
        addView(container, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The folder sizes and colours (FOLDER* settings). */
    public void loadPreferences() {
        columns = Math.max(1, Prefs.get().getInt("FOLDERCLNNO", 4));
        iconHeight = Prefs.get().getInt("FOLDERIMGHEIGHT", 50);
        textHeight = Prefs.get().getInt("FOLDERTXTHEIGHT", 20);
        textSize = Prefs.get().getInt("FOLDERTXTSIZE", 10);
        textColor = Prefs.get().getInt("FOLDERTXTCLR", 0xFF000000);
        cellSize = Prefs.get().getInt("FOLDERTXTWIDTH", 70);
        verticalSpacing = Dp.toPx(2);
        horizontalSpacing = Dp.toPx(2);
    }

    public void setTopView$app_release(View view) {
        topView = view;
    }

    /** Shows these apps, the first in slot 0. */
    public void setItems(ArrayList<AppInfo> apps) {
        container.removeAllViews();
        itemsByPosition.clear();
        items.clear();
        placeholderView = null;
        if (dragController != null) dragController.items.clear();
        for (int slot = 0; slot < apps.size(); slot++) bindFolder(apps.get(slot), slot);
    }

    /** Places a view of the app in the slot. */
    public void bindFolder(AppInfo app, int slot) {
        app.slot = slot;
        View view = createItemView(app);
        CellLayoutParams params = new CellLayoutParams(cellSize, iconHeight + textHeight);
        params.leftMargin = slot % columns * (cellSize + horizontalSpacing);
        params.topMargin = slot / columns * (iconHeight + textHeight + verticalSpacing);
        container.addView(view, params);
        app.view = view;
        view.setOnClickListener(new ClickHandler2(2, this));
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getRawX();
                downY = event.getRawY();
            }
            return dragController != null && dragController.onTouch(event);
        });
        view.setOnLongClickListener(v -> {
            if (spareDragHelper == null || dragController == null || dragController.dragging) return false;
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            Rect frame = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
            View copy = createItemView(app);
            copy.setLayoutParams(new ViewGroup.LayoutParams(v.getWidth(), v.getHeight()));
            spareDragHelper.startDrag(copy, downX, downY, frame);
            return true;
        });
        itemsByPosition.put(slot, app);
        if (!items.contains(app)) items.add(app);
        if (dragController != null) {
            DragItem item = new DragItem();
            item.app = app;
            dragController.items.add(item);
        }
    }

    private View createItemView(AppInfo app) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.iconnamed, container, false);
        View icon = view.findViewById(R.id.containericontext);
        icon.getLayoutParams().width = iconHeight;
        icon.getLayoutParams().height = iconHeight;
        TextView label = view.findViewById(R.id.namegridTitle);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setTextColor(textColor);
        view.setTag(app);
        show(view, app.icon, app.label);
        spareDragHelper.activity.showBadge(view, app.packageName, app.unreadCount, "UNREADBADGEFOLDER");
        return view;
    }

    /** Shows a new icon and label on the app's view in an open folder. */
    public static void updateItemView(AppInfo app, Drawable icon, String label) {
        if (app.view != null) show(app.view, icon, label);
    }

    private static void show(View view, Drawable icon, String label) {
        ((ImageView) view.findViewById(R.id.namegridIcon)).setImageDrawable(icon);
        ((TextView) view.findViewById(R.id.namegridTitle)).setText(label);
    }
}
