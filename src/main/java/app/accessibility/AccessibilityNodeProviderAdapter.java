package app.accessibility;

import app.provider.NodeProviderCallbacks;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * Adapts the platform provider to NodeProviderCallbacks. Nodes are wrapped in
 * AccessibilityNodeInfoCompat going in and unwrapped to .info coming out.
 */
public final class AccessibilityNodeProviderAdapter extends AccessibilityNodeProvider {
    public final NodeProviderCallbacks delegate;

    public AccessibilityNodeProviderAdapter(NodeProviderCallbacks nodeProviderCallbacks) {
        this.delegate = nodeProviderCallbacks;
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        this.delegate.addExtraData(i, new AccessibilityNodeInfoCompat(accessibilityNodeInfo), str, bundle);
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        AccessibilityNodeInfoCompat accessibilityNodeInfoCompatCreateNodeInfo = this.delegate.createNodeInfo(i);
        // A null from the delegate means no node for this id, and it is passed on to the platform
        // as null.
        if (accessibilityNodeInfoCompatCreateNodeInfo == null) {
            return null;
        }
        return accessibilityNodeInfoCompatCreateNodeInfo.info;
    }

    @Override
    public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String str, int i) {
        NodeProviderCallbacks nodeProviderCallbacks = this.delegate;
        // This only fails fast if the delegate is null. The text search itself always returns
        // null.
        nodeProviderCallbacks.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int i) {
        AccessibilityNodeInfoCompat accessibilityNodeInfoCompatFindFocus = this.delegate.findFocus(i);
        if (accessibilityNodeInfoCompatFindFocus == null) {
            return null;
        }
        return accessibilityNodeInfoCompatFindFocus.info;
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        return this.delegate.performAction(i, i2, bundle);
    }
}
