package app.accessibility;

import android.app.Notification;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wrappers for the newest AccessibilityNodeInfo fields and one notification builder call.
 */
public abstract class AccessibilityNodeFieldHelper {
    public static int getChecked(AccessibilityNodeInfo accessibilityNodeInfo) {
        // The checked state is an int rather than a boolean, so it can report more than two
        // states.
        return accessibilityNodeInfo.getChecked();
    }

    public static int getExpandedState(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getExpandedState();
    }

    public static CharSequence getSupplementalDescription(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getSupplementalDescription();
    }

    public static boolean isFieldRequired(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isFieldRequired();
    }

    public static void clearShortCriticalText(Notification.Builder builder) {
        // Passing null clears any short critical text already set on the builder.
        builder.setShortCriticalText(null);
    }
}
