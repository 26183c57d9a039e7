/*
 * Shows the icon-pack settings screen: a preview grid built from the current apps, a switch, a
 * factor label and a chooser for installed packs. onCreate sizes the preview with the stored
 * COLUMNNO and collects activities that answer the launcher theme categories or the pick-icon
 * action into packs. It then sorts packs, puts this app's own entry first, and records the index
 * of the package saved under ICONPACKPACKAGE. showSelector and showDecode open ChoiceDialogs
 * seeded from selectedIndex and from ICONPACKICONFACTOR, passing each one its listener.
 */
package g.app.gl.al.activity;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import g.app.gl.al.custom.MySwitch;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.CheckedToggleListener;
import unnamed.IconPackAdapter;
import kotlin.collections.CollectionsKt;
import unnamed.SelectListener;
import unnamed.SortComparator;
import unnamed.AppInfo;
import unnamed.DismissListener;
import unnamed.Strings;
import unnamed.ItemClickListener;
import unnamed.BaseActivity;
import unnamed.PackListAdapter;
import unnamed.Prefs;
import unnamed.ChoiceDialog;
import unnamed.IconFactorListener;
import unnamed.AppFiles;

public final class IconPack extends BaseActivity {

    /**
     * After onCreate, index 0 is always this app's built-in entry, followed by the sorted packs.
     */
    public final ArrayList packs = new ArrayList();

    public ArrayList gridItems;

    public ArrayList pendingItems;

    /**
     * Stays 0 when the saved package is not among the packs, which points at the built-in entry.
     */
    public int selectedIndex;

    public boolean loaded = true;

    public static final int NO_FLAGS = 0;

    public final SelectListener selectListener = new SelectListener(this);

    /**
     * The last entry is an action rather than a category. onCreate checks for it and uses it as
     * the intent action.
     */
    public final String[] themeActions = {"com.anddoes.launcher.THEME", "com.teslacoilsw.launcher.THEME", "com.gau.go.launcherex.theme", "org.adw.launcher.THEMES", "org.adw.launcher.icons.ACTION_PICK_ICON"};

    public MySwitch dynamicSwitch;

    public TextView packageLabelView;

    public TextView factorView;

    public View dynamicView;

    public ViewGroup.LayoutParams layoutParams;

    public FrameLayout.LayoutParams frameLayoutParams;

    /**
     * Builds exactly `count` preview items. Items come from Prefs.apps, leaving out the
     * home entry, and the list is padded with placeholders. For example, with count 4 and two
     * usable apps, the grid shows 2 apps and 2 placeholders.
     */
    public final void populateGrid(int count) {
        // The list is replaced on every call, so earlier preview items are never kept.
        gridItems = null;
        gridItems = new ArrayList();
        ArrayList pool = Objects.requireNonNull(Prefs.apps);
        for (Object item : pool) {
            AppInfo src = (AppInfo) item;
            if (!Intrinsics.areEqual(src.className, Prefs.homeClassName)) {
                AppInfo clone = new AppInfo();
                clone.icon = src.icon;
                clone.label = src.label;
                Objects.requireNonNull(gridItems).add(clone);
            }
            // The size is checked after each source item, so copying stops as soon as count items
            // exist.
            if (Objects.requireNonNull(gridItems).size() >= count) break;
        }
        while (Objects.requireNonNull(gridItems).size() < count) {
            AppInfo empty = new AppInfo();
            Drawable defIcon = Objects.requireNonNull(getDrawable(2131230847));
            // mutate() keeps changes to this drawable from reaching other users of the same
            // resource.
            empty.icon = defIcon.mutate();
            empty.label = getString(2131951678);
            Objects.requireNonNull(gridItems).add(empty);
        }
    }

