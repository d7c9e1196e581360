package app.player2;

/**
 * Outcome of a URL check; VALID is the only non-error value.
 */
public enum CheckResult {
    VALID,
    SERVER_ERROR,
    CONNECTION_ERROR
}
