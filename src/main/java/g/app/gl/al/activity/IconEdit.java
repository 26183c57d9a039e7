/*
 * Lets the user change or reset the icon and label of one home item (a drawer app, the home entry
 * or a folder), identified by the package, class, source and id extras of the launching intent.
 * onCreate reads those extras and binds the views. onStart lists the apps that answer the launcher
 * theme categories, then loads the item's current icon and label from either the drag_drop_table
 * row (when the source equals Prefs.fromViewDb) or the per-item files. The reset actions set the
 * changed flags and call saveChanges, which writes back to the same store that onStart read.
 * onStop reports the result to Prefs.homeCallbacks when the activity is finishing after a change.
 */
package g.app.gl.al.activity;

import kotlin.jvm.internal.Intrinsics;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.ItemSettings;
import unnamed.StringUtils;
import unnamed.IconCache;
import unnamed.Errors;
import unnamed.KeyComparator;
import unnamed.AppDatabase;
import unnamed.ContentPayload;
import unnamed.AppInfo;
import unnamed.ItemClickHandler;
import unnamed.Strings;
import unnamed.BaseActivity;
import unnamed.GestureAdapter;
import unnamed.IconPackItem;
import unnamed.InputDialog;
import unnamed.Prefs;
import unnamed.AppFiles;

public final class IconEdit extends BaseActivity {

    /**
     * Set from the "from" extra. Comparing it with Prefs.fromViewDb picks the store used for
     * loading, saving and reporting: drag_drop_table, or the per-item files.
     */
    public String fromSource = "";

    /**
     * Label value that saveChanges writes. It holds Prefs.defaultLabel when no custom label exists
     * or after a reset.
     */
    public String newLabel = "";

    /**
     * Cleared in onStart. saveChanges writes only the fields whose flag is set.
     */
    public boolean iconChanged;

    public boolean labelChanged;

    public ImageView iconView;

    public TextView labelView;

    public TextView resetIconButton;

    public TextView resetLabelButton;

    public ListView appList;

    public AppInfo currentItem;

    public InputDialog labelDialog;

    public static final int NO_FLAGS = 0;

    public final ArrayList apps = new ArrayList();

    /**
     * Set by saveChanges and never cleared, so a change made during any visit still triggers the
     * callback in onStop.
     */
    public boolean hasChanges;

    /**
     * Each entry is added as a category to an ACTION_MAIN intent when onStart queries activities.
     */
    public final String[] themeActions = {"com.anddoes.launcher.THEME", "com.teslacoilsw.launcher.THEME", "com.gau.go.launcherex.theme", "org.adw.launcher.THEMES"};

    /**
     * Holds the edited item's id, package, class, label, icon and icon bytes across the lifecycle
     * methods.
     */
    public final ItemSettings editState = new ItemSettings();

    /**
     * Filled only for app entries, from currentItem.originalLabel. For home and folder entries it
     * stays empty.
     */
    public String defaultLabel = "";

    /**
     * A disabled button is drawn at 0.2 alpha, an enabled one at full opacity.
     */
    public final void setResetIconEnabled(boolean enabled) {
        resetIconButton.setAlpha(enabled ? 1.0f : 0.2f);
        resetIconButton.setEnabled(enabled);
    }

    public final void setResetLabelEnabled(boolean enabled) {
        resetLabelButton.setAlpha(enabled ? 1.0f : 0.2f);
        resetLabelButton.setEnabled(enabled);
    }

    /**
     * An entry counts as an app whenever it is neither the home entry nor a folder.
     */
    public final boolean isAppEntry() {
        return !isHomeEntry() && !isFolderEntry();
    }

    public final boolean isHomeEntry() {
        return Intrinsics.areEqual(editState.className, Prefs.homeClassName);
    }

    /**
     * This is a prefix match, so any className that begins with Prefs.folderClassName counts as a
     * folder. A null className throws.
     */
    public final boolean isFolderEntry() {
        String finalEditPkg = editState.className;
        Objects.requireNonNull(finalEditPkg);
        return finalEditPkg.startsWith(Prefs.folderClassName);
    }

