/*
 * Static Java wrappers over the runtime's two composable-lambda builders, both tracked.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Builds the tracked composable lambdas the composables pass to each other. */
public class ComposableLambdas {
    /**
     * Protected, so app.compose.ComposableLambdas can extend it without creating instances.
     */
    protected ComposableLambdas() {
    }

    /** composableLambda(composer, key, tracked = true, block). */
    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        // Keyed in composer's slot table: the same key at the same place returns the same lambda
        // object with its block replaced.
        return ComposableLambdaKt.composableLambda(composer, key, true, block);
    }

    /** rememberComposableLambda(key, tracked = true, block). */
    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
