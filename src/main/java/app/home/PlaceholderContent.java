/*
 * Draws the shimmer loading page as a stateless singleton composable lambda.
 */
package app.home;

import androidx.compose.runtime.Composer;

import app.shimmer.ShimmerPlaceholdersKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class PlaceholderContent implements Function2 {
    public static final PlaceholderContent INSTANCE = new PlaceholderContent();

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Skips only when the low two bits of changed equal 2 and the composer is skipping. For
        // example, changed 6 while skipping skips, and changed 0 always draws.
        if ((((Number) changed).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            ShimmerPlaceholdersKt.ShimmerPage((Composer) composer, 0);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
