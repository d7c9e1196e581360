/*
 * Adapts a NodeProviderCallbacks object to the platform AccessibilityNodeProvider, so the
 * framework can query and act on virtual views. Incoming platform nodes are wrapped in
 * AccessibilityNodeInfoCompat before they reach the delegate, and compat nodes that come back are
 * unwrapped to their info field.
 */
package app.accessibility;

import app.provider.NodeProviderCallbacks;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public final class AccessibilityNodeProviderAdapter extends AccessibilityNodeProvider {
    public final NodeProviderCallbacks delegate;

    public AccessibilityNodeProviderAdapter(NodeProviderCallbacks nodeProviderCallbacks) {
        this.delegate = nodeProviderCallbacks;
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo accessibilityNodeInfo, String extraDataKey, Bundle arguments) {
        this.delegate.addExtraData(virtualViewId, new AccessibilityNodeInfoCompat(accessibilityNodeInfo), extraDataKey, arguments);
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // A null from the delegate means there is no node for this id; it is passed to the
        // framework as null rather than dereferenced.
        AccessibilityNodeInfoCompat node = this.delegate.createNodeInfo(virtualViewId);
        if (node == null) {
            return null;
        }
        return node.info;
    }

    @Override
    public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String str, int i) {
        NodeProviderCallbacks nodeProviderCallbacks = this.delegate;
        nodeProviderCallbacks.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        // Unwraps the result the same way as createAccessibilityNodeInfo: the delegate returns a
        // compat node or null for the given focus type.
        AccessibilityNodeInfoCompat accessibilityNodeInfoCompatFindFocus = this.delegate.findFocus(focus);
        if (accessibilityNodeInfoCompatFindFocus == null) {
            return null;
        }
        return accessibilityNodeInfoCompatFindFocus.info;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // Action ids and arguments go to the delegate unchanged, and its boolean tells the
        // framework whether the action was performed.
        return this.delegate.performAction(virtualViewId, action, arguments);
    }
}
