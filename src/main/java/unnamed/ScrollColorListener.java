/*
 * One scroll listener serves three owners, picked by kind. Kind 0 belongs to a DropdownPopup and
 * reacts only to scroll-state changes. Kind 1 (LockActivity) and every other kind (GestureTask)
 * react only to scroll position, recoloring a side index of letter views so the letters of the
 * visible rows stand out. owner is cast to the matching type without a check.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import g.app.gl.al.activity.LockActivity;

import java.util.ArrayList;

public final class ScrollColorListener implements AbsListView.OnScrollListener {
   public final int kind;
   public final Object owner;

   public ScrollColorListener(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }

   private final void onScrollIgnored(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

   private final void onScrollStateIgnored(AbsListView view, int scrollState) {}

   @Override
   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // index drives the first loop, and the second loop advances firstVisibleItem in place.
      int index = 0;
      switch (this.kind) {
         case 0:
            break;
         case 1: {
            // end is one past the last visible row; with first 3 and count 3, rows 3 to 5 are
            // marked and end is 6.
            int end = visibleItemCount + firstVisibleItem;
            LockActivity activity = (LockActivity) this.owner;
            ArrayList letters = activity.sectionLetters;
            int size = letters.size();
            // reset every index letter first
            for (; index < size; index++) {
               ViewGroup sideIndexLayout = activity.sectionIndexLayout;
               View child = sideIndexLayout.getChildAt(index);
               ((TextView) child).setTextColor(activity.fadedTextColor);
            }

            // then mark the letters of the visible rows
            for (; firstVisibleItem < end; firstVisibleItem++) {
               ViewGroup sideIndexLayout = activity.sectionIndexLayout;
               ArrayList allLetters = activity.sectionLetters;
               ArrayList firstLetters = activity.appInitials;
               // The row's initial is looked up in sectionLetters to get the child position, so
               // the children must be laid out in the same order as that list.
               View child = sideIndexLayout.getChildAt(allLetters.indexOf(firstLetters.get(firstVisibleItem)));
               ((TextView) child).setTextColor(activity.textColor);
            }
            break;
         }
         default: {
            // Same two passes as kind 1, using the task's overlay color for the reset and its text
            // color for the visible rows.
            int end = visibleItemCount + firstVisibleItem;
            GestureTask task = (GestureTask) this.owner;
            ArrayList sectionNames = task.sectionNames;
            int size = sectionNames.size();
            for (; index < size; index++) {
               ViewGroup sectionContainer = task.sectionContainer;
               View child = sectionContainer.getChildAt(index);
               ((TextView) child).setTextColor(task.overlayColor);
            }

            for (; firstVisibleItem < end; firstVisibleItem++) {
               ViewGroup sectionContainer = task.sectionContainer;
               ArrayList names = task.sectionNames;
               ArrayList sections = task.sectionLetters;
               View child = sectionContainer.getChildAt(names.indexOf(sections.get(firstVisibleItem)));
               ((TextView) child).setTextColor(task.textColor);
            }
            return;
         }
      }
   }

   @Override
   public final void onScrollStateChanged(AbsListView view, int scrollState) {
      switch (this.kind) {
         case 0: {
            DropdownPopup popup = (DropdownPopup) this.owner;
            DeferredViewAction action = popup.action;
            PopupWindow popupWindow = popup.popupWindow;
            // On a touch scroll (state 1), the pending action is removed from the anchor's queue
            // and run at once. This is skipped when the input method mode is 2 (not needed) or the
            // popup has no content.
            if (scrollState == 1 && popupWindow.getInputMethodMode() != 2 && popupWindow.getContentView() != null) {
               popup.anchor.removeCallbacks(action);
               action.run();
            }
            return;
         }
         // Kinds other than 0 ignore scroll-state changes.
         case 1:
            break;
         default:
            break;
      }
   }
}
