/*
 * Reads four newer AccessibilityNodeInfo properties and clears one Notification.Builder field by
 * reflection. Any lookup or invocation failure becomes an unchecked UnsupportedOperationException.
 */
package app.accessibility;

import android.app.Notification;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityNodeFieldHelper {
    public static int getChecked(AccessibilityNodeInfo accessibilityNodeInfo) {
        // The cast unboxes the reflected result, so this relies on the platform method returning
        // an int; a result of another type throws ClassCastException.
        return (Integer) call(accessibilityNodeInfo, "getChecked");
    }

    public static int getExpandedState(AccessibilityNodeInfo accessibilityNodeInfo) {
        return (Integer) call(accessibilityNodeInfo, "getExpandedState");
    }

    public static CharSequence getSupplementalDescription(AccessibilityNodeInfo accessibilityNodeInfo) {
        return (CharSequence) call(accessibilityNodeInfo, "getSupplementalDescription");
    }

    public static boolean isFieldRequired(AccessibilityNodeInfo accessibilityNodeInfo) {
        return (Boolean) call(accessibilityNodeInfo, "isFieldRequired");
    }

    public static void clearShortCriticalText(Notification.Builder builder) {
        try {
            // The (Object) cast passes null as the single String argument. Without it, null would
            // be taken as the whole varargs array, meaning no arguments, and invoke would reject
            // the call.
            Notification.Builder.class.getMethod("setShortCriticalText", String.class).invoke(builder, (Object) null);
        } catch (ReflectiveOperationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    // These members are Android 16 (API 36) platform calls; the build compiles against API 35,
    // so they are reached by name.
    private static Object call(AccessibilityNodeInfo info, String method) {
        try {
            return AccessibilityNodeInfo.class.getMethod(method).invoke(info);
        } catch (ReflectiveOperationException e) {
            throw new UnsupportedOperationException(e);
        }
    }
}
