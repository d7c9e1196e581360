/*
 * Two values that mark a view appearing or disappearing.
 */
package app.platform;

public enum ViewVisibilityEvent {
    VIEW_APPEAR,
    VIEW_DISAPPEAR,
    ;

    ViewVisibilityEvent() {
    }
}
