/*
 * Routes a row click in one of the app's lists to whatever answers it, chosen by the mode given at
 * construction. Each mode casts owner to its own screen or helper type, then starts an activity,
 * shows a menu or passes the picked item on. The dialog variant instead forwards the row index and
 * the dialog to a DialogInterface listener, then closes the dialog unless its list is
 * single-choice. The gesture mode builds its option menu in showGestureMenu: markers in the
 * gesture's name decide the rows, and the menu's tag tells the owning list how to answer.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import g.app.gl.al.R;
import g.app.gl.al.activity.About;
import g.app.gl.al.activity.GestureHomeList;
import g.app.gl.al.activity.Help;
import g.app.gl.al.activity.HelpHelper;
import g.app.gl.al.activity.IconEdit;
import g.app.gl.al.activity.IconSelectorFromPack;
import g.app.gl.al.activity.WallpaperSet;

/**
 * A row click in a list, by mode: 0 a gesture (its option menu opens), 1 a help category (the help
 * page opens on it), 3 an icon pack (the icon picker opens on it for the edited item; row 0, the
 * launcher itself, opens the image cropper), 6 a row of the About info dialog, 7 a shortcut app in
 * the GestureBackup picker, 9 an app or a widget in the widget and shortcut panel. Built with a
 * listener and a dialog it is the AlertController list click: the listener gets the row, and a
 * list that is not single-choice closes the dialog.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
	/**
	 * Picks the branch of onItemClick; the dialog constructor sets -1, which falls to the default
	 * branch.
	 */
	public final int mode;
	/**
	 * Cast to the type the mode expects; a different type throws ClassCastException on the first
	 * click.
	 */
	public final Object owner;
	/**
	 * Only the dialog constructor sets this; the mode constructor leaves it null, so only the
	 * dialog constructor can reach the default branch.
	 */
	public final DialogInterface dialog;
	public final boolean singleChoice;

	public ItemClickHandler(int mode, Object owner) {
		this.mode = mode;
		this.owner = owner;
		this.dialog = null;
		this.singleChoice = false;
	}

	public ItemClickHandler(DialogInterface.OnClickListener listener, DialogInterface dialog, boolean singleChoice) {
		this.mode = -1;
		this.owner = listener;
		this.dialog = dialog;
		this.singleChoice = singleChoice;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (mode) {
			case 0: {
				GestureHomeList list = (GestureHomeList) owner;
				// Stored before the menu opens, so that the menu's answer knows which gesture it
				// concerns.
				list.selectedIndex = position;
				showGestureMenu(list, ((GestureEntry) list.gestureEntries.get(position)).name);
				return;
			}
			case 1: {
				HelpHelper helper = (HelpHelper) owner;
				// The row index becomes the help page's which extra, so the order of the rows
				// decides which page opens.
				helper.startActivity(new Intent(helper, Help.class).putExtra("which", position));
				return;
			}
			case 3: {
				IconEdit edit = (IconEdit) owner;
				AppInfo pack = (AppInfo) parent.getItemAtPosition(position);
				// Row 0 is the launcher itself: its own cropper makes the icon from a picked image.
				Intent intent = position == 0 ? new Intent(edit, WallpaperSet.class).putExtra("which", "DIYicon")
						: new Intent(edit, IconSelectorFromPack.class).putExtra("iconPackageName", pack.packageName);
				// Both targets get the same extras: the edited item's key and current label from
				// editState, where the edit came from, and the new label, so either target can
				// apply the icon to that item.
				intent.putExtra("packageName", edit.editState.packageName);
				intent.putExtra("className", edit.editState.className);
				intent.putExtra("currentLabel", edit.editState.label);
				intent.putExtra("from", edit.fromSource);
				intent.putExtra("label", edit.newLabel);
				intent.putExtra("id", edit.editState.id);
				edit.startActivity(intent);
				return;
			}
			case 6: {
				// Rows: share, chat, product page, privacy policy.
				ActionHelper info = (ActionHelper) owner;
				About about = (About) info.target;
				String storePage = "https://play.google.com/store/apps/details?id=" + about.getPackageName();
				if (position == 0) {
					Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, storePage);
					about.startActivity(Intent.createChooser(share, null));
				} else if (position == 2) {
					info.openUrl("market://details?id=" + about.getPackageName());
				} else if (position == 3) {
					about.privacyPolicy(view);
				}
				// The chat row has no address in the app, so it opens nothing.
				return;
			}
			case 7: {
				// The picker's dialog closes before onPicked runs, so the callback is free to show
				// another dialog.
				GestureBackup picker = (GestureBackup) owner;
				((AlertDialog) picker.tempPath).dismiss();
				((IconPicker) picker.backupPath).onPicked((WidgetItem) parent.getItemAtPosition(position), picker.data);
				return;
			}
			case 9: {
				// A package opens its widgets (HomeActivity.showWidgets); a widget of it is added.
				AppPanelController panel = (AppPanelController) owner;
				// Rows are either packages or their widgets, told apart only by their runtime
				// type.
				Object picked = parent.getItemAtPosition(position);
				if (picked instanceof WidgetItem) panel.appStore.activity.addWidget((WidgetItem) picked);
				else panel.appStore.onItemOpen((AppInfo) picked, view, "widget_picker");
				return;
			}
			default: {
				((DialogInterface.OnClickListener) owner).onClick(dialog, position);
				// A single-choice list stays open after its listener is told, so the user can
				// change the choice.
				if (!singleChoice) {
					dialog.dismiss();
				}
			}
		}
	}

	/**
	 * A gesture's menu, tagged by what its name runs; GestureHomeList.onError answers the rows by the
	 * tag. An event or a text can also get an app, and lose it again.
	 */
	private static void showGestureMenu(GestureHomeList list, String name) {
		// Marks a gesture that has an app attached; only the event and text cases read it.
		boolean withApp = name.contains("[!na]");
		String tag;
		int first;
		// The prefix checks run in order and the first match wins; a name with none of the
		// prefixes is treated as a text gesture.
		if (name.startsWith(" /OnApp?!/ ")) {
			tag = "open_only";
			first = R.string.open_app;
		} else if (name.startsWith("/OnShortcut?!")) {
			tag = "shortcut_only";
			first = R.string.open_shortcut;
		} else if (name.startsWith("/OnAUG?!/")) {
			tag = "aug_service_only";
			first = R.string.run_action;
		} else if (name.startsWith("/EvnT?!/")) {
			tag = withApp ? "event_open" : "event_only";
			first = R.string.switch_setting;
		} else {
			tag = withApp ? "search_open" : "search_only";
			first = R.string.change_name;
		}
		// Example: an event name that carries the app marker gets six rows (switch setting, draw
		// again, open app, detach app, convert, delete). The same name without the marker gets
		// five. An app, shortcut or action gesture gets four.
		ArrayList<String> rows = new ArrayList<>();
		rows.add(list.getString(first));
		rows.add(list.getString(R.string.gesture_draw_again));
		if (tag.startsWith("event") || tag.startsWith("search")) {
			rows.add(list.getString(R.string.open_app));
			if (withApp) rows.add(list.getString(R.string.gesture_detach_app));
		}
		rows.add(list.getString(R.string.gesture_convert));
		rows.add(list.getString(R.string.delete));
		// The previous menu closes first so that only one is open; the field then points to the
		// new one.
		if (list.optionsDialog != null) list.optionsDialog.dismiss();
		list.optionsDialog = new ChoiceDialog(list, list, rows.toArray(new String[0]), tag);
		list.optionsDialog.show();
	}
}
