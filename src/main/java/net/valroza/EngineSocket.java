/*
 * Adds one static counter shared by every engine socket, used to number their heartbeat threads.
 */
package net.valroza;

import io.socket.engineio.client.Socket;

import java.util.concurrent.atomic.AtomicInteger;

/** The engine.io client socket, with the counter that numbers its heartbeat threads. */
public class EngineSocket extends Socket {
    public static final AtomicInteger threadCounter = new AtomicInteger();
}
