/*
 * Listener for three popup menus and one dialog list, told apart by mode and by which constructor
 * built it. Popup clicks branch on mode, then on the item id, to open settings with a which key,
 * start an activity, or replace a dialog the activity holds; true marks a click handled and
 * unknown ids return false. deleteFolder is a static helper that clears database rows and
 * in-memory entries, then reloads the home.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import g.app.gl.al.R;
import g.app.gl.al.activity.CreateNewGesture;
import g.app.gl.al.activity.GLsettings;
import g.app.gl.al.activity.GestureHomeList;
import g.app.gl.al.activity.GestureRegion;
import g.app.gl.al.activity.Hidden;
import g.app.gl.al.activity.HelpHelper;
import g.app.gl.al.activity.HomeActivity;

/**
 * Popup-menu clicks, by mode: 0 the folder menu (DragHelper), 1 the gesture list menu, 2 the
 * hidden apps menu. Built with a ChoiceDialog it handles a tap on the dialog's list instead: the
 * dialog closes and the row goes to its listener.
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener, AdapterView.OnItemClickListener {
	public final int mode;
	/**
	 * owner's type must match the path: DragHelper for mode 0, GestureHomeList for mode 1, Hidden
	 * for any other mode, ChoiceDialog for list taps, or the cast throws.
	 */
	public final Object owner;

	public MenuItemClickListener(int mode, Object owner) {
		this.mode = mode;
		this.owner = owner;
	}

	public MenuItemClickListener(ChoiceDialog menu, int mode) {
		this.mode = mode;
		this.owner = menu;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChoiceDialog menu = (ChoiceDialog) owner;
		menu.dismiss();
		// Example: a dialog with tag "x" passes "x" for every row; with no tag, row 2 passes the
		// string of the adapter's item at position 2.
		menu.listener.onError(menu, position, menu.tag != null ? menu.tag : String.valueOf(parent.getItemAtPosition(position)));
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		int itemId = item.getItemId();
		switch (mode) {
			case 0: {
				DragHelper helper = (DragHelper) owner;
				if (itemId == R.id.menu_folder_settings) {
					openSettings(helper.activity, "folder");
					return true;
				} else if (itemId == R.id.menu_folder_rename) {
					// The name goes to ActionHelper.onNameEntered, which renames the item Prefs.currentItemId.
					HomeActivity activity = helper.activity;
					Prefs.selectPackage(Prefs.openFolderId);
					// Any earlier input dialog is hidden first, since activity.inputDialog holds
					// only one.
					if (activity.inputDialog != null) activity.inputDialog.hideDialog();
					activity.inputDialog = new InputDialog(activity, new ActionHelper(activity, activity.lastQuery, 26, false), activity.lastQuery,
							activity.getString(R.string.rename), activity.getString(R.string.ok), activity.getString(R.string.folder_default_name));
					activity.inputDialog.showDialog();
					return true;
				} else if (itemId == R.id.menu_folder_delete) {
					deleteFolder(helper.activity, Prefs.openFolderId);
					return true;
				}
				return false;
			}
			case 1: {
				GestureHomeList list = (GestureHomeList) owner;
				if (itemId == R.id.menu_gesture_add) {
					list.startActivity(new Intent(list, CreateNewGesture.class));
				} else if (itemId == R.id.menu_gesture_settings) {
					openSettings(list, "home_gest");
				} else if (itemId == R.id.menu_gesture_region) {
					list.startActivity(new Intent(list, GestureRegion.class));
				} else if (itemId == R.id.menu_help) {
					list.startActivity(new Intent(list, HelpHelper.class));
				} else {
					return false;
				}
				return true;
			}
			default: {
				Hidden hidden = (Hidden) owner;
				if (itemId == R.id.menu_unhide_all) {
					// The answer comes back to Hidden.onConfirmResult, which unhides every app.
					if (hidden.dialog != null) {
						hidden.dialog.dismiss();
					}
					hidden.dialog = new ConfirmTask(hidden, hidden, hidden.getString(R.string.unhide_all), hidden.getString(R.string.unhide_all_message), "unhide_all");
					hidden.dialog.show();
				} else if (itemId == R.id.menu_settings) {
					openSettings(hidden, "app_drawer");
				} else {
					return false;
				}
				return true;
			}
		}
	}

	/**
	 * Deletes a folder: a home folder's apps leave the home, a drawer folder's leave the folder,
	 * then the empty folder goes (Hidden.deleteFolder, InputDialog.deleteFolder).
	 */
	static void deleteFolder(HomeActivity activity, String id) {
		activity.dismissOverlays();
		// The check picks the store: ids passing it are deleted from drag_drop_table and must
		// parse as an int, else parseInt throws NumberFormatException; others go through
		// folderapps and the in-memory lists.
		if (DisplayUtils.isPackageName(id)) {
			AppDatabase.viewDb.execSQL("DELETE FROM drag_drop_table WHERE pageid=?", new Object[]{id});
			Hidden.deleteFolder(Integer.parseInt(id));
		} else {
			AppDatabase.folderdb.execSQL("DELETE FROM folderapps WHERE id=?", new Object[]{id});
			InputDialog.deleteFolder(activity, id);
			AppInfo folder = activity.findApp(id, Prefs.folderClassName);
			Prefs.apps.remove(folder);
			// The map key joins id and folderClassName with "/", so id "f" and class C remove
			// "f/C".
			Prefs.appMap.remove(id + "/" + Prefs.folderClassName);
			activity.refreshFolderViews();
		}
		// Runs after either branch has changed the stores.
		activity.reloadHome(false);
	}

	private static void openSettings(Context context, String which) {
		context.startActivity(new Intent(context, GLsettings.class).putExtra("which", which));
	}
}