    public final void Nothing(View view) {
        Objects.requireNonNull(view);
        // Click handler that does nothing
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the inflated layout picks it up.
        setTheme(AppFiles.themeStyleResId());
        AppFiles.applyDialogStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(2131558431);
        FrameLayout baseLayout = (FrameLayout) findViewById(2131362104);
        getLayoutInflater().inflate(2131558493, baseLayout, true);
        AppFiles.applyDialogThemeDefault(this, true, 12);
        // Shows the wallpaper through a transparent window background.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(2131361982).setBackgroundColor(AppFiles.themeAccentColor());
        dynamicSwitch = findViewById(2131362090);
        Objects.requireNonNull(dynamicSwitch);
        dynamicSwitch.setOnCheckedChangeListener(new CheckedToggleListener(0));
        packageLabelView = findViewById(2131362184);
        factorView = findViewById(2131361989);
        dynamicView = findViewById(2131362432);
        findViewById(2131362429).setBackgroundResource(2131230902);
        // The switch starts from SHOULDSHOWDYNAMICICON, which defaults to off.
        Objects.requireNonNull(dynamicSwitch).setChecked(Prefs.prefs().getBoolean("SHOULDSHOWDYNAMICICON", false));
        Objects.requireNonNull(packageLabelView).setText(Prefs.prefs().getString("ICONPACKPACKAGELABEL", getString(2131951876)));
        final String[] factorTitles = Objects.requireNonNull(getResources().getStringArray(2130903055));
        // The stored factor (default 1) indexes the string array directly, so it has to be within
        // the array's bounds.
        Objects.requireNonNull(factorView).setText(factorTitles[Prefs.prefs().getInt("ICONPACKICONFACTOR", 1)]);
        GridView grid = findViewById(2131362183);
        loaded = true;
        // One value sets both the column count and the preview size, so the preview fills exactly
        // one row. With 4 columns, 4 items are built.
        grid.setNumColumns(Prefs.prefs().getInt("COLUMNNO", 4));
        populateGrid(Prefs.prefs().getInt("COLUMNNO", 4));
        grid.setAdapter(new IconPackAdapter(this, this));
        PackageManager pm = getPackageManager();
        Map<String, ResolveInfo> apps = new HashMap<>();
        for (String action : themeActions) {
            // The pick-icon entry becomes the intent action itself. Every other entry is a
            // category on ACTION_MAIN.
            boolean pickAction = "org.adw.launcher.icons.ACTION_PICK_ICON".equals(action);
            Intent scopedIntent = new Intent(pickAction ? action : Intent.ACTION_MAIN);
            if (!pickAction) scopedIntent.addCategory(Objects.requireNonNull(action));
            Objects.requireNonNull(pm);
            for (ResolveInfo ri : pm.queryIntentActivities(scopedIntent, PackageManager.GET_META_DATA)) {
                // Keyed by package, so a pack that matches several entries appears once. The last
                // ResolveInfo found wins.
                apps.put(ri.activityInfo.packageName, ri);
            }
        }
        for (String iconPackPkg : Objects.requireNonNull(apps.keySet())) {
            ResolveInfo info = apps.get(Objects.requireNonNull(iconPackPkg));
            AppInfo appInfo = new AppInfo();
            Objects.requireNonNull(info);
            appInfo.setPackageName(info.activityInfo.packageName);
            appInfo.className = info.activityInfo.name;
            Objects.requireNonNull(pm);
            appInfo.label = (String) info.activityInfo.loadLabel(pm);
            try {
                appInfo.icon = pm.getDrawable(Objects.requireNonNull(appInfo.packageName), info.activityInfo.getIconResource(), null);
            } catch (Exception ignored) {
            }
            if (appInfo.icon == null) {
                appInfo.icon = info.activityInfo.loadIcon(pm);
            }
            packs.add(appInfo);
        }
        // Sorting happens before the built-in entry is inserted, so that entry stays first.
        CollectionsKt.sortWith(packs, new SortComparator(6));
        AppInfo empty = new AppInfo();
        empty.setPackageName(getPackageName());
        empty.className = HomeActivity.class.getCanonicalName();
        empty.label = getString(2131951876);
        Drawable defIcon = Objects.requireNonNull(getDrawable(2131755012));
        defIcon = defIcon.mutate();
        empty.icon = defIcon;
        packs.add(0, empty);
        // The default is this app's own package, which matches the built-in entry at index 0.
        String selectedPkg = Prefs.prefs().getString("ICONPACKPACKAGE", getPackageName());
        // Uses the first entry whose package matches the saved one.
        for (Object entry : packs) {
            AppInfo app = (AppInfo) entry;
            if (Intrinsics.areEqual(selectedPkg, app.packageName)) {
                selectedIndex = packs.indexOf(app);
                break;
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Objects.requireNonNull(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showDecode(View view) {
        Objects.requireNonNull(view);
        final String[] items = Objects.requireNonNull(getResources().getStringArray(2130903055));
        // Defaults to 1, the same value onCreate uses for the factor label.
        int initialIndex = Prefs.prefs().getInt("ICONPACKICONFACTOR", 1);
        int[] icons = {
                2131230983,
                2131230982,
                2131230982
        };
        final String packagePart = Objects.requireNonNull(getString(2131951874));
        final ChoiceDialog chartSelector = new ChoiceDialog(this,
                new IconFactorListener(initialIndex, this, items),
                packagePart,
                true, initialIndex, items, icons, "icon_clarity");
        chartSelector.show();
    }

    public final void showSelector(View view) {
        Objects.requireNonNull(view);
        // A new SelectListener is made here instead of reusing the field. selectedIndex is read
        // once so the adapter gets a fixed starting selection.
        final SelectListener selectListener = new SelectListener(this);
        final int index = selectedIndex;
        ArrayList<?> packages = Objects.requireNonNull(packs);

        final ChoiceDialog chartDialog = new ChoiceDialog();
        chartDialog.listener = selectListener;
        View dialogView = LayoutInflater.from(this).inflate(2131558560, null, false);
        Objects.requireNonNull(dialogView);
        chartDialog.setView(dialogView);

        View titleView = Objects.requireNonNull(dialogView.findViewById(2131362342));
        ((TextView) titleView).setText(2131952026);

        View cancelView = Objects.requireNonNull(dialogView.findViewById(2131362337));
        cancelView.setOnClickListener(new DismissListener(chartDialog, 0));

        PackListAdapter packAdapter = new PackListAdapter(this, packages, chartDialog, index);

        View listView = Objects.requireNonNull(dialogView.findViewById(2131362338));
        ListView packsList = (ListView) listView;
        packsList.setAdapter(packAdapter);
        packsList.setOnItemClickListener(new ItemClickListener(chartDialog, 2));

        Dialog lDialog = chartDialog.dialog;
        // Any dialog already held by the ChoiceDialog is cancelled before a new one is created
        // from the inflated view.
        if (lDialog != null) {
            lDialog.cancel();
        }
        chartDialog.dialog = ChoiceDialog.createDialog(this, dialogView);
        chartDialog.show();
    }

    /**
     * Flips the switch from the stored value rather than from its current checked state. The
     * listener on the switch handles saving; as after a pack change (IconPackRefresh), the cached
     * app list is dropped, so the apps load anew when the home shows again.
     */
    public final void toggleForceDynamic(View view) {
        Objects.requireNonNull(view);
        Objects.requireNonNull(dynamicSwitch).setChecked(!Prefs.prefs().getBoolean("SHOULDSHOWDYNAMICICON", false));
        new File(AppFiles.appsListFile).delete();
        HomeActivity.needsReload = true;
    }
}
