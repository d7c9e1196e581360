/*
 * Stores a Profile, an enabled flag and two callbacks. On each invoke, it passes them with the
 * caller's Composer to ProfileScreenKt2.ManagedProfileCard.
 */
package app.profile.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.velnovex.zalvolia.data.model.Profile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileScreenContent implements Function2 {
    public final Profile profile;
    public final boolean enabled;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    public ProfileScreenContent(Profile profile, boolean enabled, Function0 onConfirm, Function0 onDismiss, int flags) {
        this.profile = profile;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // changed is always updateChangedFlags(1), whatever changedArg holds. changedArg is only
        // cast to Integer, so a null or non-Integer value throws before the card call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ProfileScreenKt2.ManagedProfileCard(profile, enabled, onConfirm, onDismiss, composer, changed);
        return f3.l_2.a;
    }
}
