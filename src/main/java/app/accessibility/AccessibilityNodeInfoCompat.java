/*
 * Wraps a platform AccessibilityNodeInfo in a final field. Action-name lookups are forwarded to
 * ActionNames.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/** A platform accessibility node as the provider adapter hands it around. */
public final class AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo info;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }

    /** The ACTION_* name of an action id (androidx.core's actionToString). */
    public static String actionToString(int action) {
        // The action id goes to the compat library unchanged, and its symbolic name is returned as
        // is.
        return androidx.core.view.accessibility.ActionNames.of(action);
    }
}
