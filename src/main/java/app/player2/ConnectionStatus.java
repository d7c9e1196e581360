package app.player2;

/**
 * Outcome of a connection check; VALID is the only non-error value.
 */
public enum ConnectionStatus {
    VALID,
    SERVER_ERROR,
    CONNECTION_ERROR
}
