/*
 * Forwards to ComposableLambdas.rememberLambda through a static entry point, passing key, block
 * and composer unchanged and returning the remembered composable lambda.
 */
package app.composition

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** The remembered composable lambdas of the profile top bars (app.compose.lambdas.ComposableLambdas). */
object ComposeLambdas {
    @JvmStatic
    fun remember(key: Int, block: Any, composer: Composer): ComposableLambda =
        app.compose.lambdas.ComposableLambdas.rememberLambda(key, block, composer)
}
