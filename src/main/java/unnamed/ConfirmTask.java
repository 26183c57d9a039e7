/*
 * Acts as a two-slot holder whose kind decides the role and how every method casts holder and
 * payload. Kind 4 inflates one shared confirmation layout, colors and labels its views, wires both
 * buttons to DialogClickListener and keeps the created AlertDialog for show and dismiss. Kind 0
 * keeps per-ViewHolder records in an ObjectMap of pooled nodes carrying bit flags, plus a
 * SparseSet that removeAction also prunes. Kind 2 decodes a wallpaper from a serialized string and
 * applies it through WallpaperManager. The insets listener sets padding and margins on a bottom
 * sheet view and updates its behavior.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

import java.util.List;

/**
 * Two untyped slots whose meaning depends on kind. Kind 0 holds an ObjectMap of pooled nodes and a
 * SparseSet. Kind 2 holds a BackUpSession and a decoded wallpaper. Kind 3 holds lower and upper
 * EdgeInsets. Kind 4 holds an AlertDialog and a TaskCallback. The insets listener reads a
 * BottomSheetInsets and an InitialPadding. Any method used with another kind's contents fails its
 * casts.
 */
public final class ConfirmTask implements OnApplyWindowInsetsListener {
    /**
     * Fixed at construction. toString reads it to choose its output; the other methods cast the
     * slots without checking it.
     */
    public final int kind;
    /**
     * Both slots are public and mutable: the dialog constructors replace holder with the created
     * dialog, and applyWallpaperSetting overwrites payload.
     */
    public Object holder;
    public Object payload;

    /**
     * Stores the arguments as given and does not check that their types match id; kind 3, which
     * toString prints as bounds, is built this way.
     */
    public ConfirmTask(Object callback, int id, Object save) {
        kind = id;
        holder = callback;
        payload = save;
    }

    /**
     * Leaves payload null until applyWallpaperSetting stores a decoded drawable.
     */
    public ConfirmTask(BackUpSession session) {
        kind = 2;
        holder = session;
    }

    /**
     * Colors come from preferences, and each getInt falls back to its literal default when the key
     * is absent; no title or message text is set here.
     */
    public ConfirmTask(Context context, TaskCallback callback, String key, SharedPreferences sp) {
        kind = 4;
        payload = callback;
        View titleDialogConfirm = LayoutInflater.from(context).inflate(2131558636, null, false);
        int txt = sp.getInt("DALERTTXTCLR", -16777216);
        int btn = sp.getInt("DALERTBTNCLR", -15623962);
        int title2 = sp.getInt("DALERTTITLECLR", -32768);
        int bk = sp.getInt("DALERTBKCLR", -1);
        titleDialogConfirm.setBackgroundColor(bk);
        ((Button) FlagStore.colorAndFind((TextView) FlagStore.colorAndFind((TextView) titleDialogConfirm.findViewById(2131362669), txt, titleDialogConfirm, 2131362671), title2, titleDialogConfirm, 2131362670)).setTextColor(btn);
        ((Button) titleDialogConfirm.findViewById(2131362668)).setTextColor(btn);
        // The buttons get codes 4 and 5; the other dialog constructors pass 0/1 and 2/3, so each
        // layout variant reaches the listener with its own pair.
        titleDialogConfirm.findViewById(2131362670).setOnClickListener(new DialogClickListener(this, key, 4));
        titleDialogConfirm.findViewById(2131362668).setOnClickListener(new DialogClickListener(this, key, 5));
        AlertDialog ad = (AlertDialog) this.holder;
        if (ad != null) {
            ad.cancel();
        }
        // The dialog is only created here and stays hidden until show is called.
        this.holder = new AlertDialog.Builder(context).setView(titleDialogConfirm).create();
    }

