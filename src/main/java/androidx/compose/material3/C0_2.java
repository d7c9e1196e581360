/*
 * Calls Material3 SnackbarHost from Java with the caller's composer and change flags.
 */
package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/** Material3 composables called from plain code. */
public final class C0_2 {
    private C0_2() {
    }

    /** SnackbarHost(hostState, modifier, snackbar). */
    public static void f(SnackbarHostState hostState, Modifier modifier, Function3 snackbar, Composer composer, int changed) {
        // The trailing 0 is SnackbarHost's defaults mask, so every argument passed here is used as
        // given.
        SnackbarHostKt.SnackbarHost(hostState, modifier, snackbar, composer, changed, 0);
    }
}
