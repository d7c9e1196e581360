/*
 * Gives Java code static access to LocalLayoutDirection. It also exposes the composable that
 * provides the common composition locals, passing the caller's composer and changed mask straight
 * through.
 */
package androidx.compose.ui.platform;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** Composition locals and the common-locals provider, for Java callers. */
public final class q0_2 {
    /** LocalLayoutDirection. */
    public static final ProvidableCompositionLocal n = CompositionLocalsKt.getLocalLayoutDirection();

    /**
     * The private constructor keeps other code from creating instances of this statics-only
     * holder.
     */
    private q0_2() {
    }

    /** ProvideCommonCompositionLocals(owner, uriHandler, content). */
    public static void a(androidx.compose.ui.node.Owner owner, UriHandler uriHandler, kotlin.jvm.functions.Function2 content, androidx.compose.runtime.Composer composer, int changed) {
        CompositionLocalsKt.ProvideCommonCompositionLocals(owner, uriHandler, content, composer, changed);
    }
}