    /**
     * Uses a fixed background color and the layout's own text colors instead of preferences, and
     * fills title and message from the arguments.
     */
    public ConfirmTask(Context context, TaskCallback callback, String title, String msg, String key) {
        kind = 4;
        payload = callback;
        View titleDialogConfirm = LayoutInflater.from(context).inflate(2131558636, null, false);
        titleDialogConfirm.setBackgroundColor(-1);
        ((TextView) titleDialogConfirm.findViewById(2131362669)).setText(title);
        ((TextView) titleDialogConfirm.findViewById(2131362671)).setText(msg);
        ((Button) titleDialogConfirm.findViewById(2131362668)).setText(2131951665);
        // Picks the first button's label by key. The listed keys hide the second button to leave
        // one button. Unknown keys get the default label.
        switch (key) {
            case "wallpaper_exit":
            case "unread":
            case "clear_data":
            case "widget_picker":
            case "wallpaper_not_exit":
                // single-button dialog
                ((Button) titleDialogConfirm.findViewById(2131362670)).setText(2131951986);
                titleDialogConfirm.findViewById(2131362668).setVisibility(View.GONE);
                break;
            case "free_trial":
                ((Button) titleDialogConfirm.findViewById(2131362670)).setText(2131951987);
                break;
            case "accessibility":
                ((Button) titleDialogConfirm.findViewById(2131362670)).setText(2131951664);
                ((Button) titleDialogConfirm.findViewById(2131362668)).setText(2131952200);
                break;
            case "admin_approve":
                ((Button) titleDialogConfirm.findViewById(2131362670)).setText(2131951650);
                break;
            case "set_passwords":
            case "make_password":
                ((Button) titleDialogConfirm.findViewById(2131362670)).setText(2131952328);
                break;
            default:
                ((Button) titleDialogConfirm.findViewById(2131362670)).setText(2131951980);
                break;
        }
        // A second, independent pass relabels the second button for its listed keys.
        // "set_passwords" is in both passes, so both of its buttons get new labels; a key in
        // neither keeps the labels set above.
        switch (key) {
            case "no_usage_stats":
            case "wallpaper_permission":
            case "set_passwords":
            case "no_draw_overlay":
            case "wallpaper_permission_allow":
                ((Button) titleDialogConfirm.findViewById(2131362668)).setText(2131951923);
                break;
            default:
                break;
        }
        // Codes 2 and 3 mark this variant's first and second button.
        titleDialogConfirm.findViewById(2131362670).setOnClickListener(new DialogClickListener(this, key, 2));
        titleDialogConfirm.findViewById(2131362668).setOnClickListener(new DialogClickListener(this, key, 3));
        AlertDialog ad = (AlertDialog) holder;
        if (ad != null) {
            ad.cancel();
        }
        // Unlike the other two dialog constructors, this builder passes an explicit theme
        // argument.
        this.holder = new AlertDialog.Builder(context, 5).setView(titleDialogConfirm).create();
    }

    /**
     * Takes msg before title, the reverse of the five-argument constructor; colors come from
     * preferences as in the four-argument one.
     */
    public ConfirmTask(Context context, TaskCallback callback, String msg, String title, String key, SharedPreferences sp) {
        kind = 4;
        payload = callback;
        View titleDialogConfirm = LayoutInflater.from(context).inflate(2131558636, null, false);
        int txt = sp.getInt("DALERTTXTCLR", -16777216);
        int btn = sp.getInt("DALERTBTNCLR", -15623962);
        int title2 = sp.getInt("DALERTTITLECLR", -32768);
        titleDialogConfirm.setBackgroundColor(sp.getInt("DALERTBKCLR", -1));
        ((TextView) FlagStore.colorAndFind((TextView) titleDialogConfirm.findViewById(2131362669), txt, titleDialogConfirm, 2131362669)).setText(title);
        ((TextView) titleDialogConfirm.findViewById(2131362671)).setText(msg);
        ((Button) FlagStore.colorAndFind((TextView) titleDialogConfirm.findViewById(2131362671), title2, titleDialogConfirm, 2131362670)).setTextColor(btn);
        ((Button) titleDialogConfirm.findViewById(2131362668)).setTextColor(btn);
        // Codes 0 and 1 mark this variant's first and second button.
        titleDialogConfirm.findViewById(2131362670).setOnClickListener(new DialogClickListener(this, key, 0));
        titleDialogConfirm.findViewById(2131362668).setOnClickListener(new DialogClickListener(this, key, 1));
        AlertDialog ad = (AlertDialog) this.holder;
        if (ad != null) {
            ad.cancel();
        }
        this.holder = new AlertDialog.Builder(context).setView(titleDialogConfirm).create();
    }

    /**
     * Kind 0 only. Records an ItemHolderInfo for a ViewHolder in the node's last field and marks
     * it with bit 8.
     */
    public final void addCallback(RecyclerView.ViewHolder preempt, ItemHolderInfo callback) {
        ObjectMap map = (ObjectMap) this.holder;
        // Get-then-put keeps one node per holder; a repeated call overwrites last and sets bit 8
        // again.
        PooledNode callbackInfo = (PooledNode) map.get(preempt);
        if (callbackInfo == null) {
            callbackInfo = PooledNode.obtain();
            map.put(preempt, callbackInfo);
        }
        callbackInfo.last = callback;
        callbackInfo.index |= 8;
    }

    /**
     * Kind 4 only. cancel hides the dialog like dismiss but also runs any cancel listener
     * registered on it.
     */
    public final void dismiss() {
        AlertDialog alertDialog = (AlertDialog) this.holder;
        alertDialog.cancel();
    }

