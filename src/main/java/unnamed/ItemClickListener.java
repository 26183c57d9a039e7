/*
 * Handles taps on dock icons and row clicks in app lists; the owner given at construction picks
 * the branch, and mode and command are fixed there. The no-argument constructor leaves owner null,
 * so activity and filter must be set before its first row click, or the call fails on a null
 * activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.view.View;
import android.widget.AdapterView;

import g.app.gl.al.R;

/**
 * Click on an item, by owner. A DockLayout (mode 0 icon, mode 1 widget without provider info)
 * launches the clicked view's item as the home pages do. A ChoiceDialog closes and hands the
 * picked row to its listener. A GestureTask hands the picked entry to its callback, together with
 * the task's command; its lock entry of API 28+ first asks how to lock (LockClickListener). With
 * no owner, the row goes to activity.onItemOpen with filter as its tag.
 */
public final class ItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
	public final int mode;
	public final Object owner;
	/**
	 * Handed unchanged to the gesture task's callback or to LockClickListener, so whoever picks
	 * the entry receives the task's command.
	 */
	public final String command;
	public ItemActionCallback activity;
	public String filter;

	public ItemClickListener() {
		this.mode = -1;
		this.owner = null;
		this.command = null;
	}

	public ItemClickListener(Object owner, int mode) {
		this(owner, mode, null);
	}

	public ItemClickListener(Object owner, int mode, String command) {
		this.mode = mode;
		this.owner = owner;
		this.command = command;
	}

	@Override
	public void onClick(View view) {
		// onClick only serves a DockLayout owner, and the tapped view's tag must hold a
		// ShortcutInfo2.
		DockLayout dock = (DockLayout) owner;
		ShortcutInfo2 item = (ShortcutInfo2) view.getTag();
		if (mode == 0) {
			dock.activity.openItem(item);
		} else {
			// The stored class name carries a one-character prefix, as on the home pages.
			dock.activity.launchComponent(new ComponentName(item.packageName, item.className.substring(1)), item);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (owner == null) {
			activity.onItemOpen((AppInfo) parent.getItemAtPosition(position), view, filter);
		} else if (owner instanceof ChoiceDialog) {
			ChoiceDialog dialog = (ChoiceDialog) owner;
			// Closed before its listener is told, so the listener may open a new dialog.
			dialog.dismiss();
			// Without a tag the picked row itself (its label) is passed back.
			String value = dialog.tag != null ? dialog.tag : String.valueOf(parent.getItemAtPosition(position));
			dialog.listener.onError(dialog, position, value);
		} else {
			GestureTask task = (GestureTask) owner;
			AppInfo entry = (AppInfo) parent.getItemAtPosition(position);
			// Locked entries are pro-only; the pro dialog is shown instead.
			if (entry.locked) {
				// The task's dialog stays open, so the user can still pick another entry.
				new ActionHelper(task.context, 7);
				return;
			}
			// From Android P the screen is locked through the accessibility service or device admin: the user picks
			if ("g.app.gl.al.LOCK-SELECTION".equals(entry.className)) {
				// The index of the row chosen here becomes which for LockClickListener, which then
				// runs its onClick directly with no view.
				new AlertDialog.Builder(task.context).setTitle(entry.label)
						.setItems(new String[]{task.context.getString(R.string.dialog_accessibility_title), task.context.getString(R.string.sampleCompile_app)},
								(choice, which) -> new LockClickListener(task, command, which).onClick(null))
						.show();
				return;
			}
			// The picker closes before the callback gets the entry's label, package and class
			// together with the command.
			task.dialog.cancel();
			task.callback.onShortcutPicked(task, entry.label, entry.packageName, entry.className, command);
		}
	}
}
