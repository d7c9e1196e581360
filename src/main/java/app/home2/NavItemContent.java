/*
 * Wraps one of two composable calls as a two-argument Kotlin function: a rail item for an icon, or
 * splash content. The constructor used fixes kind and what target holds. Later, invoke casts
 * target back according to kind and forwards the stored callbacks and booleans to that call.
 */
package app.home2;

import app.compose.callbacks.ComposeFlags;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.splash.SplashScreen;

public final class NavItemContent implements Function2 {

    public final int kind; // 0 = RailItem, 1 = SplashContent

    public final Object target;
    public final Function0 onClick;
    public final boolean enabled;
    public final boolean selected;

    public NavItemContent(NamedIcon icon,
                          boolean enabled,
                          boolean selected,
                          Function0 onClick,
                          int changed) {
        this.kind = 0;
        this.target = icon;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
    }

    public NavItemContent(Function0 onClick,
                          Function0 onNext,
                          boolean enabled,
                          boolean selected,
                          int changed) {
        this.kind = 1;

        this.onClick = onClick;
        this.target = onNext;
        this.enabled = enabled;
        this.selected = selected;
    }

    @Override
    public Object invoke(Object c, Object flags) {
        // The first argument must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) c;
        // Change flags come from a fixed argument on every call, not from any stored value.
        int changed = ComposeFlags.updateChangedFlags(1);

        switch (kind) {
            case 0:
                NamedIcon icon = (NamedIcon) target;
                HomeScreenKt.RailItem(icon, enabled, selected,
                        onClick, composer, changed);
                break;
            // Any kind other than 0 lands here, but the constructors only ever set 1.
            default: // 1
                SplashScreen.SplashContent(onClick,
                        (Function0) target,
                        enabled, selected, composer, changed);
                break;
        }

        return f3.l_2.a;
    }
}
