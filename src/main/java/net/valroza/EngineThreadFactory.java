/*
 * Creates threads for three uses chosen by mode: named daemon heartbeat threads, plain threads, or
 * an EventThread.
 */
package net.valroza;

import java.util.concurrent.ThreadFactory;

public final class EngineThreadFactory implements ThreadFactory {
    public final int mode;

    public EngineThreadFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (this.mode) {
            case 0:
                // The static counter in EngineSocket keeps heartbeat names unique across all
                // factory instances.
                Thread thread = new Thread(r, "engine.io-client.heartbeat-" + EngineSocket.threadCounter.getAndIncrement());
                thread.setDaemon(true);
                return thread;
            case 1:
                return new Thread(r);
            default:
                // Each call replaces the static EventThread.f with the newest thread. Its daemon
                // status copies the calling thread's.
                d3.EventThread.f = new d3.EventThread(r);
                d3.EventThread.f.setName("EventThread");
                d3.EventThread.f.setDaemon(Thread.currentThread().isDaemon());
                return d3.EventThread.f;
        }
    }
}
