/*
 * Builds and runs a picker dialog. The constructor fills items either with a copy of Prefs.apps
 * (section mode) or with a fixed list of launcher actions, and binds them to the grid through
 * IconPackAdapter. In section mode it also builds a column of section indicator views, each of
 * which jumps the grid to that section's offset. Touches on those indicators go to onTouch, which
 * shows a fading overlay with the section name, while scrollToY follows the finger during a drag.
 * Nothing appears until show() is called. The two request methods separately check device admin
 * and accessibility state and ask through ConfirmTask when either is missing.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import g.app.gl.al.AdminReceiver;
import g.app.gl.al.R;
import g.app.gl.al.ExpandNotificationAccessibilityService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public final class GestureTask implements View.OnTouchListener
{
    public final GridView gridView;
    public final AlertDialog dialog;

    public final ConfirmCallback callback;
    public final Context context;

    public final ArrayList items;
    /**
     * Maps each section name to the grid position that onTouch and scrollToY scroll to for it, and
     * its key order sets the order of the indicator views. The constructor asserts it is non-null
     * right after creating IconPackAdapter, so the adapter's constructor must fill it.
     */
    public LinkedHashMap sectionOffsets;
    /** The section letter of each item, in item order (IconPackAdapter fills both). */
    public ArrayList sectionLetters;
    public ArrayList sectionNames;
    /**
     * Indicator TextViews in the same order as sectionNames; selectedIndex indexes into this list
     * and scrollToY walks it from there.
     */
    public ArrayList sectionViews;
    public LinearLayout sectionContainer;
    public ArrayList entries;

    public int overlayColor = 0x704b4b4b;

    public final  TextView overlayText;
    /**
     * Index in sectionViews of the indicator touched on ACTION_DOWN; it stays fixed for the whole
     * drag and is where scrollToY starts its search.
     */
    public int selectedIndex;

    public final int textColor, titleColor;
    public final ViewGroup rootView;
    public boolean sectionMode = true;
    /**
     * The fade currently running on overlayText; every new fade cancels it first, so a fade-in and
     * a fade-out never animate the alpha at the same time.
     */
    public ObjectAnimator fadeAnimator;

    public GestureTask(final Context context, ConfirmCallback call, String command, boolean sectionMode) {

        assert context != null;
        assert command != null;

        this.context = context;
        this.callback = call;
        this.sectionMode = sectionMode;

        // Dialog colors come from stored preferences, falling back to black text, an orange title
        // and a white background.
        textColor = Prefs.get().getInt("DALERTTXTCLR", Color.BLACK);
        titleColor = Prefs.get().getInt("DALERTTITLECLR", 0xFFFF8000);
        int dialogColor = Prefs.get().getInt("DALERTBKCLR", Color.WHITE);

        // Takes the text color's red, green and blue with alpha 70 of 255, replacing the field's
        // initial value.
        overlayColor = Color.argb(70, Color.red(textColor), Color.green(textColor), Color.blue(textColor));

        // Inflated without a parent; the view is only attached once the AlertDialog built at the
        // end sets it as its content.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.icon_picker, null, false);
        assert rootView != null;

        rootView.setBackgroundColor(dialogColor);

        overlayText = rootView.findViewById(R.id.overlayText);

        TextView title = rootView.findViewById(R.id.ipTitle);
        assert title != null;

        title.setTextColor(titleColor);
        title = rootView.findViewById(R.id.ipTitle);
        assert title != null;

        title.setText(sectionMode ? R.string.select_section : R.string.select_app);

        if (sectionMode) {

            // Section mode works on a shallow copy, so the list the adapter reads is not
            // Prefs.apps itself.
            items = new ArrayList<>();
            assert Prefs.apps != null;

            items.addAll(Prefs.apps);
        }
        else {

            // Outside section mode the grid lists launcher actions, not installed apps. Each one
            // is an AppInfo with this package and a fixed className string, and the last three are
            // marked locked unless the ISPRO preference is true. AppLoadTask is used here only to
            // load the icons.
            boolean isPro  = Prefs.get().getBoolean("ISPRO", false);
            AppLoadTask task = new AppLoadTask(context, 3);

            items = new ArrayList();

            AppInfo ai;

            ai = new AppInfo();
            ai.setPackageName(context.getPackageName());
            ai.icon = task.loadDrawable(R.drawable.ic_apps_grid);
            ai.label = context.getString(R.string.all_apps);
            ai.className = "g.app.gl.al.HomeActivity.AllApps";
            items.add(ai);

            ai = new AppInfo();
            ai.setPackageName(context.getPackageName());
            ai.icon = task.loadDrawable(R.drawable.ic_gear);
            ai.label = context.getString(R.string.al_settings);
            ai.className = "g.app.gl.al.SettingsActivity";
            items.add(ai);

            ai = new AppInfo();
            ai.setPackageName(context.getPackageName());
            ai.icon = task.loadDrawable(R.drawable.ic_keyboard);
            ai.label = context.getString(R.string.gesture_hidden);
            ai.className = "g.app.gl.al.Hidden";
            items.add(ai);

            ai = new AppInfo();
            ai.setPackageName(context.getPackageName());
            ai.icon = task.loadDrawable(R.drawable.ic_feed);
            ai.label = context.getString(R.string.gesture_RecyclerList);
            ai.className = "g.app.gl.al.GestureHomeList";
            items.add(ai);

            ai = new AppInfo();
            ai.setPackageName(context.getPackageName());
            ai.icon = task.loadDrawable(R.drawable.ic_phone);
            ai.label = context.getString(R.string.gesture_dialer);
            ai.className = "g.app.gl.al.CONTACT";
            items.add(ai);

            ai = new AppInfo();
            ai.setPackageName(context.getPackageName());
            ai.icon = task.loadDrawable(R.drawable.ic_account_circle);
            ai.label = context.getString(R.string.user_change);
            ai.className = "g.app.gl.al.CHNGEUSER";
            items.add(ai);

            ai = new AppInfo();
            ai.setPackageName(context.getPackageName());
            ai.icon = task.loadDrawable(R.drawable.ic_config_gear);
            ai.label = context.getString(R.string.home_options);
            ai.className = "g.app.gl.al.OPTIONS";
            items.add(ai);


            ai = new AppInfo();
            ai.setPackageName(context.getPackageName());
            ai.icon = task.loadDrawable(R.drawable.ic_nav_bar_gear_logo);
            ai.label = context.getString(R.string.toggle_navigationBar);
            ai.className = "g.app.gl.al.TOGGLEMENUBAR";
            items.add(ai);

            ai = new AppInfo();
            ai.setPackageName(context.getPackageName());
            ai.icon = task.loadDrawable(R.drawable.ic_dock_gear);
            ai.label = context.getString(R.string.toggle_dock);
            ai.className = "g.app.gl.al.TOGGLEDOCK";
            items.add(ai);

            ai = new AppInfo();
            ai.setPackageName(context.getPackageName());
            ai.icon = task.loadDrawable(R.drawable.ic_status_bar_gear);
            ai.label = context.getString(R.string.toggle_statusBar);
            ai.className = "g.app.gl.al.TOGGLESTATUSBAR";
            items.add(ai);

            ai = new AppInfo();
            ai.setPackageName(context.getPackageName());
            ai.icon = task.loadDrawable(R.drawable.ic_arrow_left_circle);
            ai.label = context.getString(R.string.swipe_page_previous);
            ai.className = "g.app.gl.al.SWIPEPAGETOLEFT";
            items.add(ai);

            ai = new AppInfo();
            ai.setPackageName(context.getPackageName());
            ai.icon = task.loadDrawable(R.drawable.ic_arrow_right_circle);
            ai.label = context.getString(R.string.swipe_page_next);
            ai.className = "g.app.gl.al.SWIPEPAGETORIGHT";
            items.add(ai);

            // The lock entry gets a different className on Android 9 (API 28) and later than on
            // older versions; its label and icon are the same.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            {
                ai = new AppInfo();
                ai.setPackageName(context.getPackageName());
                ai.icon = task.loadDrawable(R.drawable.ic_lock_closed);
                ai.label = context.getString(R.string.lock);
                ai.className = "g.app.gl.al.LOCK-SELECTION";
                items.add(ai);
            }
            else
            {
                ai = new AppInfo();
                ai.setPackageName(context.getPackageName());
                ai.icon = task.loadDrawable(R.drawable.ic_lock_closed);
                ai.label = context.getString(R.string.lock);
                ai.className = "g.app.gl.al.LOCK";
                items.add(ai);
            }

            ai = new AppInfo();
            ai.setPackageName(context.getPackageName());
            ai.icon = task.loadDrawable(R.drawable.ic_status_bar_gear);
            ai.label = context.getString(R.string.expand_notification);
            ai.className = "g.app.gl.al.EXPANDNOTIFICATION";
            ai.locked = !isPro;
            items.add(ai);

            ai = new AppInfo();
            ai.setPackageName(context.getPackageName());
            ai.icon = task.loadDrawable(R.drawable.ic_last_app);
            ai.label = context.getString(R.string.recent_apps);
            ai.className = "g.app.gl.al.RECENTAPPS";
            ai.locked = !isPro;
            items.add(ai);

            ai = new AppInfo();
            ai.setPackageName(context.getPackageName());
            ai.icon = task.loadDrawable(R.drawable.ic_status_bar_gear2);
            ai.label = context.getString(R.string.expand_qsettings);
            ai.className = "g.app.gl.al.EXPANDQUICKSETTINGS";
            ai.locked = !isPro;
            items.add(ai);
        }


        gridView =  rootView.findViewById(R.id.gridView);

        assert items != null;

        // Only section mode can reach this branch, when Prefs.apps is empty, because the action
        // list always has entries. In that case the grid gets no adapter, no listeners are set,
        // and the section column is left as inflated.
        if (items.size() < 1)
        {
            assert gridView != null;

            gridView.setAdapter(null);
        }
        else
        {
            assert gridView != null;

            // The adapter must be created before the section block, which reads sectionOffsets
            // straight after this.
            gridView.setAdapter(new IconPackAdapter(this, context));

            if (sectionMode) {

                sectionContainer = rootView.findViewById(R.id.ipSectionIndicatorContainer);
                assert sectionContainer != null;

                sectionContainer.removeAllViews();

                sectionNames = null;

                assert sectionOffsets != null;

                // LinkedHashMap keeps insertion order, so the indicators appear in the order the
                // adapter added the sections.
                Set<String> s = sectionOffsets.keySet();
                sectionNames = new ArrayList(s);

                sectionViews = null;
                sectionViews = new ArrayList();

                assert sectionNames != null;

                if (!sectionNames.isEmpty()) {

                    final Resources r = context.getResources();

                    // Each indicator gets an equal share of the page height less 20dp, capped at
                    // 25dp. For example, at a density of 2.0 with the default 600, wh = 600 - 40 =
                    // 560. Then 28 sections give 20 px each, while 5 sections give 112 px, which
                    // the 50 px cap cuts down.
                    int wh = Prefs.get().getInt("HEIGHTOFPAGE", 600) - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, r.getDisplayMetrics());
                    assert sectionNames != null;

                    int height = wh / sectionNames.size();

                    int maxHt = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, r.getDisplayMetrics());

                    if (height > maxHt)
                        height = maxHt;

                    final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    assert sectionNames != null;

                    for (final Object name : sectionNames) {

                        final String section = (String) name;

                        final TextView tv = (TextView) inflater.inflate(R.layout.section_indicator_item, null);

                        assert tv != null;
                        tv.setText(section);
                        // Every indicator shares this object as its touch listener, so onTouch
                        // tells them apart with indexOf on sectionViews.
                        tv.setOnTouchListener(this);

                        assert sectionContainer != null;

                        sectionContainer.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                        assert sectionViews != null;

                        sectionViews.add(tv);
                    }
                }

                assert gridView != null;

                gridView.setOnScrollListener(new ScrollColorListener(2, this));
                assert gridView != null;

                gridView.smoothScrollToPosition(0);
            }
            else {

                assert rootView != null;

                View v = rootView.findViewById(R.id.ipSectionIndicatorContainer);
                assert v != null;

                // Action lists have no sections, so the indicator column is hidden rather than
                // filled.
                v.setVisibility(View.GONE);
            }

            assert gridView != null;

            // Item clicks are handled in both modes, and the listener receives the command string
            // passed to the constructor.
            gridView.setOnItemClickListener(new ItemClickListener(this, 2, command));
        }

        AlertDialog.Builder ab = new AlertDialog.Builder(this.context);

        assert ab != null;

        ab.setView(rootView);

        AlertDialog ad = ab.create();

        assert ad != null;

        // The dialog is only created here; it is not displayed until show() is called.
        dialog = ad;
    }

    /**
     * Does nothing when the AdminReceiver component is already active, and only shows a toast when
     * there is no DevicePolicyManager service. Otherwise it asks through ConfirmTask with
     * PermissionCallback code 1, where the accessibility request passes 0.
     */
    public final void requestAdminPermission() {

        DevicePolicyManager manager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (manager == null) {

            Toast.makeText(context, R.string.device_policy_manager_is_absent, Toast.LENGTH_SHORT).show();
            return;
        }

        ComponentName component = new ComponentName(context, AdminReceiver.class);

        if (!manager.isAdminActive(component))
        {
            new ConfirmTask(context, new PermissionCallback(this, 1), context.getString(R.string.sampleCompile_app), context.getString(R.string.adminPermissionMsg), "admin_approve").show();
        }
    }

    /**
     * Checks whether this package's ExpandNotificationAccessibilityService is enabled and, if not,
     * asks the user through ConfirmTask with PermissionCallback code 0.
     */
    public final void requestAccessibilityPermission() {

        int i = 0;
        boolean flag = false;

        assert context.getPackageName() != null;

        String s1 = context.getPackageName()+ "/" + ExpandNotificationAccessibilityService.class.getCanonicalName();

        try {

            // A missing setting throws and leaves i at 0, which is handled the same as
            // accessibility being switched off.
            i = Settings.Secure.getInt(
                context.getContentResolver(),
                Settings.Secure.ACCESSIBILITY_ENABLED);

        } catch (android.provider.Settings.SettingNotFoundException settingnotfoundexception) {
        }

        // ENABLED_ACCESSIBILITY_SERVICES is a colon-separated list of package/class names. For
        // example, "a.b/a.b.X:c.d/c.d.Y" splits into two entries, and each one is compared
        // case-insensitively with s1.
        TextUtils.SimpleStringSplitter simplestringsplitter1 = new TextUtils.SimpleStringSplitter(':');

        if (i == 1) {

            String s = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

            if (s != null)
            {
                simplestringsplitter1.setString(s);

                for(; simplestringsplitter1.hasNext();) {

                    String s3 = simplestringsplitter1.next();

                    if (s3 != null && s3.equalsIgnoreCase(s1)) {
                        flag = true;
                        break;
                    }
                }
            }
        }

        // Also reached when accessibility is off overall, even if the service appears in the list.
        if (!flag)
        {
            new ConfirmTask(context, new PermissionCallback(this, 0), context.getString(R.string.dialog_accessibility_title), context.getString(R.string.expand_panel_disabled), "accessibility").show();
        }
    }

    public final void show() {
        dialog.show();
    }

    // Looks for the section indicator under the screen y, going down or up from the selected one.
    public final void scrollToY(final int y, final boolean negative) {

        // hitRect and location are scratch objects kept in fields and reused on every call, rather
        // than allocated on each move.
        final GridView gridView = this.gridView;
        final ArrayList sectionViews =  this.sectionViews;
        final int[] location = this.location;
        final Rect hitRect = this.hitRect;
        final TextView view = this.overlayText;

        if (!negative) {
            int i = selectedIndex;
            int s = sectionViews.size();

            while (i < s) {
                final TextView tv = (TextView) sectionViews.get(i);
                tv.getDrawingRect(hitRect);
                tv.getLocationOnScreen(location);

                // getDrawingRect gives the view's own coordinates, so offsetting by its on-screen
                // location moves the rect into the same raw screen space as y.
                hitRect.offset(location[0], location[1]);

                // Testing at the rect's own centerX means only the vertical position matters, so a
                // finger that drifts sideways off the column still selects by height.
                if (hitRect.contains(hitRect.centerX(), y)) {
                    final String section = tv.getText().toString();
                    if (view != null) {
                        view.setText(section);
                    }

                    assert gridView != null;

                    // Scrolls with zero duration so the grid follows the drag directly. The first
                    // indicator that contains y wins and ends the search; if none does, the grid
                    // is left where it is.
                    gridView.smoothScrollToPositionFromTop(((Number) this.sectionOffsets.get(section)).intValue(), 0, 0);
                    return;
                }
                ++i;
            }

        } else {

            int j = selectedIndex;

            // Walks back down to index 0, starting with selectedIndex itself.
            while (-1 < j) {

                final TextView tv = (TextView) sectionViews.get(j);
                tv.getDrawingRect(hitRect);
                tv.getLocationOnScreen(location);

                hitRect.offset(location[0], location[1]);

                if (hitRect.contains(hitRect.centerX(), y)) {
                    final String section = tv.getText().toString();
                    if (view != null) {
                        view.setText(section);
                    }

                    assert gridView != null;

                    gridView.smoothScrollToPositionFromTop(((Number) this.sectionOffsets.get(section)).intValue(), 0, 0);

                    return;
                }
                --j;
            }
        }
    }

    /**
     * Returns true for every action, so the touched indicator keeps receiving the MOVE and UP
     * events of its gesture.
     */
    @Override
    public final boolean onTouch(final View v, final MotionEvent evt) {

        assert v != null;
        assert evt != null;

        TextView view;

        switch (evt.getAction()) {

            case MotionEvent.ACTION_DOWN:
                assert sectionViews != null;

                // Records which indicator the drag starts from; scrollToY begins its search here.
                selectedIndex = sectionViews.indexOf(v);
                final String section = ((TextView) v).getText().toString();
                view = this.overlayText;
                if (view != null) {
                    view.setText(section);
                }
                view = this.overlayText;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    ObjectAnimator objectAnimator = this.fadeAnimator;
                    if (objectAnimator != null) {
                        objectAnimator.cancel();
                    }
                    // A 100 ms fade-in from fully transparent, after cancelling any fade-out still
                    // running from a previous touch.
                    this.fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F).setDuration(100L);

                    assert  fadeAnimator != null;

                    this.fadeAnimator.start();
                }

                assert gridView != null;

                // Jumps the grid to the touched section at once, with zero duration.
                gridView.smoothScrollToPositionFromTop(((Number) this.sectionOffsets.get(section)).intValue(), 0, 0);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                view = this.overlayText;
                if (view != null) {
                    ObjectAnimator objectAnimator = this.fadeAnimator;
                    if (objectAnimator != null) {
                        objectAnimator.cancel();
                    }
                    // A 200 ms fade-out; PanelAnimationListener(9, this) is attached to this fade
                    // only, not to the fade-in.
                    this.fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0F, 0.0F}).setDuration(200L);

                    assert  fadeAnimator != null;

                    fadeAnimator.addListener(new PanelAnimationListener(9, this));

                    assert  fadeAnimator != null;

                    fadeAnimator.start();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // getY is relative to the indicator that received ACTION_DOWN, so a negative value
                // means the finger is above it and the search runs upward. Otherwise it runs
                // downward. The raw screen y is passed because scrollToY compares against
                // screen-space rects.
                if (evt.getY() < 0.0F) {
                    scrollToY((int) evt.getRawY(), true);
                } else {
                    scrollToY((int) evt.getRawY(), false);
                }
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Scratch rect reused by scrollToY for each indicator's screen bounds.
     */
    public final Rect hitRect = new Rect();

    /**
     * Scratch x,y pair filled by getLocationOnScreen in scrollToY.
     */
    public final int[] location = new int[2];
}
