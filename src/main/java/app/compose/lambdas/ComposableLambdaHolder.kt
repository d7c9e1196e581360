package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A composable lambda built outside composition (ComposableLambdaImpl with its group key): the
 * singletons of the screens. Calls go to the runtime's own lambda.
 */
open class ComposableLambdaHolder(key: Int, block: Any, tracked: Boolean) :
    ComposableLambda by composableLambdaInstance(key, tracked, block) {

    /** Invokes a two-parameter composable lambda with the caller's composer. */
    fun invokeWith(first: Any?, second: Any?, composer: Composer, changed: Int): Any? =
        invoke(first, second, composer, changed)
}
