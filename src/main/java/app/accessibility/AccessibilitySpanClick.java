/*
 * Stands in for a clickable span. A click performs a stored action on a stored accessibility node
 * and passes the original span's id in the arguments bundle.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilitySpanClick extends ClickableSpan {
    public final AccessibilityNodeInfoCompat mAccessibilityNodeInfoCompat;
    public final int mAction;
    public final int mOriginalClickableSpanId;

    public AccessibilitySpanClick(int i, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat, int i2) {
        this.mOriginalClickableSpanId = i;
        this.mAccessibilityNodeInfoCompat = accessibilityNodeInfoCompat;
        this.mAction = i2;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The id is sent under the key ACCESSIBILITY_CLICKABLE_SPAN_ID, so the handler of the
        // action must read it by that exact name.
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.mOriginalClickableSpanId);
        this.mAccessibilityNodeInfoCompat.info.performAction(this.mAction, bundle);
    }
}
