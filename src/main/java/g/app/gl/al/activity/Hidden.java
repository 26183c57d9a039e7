/*
 * Shows the user's hidden apps in a grid behind an optional pattern or password lock, and applies
 * pending hide requests to the launcher's databases and shared lists. The secret and lock kind are
 * read from the passwordhide table in onCreate and again in later onStart calls; an empty secret
 * means no lock. With the TOHIDE extra and no lock set, applyHide runs at once and the activity
 * finishes. Otherwise setupViews builds the grid, and taps either launch apps or, in select mode,
 * toggle them for unhide, uninstall or info. Hiding walks folder and drag-drop tables recursively,
 * updating the static Prefs lists that onDestroy tells the home activity to reload.
 */
package g.app.gl.al.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import g.app.gl.al.R;
import unnamed.ItemActionCallback;
import unnamed.PatternLocker;
import unnamed.MenuItemClickListener;
import unnamed.IconCache;
import kotlin.collections.CollectionsKt;
import unnamed.Errors;
import unnamed.KeyComparator;
import unnamed.ItemLongClickListener;
import unnamed.PasswordLocker;
import unnamed.ItemClickListener;
import unnamed.AppDatabase;
import unnamed.AppInfo;
import androidx.appcompat.app.ActionBar;
import unnamed.BaseActivity;
import unnamed.IconPackItem;
import unnamed.ActionClickListener;
import unnamed.ConfirmTask;
import unnamed.ConfirmDialog;
import unnamed.Prefs;
import unnamed.HiddenHolder;
import unnamed.MixedItemAdapter;
import unnamed.SelectedViewHolder;
import unnamed.ChoiceDialog;
import unnamed.TaskCallback;
import unnamed.FolderRefreshTask;
import unnamed.AppFiles;

/**
 * Passed as the callback to the item listeners, the lock views and the HiddenHolder instances,
 * which report back through the ItemActionCallback and TaskCallback methods below.
 */
public final class Hidden extends BaseActivity implements ItemActionCallback, TaskCallback
{
    public ConfirmDialog helper;
    public ViewGroup.LayoutParams layoutParams;
    public FrameLayout.LayoutParams frameParams;
    public ChoiceDialog menuDialog;
    public ConfirmTask dialog;
    /**
     * True picks the pattern locker, false the password locker; set from column 0 of passwordhide,
     * where any nonzero value means true.
     */
    public boolean pinMode;
    /**
     * Secret from column 1 of passwordhide; its length decides whether a lock view is shown, so an
     * empty string means unlocked.
     */
    public String pattern;
    /**
     * Read from the TOHIDE intent extra; true sends setupViews down the apply-pending-hides path
     * instead of building the grid.
     */
    public boolean toHide;
    public Animation animation;
    public View normalBar;
    public RelativeLayout lockContainer;
    public View lockView;
    /**
     * Id given to the locker view inside lockView so dismissLockView can find it again with
     * findViewById.
     */
    public final int containerId;
    /**
     * firstStart stops onStart from re-reading the password right after onCreate did; hideChanged
     * makes onDestroy refresh the home screen; selectMode decides whether a tap launches or
     * toggles selection.
     */
    public boolean isDarkTheme, firstStart, selectMode, initialized, hideChanged;
    /**
     * AppInfo items picked in select mode; hideclick, uninstall and info act on it, and
     * onConfirmResult refills it with every hidden app.
     */
    public ArrayList selected;
    /**
     * Holders for the highlighted grid cells, kept so clearSelection can reset each cell's
     * background.
     */
    public static ArrayList selectedViews;
    public GridView appGrid;
    public View selectionBar;
    public int pendingCount;
    /**
     * Set in setupViews on the grid path and cleared in onDestroy.
     */
    public static HiddenHolder callback;