    /**
     * Returns null in three cases: the bytes are null (the null check throws and the exception is
     * caught), the bytes do not decode (including an empty array), or decoding fails.
     */
    public final BitmapDrawable decodeIcon(byte[] bytes) {
        try {
            Bitmap decoded = BitmapFactory.decodeByteArray(Objects.requireNonNull(bytes), 0, bytes.length);
            if (decoded != null) {
                return new BitmapDrawable(getResources(), decoded);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Does nothing unless at least one changed flag is set. It writes only to the store selected
     * by fromSource.
     */
    public final void saveChanges() {
        if (iconChanged || labelChanged) {
            hasChanges = true;
            if (Intrinsics.areEqual(fromSource, Prefs.fromViewDb)) {
                // Only the changed columns are put. A null currentIconBytes (after a reset) is
                // written as null, which clears the stored custom icon.
                ContentValues values = new ContentValues();
                if (labelChanged)
                    values.put("label", newLabel);
                if (iconChanged)
                    values.put("current_icon", editState.currentIconBytes);
                Objects.requireNonNull(AppDatabase.viewDb).update("drag_drop_table",
                        values,
                        "id=?",
                        new String[]{String.valueOf(editState.id)});
            } else {
                // App entries only update the in-memory custom-icon flag on currentItem. Home and
                // folder entries also update the folder table name when the label changed.
                if (isAppEntry()) {
                    if (iconChanged) {
                        Objects.requireNonNull(currentItem).hasCustomIcon = editState.currentIconBytes != null;
                    }
                } else {
                    if (labelChanged) {
                        AppDatabase.folderdb.execSQL("UPDATE folder SET name=? WHERE id=?", new Object[]{(String) Objects.requireNonNull(editState.label), editState.packageName});
                    }
                }
                // The file store is keyed by package and class and is written for every entry
                // kind.
                if (labelChanged)
                    AppFiles.saveLabelText((String) Objects.requireNonNull(editState.packageName), (String) Objects.requireNonNull(editState.className), newLabel);
                if (iconChanged)
                    AppFiles.saveIconBytes((String) Objects.requireNonNull(editState.packageName), (String) Objects.requireNonNull(editState.className), editState.currentIconBytes);
            }
        }
    }

    /**
     * Hides any dialog that is still open before building a new one, so only one label dialog
     * shows at a time. The new dialog starts from the current label.
     */
    public final void changeLabel(View view) {
        Objects.requireNonNull(view);
        String currentLabel = Objects.requireNonNull(getString(2131951913));
        if (labelDialog != null) {
            labelDialog.hideDialog();
        }
        labelDialog = new InputDialog(this, new ContentPayload(25, this), Objects.requireNonNull(editState.label), Objects.requireNonNull(getString(2131952036)), currentLabel, "");
        labelDialog.showDialog();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so that the inflated
        // views use it.
        setTheme(AppFiles.themeStyleResId());
        AppFiles.applyDialogStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(2131558431);
        FrameLayout baseLayout = (FrameLayout) findViewById(2131362104);
        // The editor layout is inflated into the shared dialog frame from the base layout.
        getLayoutInflater().inflate(2131558492, baseLayout, true);
        AppFiles.applyDialogThemeDefault(this, true, 12);
        Intent parseExtras = getIntent();
        editState.packageName = parseExtras.getStringExtra("packageName");
        Prefs.selectPackage(editState.packageName);
        editState.className = parseExtras.getStringExtra("className");
        fromSource = parseExtras.getStringExtra("from");
        editState.id = parseExtras.getIntExtra("id", 0);
        // Every later step needs both package and class, so a missing or empty value ends the
        // activity here.
        if (editState.packageName == null || editState.packageName.length() == 0 || editState.className == null || editState.className.length() == 0) {
            finish();
            return;
        }
        iconView = findViewById(2131362176);
        labelView = findViewById(2131362177);
        resetIconButton = findViewById(2131362179);
        // THEME value 0 picks the first button background. Any other value picks the second.
        resetIconButton.setBackgroundResource(Prefs.prefs().getInt("THEME", 0) == 0 ? 2131231144 : 2131231145);
        resetIconButton.setTextColor(AppFiles.themeTextColor());
        resetLabelButton = findViewById(2131362180);
        resetLabelButton.setBackgroundResource(Prefs.prefs().getInt("THEME", 0) == 0 ? 2131231144 : 2131231145);
        resetLabelButton.setTextColor(AppFiles.themeTextColor());
        appList = findViewById(2131362178);
        final int iconBg = AppFiles.themeIconResId();
        findViewById(2131362005).setBackgroundResource(iconBg);
        appList.setBackgroundResource(iconBg);
        // Label reset is hidden for the home entry and for folders. This uses the same tests as
        // isHomeEntry and isFolderEntry.
        if (Intrinsics.areEqual(editState.className, Prefs.homeClassName) || Objects.requireNonNull(editState.className).startsWith(Prefs.folderClassName)) {
            resetLabelButton.setVisibility(View.GONE);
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

    @Override
    public final void onStart() {
        // Runs on every return to the foreground, so the flags and the app list are rebuilt each
        // time.
        super.onStart();
        iconChanged = false;
        labelChanged = false;
        this.apps.clear();
        PackageManager pm = getPackageManager();
        // Keyed by package name, so an app that answers several categories appears once. The
        // ResolveInfo from the last matching category wins.
        Map<String, ResolveInfo> apps = new HashMap<>();
        for (String action : themeActions) {
            Intent scopedIntent = new Intent(Intent.ACTION_MAIN);
            scopedIntent.addCategory(Objects.requireNonNull(action));
            Objects.requireNonNull(pm);
            for (ResolveInfo ri : pm.queryIntentActivities(scopedIntent, PackageManager.GET_META_DATA)) {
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
            // Tries the activity's icon resource first and falls back to loadIcon when that fails
            // or yields null.
            try {
                appInfo.icon = pm.getDrawable(Objects.requireNonNull(appInfo.packageName), info.activityInfo.getIconResource(), null);
            } catch (Exception ignored) {
            }
            if (appInfo.icon == null) {
                appInfo.icon = info.activityInfo.loadIcon(pm);
            }
            this.apps.add(appInfo);
        }
        // The list is sorted before the built-in entry is inserted, so the built-in entry always
        // stays first.
        Errors selector = new Errors(17);
        Collections.sort(this.apps, new KeyComparator(selector, 6));
        // The built-in entry points at this app's own HomeActivity.
        AppInfo empty = new AppInfo();
        empty.setPackageName(getPackageName());
        empty.className = HomeActivity.class.getCanonicalName();
        empty.label = getString(2131952244);
        Drawable defIcon = Objects.requireNonNull(getDrawable(2131755012));
        defIcon = defIcon.mutate();
        empty.icon = defIcon;
        this.apps.add(0, empty);
        // Both reset buttons start disabled. They are enabled below only when a custom icon or
        // label is found.
        setResetIconEnabled(false);
        setResetLabelEnabled(false);
        if (isAppEntry()) {
            // The lookup key is "package/class", e.g. "pkg" and "pkg.Main" give "pkg/pkg.Main". A
            // missing entry makes the next line throw.
            currentItem = (AppInfo) Prefs.appMap.get(Objects.requireNonNull(editState.packageName) + "/" + Objects.requireNonNull(editState.className));
            defaultLabel = Objects.requireNonNull(currentItem).originalLabel;
        }
        if (Intrinsics.areEqual(fromSource, Prefs.fromViewDb)) {
            SQLiteDatabase db = Objects.requireNonNull(AppDatabase.viewDb);
            // Columns 8, 9 and 10 are read by position as label, current icon and stored icon.
            // Only the first matching row is used.
            Cursor c = db.rawQuery("SELECT * FROM drag_drop_table WHERE id=" + editState.id, null);
            Objects.requireNonNull(c);
            if (c.moveToNext()) {
                editState.label = c.getString(8);
                editState.currentIconBytes = c.getBlob(9);
                editState.storedIconBytes = c.getBlob(10);
                // With no current icon bytes, only folders fall back to the stored icon. Other
                // kinds are resolved after the cursor closes.
                if (editState.currentIconBytes == null || editState.currentIconBytes.length == 0) {
                    if (isFolderEntry()) {
                        editState.icon = decodeIcon(editState.storedIconBytes);
                    }
                } else {
                    editState.icon = decodeIcon(editState.currentIconBytes);
                    setResetIconEnabled(true);
                }
            }
            c.close();
            // If no icon was found, home uses loadIconResult and apps use the list icon. Folders
            // keep whatever icon is already held.
            if (editState.icon == null) {
                if (isHomeEntry()) {
                    editState.icon = AppDatabase.loadIconResult(editState.packageName, this, false, 12).icon;
                } else if (isAppEntry()) {
                    editState.icon = Objects.requireNonNull(currentItem).icon;
                }
            }
            newLabel = editState.label;
            // A null label is treated the same as Prefs.defaultLabel. Only app entries show their
            // original label and offer a label reset.
            if (newLabel == null || newLabel.equals(Prefs.defaultLabel)) {
                newLabel = Prefs.defaultLabel;
                if (isAppEntry()) {
                    editState.label = defaultLabel;
                }
            } else {
                if (isAppEntry()) {
                    setResetLabelEnabled(true);
                }
            }
        } else {
            Drawable storedIcon = AppFiles.loadDrawerItemIcon(Objects.requireNonNull(editState.packageName),
                    Objects.requireNonNull(editState.className));
            // A stored icon replaces the held icon only when one exists.
            editState.icon = storedIcon == null ? editState.icon : storedIcon;
            String storedLabel = AppFiles.loadLabelText(Objects.requireNonNull(editState.packageName), Objects.requireNonNull(editState.className));
            if (storedLabel == null) {
                storedLabel = editState.label;
            }
            editState.label = storedLabel;
            newLabel = editState.label;
            // With no icon yet, the default for the entry kind is loaded and reset stays disabled.
            // Any icon already held enables reset.
            if (editState.icon == null) {
                if (isHomeEntry()) {
                    editState.icon = IconCache.loadPendingApp(this, editState.packageName).icon;
                } else if (isAppEntry()) {
                    editState.icon = Objects.requireNonNull(currentItem).icon;
                }
            } else {
                setResetIconEnabled(true);
            }
            // A label counts as custom only when it is non-null, differs from Prefs.defaultLabel
            // and differs from the app's original label.
            if (editState.label != null && !editState.label.equals(Prefs.defaultLabel) && !Intrinsics.areEqual(editState.label, defaultLabel)) {
                if (isAppEntry()) {
                    setResetLabelEnabled(true);
                }
            } else if (isHomeEntry()) {
                SQLiteDatabase tempDb = Objects.requireNonNull(AppDatabase.folderdb);
                Cursor lCursor = tempDb.rawQuery("SELECT * FROM folder WHERE id=?", new String[]{Objects.requireNonNull(editState.packageName)});
                Objects.requireNonNull(lCursor);
                boolean hasRegTable = true;
                try {
                    if (lCursor.getCount() <= 0) {
                        hasRegTable = false;
                    }
                } catch (Exception ignored) {
                    hasRegTable = false;
                }
                // Without a stored folder row the generic folder name is shown
                if (hasRegTable && lCursor.moveToNext()) {
                    // Column 1 of the first folder row supplies the name.
                    editState.label = lCursor.getString(1);
                } else {
                    editState.label = getString(2131951947);
                }
                lCursor.close();
            } else {
                // App entries without a custom label, and folders, fall back to defaultLabel,
                // which is empty unless the entry is an app.
                newLabel = Prefs.defaultLabel;
                editState.label = defaultLabel;
            }
        }
        // Views, list adapter and click handler are bound only when some icon was resolved.
        if (editState.icon != null) {
            iconView.setImageDrawable(editState.icon);
            labelView.setText(editState.label);
            appList.setAdapter(new GestureAdapter(this, this.apps));
            appList.setOnItemClickListener(new ItemClickHandler(3, this));
        }
    }

    @Override
    public final void onStop() {
        // Reports only when the activity is really finishing, something was saved, and callbacks
        // are registered. Drag/drop items report id and bytes; others report the drawable now
        // shown.
        if (isFinishing() && hasChanges && Prefs.homeCallbacks != null) {
            if (Intrinsics.areEqual(fromSource, Prefs.fromViewDb)) {
                Prefs.homeCallbacks.onDragDropUpdated(editState.id,
                        editState.currentIconBytes,
                        Objects.requireNonNull(newLabel),
                        iconChanged);
            } else {
                Prefs.homeCallbacks.onAppUpdated((String) Objects.requireNonNull(editState.packageName),
                        (String) Objects.requireNonNull(editState.className),
                        iconView.getDrawable(),
                        (String) Objects.requireNonNull(editState.label),
                        iconChanged);
            }
        }
        super.onStop();
    }

    public final void resetIcon(View view) {
        Objects.requireNonNull(view);
        // The custom icon is cleared and saved at once. The default icon is then reloaded
        // according to the entry kind.
        editState.currentIconBytes = null;
        iconChanged = true;
        saveChanges();
        if (isHomeEntry()) {
            if (Intrinsics.areEqual(fromSource, Prefs.fromViewDb)) {
                final String pkg = Objects.requireNonNull(editState.packageName);
                IconPackItem found = null;
                // Only package names without a dot are looked up in Prefs.iconPackItems. The first
                // item with that package is removed before the icon is reloaded.
                if (!StringUtils.contains(pkg, ".")) {
                    for (Object entry : Prefs.iconPackItems) {
                        IconPackItem item = (IconPackItem) entry;
                        if (Intrinsics.areEqual(item.packageName, pkg)) {
                            found = item;
                            break;
                        }
                    }
                    if (found != null) {
                        Prefs.iconPackItems.remove(found);
                    }
                }
                editState.icon = AppDatabase.loadIconResult(editState.packageName, this, false, 12).icon;
            } else {
                final String pkg = Objects.requireNonNull(editState.packageName);
                IconPackItem found = null;
                // Same removal as above, but from Prefs.pendingIcons, and skipped when that list
                // is null.
                if (!StringUtils.contains(pkg, ".") && Prefs.pendingIcons != null) {
                    for (Object entry : Prefs.pendingIcons) {
                        IconPackItem item = (IconPackItem) entry;
                        if (Intrinsics.areEqual(item.packageName, pkg)) {
                            found = item;
                            break;
                        }
                    }
                    if (found != null) {
                        Prefs.pendingIcons.remove(found);
                    }
                }
                editState.icon = IconCache.loadPendingApp(this, editState.packageName).icon;
            }
        } else {
            if (isFolderEntry()) {
                SQLiteDatabase db = Objects.requireNonNull(AppDatabase.viewDb);
                // Folders read their icon column from drag_drop_table. With no row, the icon
                // becomes null.
                Cursor c = db.rawQuery("SELECT icon FROM drag_drop_table WHERE id=" + editState.id, null);
                Objects.requireNonNull(c);
                if (c.moveToNext()) {
                    editState.icon = decodeIcon(c.getBlob(0));
                } else {
                    editState.icon = null;
                }
                c.close();
            } else {
                editState.icon = Objects.requireNonNull(currentItem).icon;
            }
        }
        iconView.setImageDrawable(editState.icon);
        // After a reset there is no custom icon left, so the button is disabled.
        setResetIconEnabled(false);
    }

    public final void resetLabel(View view) {
        Objects.requireNonNull(view);
        // Saves the default-label marker, but shows the app's original label (empty for non-app
        // entries).
        newLabel = Prefs.defaultLabel;
        labelChanged = true;
        saveChanges();
        editState.label = defaultLabel;
        labelView.setText(editState.label);
        setResetLabelEnabled(false);
    }
}
