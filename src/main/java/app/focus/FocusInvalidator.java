package app.focus;

import j.I_2;
import j.Q_2;

public final class FocusInvalidator {
    public final FocusController owner;
    public final androidx.compose.ui.platform.x_2 platformOwner;
    public final I_2 staleModifiers;
    public final I_2 staleNodes;
    public boolean invalidationScheduled;

    public FocusInvalidator(FocusController owner, androidx.compose.ui.platform.x_2 platformOwner) {
        this.owner = owner;
        this.platformOwner = platformOwner;
        // touches Q_2 so its static state is set up before the sets are created
        int emptyMarker = Q_2.a;
        this.staleModifiers = new I_2();
        this.staleNodes = new I_2();
    }

    /**
     * Posts the invalidateNodes reference to platformOwner.w only while invalidationScheduled is
     * false. This class never clears the flag, so later calls do nothing until something outside
     * resets it.
     */
    public final void scheduleInvalidation() {
        if (!invalidationScheduled) {
            InvalidateNodesReference reference = new InvalidateNodesReference(0, this, FocusInvalidator.class, "invalidateNodes", "invalidateNodes()V", 0, 0, 0);
            platformOwner.w(reference);
            invalidationScheduled = true;
        }
    }
}
