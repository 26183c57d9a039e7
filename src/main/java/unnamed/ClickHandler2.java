/*
 * A single click listener that branches on the int kind fixed at construction and casts the stored
 * target to the type that branch expects. The branches finish an action mode, send dialog button
 * messages, launch or open menus for AppInfo items tagged on the clicked view, run home-screen
 * menu actions, toggle a mode switch, forward to a preference, collapse a toolbar action view, and
 * by default edit the page list of an AppGridAdapter. If kind and target type do not match, the
 * cast throws ClassCastException when the view is clicked.
 */
package unnamed;

import g.app.gl.al.R;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.activity.LockActivity;
import g.app.gl.al.drag.grid.DragGridView;
import g.app.gl.al.drawer.DrawerGrid;

import java.util.List;
import java.util.Objects;

public final class ClickHandler2 implements View.OnClickListener {
	/**
	 * Selects the branch in onClick; any value outside 0 to 8 falls to the page-grid branch, which
	 * needs an AppGridAdapter target.
	 */
	public final int kind;
	public final Object target;

	public ClickHandler2(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0:
				((androidx.appcompat.view.ActionMode) target).finish();
				break;
			case 1:
				DialogController controller = (DialogController) target;
				Message m = null;
				// The stored button message is copied with Message.obtain, so the template stays
				// reusable after the copy is sent and handled.
				if (v == controller.positiveButton && controller.positiveMessage != null) {
					m = Message.obtain(controller.positiveMessage);
				} else if (v == controller.negativeButton && controller.negativeMessage != null) {
					m = Message.obtain(controller.negativeMessage);
				} else if (v == controller.neutralButton && controller.neutralMessage != null) {
					m = Message.obtain(controller.neutralMessage);
				}

				if (m != null) {
					m.sendToTarget();
				}

				// Pass the dialog on to the controller's handler after the button's own message
				controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
				break;
			case 2:
				DragHelper dH = ((DragGridView) target).spareDragHelper;
				// The clicked view's tag must be an AppInfo whose view is set; otherwise
				// requireNonNull throws.
				dH.activity.launchItem((AppInfo) Objects.requireNonNull(v.getTag()), Objects.requireNonNull(((AppInfo)v.getTag()).view), "from-folder");
				break;
			case 3:
				HomeCallbacks callbacks = ((DrawerGrid) target).stateHolder;
				callbacks.openItemMenu((AppInfo) Objects.requireNonNull(v.getTag()), v);
				break;
			case 4:
				HomeCallbacks callbacks1 = ((DrawerAppView) target).activityHolder;
				callbacks1.openItemMenu((AppInfo) Objects.requireNonNull(v.getTag()), v);
				break;
			case 5:
				HomeActivity a = (HomeActivity) target;
				switch (Objects.requireNonNull(v).getId()) {
					case R.id.settings:
						// For settings, help, split APK, restore and about, the dialog is stored
						// as pendingAction and run right away only when no authentication is
						// needed; otherwise it is left pending on the activity.
						a.pendingAction = new ActivityDialog(a, 7);
						if(a.needsAuthentication())
							break;
						else
							a.runPendingAction();
						break;
					case R.id.help:
						a.pendingAction = new ActivityDialog(a, 5);
						if(a.needsAuthentication())
							break;
						else
							a.runPendingAction();
						break;
					case R.id.splitapk:
						a.pendingAction = new ActivityDialog(a, 8);
						if(a.needsAuthentication())
							break;
						else
							a.runPendingAction();
						break;
					case R.id.restore:
						a.pendingAction = new ActivityDialog(a, 4);
						if(a.needsAuthentication())
							break;
						else
							a.runPendingAction();
						break;
					case R.id.about:
						a.pendingAction = new ActivityDialog(a, 6);
						if(a.needsAuthentication())
							break;
						else
							a.runPendingAction();
						break;
					case R.id.time_machine:
						// Time machine starts LockActivity directly, with no authentication check.
						a.startActivity(new Intent(a, LockActivity.class));
						a.overridePendingTransition(a.enterAnim, a.exitAnim);
						break;
				}
				break;
			case 6:
				ModeSwitch modeSwitch = (ModeSwitch) target;
				// Toggles selector between 1 and 2; any other value is left unchanged.
				if (modeSwitch.selector == 2) {
					modeSwitch.setSelector(1);
				} else if (modeSwitch.selector == 1) {
					modeSwitch.setSelector(2);
				}
				break;
			case 7:
				Preference p = (Preference) target;
				p.performClick();
				break;
			case 8:
				// When holder.view is null nothing is collapsed.
				ActionBarHolder holder = new ActionBarHolder((Toolbar) target);
				ActionViewHolder view = holder != null ? holder.view : null;
				if (view != null)
					view.collapseActionView();
				break;
			default:
				Objects.requireNonNull(v);
				int id = v.getId();
				AppGridAdapter s = (AppGridAdapter) target;
				List<PageItem> pm = s.items;

				//noinspection ConstantConditions
				if (id == R.id.removePage) {
					// The tag's position is used as the index into items.
					PageItem item = (PageItem) v.getTag();
					//noinspection ConstantConditions
					int position = item.position;
					try {
						s.dirty = true;

						// 1. remove page record from db
						int pageID = pm.get(position).pageId;
						// The page's drag-drop rows are deleted before its page row, and both are
						// deleted before the in-memory list changes.
						AppDatabase.viewDb.execSQL("DELETE FROM drag_drop_table WHERE pageid=" + pageID);
						AppDatabase.viewDb.execSQL("DELETE FROM page_table WHERE pageid=" + pageID);

						// 2. remove view from list
						pm.remove(position);
						s.notifyItemRangeRemoved(position, 1);

						// An empty slot is appended after the removal.
						s.addEmptySlot();

						// 3. change relative page number
						int l = pm.size();
						// Pages after the removed one move down by one so each position matches
						// its index again; removing position 1 from four pages turns old positions
						// 2 and 3 into 1 and 2.
						for (int i = position; i < l; i++) {
							pm.get(i).position--;
						}

						s.saveHomePage();
					} catch(Exception ignored) { }
				} else {
					PageItem i = (PageItem) v.getTag();
					if (i.isAddSlot) {
						// Only while the list holds at most Prefs.maxItems entries: the last item
						// becomes a real page with a new id, and a new empty slot is appended
						// after it.
						if (pm.size() <= Prefs.maxItems) {
							PageItem j = pm.get(pm.size() - 1);
							j.isAddSlot = false;
							j.updateAddSlot();
							s.addEmptySlot();
							j.pageId = Strings.newId();
							s.dirty = true;
						}
					} else if (!i.isHome){
						// Clears the home flag on the previous home page, if that index is still
						// in range, before marking this one (which may now sit at that index).
						int id1 = Prefs.getPrefs().getInt("MAINHOMEPAGE", 0);
						if (pm.size() > id1) {
							PageItem k = pm.get(id1);
							k.isHome = false;
							k.updateHomeIcon();
						}
						i.isHome = true;
						i.updateHomeIcon();
						// The saved value is a position, and the next change reads it back as an
						// index into items.
						Prefs.getPrefs()
								.edit()
								.putInt("MAINHOMEPAGE", i.position)
								.apply();
					}
				}
		}
	}
}
