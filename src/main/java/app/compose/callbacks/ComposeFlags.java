/*
 * Static Java entry points for three runtime calls: restart flags, a new snapshot state and a
 * composition-local provider.
 */
package app.compose.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function2;

/** Compose runtime calls the composables make, each handing on to the runtime. */
public final class ComposeFlags {
    private ComposeFlags() {
    }

    /** Flags a restarted composable passes on: RecomposeScopeImpl's updateChangedFlags. */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** mutableStateOf(value) with the default structural-equality policy. */
    public static <T> MutableState<T> newState(T value) {
        // With structural equality, setting a value equal to the current one by equals changes
        // nothing and triggers no recomposition.
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** CompositionLocalProvider(value) { content() }. */
    public static void provideCompositionLocal(ProvidedValue<?> value, Function2 content, Composer composer, int changed) {
        // content must be a composable body taking (Composer, Int); reads of the local inside it
        // see value.
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }
}
