/*
 * Calls rememberUpdatedState from code that holds only a Composer, through a stored composable
 * lambda.
 */
package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

/** rememberUpdatedState called from plain code with the caller's composer. */
object StateHelpers {
    /**
     * A composable lambda compiles to a Function3 that also takes the composer and a changed int,
     * which is the form rememberUpdated casts it to.
     */
    private val remembered: @Composable (Any?) -> State<Any?> = { value -> rememberUpdatedState(value) }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> rememberUpdated(value: T, composer: Composer): State<T> =
        (remembered as Function3<Any?, Composer, Int, State<T>>)(value, composer, 0)
}
