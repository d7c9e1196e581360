/*
 * Wraps three Compose runtime calls for Java code that emits layout nodes by hand; all are
 * stateless and run on the caller's composer during composition.
 */
package I;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

/** The runtime calls an inlined layout node makes. */
public final class y_2 {
    private y_2() {
    }

    /** invalidApplier(): the composer's applier is not the UI node applier. */
    public static void l() {
        ComposablesKt.invalidApplier();
    }

    /** Updater.set(value, setter): applied to the current node when new or changed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void r(Composer composer, Object value, Function2 setter) {
        // While inserting, the value is always stored and applied. Afterwards only a value unequal
        // to the remembered one is, so passing an equal value again skips the setter.
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /** updateChangedFlags(flags) of a restart lambda. */
    public static int u(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
