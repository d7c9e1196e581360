package app.player;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.b0_2;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.core.view.V_2;
import androidx.core.view.W_2;
import androidx.core.view.X_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import app.home.LifecycleDispatcher;
import app.player2.ImmersiveFocusListener;

import java.util.List;

import m.Y_2;
import m.a0_2;
import m.c0_2;

/**
 * Cleanup for disposable effects. The index selects the teardown and fixes the types of subject
 * and argument. A mismatched pair fails with ClassCastException.
 */
public final class PlayerDisposable implements DisposableEffectResult {
    public final int index;
    public final Object subject;
    public final Object argument;

    public PlayerDisposable(int i, Object obj, Object obj2) {
        this.index = i;
        this.subject = obj;
        this.argument = obj2;
    }

    @Override
    public final void a() {
        int i = this.index;
        Object r2 = this.subject;

        switch (i) {
            case 0:
                ((ExoPlayer) r2).removeListener((PlayerListener) this.argument);
                return;

            case 1:
                ((LifecycleOwner) r2).a().l((LifecycleDispatcher) this.argument);
                return;

            case 2:
                ((LifecycleOwner) r2).a().l((LifecycleDispatcher) this.argument);
                return;

            case 3:
                // Restore the system bars and stop keeping the screen on
                Window window = (Window) r2;

                window.clearFlags(128);
                View decorView = window.getDecorView();
                A3.q_2 decorViewHost = new A3.q_2(decorView);

                // The controller class is chosen by API level: one for 35 and up, one for 30 to
                // 34, and one below 30.
                int sdkInt = Build.VERSION.SDK_INT;
                (sdkInt >= 35 ? new X_2(decorViewHost, window) : sdkInt >= 30 ? new W_2(decorViewHost, window) : new V_2(decorViewHost, window)).F();

                a.a_2.B(window, true);
                window.getDecorView().setSystemUiVisibility(0);
                // Only the exact listener instance that was added is removed. Passing another
                // instance leaves the focus listener on the decor view.
                window.getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener((ImmersiveFocusListener) this.argument);
                return;

            case 4:

                b0_2 insetsHolder = (b0_2) r2;

                View view = (View) this.argument;
                // s counts the current users. Listeners are detached only when the last one
                // disposes. With two users, the first dispose takes s from 2 to 1 and does nothing
                // else.
                int i2 = insetsHolder.s - 1;
                insetsHolder.s = i2;

                if (i2 == 0) {
                    int ignored = androidx.core.view.q_2.a;
                    androidx.core.view.k_2.c(view, null);
                    androidx.core.view.q_2.b(view, null);
                    view.removeOnAttachStateChangeListener(insetsHolder.t);
                }

                return;

            case 5:
                ((Context) r2).getApplicationContext().unregisterComponentCallbacks((androidx.compose.ui.platform.O_2) this.argument);
                return;

            case 6:
                ((Context) r2).getApplicationContext().unregisterComponentCallbacks((androidx.compose.ui.platform.P_2) this.argument);
                return;

            case 7:

                e.b_2 registration = (e.b_2) r2;

                d.e_2 callbacks = (d.e_2) this.argument;
                // a takes precedence when both a and b are set. If neither is set,
                // IllegalStateException is thrown.
                if (registration.a != null) {
                    callbacks.b.e();
                } else {
                    if (registration.b == null) {
                        throw new IllegalStateException("Unreachable");
                    }
                    callbacks.a.d();
                }
                return;

            case 8:
                ((k1.j_2) r2).k.l((l1.k_2) this.argument); return;

            case 9:

                // Uses the list the state holds at dispose time, not the list from when the effect
                // started. An empty list does nothing.
                for (k1.j_2 entry : (List<k1.j_2>) ((State) r2).getValue()) {
                    ((l1.i_2) this.argument).b().b(entry);
                }
                return;

            case 10:

                m.E host = (m.E) r2;

                m.B b = (m.B) this.argument;

                host.a.j(b);   return;

            case 11:

                c0_2 owner = (c0_2) r2;

                c0_2 rect = (c0_2) this.argument;

                owner.j.remove(rect);
                return;

            case 12:

                c0_2 owner2 = (c0_2) r2;

                m.X_2 current = (m.X_2) ((Y_2) this.argument).b.getValue();
                // With no current value there is no entry to remove.
                if (current != null) {
                    a0_2 entry2 = current.d;
                    owner2.i.remove(entry2);
                }
                return;

            case 13: ((c0_2) r2).i.remove((a0_2) this.argument);return;

            // Unlike the other cases, this adds the argument to f.
            case 14: ((t.F_2) r2).f .add(this.argument); return;

            default:

                MutableState mutableState = (MutableState) r2;

                // If an interaction is stored, a q.k_2 wrapping it is sent to the source before
                // the state is cleared. A null source only clears the state.
                q.l_2 pressInteraction = (q.l_2) mutableState.getValue();
                if (pressInteraction != null) {
                    q.k_2 endInteraction = new q.k_2(pressInteraction);
                    MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.argument;
                    if (mutableInteractionSource != null) {
                        mutableInteractionSource.b(endInteraction);
                    }
                    mutableState.setValue(null);
                    return;
                }
                return;
        }
    }
}
