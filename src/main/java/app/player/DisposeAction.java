package app.player;

import app.player2.MediaPlayerHolder;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.u0_2;

import m.c0_2;

/**
 * Cleanup run when an effect leaves composition. The index picks the cleanup and fixes the type
 * target must have. A mismatched pair throws ClassCastException.
 */
public final class DisposeAction implements DisposableEffectResult {
    public final int index;
    public final Object target;

    public DisposeAction(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void a() {
        int i = this.index;
        Object obj = this.target;

        switch (i) {
            case 0:
                // An empty state means no holder was created, so nothing is released.
                MediaPlayerHolder mediaPlayerHolder = (MediaPlayerHolder) ((MutableState) obj).getValue();
                if (mediaPlayerHolder != null) {
                    mediaPlayerHolder.release();
                    return;
                } else {
                    return;
                }

            case 1:
                Q0.D d = (Q0.D) obj;

                d.dismiss();
                d.k.c();
                return;

            case 2:
                Q0.F_2 popup = (Q0.F_2) obj;

                popup.c();
                popup.getClass();

                androidx.lifecycle.B.m(popup, null);
                // removeViewImmediate takes the popup view out synchronously during disposal.
                popup.q.removeViewImmediate(popup);
                return;

            case 3:
                ((u0_2) obj).e.invoke();
                return;

            case 4:
                ((c0_2) obj).i();
                return;

            case 5:
                ((t.p_2) obj).d = null;
                return;

            case 6:
                ((t.x_2) obj).d = null;
                return;

            case 7:
                t.u_2 holder = (t.u_2) obj;

                int count = holder.d.e();
                // The count is read once before the loop, so release runs exactly that many times
                // even if the count changes.
                for (int i2 = 0; i2 < count; i2++) {
                    holder.release();
                }
                return;

            default:
                ((androidx.compose.foundation.text.selection.O_2) obj).k();
        }
    }
}
