/*
 * Exposes parts of a chip as virtual accessibility nodes and delegates node data and focus state
 * to a ChipHelper. Node info is copied from the helper's info for each id. findFocus reads the
 * helper's accessibility or keyboard focus id. performAction changes the helper's focusedId,
 * redraws the host view and sends accessibility events. Integer.MIN_VALUE stands for no focused
 * virtual view throughout, and actions on id -1 go to the host view itself.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.WeakHashMap;

public final class ChipAccessHelper extends androidx.core.view.accessibility.AccessibilityNodeProviderCompat {

    public final ChipHelper host;

    public ChipAccessHelper(ChipHelper host) {
        super();
        this.host = host;
    }

    @Override
    public final NodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        // AccessibilityNodeInfo.obtain returns a copy, so the caller can change the result without
        // touching the info the helper stores.
        AccessibilityNodeInfo nodeInfo = AccessibilityNodeInfo.obtain(host.getVirtualView(virtualViewId).info);
        return new NodeInfoCompat(nodeInfo);
    }

    @Override
    public final NodeInfoCompat findFocus(int focusType) {
        ChipHelper helper = this.host;
        // Focus type 2 is accessibility focus; any other type reads the keyboard focus id instead.
        int focusedVirtualView = focusType == 2 ? helper.focusedId : helper.keyboardFocusedId;
        if (focusedVirtualView == Integer.MIN_VALUE) {
            return null;
        }
        return this.createAccessibilityNodeInfo(focusedVirtualView);
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        boolean z = false;
        ChipHelper hostP = this.host;
        View host = hostP.hostView;
        // Id -1 means the host view itself, so such actions go to the real View's accessibility
        // handling.
        if (virtualViewId != -1) {
            switch (action) {
                // Action codes are the platform's: 1 focus, 2 clear focus, 64 accessibility focus,
                // 128 clear accessibility focus, 16 click. Any other code returns false.
                case 1:
                    return hostP.focusVirtualView(virtualViewId);
                case 2:
                    return hostP.clearFocusVirtualView(virtualViewId);
                case 64: {
                    AccessibilityManager am = hostP.accessibilityManager;
                    // Accessibility focus is granted only while touch exploration is on; otherwise
                    // the action reports false.
                    if (am.isEnabled() && am.isTouchExplorationEnabled()) {
                        int f1 = hostP.focusedId;
                        // Only one node may hold focus. A different focused node is cleared first
                        // and gets a focus-cleared event (65536), then the new node gets a focused
                        // event (32768). If the node already holds focus, the result is false.
                        if (f1 != virtualViewId) {
                            if (f1 != Integer.MIN_VALUE) {
                                hostP.focusedId = Integer.MIN_VALUE;
                                host.invalidate();
                                hostP.sendEventForVirtualView(f1, 65536);
                            }
                            hostP.focusedId = virtualViewId;
                            host.invalidate();
                            hostP.sendEventForVirtualView(virtualViewId, 32768);
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                case 128: {
                    int f2 = hostP.focusedId;
                    // Clears only when this node is the focused one; any other id leaves the state
                    // as it is and returns false.
                    if (f2 == virtualViewId) {
                        hostP.focusedId = Integer.MIN_VALUE;
                        host.invalidate();
                        hostP.sendEventForVirtualView(virtualViewId, 65536);
                        return true;
                    }
                    return false;
                }
                case 16: {
                    // Virtual id 0 is the chip body and 1 its close icon; for any other id the
                    // click reports false.
                    if (virtualViewId == 0) {
                        return hostP.chip.performClick();
                    }
                    if (virtualViewId == 1) {
                        Chip chipP = hostP.chip;
                        z = chipP.performCloseIconClick();
                    }
                    return z;
                }
                default:
                    return false;
            }
        }
        return host.performAccessibilityAction(action, arguments);
    }
}
