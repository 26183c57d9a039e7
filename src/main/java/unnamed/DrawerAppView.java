/*
 * Lays out one drawer cell in code and fills it from an AppInfo on bind, which also links the app
 * back to this view. Icon size, text size and colour are read at bind time, so rebinding picks up
 * changed settings. activityHolder must be set before bind, since the badge goes through it.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import g.app.gl.al.R;

/** One app of the drawer: its icon (drawerIcon) over its label (drawerTitle); the tag is the app. */
public final class DrawerAppView extends LinearLayout {
    /** Icon side in px, from IMGHEIGHT. */
    public static int iconSize = 50;
    public HomeCallbacks activityHolder;
    public final ImageView icon;
    public final TextView title;

    public DrawerAppView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = Dp.toPx(4);
        setPadding(pad, pad, pad, pad);
        // The icon with its unread badge on the corner
        FrameLayout iconFrame = new FrameLayout(context);
        icon = new ImageView(context);
        icon.setId(R.id.drawerIcon);
        iconFrame.addView(icon, new FrameLayout.LayoutParams(iconSize, iconSize));
        // The badge layout is inflated straight into the frame so it overlaps the icon.
        LayoutInflater.from(context).inflate(R.layout.view_badge, iconFrame, true);
        addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        title = new TextView(context);
        title.setId(R.id.drawerTitle);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(AppInfo app) {
        setTag(app);
        app.view = this;
        // iconSize is static and may change after construction, so the size is set again on every
        // bind.
        icon.getLayoutParams().width = iconSize;
        icon.getLayoutParams().height = iconSize;
        // A custom icon (and a folder's) is displayIcon; otherwise icon, which an icon pack themes.
        icon.setImageDrawable(app.icon == null || app.hasCustomIcon && app.displayIcon != null ? app.displayIcon : app.icon);
        title.setText(app.label);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, Prefs.get().getInt("TXTSIZE", 10));
        title.setTextColor(Prefs.get().getInt("TXTCLR", 0xFFFFFFFF));
        activityHolder.activity.showBadge(this, app.packageName, app.unreadCount, "UNREADBADGEAPPDRAWER");
    }
}
