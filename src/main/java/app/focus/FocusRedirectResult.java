/*
 * Lists four redirect outcomes; the enum holds no data or logic.
 */
package app.focus;

public enum FocusRedirectResult {
    None,
    Cancelled,
    Redirected,
    RedirectCancelled
}
