/*
 * Forwards a close event to a SocketListener with a fixed reason string and ignores whatever
 * arguments the emitter passed.
 */
package net.valroza;

import io.socket.emitter.Emitter;

public final class CloseNotifier implements Emitter.Listener {
    public final int mode;
    public final SocketListener delegate;

    public CloseNotifier(SocketListener listener, int mode) {
        this.mode = mode;
        this.delegate = listener;
    }

    @Override
    public final void call(Object... args) {
        // Mode 0 reports "transport closed"; every other mode value reports "socket closed".
        switch (this.mode) {
            case 0:
                Object[] arr = new Object[]{"transport closed"};
                delegate.call(arr);
                break;
            default:
                Object[] arr2 = new Object[]{"socket closed"};
                delegate.call(arr2);
                break;
        }
    }
}
