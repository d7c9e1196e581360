/*
 * Puts the compat library's action-name lookup behind a static call that other packages can reach.
 */
package androidx.core.view.accessibility;

/** AccessibilityNodeInfoCompat's symbolic action names (ACTION_CLICK, ..., ACTION_UNKNOWN). */
public final class ActionNames {
    private ActionNames() {
    }

    public static String of(int action) {
        return AccessibilityNodeInfoCompat.getActionSymbolicName(action);
    }
}
