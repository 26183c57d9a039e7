/*
 * Exposes package-private RecyclerView and ViewHolder members as static calls, so code outside the
 * package can read and change a holder's flags and pending accessibility importance and can attach
 * or detach child views. The attach and detach calls look up ViewGroup's protected methods by
 * reflection on first use. They cache the Method objects in static fields, so later calls skip the
 * lookup.
 */
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

/**
 * The RecyclerView internals that the copy of recyclerview's ChildHelper in unnamed (InputDialog,
 * kind 4, through unnamed.ChildCallback) works on. They are package-private, so this class sits in
 * the library's package. ViewGroup's attach and detach calls are protected and reached by
 * reflection, as RecyclerView's own child callback reaches them through its accessors.
 */
public final class ChildHelperAccess {
    /**
     * Null until the first attach call; after that it is shared by every RecyclerView, since the
     * method is declared once on ViewGroup.
     */
    private static Method attachMethod;
    private static Method detachMethod;

    private ChildHelperAccess() {
    }

    public static RecyclerView.ViewHolder getChildViewHolder(View child) {
        return RecyclerView.getChildViewHolderInt(child);
    }

    /**
     * A raw int copied in and out with no range check; the caller decides the meaning of the value
     * it stores.
     */
    public static int getPendingImportance(RecyclerView.ViewHolder holder) {
        return holder.mPendingAccessibilityState;
    }

    public static void setPendingImportance(RecyclerView.ViewHolder holder, int importance) {
        holder.mPendingAccessibilityState = importance;
    }

    /** The change is applied by the RecyclerView after its layout pass. */
    public static void queueImportanceChange(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        recyclerView.mPendingAccessibilityImportanceChange.add(holder);
    }

    public static boolean isTmpDetached(RecyclerView.ViewHolder holder) {
        return holder.isTmpDetached();
    }

    public static boolean shouldIgnore(RecyclerView.ViewHolder holder) {
        return holder.shouldIgnore();
    }

    public static void clearTmpDetachFlag(RecyclerView.ViewHolder holder) {
        holder.clearTmpDetachFlag();
    }

    public static void addFlags(RecyclerView.ViewHolder holder, int flags) {
        holder.addFlags(flags);
    }

    public static String exceptionLabel(RecyclerView recyclerView) {
        return recyclerView.exceptionLabel();
    }

    public static void attachViewToParent(RecyclerView recyclerView, View child, int index, ViewGroup.LayoutParams params) {
        try {
            // The lookup runs again only while the field is null; two threads racing here would
            // both look the method up and store equal Method objects.
            if (attachMethod == null) {
                attachMethod = ViewGroup.class.getDeclaredMethod("attachViewToParent", View.class, int.class, ViewGroup.LayoutParams.class);
                attachMethod.setAccessible(true);
            }
            // The RecyclerView is the receiver; setAccessible above lifts the protected check that
            // would otherwise make invoke throw IllegalAccessException.
            attachMethod.invoke(recyclerView, child, index, params);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void detachViewFromParent(RecyclerView recyclerView, int index) {
        try {
            if (detachMethod == null) {
                detachMethod = ViewGroup.class.getDeclaredMethod("detachViewFromParent", int.class);
                detachMethod.setAccessible(true);
            }
            // Same cached-lookup pattern as attach; index is the child's position in the
            // RecyclerView and is passed through unchecked.
            detachMethod.invoke(recyclerView, index);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