    public Hidden() {
        // Starts empty so the length checks in setupViews and onStart work before or without a
        // database row.
        this.pattern = "";
        this.containerId = 2131361801;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Any THEME value other than 0 counts as dark; the flag picks the text and icon tints in
        // setupViews.
        this.isDarkTheme = (Prefs.prefs().getInt("THEME", 0) != 0);
        // The theme is set before super.onCreate so the content view inflated below uses it.
        this.setTheme(AppFiles.themeStyleResId());
        AppFiles.applyDialogStatusBar(this, false);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_hidden);
        final FrameLayout frameLayout = this.findViewById(R.id.main_content);
        this.getLayoutInflater().inflate(R.layout.toolbar, frameLayout, true);
        AppFiles.applyDialogThemeDefault(this, true, 12);
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Defaults to false, so a plain launch opens the grid.
        this.toHide = this.getIntent().getBooleanExtra("TOHIDE", false);
        this.lockContainer = this.findViewById(R.id.hidden_is_fullscreen);
        this.firstStart = true;
        // No rows, or a failing getCount, leaves the pattern empty and runs setupViews once
        // without a lock.
        final Cursor rawQuery = AppDatabase.pdb.rawQuery("SELECT * FROM passwordhide", null);
        hasPassword: {
            try {
                if (rawQuery.getCount() > 0) {
                    break hasPassword;
                }
            } catch (Exception ex) {}
            this.pattern = "";
            this.setupViews();
            rawQuery.close();
            return;
        }
        // Each row overwrites pinMode and pattern and then runs setupViews, so with the usual
        // single row the views are built once with that row's lock settings.
        while (rawQuery.moveToNext()) {
            this.pinMode = (rawQuery.getInt(0) != 0);
            this.pattern = rawQuery.getString(1);
            this.setupViews();
        }
        rawQuery.close();
    }

    /**
     * Two paths depend on toHide; only the grid path assigns appGrid, selectionBar and normalBar,
     * which the selection methods rely on.
     */
    public final void setupViews() {
        if (this.toHide) {
            // No lock is set, so pending hides are applied straight away and the activity closes.
            if (this.pattern.length() == 0) {
                try {
                    this.applyHide();
                } catch (Exception ex) {
                    // A failed hide shows a short toast, and the activity still closes on the next
                    // line.
                    Toast.makeText(this.getApplicationContext(), this.getString(2131951775), 0).show();
                }
                // selectionBar is still null on this path, so onBackPressed takes its finish
                // branch.
                this.onBackPressed();
                return;
            }
            // A lock is set, so the lock view is shown instead of applying the hides here.
            this.showLockView();
        }
        else {
            callback = new HiddenHolder(this,3);
            this.animation = AnimationUtils.loadAnimation(this, R.anim.bounce_anim);
            ((TextView) this.findViewById(R.id.title_hidden)).setTextColor(this.isDarkTheme ? -1 : -16777216);
            ((ImageView) this.findViewById(R.id.action_overflow)).setColorFilter(this.isDarkTheme ? -1 : -16777216, PorterDuff.Mode.SRC_ATOP);
            this.findViewById(R.id.selectbar).setBackgroundColor(0);
            final ImageView imageView = findViewById(R.id.action_overflow);
            // The popup is themed with one of two style resources, chosen by whether THEME is 0.
            PopupMenu menu = new PopupMenu(new ContextThemeWrapper(this, (Prefs.prefs().getInt("THEME", 0) == 0) ? 2132017168 : 2132017167), imageView);
            menu.inflate(R.menu.hidden_menu);
            imageView.setOnClickListener(new ActionClickListener(5, menu));
            menu.setOnMenuItemClickListener(new MenuItemClickListener(2,this));
            this.initialized = true;
            // refreshGrid assigns appGrid, so it must run before the listeners below are attached
            // to it.
            this.refreshGrid();
            ItemClickListener clickListener = new ItemClickListener();
            clickListener.activity = this;
            clickListener.filter = "";
            this.appGrid.setOnItemClickListener(clickListener);
            // The selection bar is restyled here for this screen: its show action is hidden and
            // its view icon swapped.
            this.selectionBar = this.findViewById(R.id.selectbar);
            this.selectionBar.findViewById(R.id.show_icon).setVisibility(View.GONE);
            ((ImageView)selectionBar.findViewById(R.id.view_icon)).setImageResource(R.drawable.noun_255420);
            ((ImageView)selectionBar.findViewById(R.id.view_icon)).setColorFilter(this.isDarkTheme ? -394759 : -16777216);
            ((ImageView)selectionBar.findViewById(R.id.uninstall_icon)).setColorFilter(this.isDarkTheme ? -394759 : -16777216);
            ((ImageView)selectionBar.findViewById(R.id.hide_icon)).setColorFilter(this.isDarkTheme ? -394759 : -16777216);
            ((ImageView)selectionBar.findViewById(R.id.info_icon)).setColorFilter(this.isDarkTheme ? -394759 : -16777216);
            ((TextView)selectionBar.findViewById(R.id.select_count)).setTextColor(this.isDarkTheme ? -1 : -16777216);
            this.normalBar = this.findViewById(R.id.toolbar);
            final ItemLongClickListener listener = new ItemLongClickListener();
            listener.activity = this;
            this.appGrid.setOnItemLongClickListener(listener);
            // The lock overlays the grid that was just built, so unlocking only has to remove the
            // overlay.
            if (this.pattern.length() != 0) {
                this.showLockView();
            }
        }
    }

    /**
     * Either dialog may never have been created, hence the null checks.
     */
    public final void dismissDialogs() {
        if (this.menuDialog != null) {
            this.menuDialog.dismiss();
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * Does nothing when pendingHide is null or empty; otherwise each item is hidden and the list
     * is cleared at the end.
     */
    public final void applyHide() {
        if (Prefs.pendingHide != null && Prefs.pendingHide.size() >= 1) {
            for (Object next : Prefs.pendingHide) {
                final AppInfo item = (AppInfo)next;
                this.hideChanged = true;
                // An item whose className equals folderClassName is a folder, and hiding it hides
                // its whole content through removeFolder.
                if (TextUtils.equals(item.className, Prefs.folderClassName)) {
                    this.removeFolder(item.name);
                }
                else {
                    // Deleting before inserting keeps one hide row per name and class pair even if
                    // the app was already hidden.
                    AppDatabase.hdb.execSQL("DELETE FROM hide WHERE name=? AND cla=?", new Object[]{item.name, item.className});
                    AppDatabase.hdb.execSQL("INSERT INTO hide VALUES(?,?);", new Object[]{item.name, item.className});
                    // Adds the app only when no hidden entry has the same name and class; the
                    // remove first drops any equal entry before the add.
                    if (!containsHidden(item.name, item.className)) {
                        Prefs.hiddenApps.remove(item);
                        Prefs.hiddenApps.add(item);
                    }
                    // When hidden apps are shown in the drawer, the app stays there.
                    if (!Prefs.showHidden) {
                        Prefs.drawerApps.remove(item);
                    }
                    // Folder ids (column 0) holding this app are read before its membership rows
                    // are deleted, since the delete would lose them.
                    final ArrayList list = new ArrayList();
                    Cursor rawQuery = AppDatabase.folderdb.rawQuery("SELECT * FROM folderapps WHERE cname=? AND pname=?", new String[]{item.className, item.name});
                    collectFolders: {
                        try {
                            if (rawQuery.getCount() <= 0) {
                                break collectFolders;
                            }
                        } catch (Exception ex) {
                            break collectFolders;
                        }
                        while (rawQuery.moveToNext()) {
                            list.add(rawQuery.getString(0));
                        }
                    }
                    rawQuery.close();
                    AppDatabase.folderdb.execSQL("DELETE FROM folderapps WHERE pname=? AND cname=?", new Object[]{item.name, item.className});
                    final Iterator<String> iterator2 = list.iterator();
                    while (iterator2.hasNext()) {
                        // Each folder that lost the app is rebuilt or, if now empty, removed.
                        this.removeAppFromFolder(iterator2.next());
                    }
                    // The app's entries are also taken off the drag-drop home layout.
                    removeDragDropEntries(item.name);
                }
            }
            // Cleared so the same requests are not applied again.
            Prefs.pendingHide = null;
            // Re-sorts the shared hidden list after the additions above.
            CollectionsKt.sortWith(Prefs.hiddenApps, new KeyComparator(new Errors(13),2));
        }
    }

    /**
     * Columns come from COLUMNNO, default 4; with no hidden apps the adapter is set to null,
     * leaving the grid empty.
     */
    public final void refreshGrid() {
        this.appGrid = (GridView) findViewById(R.id.hiddengrid);
        this.appGrid.setNumColumns(Prefs.prefs().getInt("COLUMNNO", 4));
        if (Prefs.hiddenApps.size() < 1) {
            this.appGrid.setAdapter(null);
        }
        else {
            this.appGrid.setAdapter(new MixedItemAdapter(this, Prefs.hiddenApps));
        }
    }

    /**
     * s is a folder id. With no member rows left, the folder is deleted; otherwise its icon and
     * unread badge are rebuilt. In both cases the folders that contain folder s are then revisited
     * the same way, so changes spread up through nested folders.
     */
    public final void removeAppFromFolder(final String s) {
        final Cursor rawQuery = AppDatabase.folderdb.rawQuery("SELECT * FROM folderapps WHERE id=" + s, null);
        if (rawQuery.getCount() < 1) {
            // Empty folder: a FolderRefreshTask for this id runs on its own thread while the
            // tables are cleared below.
            new Thread(new FolderRefreshTask(s, 10,this)).start();
            final ArrayList list = new ArrayList();
            // Rows whose pname is this folder id are memberships of this folder in other folders;
            // their id column gives the parent folder ids.
            final Cursor cursor = AppDatabase.folderdb.rawQuery("SELECT * FROM folderapps WHERE pname=?", new String[]{s});
            collectFolders: {
                try {
                    if (cursor.getCount() <= 0) {
                        break collectFolders;
                    }
                } catch (Exception ex) {
                    break collectFolders;
                }
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(0));
                }
            }
            cursor.close();
            // Removes this folder from its parents, then its own rows, files, badge count, swipe
            // bindings and folder record.
            AppDatabase.folderdb.execSQL("DELETE FROM folderapps WHERE pname=?", new Object[]{s});
            AppDatabase.folderdb.execSQL("DELETE FROM folderapps WHERE id=" + s);
            AppFiles.deleteAppFiles(s,true);
            Prefs.prefs().edit().remove("UNREADCOUNTNO_" + s).apply();
            this.clearSwipeEntries(s);
            AppDatabase.folderdb.execSQL("DELETE FROM folder WHERE id=" + s);
            // The folder's drawer entry is keyed by its id and folderClassName.
            final AppInfo item = findItem(s, Prefs.folderClassName);
            AppDatabase.checkList(Prefs.drawerApps);
            Prefs.drawerApps.remove(item);
            int index = 0;
            int found = -1;
            // Removes the first cached icon whose id matches, if any.
            while (index < Prefs.folderIcons.size()) {
                if (TextUtils.equals(((IconPackItem) Prefs.folderIcons.get(index)).id, s)) {
                    found = index;
                    break;
                }
                ++index;
            }
            if (found > -1) {
                Prefs.folderIcons.remove(found);
            }
            // Example: folder 7 empties and sat inside folder 3; the row linking 7 into 3 was
            // deleted above, so this call re-checks folder 3, deleting it too if it is now empty.
            final Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                this.removeAppFromFolder(iterator.next());
            }
        }
        else {
            // The folder still has members: the cached icon is dropped and a new one built from
            // the current members.
            int n = 0;
            int j = -1;
            while (n < Prefs.folderIcons.size()) {
                if (TextUtils.equals(((IconPackItem) Prefs.folderIcons.get(n)).id, s)) {
                    j = n;
                    break;
                }
                ++n;
            }
            if (j > -1) {
                Prefs.folderIcons.remove(j);
            }
            final AppInfo item2 = findItem(s,Prefs.folderClassName);
            IconPackItem entry = IconCache.folderIcon(this, s);
            Drawable icon = entry.icon;
            // The new drawable goes to all three icon fields, so the grid, drawer and home show
            // the same folder icon.
            item2.icon = icon;
            item2.drawerIcon = icon;
            item2.homeIcon = icon;
            // Sums the counts of members whose UNREADCOUNT_ flag is on, default on; a failing
            // query leaves the sum as counted so far.
            int unread = 0;
            try {
                final Cursor rawQuery2 = AppDatabase.folderdb.rawQuery("SELECT * FROM folderapps WHERE id=" + s, null);
                while (rawQuery2.moveToNext()) {
                    final String string = rawQuery2.getString(1);
                    if (Prefs.prefs().getBoolean("UNREADCOUNT_" + string, true)) {
                        unread += Prefs.prefs().getInt("UNREADCOUNTNO_" + string, 0);
                    }
                }
                rawQuery2.close();
            } catch (Exception ex2) {}
            // Sums over 99 are stored as 100; for example members with 60 and 50 give 110, saved
            // as 100.
            if (unread > 99) {
                unread = 100;
            }
            // Writes the badge count only when it differs from the stored one.
            if (Prefs.prefs().getInt("UNREADCOUNTNO_" + s, 0) != unread) {
                Prefs.prefs().edit().putInt("UNREADCOUNTNO_" + s, unread).apply();
            }
            // Parents are found as in the empty case but their membership rows are kept, so each
            // parent refreshes its icon and count.
            final ArrayList list2 = new ArrayList();
            final Cursor cursor2 = AppDatabase.folderdb.rawQuery("SELECT * FROM folderapps WHERE pname=?", new String[]{s});
            collectFolders: {
                try {
                    if (cursor2.getCount() <= 0) {
                        break collectFolders;
                    }
                } catch (Exception ex3) {
                    break collectFolders;
                }
                while (cursor2.moveToNext()) {
                    list2.add(cursor2.getString(0));
                }
            }
            cursor2.close();
            final Iterator<String> iterator3 = (Iterator<String>) list2.iterator();
            while (iterator3.hasNext()) {
                this.removeAppFromFolder(iterator3.next());
            }
        }
        rawQuery.close();
    }

    /**
     * s is a folder id. Hiding a folder first detaches it from its parents, then hides each app
     * inside it, hides each subfolder by recursion, and finally deletes the folder's own records.
     * Example: folder 5 holds app A and folder 9, which holds app B; removeFolder("5") hides A,
     * recurses for 9 to hide B, and folderCount falls by two.
     */
    public final void removeFolder(final String s) {
        // Rows where this folder is a member of another folder; their id column gives the parent
        // ids.
        final Cursor rawQuery = AppDatabase.folderdb.rawQuery("SELECT * FROM folderapps WHERE cname=? AND pname=?", new String[]{Prefs.folderClassName, s});
        final ArrayList list = new ArrayList();
        collectFolders: {
            try {
                if (rawQuery.getCount() <= 0) {
                    break collectFolders;
                }
            } catch (Exception ex) {
                break collectFolders;
            }
            while (rawQuery.moveToNext()) {
                list.add(rawQuery.getString(0));
            }
        }
        rawQuery.close();
        // The parent links are deleted before the parents are revisited, so each parent sees
        // itself without this folder.
        AppDatabase.folderdb.execSQL("DELETE FROM folderapps WHERE pname=?", new Object[]{s});
        final Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            this.removeAppFromFolder(iterator.next());
        }
        // Member rows that are not folders are the apps to hide; column 1 is the package name and
        // column 2 the class.
        final Cursor rawQuery2 = AppDatabase.folderdb.rawQuery("SELECT * FROM folderapps WHERE id=" + s + " AND cname!=?", new String[]{Prefs.folderClassName});
        hideApps: {
            hasApps: {
                try {
                    if (rawQuery2.getCount() > 0) {
                        break hasApps;
                    }
                } catch (Exception ex2) {}
                rawQuery2.close();
                break hideApps;
            }
            while (rawQuery2.moveToNext()) {
                // Same one-row rule as applyHide: the old hide row is deleted before the new one
                // is inserted.
                AppDatabase.hdb.execSQL("DELETE FROM hide WHERE name=? AND cla=?", new Object[]{rawQuery2.getString(1), rawQuery2.getString(2)});
                AppDatabase.hdb.execSQL("INSERT INTO hide VALUES(?,?);", new Object[]{rawQuery2.getString(1), rawQuery2.getString(2)});
                AppDatabase.folderdb.execSQL("DELETE FROM folderapps WHERE pname=? AND cname=?", new Object[]{rawQuery2.getString(1), rawQuery2.getString(2)});
                // Apps missing from appMap still get their database rows; only the list updates
                // are skipped.
                final AppInfo item = findItem(rawQuery2.getString(1), rawQuery2.getString(2));
                if (item != null) {
                    if (!containsHidden(item.name, item.className)) {
                        Prefs.hiddenApps.remove(item);
                        Prefs.hiddenApps.add(item);
                    }
                    if (!Prefs.showHidden) {
                        Prefs.drawerApps.remove(item);
                    }
                    removeDragDropEntries(item.name);
                }
            }
            rawQuery2.close();
        }
        // Member rows that are folders other than this one are the subfolders to hide next.
        final Cursor rawQuery3 = AppDatabase.folderdb.rawQuery("SELECT * FROM folderapps WHERE id=" + s + " AND cname=? AND pname!=?", new String[]{Prefs.folderClassName, s});
        final ArrayList list2 = new ArrayList();
        collectSubfolders: {
            try {
                if (rawQuery3.getCount() <= 0) {
                    break collectSubfolders;
                }
            } catch (Exception ex3) {
                break collectSubfolders;
            }
            while (rawQuery3.moveToNext()) {
                // Each subfolder's link into this folder is deleted before recursing, so the
                // recursion does not find this folder as its parent.
                AppDatabase.folderdb.execSQL("DELETE FROM folderapps WHERE id=" + s + " AND pname=?", new Object[]{rawQuery3.getString(1)});
                list2.add(rawQuery3.getString(1));
            }
        }
        rawQuery3.close();
        for (int i = 0; i < list2.size(); ++i) {
            this.removeFolder((String) list2.get(i));
        }
        // With its content handled, the folder's record, swipe bindings, leftover member rows and
        // drawer entry are removed.
        AppDatabase.folderdb.execSQL("DELETE FROM folder WHERE id=" + s);
        this.clearSwipeEntries(s);
        AppDatabase.folderdb.execSQL("DELETE FROM folderapps WHERE id=" + s);
        final AppInfo item2 = findItem(s, Prefs.folderClassName);
        AppDatabase.checkList(Prefs.drawerApps);
        Prefs.drawerApps.remove(item2);
        int j = 0;
        int n = -1;
        // Drops the first cached icon whose id matches, if present.
        while (j < Prefs.folderIcons.size()) {
            if (TextUtils.equals(((IconPackItem) Prefs.folderIcons.get(j)).id, s)) {
                n = j;
                break;
            }
            ++j;
        }
        if (n > -1) {
            Prefs.folderIcons.remove(n);
        }
        new Thread(new FolderRefreshTask(s, 10,this)).start();
        // Runs once per folder removed, including each nested one reached by recursion.
        Prefs.folderCount--;
    }

    /**
     * Removes the drag-drop layout entries for package s. Rows whose class does not start with
     * classPrefix are deleted together in one statement. Every row's pageid below -1 is treated as
     * a drag-drop folder id and passed to deleteFolder, so those folders are rebuilt or removed.
     */
    public static void removeDragDropEntries(final String s) {
        final Cursor rawQuery = AppDatabase.viewDb.rawQuery("SELECT id,pageid,cname FROM drag_drop_table WHERE pname=?", new String[]{s});
        final ArrayList list = new ArrayList();
        final ArrayList list2 = new ArrayList();
        // No rows, or a failing count, closes the cursor and returns with nothing deleted.
        hasRows: {
            try {
                if (rawQuery.getCount() > 0) {
                    break hasRows;
                }
            } catch (Exception ex) {}
            rawQuery.close();
            return;
        }
        while (rawQuery.moveToNext()) {
            if (!rawQuery.getString(2).startsWith(Prefs.classPrefix)) {
                list.add(rawQuery.getInt(0));
            }
            // Example: a row on page -5 sends -5 to deleteFolder; page ids of -1 and above are not
            // followed.
            if (rawQuery.getInt(1) < -1) {
                list2.add(rawQuery.getInt(1));
            }
        }
        rawQuery.close();
        AppDatabase.viewDb.delete("drag_drop_table","id IN (" + TextUtils.join(",", list) + ")", null);
        final Iterator<Integer> iterator = list2.iterator();
        while (iterator.hasNext()) {
            deleteFolder(iterator.next());
        }
    }

    /**
     * For each swipe row bound to package s, the preference keyed by column 0, and that key plus
     * cna, are set to None after the rows are deleted; no rows means no change.
     */
    public static void clearSwipeEntries(final String s) {
        final Cursor rawQuery = AppDatabase.swipeDb.rawQuery("SELECT * FROM swipe WHERE pname=?", new String[]{s});
        hasRows: {
            try {
                if (rawQuery.getCount() > 0) {
                    break hasRows;
                }
            } catch (Exception ex) {}
            rawQuery.close();
            return;
        }
        AppDatabase.swipeDb.execSQL("DELETE FROM swipe WHERE pname=?", new Object[]{s});
        while (rawQuery.moveToNext()) {
            final String string = rawQuery.getString(0);
            Prefs.prefs().edit().putString(string,"None").putString(string + "cna","None").apply();
        }
        rawQuery.close();
    }

    /**
     * n is a drag-drop folder id. When no layout rows have it as their page the folder is deleted;
     * otherwise its cached icon is dropped and its unread count recomputed. In both cases the
     * pages holding the folder, where below -1, are revisited, as in removeAppFromFolder for the
     * drawer folders.
     */
    public static void deleteFolder(int n) {
        String string = String.valueOf(n);
        Cursor rawQuery = AppDatabase.viewDb.rawQuery("SELECT * FROM drag_drop_folder_table WHERE id=" + string, null);
        if (rawQuery.getCount() < 1) {
            rawQuery.close();
        }
        rawQuery.close();
        rawQuery = AppDatabase.viewDb.rawQuery("SELECT id FROM drag_drop_table WHERE pageid=" + string, null);
        if (rawQuery.getCount() < 1) {
            // Rows where this folder is itself an item; their pageid values below -1 are the
            // parent folders.
            final Cursor cursor = AppDatabase.viewDb.rawQuery("SELECT pageid FROM drag_drop_table WHERE pname=?", new String[]{string});
            final ArrayList list = new ArrayList();
            collectPages: {
                try {
                    if (cursor.getCount() <= 0) {
                        break collectPages;
                    }
                } catch (Exception ex) {
                    break collectPages;
                }
                while (cursor.moveToNext()) {
                    if (cursor.getInt(0) < -1) {
                        list.add(cursor.getInt(0));
                    }
                }
            }
            cursor.close();
            // The empty folder's files, badge count, item rows, folder record and icon entry are
            // removed before the parents are re-checked.
            AppFiles.deleteAppFiles(string,true);
            Prefs.prefs().edit().remove("UNREADCOUNTNO_" + string).apply();
            AppDatabase.viewDb.execSQL("DELETE FROM drag_drop_table WHERE pname=?", new Object[]{string});
            AppDatabase.viewDb.execSQL("DELETE FROM drag_drop_folder_table WHERE id=" + string);
            removeEntry(string);
            final Iterator<Integer> iterator = list.iterator();
            while (iterator.hasNext()) {
                deleteFolder(iterator.next());
            }
            rawQuery.close();
        }
        else {
            // Dropping the cached icon lets it be rebuilt from the remaining items.
            removeEntry(string);
            // Same sum as the drawer folders: members with their flag on, default on, added up,
            // with anything over 99 stored as 100, written only when it changes.
            int unread = 0;
            try {
                final Cursor rawQuery2 = AppDatabase.viewDb.rawQuery("SELECT pname FROM drag_drop_table WHERE pageid=" + string, null);
                while (rawQuery2.moveToNext()) {
                    final String string2 = rawQuery2.getString(0);
                    if (Prefs.prefs().getBoolean("UNREADCOUNT_" + string2, true)) {
                        unread += Prefs.prefs().getInt("UNREADCOUNTNO_" + string2, 0);
                    }
                }
                rawQuery2.close();
            } catch (Exception ex2) {}
            if (unread > 99) {
                unread = 100;
            }
            if (Prefs.prefs().getInt("UNREADCOUNTNO_" + string, 0) != unread) {
                Prefs.prefs().edit().putInt("UNREADCOUNTNO_" + string, unread).apply();
            }
            // Parent pages are re-checked without deleting their rows, so their counts and icons
            // update as well.
            final Cursor rawQuery3 = AppDatabase.viewDb.rawQuery("SELECT pageid FROM drag_drop_table WHERE pname=?", new String[]{string});
            final ArrayList list2 = new ArrayList();
            collectPages: {
                try {
                    if (rawQuery3.getCount() <= 0) {
                        break collectPages;
                    }
                } catch (Exception ex3) {
                    break collectPages;
                }
                while (rawQuery3.moveToNext()) {
                    if (rawQuery3.getInt(0) < -1) {
                        list2.add(rawQuery3.getInt(0));
                    }
                }
            }
            rawQuery3.close();
            final Iterator<Integer> iterator3 = list2.iterator();
            while (iterator3.hasNext()) {
                deleteFolder(iterator3.next());
            }
        }
        rawQuery.close();
    }

    /**
     * Removes at most one entry, the first with a matching id; the removal happens after the loop,
     * so the list is not changed while being iterated.
     */
    public static void removeEntry(String entryGroup) {
        IconPackItem entry = null;
        for (Object next : Prefs.dragFolderIcons) {
            final IconPackItem candidate = (IconPackItem) next;
            if (TextUtils.equals(candidate.id, entryGroup)) {
                entry = candidate;
                break;
            }
        }
        if (entry != null) {
            Prefs.dragFolderIcons.remove(entry);
        }
    }

    /**
     * Matches on both name and className; TextUtils.equals also counts two nulls as equal.
     */
    public static boolean containsHidden(final String s, final String s2) {
        for (final Object next : Prefs.hiddenApps) {
            final AppInfo item = (AppInfo) next;
            if (TextUtils.equals(item.name, s) && TextUtils.equals(item.className, s2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up by name and class joined with a slash; for example name a and class b give the key
     * a/b. Returns null when the key is absent.
     */
    public static AppInfo findItem(final String s, final String s2) {
        return (AppInfo) Prefs.appMap.get(s + "/" + s2);
    }

    /**
     * Detaches and resets the lock, then nulls lockView, which lets onBackPressed clear a
     * selection instead of finishing; errors are ignored.
     */
    public final void removeLockView() {
        try {
            if (this.lockView != null) {
                this.lockContainer.removeView(this.lockView);
                this.dismissLockView();
                this.lockView = null;
            }
        } catch (Exception ex) {}
    }

    /**
     * Builds a fresh lock overlay that fills lockContainer. Any attached earlier overlay is
     * removed first, so only one is shown at a time. The locker is set up with the stored secret
     * and the theme, vibration, finger-lock and background preferences; a HiddenHolder with mode 1
     * for pattern or 2 for password receives its results.
     */
    public final void showLockView() {
        if (this.pinMode) {
            if (this.lockView != null && this.lockView.getParent() != null) {
                this.removeLockView();
            }
            this.lockView = this.getLayoutInflater().inflate(R.layout.hidden_store_lock, null, false);
            final PatternLocker patternLocker = new PatternLocker(this);
            // The fixed id lets dismissLockView find the locker later.
            patternLocker.setId(this.containerId);
            patternLocker.setup(new HiddenHolder(this, 1), this.pattern, Prefs.prefs().getInt("THEME", 0), Prefs.prefs().getBoolean("VIBRATEPATTERN", false), Prefs.prefs().getBoolean("HIDEPATTERN", false), Prefs.prefs().getBoolean("FINGER_LOCK", true), Prefs.prefs().getInt("DEF_LOCKERBKCLR", -32768));
            patternLocker.setListener(this, true);
            ((LinearLayout)this.lockView.findViewById(R.id.hiddenlockcontainer)).addView(patternLocker, new LinearLayout.LayoutParams(-1, -1));
            patternLocker.start();
            this.lockContainer.addView(this.lockView, new RelativeLayout.LayoutParams(-1, -1));
        }
        else {
            if (this.lockView != null && this.lockView.getParent() != null) {
                this.removeLockView();
            }
            this.lockView = this.getLayoutInflater().inflate(R.layout.hidden_store_lock, null, false);
            final PasswordLocker passwordLocker = new PasswordLocker(this);
            passwordLocker.setId(this.containerId);
            // The password locker passes false where the pattern locker passes the HIDEPATTERN
            // preference.
            passwordLocker.setup(new HiddenHolder(this, 2), this.pattern, Prefs.prefs().getInt("THEME", 0), Prefs.prefs().getBoolean("VIBRATEPATTERN", false), false, Prefs.prefs().getBoolean("FINGER_LOCK", true), Prefs.prefs().getInt("DEF_LOCKERBKCLR", -32768));
            passwordLocker.setListener(this, true);
            ((LinearLayout)this.lockView.findViewById(R.id.hiddenlockcontainer)).addView(passwordLocker, new LinearLayout.LayoutParams(-1, -1));
            passwordLocker.start();
            this.lockContainer.addView(this.lockView, new RelativeLayout.LayoutParams(-1, -1));
        }
    }

    /**
     * The cast follows pinMode, so lockView must hold the locker built for the current pinMode by
     * showLockView.
     */
    public final void dismissLockView() {
        if (this.pinMode) {
            ((PatternLocker) this.lockView.findViewById(this.containerId)).reset();
        }
        else {
            ((PasswordLocker) this.lockView.findViewById(this.containerId)).reset();
        }
    }

    /**
     * Leaves select mode, resets each highlighted cell's background and swaps the selection bar
     * for the normal toolbar. It uses selectionBar and normalBar, which only the grid path sets,
     * so callers wrap it in try.
     */
    public final void clearSelection() {
        this.selectMode = false;
        if (selectedViews != null) {
            if (selectedViews.size() != 0) {
                for (int i = 0; i < selectedViews.size(); ++i) {
                    ((SelectedViewHolder)selectedViews.get(i)).view.setBackground(null);
                }
            }
            selectedViews.clear();
        }
        if (this.selected != null) {
            this.selected.clear();
        }
        this.selectionBar.setVisibility(View.INVISIBLE);
        this.normalBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onCreate has just read the password on the first start; later starts re-read it so a
        // lock set or cleared elsewhere takes effect when the screen is shown again.
        if (!this.firstStart) {
            final Cursor rawQuery = AppDatabase.pdb.rawQuery("SELECT * FROM passwordhide", null);
            readPassword: {
                hasPassword: {
                    try {
                        if (rawQuery.getCount() > 0) {
                            break hasPassword;
                        }
                    } catch (Exception ex) {}
                    this.pattern = "";
                    break readPassword;
                }
                while (rawQuery.moveToNext()) {
                    this.pinMode = (rawQuery.getInt(0) != 0);
                    this.pattern = rawQuery.getString(1);
                }
            }
            rawQuery.close();
            // A non-empty secret shows the lock again; an empty one removes any overlay left over.
            if (this.pattern.length() > 0) {
                this.showLockView();
            }
            else {
                this.removeLockView();
            }
        }
        this.firstStart = false;
    }

    @Override
    public final void onDestroy() {
        // Only when something was hidden or unhidden are the home activity's app list, drawer and
        // home screen reloaded.
        if (this.hideChanged) {
            Prefs.homeCallbacks.activity.reloadApps(true);
            Prefs.homeCallbacks.activity.refreshDrawer();
            Prefs.homeCallbacks.activity.refreshHome(true);
        }
        callback=null;
        // Clears the static state so a later launch starts without leftover callback or pending
        // hides.
        Prefs.pendingHide = null;
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        // Leaving the screen resets the lock input and ends select mode; errors, such as the unset
        // bars on the TOHIDE path, are ignored.
        try {
            if (this.lockView != null) {
                this.dismissLockView();
            }
            this.clearSelection();
        }
        catch (Exception ex) {}
        super.onStop();
    }

    @Override
    public final void onBackPressed() {
        // Closes when the lock is showing, there is no selection bar, or it is hidden. Example:
        // with the grid unlocked and two apps selected, back only clears the selection and keeps
        // the screen open.
        if (this.lockView != null || this.selectionBar == null || this.selectionBar.getVisibility() != View.VISIBLE) {
            this.finish();
            return;
        }
        try {
            this.clearSelection();
        } catch (Exception ex) {}
    }

    @Override
    public final void onConfirmResult(final ConfirmTask task, final boolean granted, final String tag) {
        // On a granted confirmation every hidden app is selected and unhidden through hideclick.
        if (granted) {
            if (Prefs.hiddenApps != null && Prefs.hiddenApps.size() >= 1) {
                this.selected = new ArrayList();
                this.selected.addAll(Prefs.hiddenApps);
                this.hideclick(null);
            }
        }
    }

    @Override
    public final void onItemOpen(final AppInfo item, final View view, final String tag) {
        try {
            // Outside select mode a tap launches the app; a launch failure shows the errorpaused
            // toast.
            if (!this.selectMode) {
                try {
                    view.clearAnimation();
                    Prefs.launchApp(item.name, item.className);
                } catch (Exception ex) {
                    Toast.makeText(this.getApplicationContext(), this.getString(R.string.errorpaused), 0).show();
                }
                return;
            }
            final SelectedViewHolder selectedViewHolder = new SelectedViewHolder();
            selectedViewHolder.view = view;
            // A null background marks an unselected cell: the tap highlights it and adds it to
            // both lists.
            if (view.getBackground() == null) {
                view.setBackgroundResource(R.drawable.selector_drawer_item_light_fade);
                this.selected.add(item);
                selectedViews.add(selectedViewHolder);
                // Info works on a single app, so its button is enabled only when exactly one is
                // selected and dimmed to 0.4 alpha otherwise.
                if (this.selected.size() == 1) {
                    this.findViewById(R.id.info_icon).setAlpha(1.0f);
                    this.findViewById(R.id.info_icon).setClickable(true);
                }
                else {
                    this.findViewById(R.id.info_icon).setAlpha(0.4f);
                    this.findViewById(R.id.info_icon).setClickable(false);
                }
                ((TextView) this.findViewById(R.id.select_count)).setText(String.valueOf(this.selected.size()));
                return;
            }
            // A highlighted cell is deselected here; when the last one goes, clearSelection leaves
            // select mode.
            this.selected.remove(item);
            selectedViews.remove(selectedViewHolder);
            view.setBackground(null);
            if (this.selected.size() == 0) {
                try {
                    this.clearSelection();
                } catch (Exception ex2) {}
            }
            final View viewById = this.findViewById(R.id.info_icon);
            if (this.selected.size() == 1) {
                viewById.setAlpha(1.0f);
                viewById.setClickable(true);
            }
            else {
                viewById.setAlpha(0.4f);
                viewById.setClickable(false);
            }
            ((TextView) this.findViewById(R.id.select_count)).setText(String.valueOf(this.selected.size()));
        }
        catch (Exception ex3) {
            Toast.makeText(this.getApplicationContext(), this.getString(R.string.error), 0).show();
        }
    }

    /**
     * Ignores the View and behaves like the back key.
     */
    public final void back(View view) {
        this.onBackPressed();
    }

    /**
     * Unhides the selected apps: each hide row is deleted, the app leaves hiddenApps and, when
     * hidden apps are not already in the drawer, goes back into it. The remove before the add
     * keeps one drawer entry. The selection is then cleared, the list sorted and the grid rebuilt.
     */
    public final void hideclick(View view) {
        try {
            for (int i = 0; i < this.selected.size(); ++i) {
                final AppInfo item = (AppInfo) this.selected.get(i);
                this.hideChanged = true;
                AppDatabase.hdb.execSQL("DELETE FROM hide WHERE name=? AND cla=?", new Object[]{item.name, item.className});
                Prefs.hiddenApps.remove(item);
                if (!Prefs.showHidden) {
                    Prefs.drawerApps.remove(item);
                    Prefs.drawerApps.add(item);
                }
            }
            try {
                this.clearSelection();
            } catch (Exception ex) {}
            Collections.sort(Prefs.hiddenApps, new KeyComparator(new Errors(12),1));
            this.refreshGrid();
        }
        catch (Exception ex2) {
            Toast.makeText(this.getApplicationContext(), this.getString(R.string.errorunknown), 0).show();
            try {
                this.clearSelection();
            } catch (Exception ex3) {}
        }
    }

    /**
     * Starts one system uninstall request per selected app, with a package URI and the app's user
     * handle as the user extra, then clears the selection; on an error the loop stops and a toast
     * is shown.
     */
    public final void uninstall(View view) {
        try {
            for (int i = 0; i < this.selected.size(); ++i) {
                final Uri fromParts = Uri.fromParts("package", ((AppInfo) this.selected.get(i)).packageName, ((AppInfo) this.selected.get(i)).className);
                final Intent intent = new Intent("android.intent.action.DELETE", fromParts);
                intent.putExtra("android.intent.extra.USER", Prefs.userHandle(((AppInfo) this.selected.get(i)).userHandle));
                this.startActivity(intent);
            }
        } catch (Exception ex) {
            Toast.makeText(this.getApplicationContext(), this.getString(R.string.errorunknown), 0).show();
            try {
                this.clearSelection();
            } catch (Exception ex2) {}
            return;
        }
        try {
            this.clearSelection();
        } catch (Exception ex3) {}
    }

    /**
     * Opens the system details screen for the first selected app under its user; the button is
     * only enabled with one app selected.
     */
    public final void info(View view) {
        try {
            final AppInfo app = (AppInfo) this.selected.get(0);
            Prefs.launcherApps().startAppDetailsActivity(new ComponentName(app.packageName, app.className), Prefs.userHandle(app.userHandle), null, null);
        }
        catch (Exception ex) {
            Toast.makeText(this.getApplicationContext(), this.getString(R.string.errorunknown), 0).show();
            try {
                this.clearSelection();
            } catch (Exception ex2) {}
            return;
        }
        try {
            this.clearSelection();
        } catch (Exception e) {}
    }

    /**
     * Empty handler; it takes the click and does nothing.
     */
    public final void nothing(View view) {
    }
}
