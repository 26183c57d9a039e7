/*
 * Wraps a platform AccessibilityNodeInfo in the compat type and also keeps it in a public final
 * field, so callers can reach the platform node directly.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * An AccessibilityNodeInfoCompat that keeps its platform node in info.
 */
public final class NodeInfoCompat extends AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo info;

    public NodeInfoCompat(AccessibilityNodeInfo info) {
        super(info);
        this.info = info;
    }
}
