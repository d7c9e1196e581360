/*
 * Forwards to Navigation Compose's LocalOwnersProvider. It makes the back stack entry content's
 * lifecycle, view-model and saved-state owner, and keeps content's saved state in the holder.
 */
package com.google.common.primitives;

/** Static hand-ons the callers reach under this holder's name. */
public final class c_2 {
    private c_2() {
    }

    /** LocalOwnersProvider(entry, saveableStateHolder, content): a back stack entry's locals around content. */
    public static void b(androidx.navigation.NavBackStackEntry entry, androidx.compose.runtime.saveable.SaveableStateHolder holder, kotlin.jvm.functions.Function2 content, androidx.compose.runtime.Composer composer, int changed) {
        androidx.navigation.compose.NavBackStackEntryProviderKt.LocalOwnersProvider(entry, holder, content, composer, changed);
    }
}
