/*
 * Handles engine socket upgrade events in three modes. The modes share mutable state through
 * one-element arrays, so several listener instances see the same listener, transport and flag
 * values. The fields are untyped, and call casts them per mode.
 */
package net.valroza;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

import d3.EventThread;

public final class UpgradeListener implements Emitter.Listener {
    public final int mode;
    public final Object target;
    public final Object data;
    public final Object onDone;

    /**
     * For mode 0, target must be an EngineSocket, data an Emitter.Listener array and onDone an
     * UpgradeStep. For mode 2, target must be a boolean array, onDone a Transport array and data a
     * Runnable array. Otherwise the casts in call fail.
     */
    public UpgradeListener(int mode, Object target, Object onDone, Object[] data) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.onDone = onDone;
    }

    /**
     * Always builds mode 1, pairing a step whose state is checked with a fallback that runs while
     * that state is active.
     */
    public UpgradeListener(UpgradeStep step, com.google.common.util.concurrent.p_2 fallback, UpgradeStep onInactive) {
        this.mode = 1;
        this.data = step;
        this.target = fallback;
        this.onDone = onInactive;
    }

    @Override
    public final void call(Object... args) {
        switch (this.mode) {
            case 0:
                Emitter emitter = (EngineSocket) this.target;
                Emitter.Listener[] listeners = (Emitter.Listener[]) this.data;
                // Detaches listeners[0] from both upgrade and upgradeError before running the
                // step, whichever of the two events fired.
                emitter.off("upgrade", listeners[0]);
                emitter.off("upgradeError", listeners[0]);
                ((UpgradeStep) this.onDone).run();
                break;
            case 1:
                if (((UpgradeStep) this.data).state.active) {
                    ((com.google.common.util.concurrent.p_2) this.target).run();
                } else {
                    ((UpgradeStep) this.onDone).run();
                }
                break;
            default:
                Transport[] transports = (Transport[]) this.onDone;
                boolean[] cleanup = (boolean[]) this.target;
                // cleanup[0] is a shared one-shot flag. The first call runs the stored runnable,
                // passes a TransportCloseTask for t to EventThread.a and clears transports[0]. Later calls
                // do nothing.
                if (!cleanup[0]) {
                    cleanup[0] = true;
                    ((Runnable[]) this.data)[0].run();
                    Transport t = transports[0];
                    t.getClass();
                    EventThread.a(new TransportCloseTask(t, 1));
                    transports[0] = null;
                    break;
                }
                break;
        }
    }
}
