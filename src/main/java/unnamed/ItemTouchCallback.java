/*
 * Serves several roles, picked by the constructor used: an ItemTouchHelper callback that lets
 * pages of an AppGridAdapter be dragged and reordered, an accessibility command that sets a
 * BottomSheetBehavior state, and a factory that builds a ThemedDialog from a DialogBuilder. The
 * object passed in is kept in target and an int in theme. Each method casts target to the type it
 * needs, so a method works only on an instance built by the matching constructor. During a drag,
 * applyItemTranslation lifts the item above its siblings and saves its old elevation in a view
 * tag, and clearView puts it back. toAbsoluteDirection and shiftBitsLeft are pure bit helpers.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public final class ItemTouchCallback extends ItemTouchHelper.Callback implements AccessibilityCommand {
   /**
    * Its meaning depends on the constructor: a dialog theme, a bottom sheet state, -1 until
    * computeScrollDelta caches a pixel size there, or a plain 0 or 1.
    */
   public int theme;
   /**
    * The object each role works on; methods cast it without checking, so calling a method on an
    * instance built for another role throws ClassCastException.
    */
   public final Object target;

   public ItemTouchCallback() {
      this.theme = 1;
      this.target = Collections.singletonList(null);
   }

   public ItemTouchCallback(Context context) {
      // The theme is resolved from 0 first and then resolved again from that result for the
      // wrapper, while the first result is what createDialog later passes to ThemedDialog.
      int dialogTheme = ThemedDialog.resolveDialogTheme(context, 0);
      ContextThemeWrapper themedContext = new ContextThemeWrapper(context, ThemedDialog.resolveDialogTheme(context, dialogTheme));
      this.target = new DialogBuilder(themedContext);
      this.theme = dialogTheme;
   }

   /**
    * The state stays in theme until perform passes it to setState.
    */
   public ItemTouchCallback(BottomSheetBehavior behavior, int state) {
      this.target = behavior;
      this.theme = state;
   }

   public ItemTouchCallback(AppGridAdapter adapter) {
      // -1 tells computeScrollDelta to load and cache its maximum scroll step on first use.
      this.theme = -1;
      this.target = adapter;
   }

   public ItemTouchCallback(ArrayList list) {
      this.theme = 0;
      this.target = list;
   }

   /**
    * Moves the bits of flags that fall under the mask two places right and leaves the other bits
    * alone; flags with no masked bits come back unchanged. With layoutDirection 0 this is a single
    * shift by 2. Otherwise the masked bits first shift by 1: any that land outside the mask stay
    * there, and those still inside shift 2 more, so they end 3 places right.
    */
   public static int toAbsoluteDirection(int flags, int layoutDirection) {
      int masked = flags & 3158064;
      if (masked == 0) {
         return flags;
      } else {
         int result = flags & ~masked;
         int shifted;
         if (layoutDirection == 0) {
            shifted = masked >> 2;
         } else {
            int half = masked >> 1;
            result |= -3158065 & half;
            shifted = (half & 3158064) >> 2;
         }
         return result | shifted;
      }
   }

   /**
    * Called on each frame of a drag. On the first active frame, while the tag holds no saved
    * elevation, it stores the item's elevation there and sets the item 1 above the highest
    * elevation of the other children. For example, siblings at 2 and 4 put it at 5, and if no
    * sibling is above 0 it gets 1. Later frames only translate, because the tag is then set.
    */
   public static void applyItemTranslation(RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX, float dY, boolean isCurrentlyActive) {
      View itemView = holder.itemView;
      if (isCurrentlyActive && itemView.getTag(2131362209) == null) {
         WeakHashMap tags = ViewStateCompat.tags;
         Float originalElevation = ViewInsetsHelper.getElevation(itemView);
         int childCount = recyclerView.getChildCount();
         float maxElevation = 0.0F;

         for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (child != itemView) {
               WeakHashMap childTags = ViewStateCompat.tags;
               float elevation = ViewInsetsHelper.getElevation(child);
               if (elevation > maxElevation) {
                  maxElevation = elevation;
               }
            }
         }

         ViewInsetsHelper.setElevation(itemView, maxElevation + 1.0F);
         itemView.setTag(2131362209, originalElevation);
      }

      // Translation is applied on every call, active or not.
      itemView.setTranslationX(dX);
      itemView.setTranslationY(dY);
   }

   @Override
   public boolean perform(View view) {
      ((BottomSheetBehavior) this.target).setState(this.theme);
      return true;
   }

   /**
    * Left-shifting counterpart of toAbsoluteDirection, using mask 789516.
    */
   public static int shiftBitsLeft(int flags, int layoutDirection) {
      int masked = flags & 789516;
      if (masked == 0) {
         return flags;
      } else {
         int result = flags & ~masked;
         int shifted;
         if (layoutDirection == 0) {
            shifted = masked << 2;
         } else {
            // This mirrors the right-shifting case. The masked bits move 1 left, those landing
            // outside the mask stay there, and those still inside move 2 more.
            int doubled = masked << 1;
            result |= -789517 & doubled;
            shifted = (doubled & 789516) << 2;
         }
         return result | shifted;
      }
   }

   /**
    * Copies each set field of the DialogBuilder in target onto a new ThemedDialog's controller and
    * returns the dialog without showing it.
    */
   public ThemedDialog createDialog() {
      DialogBuilder builder = (DialogBuilder) this.target;
      ContextThemeWrapper context = builder.context;
      ContextThemeWrapper listContext = builder.context;
      int dialogTheme = this.theme;
      ThemedDialog dialog = new ThemedDialog(context, dialogTheme);
      View customTitleView = builder.customTitleView;
      DialogController controller = dialog.controller;
      // A custom title view replaces both title and icon; neither is applied when one is set.
      if (customTitleView != null) {
         controller.customTitleView = customTitleView;
      } else {
         CharSequence title = builder.title;
         if (title != null) {
            controller.title = title;
            TextView titleView = controller.titleView;
            // Each value is stored on the controller in any case and is pushed to its view only
            // when that view already exists.
            if (titleView != null) {
               titleView.setText(title);
            }
         }

         Drawable icon = builder.icon;
         if (icon != null) {
            controller.icon = icon;
            ImageView iconView = controller.iconView;
            if (iconView != null) {
               iconView.setVisibility(View.VISIBLE);
               controller.iconView.setImageDrawable(icon);
            }
         }
      }

      CharSequence message = builder.message;
      if (message != null) {
         controller.message = message;
         TextView messageView = controller.messageView;
         if (messageView != null) {
            messageView.setText(message);
         }
      }

      CharSequence positiveText = builder.positiveText;
      if (positiveText != null) {
         // -1 and -2 match DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
         controller.setButton(-1, positiveText, builder.positiveListener);
      }

      CharSequence negativeText = builder.negativeText;
      if (negativeText != null) {
         controller.setButton(-2, negativeText, builder.negativeListener);
      }

      // A list is built when either items or an adapter is given.
      if (builder.items != null || builder.adapter != null) {
         RecycleListView listView = (RecycleListView) builder.inflater.inflate(controller.listLayout, null);
         ListAdapter adapter;
         // Multi-choice always wraps items in a TextItemAdapter and ignores any builder adapter.
         // Otherwise a supplied adapter wins, and items are wrapped in a ChoiceItemAdapter only
         // when no adapter is given.
         if (builder.multiChoice) {
            int layout = controller.multiChoiceItemLayout;
            CharSequence[] items = builder.items;
            adapter = new TextItemAdapter(builder, listContext, layout, items, listView);
         } else {
            int layout;
            if (builder.singleChoice) {
               layout = controller.singleChoiceItemLayout;
            } else {
               layout = controller.listItemLayout;
            }

            adapter = builder.adapter;
            if (adapter == null) {
               CharSequence[] items = builder.items;
               adapter = new ChoiceItemAdapter(listContext, layout, android.R.id.text1, items);
            }
         }

         controller.adapter = adapter;
         controller.checkedItem = builder.checkedItem;
         // An item click listener takes precedence; the selection handler is wired only when no
         // click listener exists.
         if (builder.itemClickListener != null) {
            listView.setOnItemClickListener(new ItemClickHandler(builder.itemClickListener, dialog, builder.singleChoice));
         } else if (builder.itemSelectedListener != null) {
            listView.setOnItemClickListener(new CheckboxClickHandler(builder, listView, controller));
         }

         // 1 and 2 are AbsListView's single and multiple choice modes.
         if (builder.singleChoice) {
            listView.setChoiceMode(1);
         } else if (builder.multiChoice) {
            listView.setChoiceMode(2);
         }

         controller.listView = listView;
      }

      View customView = builder.customView;
      if (customView != null) {
         controller.view = customView;
         controller.viewSpacingSpecified = false;
      }

      // The dialog is always cancelable and cancels on an outside touch, and its cancel and
      // dismiss listeners are always cleared, whatever the builder holds.
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);
      dialog.setOnCancelListener(null);
      dialog.setOnDismissListener(null);
      KeyHandler keyListener = builder.keyListener;
      if (keyListener != null) {
         dialog.setOnKeyListener(keyListener);
      }

      return dialog;
   }

   /**
    * Gives the edge-scroll step while an item is dragged past the list bounds. The step grows with
    * the fifth power of how far the view is out, relative to its size, and of elapsed time up to 2
    * s. Example with a max of 20, viewSize 100 and 50 out: the ratio -0.5 gives (1 - 0.03125) ×
    * 20, truncated to 19. At 1000 ms the time factor 0.03125 turns that into 0, so 1 is returned;
    * after 2000 ms the full 19 is used.
    */
   public int computeScrollDelta(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, long msSinceStartScroll) {
      if (this.theme == -1) {
         // Read on the first call and kept in theme, so later calls skip the resource lookup.
         this.theme = recyclerView.getResources().getDimensionPixelSize(2131165401);
      }

      int maxScroll = this.theme;
      int absOutOfBounds = Math.abs(viewSizeOutOfBounds);
      int direction = (int) Math.signum(viewSizeOutOfBounds);
      float timeRatio = 1.0F;
      float outOfBoundsRatio = Math.min(1.0F, absOutOfBounds * 1.0F / viewSize) - 1.0F;
      int cappedScroll = (int) ((outOfBoundsRatio * outOfBoundsRatio * outOfBoundsRatio * outOfBoundsRatio * outOfBoundsRatio + 1.0F) * (direction * maxScroll));
      if (msSinceStartScroll <= 2000L) {
         timeRatio = msSinceStartScroll / 2000.0F;
      }

      int delta = (int) (timeRatio * timeRatio * timeRatio * timeRatio * timeRatio * cappedScroll);
      // A zero step becomes 1 or -1 so scrolling keeps moving; an out-of-bounds value of 0 also
      // ends here and yields -1.
      if (delta == 0) {
         if (viewSizeOutOfBounds > 0) {
            return 1;
         }

         return -1;
      }

      return delta;
   }

   /**
    * Ends a drag. It restores the elevation saved by applyItemTranslation if one is there, removes
    * the tag so the next drag saves afresh, and resets the translation.
    */
   public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
      View itemView = holder.itemView;
      Object tag = itemView.getTag(2131362209);
      if (tag instanceof Float) {
         float elevation = (Float) tag;
         WeakHashMap tags = ViewStateCompat.tags;
         ViewInsetsHelper.setElevation(itemView, elevation);
      }

      itemView.setTag(2131362209, null);
      itemView.setTranslationX(0.0F);
      itemView.setTranslationY(0.0F);
      // Holders that implement VisibilityCallback also get their animation cleared and onShow
      // called.
      if (holder instanceof VisibilityCallback) {
         VisibilityCallback callback = (VisibilityCallback) holder;
         holder.itemView.clearAnimation();
         callback.onShow();
      }

   }

   /**
    * Pages of the overview are dragged in any direction and never swiped. DragLongPressListener
    * relies on these flags (3342387).
    */
   @Override
   public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, 0);
   }

   /**
    * Moves a page to the dragged-over slot. The add slot stays last, so nothing moves onto it or
    * from it. Each page's position is kept equal to its list index, and the home page index is
    * saved again.
    */
   @Override
   public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      AppGridAdapter adapter = (AppGridAdapter) this.target;
      List<PageItem> pages = adapter.items;
      int from = viewHolder.getAdapterPosition();
      int to = target.getAdapterPosition();
      // A position below 0 means the holder has no current adapter position.
      if (from < 0 || to < 0 || pages.get(from).isAddSlot || pages.get(to).isAddSlot) {
         return false;
      }
      // Removing and then inserting shifts the pages between the two slots by one. Moving index 1
      // to 3 in [A,B,C,D,+] gives [A,C,D,B,+], and only indices 1 to 3 are renumbered below.
      pages.add(to, pages.remove(from));
      for (int i = Math.min(from, to); i <= Math.max(from, to); i++) {
         pages.get(i).position = i;
      }
      adapter.notifyItemMoved(from, to);
      adapter.dirty = true;
      adapter.saveHomePage();
      return true;
   }

   /** No swipe flags are given, so nothing is swiped. */
   @Override
   public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
   }
}
