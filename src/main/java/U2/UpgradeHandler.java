package U2;

import io.socket.emitter.Emitter;

/** The probe's listener for the socket's "upgrading" event. */
public interface UpgradeHandler extends Emitter.Listener {
}
