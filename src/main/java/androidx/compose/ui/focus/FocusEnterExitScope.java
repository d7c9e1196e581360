/*
 * Declares the scope interface that a focus enter or exit callback receives.
 */
package androidx.compose.ui.focus;

/**
 * The scope of a focus enter/exit callback (newer Compose UI adds it; this version lacks it):
 * a() is the requested focus direction, b() cancels the focus change.
 */
public interface FocusEnterExitScope {
    int a();

    void b();
}
