/*
 * Lets a transport's close be queued and run later as a Runnable; run always closes the held
 * transport, whatever value kind holds.
 */
package net.valroza;

import io.socket.engineio.client.Transport;

/** Deferred transport work run on the event thread; kind 1 closes the probed transport. */
public final class TransportCloseTask implements Runnable {
    public final Transport transport;
    public final int kind;

    public TransportCloseTask(Transport transport, int kind) {
        this.transport = transport;
        this.kind = kind;
    }

    @Override
    public void run() {
        transport.close();
    }
}
