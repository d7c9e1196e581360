package app.player2;

import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * Hides the system bars again each time the window regains focus; losing focus changes nothing.
 */
public final class ImmersiveFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final A3.q_2 $this_enableImmersiveMode;
    public final Window $window;

    public ImmersiveFocusListener(A3.q_2 insetsController, Window window) {
        this.$this_enableImmersiveMode = insetsController;
        this.$window = window;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Reapplied on every focus gain because the flags may be cleared while focus is away.
        if (hasFocus) {
            ((android.support.v4.media.session.b_2) this.$this_enableImmersiveMode.e).u();
            // Sticky immersive fullscreen with hidden navigation
            this.$window.getDecorView().setSystemUiVisibility(5894);
        }
    }
}
