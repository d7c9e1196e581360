/*
 * Wraps an Emitter.Listener so it handles only the first emission of one event on one emitter.
 */
package app.socket;


import io.socket.emitter.Emitter;

public final class SocketOnceListener implements Emitter.Listener {
    public final Emitter.Listener listener;
    public final String realEvent;
    public final Emitter socket;

    public SocketOnceListener(Emitter socketEmitter, String str, Emitter.Listener listener) {
        this.socket = socketEmitter;
        this.realEvent = str;
        this.listener = listener;
    }

    @Override
    public final void call(Object... args) {
        // Because the wrapper unregisters before forwarding, an emission of the same event from
        // inside the listener no longer reaches this wrapper.
        this.socket.off(this.realEvent, this);
        this.listener.call(args);
    }
}
