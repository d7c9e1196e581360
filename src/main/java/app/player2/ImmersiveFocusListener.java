/*
 * Window focus listener that re-applies immersive mode each time the window regains focus. It
 * hides the system bars through the insets controller and also sets the decor view's older
 * flag-based system UI visibility. Losing focus does nothing.
 */
package app.player2;

import android.view.ViewTreeObserver;
import android.view.Window;

public final class ImmersiveFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final androidx.core.view.WindowInsetsControllerCompat $this_enableImmersiveMode;
    public final Window $window;

    public ImmersiveFocusListener(androidx.core.view.WindowInsetsControllerCompat insetsController, Window window) {
        this.$this_enableImmersiveMode = insetsController;
        this.$window = window;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            this.$this_enableImmersiveMode.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars());
            // Sticky immersive fullscreen with hidden navigation
            this.$window.getDecorView().setSystemUiVisibility(5894);
        }
    }
}
