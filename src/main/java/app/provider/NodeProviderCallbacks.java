/*
 * Declares the four virtual-view operations an accessibility node provider hands to its
 * implementer: building a node, finding focus, performing an action and filling extra data on a
 * node.
 */
package app.provider;

import android.os.Bundle;

import app.accessibility.AccessibilityNodeInfoCompat;

/** The virtual-view calls an accessibility node provider forwards (AccessibilityNodeProviderAdapter). */
public interface NodeProviderCallbacks {
    void addExtraData(int virtualViewId, AccessibilityNodeInfoCompat info, String extraDataKey, Bundle arguments);

    AccessibilityNodeInfoCompat createNodeInfo(int virtualViewId);

    AccessibilityNodeInfoCompat findFocus(int focus);

    boolean performAction(int virtualViewId, int action, Bundle arguments);
}