    /**
     * Kind 2 only. The substring and Base64 calls can throw on short or malformed input; the outer
     * catch passes such failures on unchanged.
     */
    public final void applyWallpaperSetting(String data) {
        try {
            // entries follow a fixed-length prefix, separated by commas
            for (String s : (List<String>) StringUtils.split(data.substring(13), new String[]{","})) {
                if (StringUtils.startsWith(s, "wallpaper")) {
                    // Drops the first 10 characters of the entry: the 9 letters of "wallpaper"
                    // plus one separator, leaving the encoded image or "NULL".
                    String substring = s.substring(10);
                    Drawable wallpaper = null;
                    if (!substring.equals("NULL")) {
                        byte[] bitmapBytes = Base64.decode(substring, Base64.DEFAULT);
                        if (bitmapBytes != null) {
                            Context c = Prefs.getApp().getContext();
                            try {
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
                                if (bitmap != null) {
                                    wallpaper = new BitmapDrawable(c.getResources(), bitmap);
                                }
                            } catch (Exception e) {
                                // an undecodable image leaves no wallpaper
                            }
                        }
                    }
                    // Each matching entry overwrites payload, so the last one wins; a later "NULL"
                    // or undecodable entry clears an image set by an earlier one.
                    payload = wallpaper;
                }
            }
            // When data holds no wallpaper entry, payload keeps whatever an earlier call stored,
            // and that drawable is applied again.
            if (((Drawable) payload) != null) {
                WallpaperManager wpm = WallpaperManager.getInstance(Prefs.getApp().getContext());
                BackUpSession session = (BackUpSession) holder;
                // Passes the session's stored size to the wallpaper manager before the bitmap is
                // set.
                wpm.suggestDesiredDimensions(session.wallpaperWidth, session.wallpaperHeight);
                Drawable drawable = (Drawable) payload;
                int intrinsicWidth = drawable.getIntrinsicWidth();
                // A drawable with no intrinsic size reports -1, which would make createBitmap
                // throw; the fallback to 1 gives a 1x1 bitmap instead.
                int width = intrinsicWidth > 0 ? intrinsicWidth : 1;
                int intrinsicHeight = drawable.getIntrinsicHeight();
                int height = intrinsicHeight > 0 ? intrinsicHeight : 1;
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas c2 = new Canvas(bitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(c2);
                // setBitmap declares IOException; it reaches the catch below and leaves through
                // sneakyThrow without a throws clause on this method.
                wpm.setBitmap(bitmap);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Kind 0 only. Returns and clears the ItemHolderInfo selected by flag: 4 reads first, 8 reads
     * last; any other flag reports a failure and returns null.
     */
    public final ItemHolderInfo consumeCallback(RecyclerView.ViewHolder preempt, int flag) {
        ItemHolderInfo cb;
        ObjectMap map = (ObjectMap) this.holder;
        int index = map.indexOfKey(preempt);
        if (index < 0) {
            return null;
        }
        PooledNode callbackInfo = (PooledNode) map.valueAt(index);
        // Returns null when the holder has no node or the requested bit is not set, so a second
        // consume of the same flag yields null.
        if (callbackInfo == null || (callbackInfo.index & flag) == 0) {
            return null;
        }
        callbackInfo.index &= ~flag;
        if (flag == 4) {
            cb = callbackInfo.first;
        } else if (flag != 8) {
            Errors.fail("Must provide flag PRE or POST");
            return null;
        } else {
            cb = callbackInfo.last;
        }
        // Once neither bit 4 nor bit 8 remains (12 is 4 | 8), the node leaves the map and returns
        // to the pool, dropping any bit 1 still set. Example: index 12, consume 8 leaves 4 and
        // keeps the node; consume 4 leaves 0 and recycles it.
        if ((callbackInfo.index & 12) == 0) {
            map.removeAt(index);
            callbackInfo.index = 0;
            callbackInfo.first = null;
            callbackInfo.last = null;
            PooledNode.pool.release(callbackInfo);
        }
        return cb;
    }

    /**
     * Kind 0 only. Drops every trace of a ViewHolder from both the SparseSet and the ObjectMap.
     */
    public final void removeAction(RecyclerView.ViewHolder preempt) {
        // Scans from the highest index down and stops at the first slot holding this exact holder,
        // so at most one SparseSet entry is marked.
        for (int i = ((SparseSet) payload).size() - 1; i >= 0; i--) {
            if (preempt == ((SparseSet) payload).valueAt(i)) {
                Object[] objArr = ((SparseSet) payload).values;
                Object deleted = SparseSet.DELETED;
                if (objArr[i] != deleted) {
                    objArr[i] = deleted;
                    ((SparseSet) payload).garbage = true;
                }
                break;
            }
        }
        PooledNode callbackInfo = (PooledNode) ((ObjectMap) holder).remove(preempt);
        if (callbackInfo != null) {
            // Fields are cleared before release so a pooled node holds no ViewHolder info while it
            // waits for reuse.
            callbackInfo.index = 0;
            callbackInfo.first = null;
            callbackInfo.last = null;
            PooledNode.pool.release(callbackInfo);
        }
    }

    /**
     * Clears only bit 1 (-2 is ~1). The node stays in the map even when its index becomes 0.
     */
    public final void cancelPendingFlag(RecyclerView.ViewHolder preempt) {
        PooledNode callbackInfo = (PooledNode) ((ObjectMap) holder).get(preempt);
        if (callbackInfo != null) {
            callbackInfo.index &= -2;
        }
    }

    /**
     * Kind 4 only; displays the dialog built by the constructor.
     */
    public final void show() {
        AlertDialog alertDialog = (AlertDialog) this.holder;
        alertDialog.show();
    }

    /**
     * Kind-specific: holder must be a BottomSheetInsets and payload an InitialPadding, and the
     * view's layout params must be MarginLayoutParams or the cast fails. The top system-bar inset
     * is always stored in the behavior, while padding and margins change only where the behavior's
     * matching flags are set.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        BottomSheetInsets confirmDialog = (BottomSheetInsets) holder;
        InitialPadding initialPadding = (InitialPadding) payload;
        boolean isRtl = v.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        EdgeInsets systemBarsInsets = insets.impl.getInsets(519);
        EdgeInsets gestureInsets = insets.impl.getInsets(32);
        SheetBehavior behavior = confirmDialog.behavior;
        behavior.insetTop = systemBarsInsets.top;
        int bottomPadding = v.getPaddingBottom();
        int leftPadding = v.getPaddingLeft();
        int rightPadding = v.getPaddingRight();
        // Bottom padding becomes initial padding plus the bottom inset; without the flag the
        // view's current bottom padding is kept.
        if (behavior.paddingBottomSystemWindowInsets) {
            int insetBottom = insets.bottom();
            behavior.insetBottom = insetBottom;
            bottomPadding = insetBottom + initialPadding.bottom;
        }
        int systemBarsInsetsLeft = systemBarsInsets.left;
        // In RTL the initial end padding sits on the left. Example: RTL, start 16, end 8, left
        // inset 24 gives left padding 8 + 24 = 32.
        if (behavior.paddingLeftSystemWindowInsets) {
            leftPadding = (isRtl ? initialPadding.end : initialPadding.start) + systemBarsInsetsLeft;
        }
        if (behavior.paddingRightSystemWindowInsets) {
            rightPadding = (isRtl ? initialPadding.start : initialPadding.end) + systemBarsInsets.right;
        }
        // Each margin is written only when it differs, and setLayoutParams runs at most once, so
        // unchanged insets do not reset the layout params.
        boolean isMarginChanged = false;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        if (behavior.marginLeftSystemWindowInsets && layoutParams.leftMargin != systemBarsInsetsLeft) {
            layoutParams.leftMargin = systemBarsInsetsLeft;
            isMarginChanged = true;
        }
        int systemBarsInsetsRight = systemBarsInsets.right;
        if (behavior.marginRightSystemWindowInsets && layoutParams.rightMargin != systemBarsInsetsRight) {
            layoutParams.rightMargin = systemBarsInsetsRight;
            isMarginChanged = true;
        }
        int systemBarsInsetsTop = systemBarsInsets.top;
        if (behavior.marginTopSystemWindowInsets && layoutParams.topMargin != systemBarsInsetsTop) {
            layoutParams.topMargin = systemBarsInsetsTop;
            isMarginChanged = true;
        }
        if (isMarginChanged) {
            v.setLayoutParams(layoutParams);
        }
        // Top padding keeps its current value; the top inset is stored in behavior.insetTop
        // instead.
        v.setPadding(leftPadding, v.getPaddingTop(), rightPadding, bottomPadding);
        if (confirmDialog.handleGestureInsets) {
            behavior.gestureInsetBottom = gestureInsets.bottom;
        }
        // Peek height is recomputed only when the bottom inset or gesture inset may have changed.
        if (behavior.paddingBottomSystemWindowInsets || confirmDialog.handleGestureInsets) {
            behavior.updatePeekHeight();
        }
        // The same insets object is returned as received.
        return insets;
    }

    @Override
    public final String toString() {
        // Only kind 3 has a custom form, printing holder as lower and payload as upper; other
        // kinds use Object's default.
        switch (kind) {
            case 3:
                return "Bounds{lower=" + ((EdgeInsets) holder) + " upper=" + ((EdgeInsets) payload) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Kind 0 starts with an empty ObjectMap and SparseSet, ready for addCallback and removeAction.
     */
    public ConfirmTask() {
        kind = 0;
        holder = new ObjectMap(0);
        payload = new SparseSet();
    }

    // rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(th) so the compiler
        // treats that path as ending, though the method never returns.
        throw (T) thrown;
    }
}
