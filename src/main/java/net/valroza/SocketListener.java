package net.valroza;

import io.socket.emitter.Emitter;

/** The probe's error listener (CloseNotifier reports transport/socket closes to it). */
public interface SocketListener extends Emitter.Listener {
}
