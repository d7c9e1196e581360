package net.valroza;

import io.socket.emitter.Emitter;

/** The probe's listener for the transport's "open" event. */
public interface OpenListener extends Emitter.Listener {
}
