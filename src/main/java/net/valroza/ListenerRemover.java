/*
 * Runnable that unhooks a set of listeners in one step. Because transports is an array, code can
 * replace its first element after construction and the newest transport is the one detached.
 */
package net.valroza;

import U2.UpgradeHandler;

import io.socket.engineio.client.Transport;

/**
 * Detaches three listeners from the transport in transports[0] and two from the engine socket.
 * transports[0] is read when run executes, not at construction. The stored instances must be the
 * ones that were registered.
 */
public final class ListenerRemover implements Runnable {
    public final OpenListener openListener;
    public final SocketListener errorListener;
    public final CloseNotifier closeListener;
    public final EngineSocket transport;
    public final CloseNotifier transportCloseListener;
    public final Transport[] transports;
    public final UpgradeHandler upgradeListener;

    public ListenerRemover(Transport[] transports, OpenListener openListener, SocketListener errorListener, CloseNotifier closeListener, EngineSocket transport, CloseNotifier transportCloseListener, UpgradeHandler upgradeListener) {
        this.transports = transports;
        this.openListener = openListener;
        this.errorListener = errorListener;
        this.closeListener = closeListener;
        this.transport = transport;
        this.transportCloseListener = transportCloseListener;
        this.upgradeListener = upgradeListener;
    }

    @Override
    public final void run() {
        // off removes only the listener passed for that event name, and any other listeners on
        // "open", "error" or "close" stay attached.
        transports[0].off("open", openListener);
        transports[0].off("error", errorListener);
        transports[0].off("close", closeListener);
        // The field named transport holds the engine socket, not a Transport.
        transport.off("close", transportCloseListener);
        transport.off("upgrading", upgradeListener);
    }
}
