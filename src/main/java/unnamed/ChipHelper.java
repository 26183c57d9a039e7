/*
 * Builds accessibility nodes and events for a chip's virtual views and tracks which one holds
 * keyboard focus. sendEventForVirtualView reuses getVirtualView's description to fill an event.
 * The focus methods keep keyboardFocusedId consistent and send a focus event on every change.
 * focusedId is only read, when a node is marked accessibility-focused.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

/**
 * Stand-in for material's Chip.ChipTouchHelper, which is private.
 * Accessibility state of a chip, which shows two virtual views: 0 is the chip body and 1 its close
 * icon; -1 is the chip itself. Integer.MIN_VALUE in focusedId (accessibility focus) or
 * keyboardFocusedId means no virtual view has that focus.
 */
public final class ChipHelper {
    public final Chip chip;
    public final View hostView;
    public final AccessibilityManager accessibilityManager;
    public int focusedId = Integer.MIN_VALUE;
    public int keyboardFocusedId = Integer.MIN_VALUE;

    public ChipHelper(Chip chip) {
        this.chip = chip;
        this.hostView = chip;
        this.accessibilityManager = (AccessibilityManager) chip.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public NodeInfoCompat getVirtualView(int virtualViewId) {
        AccessibilityNodeInfo node;
        // -1 asks for the chip's own node, filled in by the platform, rather than a virtual child.
        if (virtualViewId == -1) {
            node = AccessibilityNodeInfo.obtain(hostView);
            hostView.onInitializeAccessibilityNodeInfo(node);
        } else {
            node = AccessibilityNodeInfo.obtain();
            // Child 1 is announced as a button with the close icon's description; every other id
            // is announced as a chip with the chip text.
            node.setClassName(virtualViewId == 1 ? "android.widget.Button" : Chip.class.getName());
            node.setPackageName(hostView.getContext().getPackageName());
            node.setParent(hostView);
            // Passing the id makes the node describe a virtual child of hostView rather than the
            // view itself.
            node.setSource(hostView, virtualViewId);
            node.setEnabled(chip.isEnabled());
            node.setFocusable(true);
            node.setClickable(true);
            node.setContentDescription(virtualViewId == 1 ? chip.getCloseIconContentDescription() : chip.getText());
            node.setAccessibilityFocused(focusedId == virtualViewId);
            node.setFocused(keyboardFocusedId == virtualViewId);
        }
        return new NodeInfoCompat(node);
    }

    /**
     * Moves keyboard focus to the virtual view; false when the chip can't take focus or the view
     * has it already.
     */
    public boolean focusVirtualView(int virtualViewId) {
        // Fails if the chip is not focused and cannot gain focus, or if this child already has it,
        // so no duplicate event is sent.
        if ((!hostView.isFocused() && !hostView.requestFocus()) || keyboardFocusedId == virtualViewId) {
            return false;
        }
        // The previous child loses focus first, which sends its own focus event before the new
        // one.
        if (keyboardFocusedId != Integer.MIN_VALUE) {
            clearFocusVirtualView(keyboardFocusedId);
        }
        keyboardFocusedId = virtualViewId;
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    public boolean clearFocusVirtualView(int virtualViewId) {
        if (keyboardFocusedId != virtualViewId) {
            return false;
        }
        keyboardFocusedId = Integer.MIN_VALUE;
        // Clearing sends the same event type as gaining focus.
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /**
     * Sends an accessibility event of the given type for the virtual view; false when accessibility
     * is off or the chip is not in a window.
     */
    public boolean sendEventForVirtualView(int virtualViewId, int eventType) {
        ViewParent parent = hostView.getParent();
        // MIN_VALUE names no virtual view, and a chip without a parent has nowhere to deliver the
        // event.
        if (virtualViewId == Integer.MIN_VALUE || !accessibilityManager.isEnabled() || parent == null) {
            return false;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        if (virtualViewId == -1) {
            hostView.onInitializeAccessibilityEvent(event);
        } else {
            // A fresh node supplies these values, so the event matches what getVirtualView
            // reports.
            AccessibilityNodeInfo node = getVirtualView(virtualViewId).info;
            event.setClassName(node.getClassName());
            event.setPackageName(node.getPackageName());
            event.setContentDescription(node.getContentDescription());
            event.setEnabled(node.isEnabled());
            event.setSource(hostView, virtualViewId);
        }
        return parent.requestSendAccessibilityEvent(hostView, event);
    }
}
