package app.compose

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The composable lambda of a navigation route or lazy item (ComposableLambdaImpl with its group
 * key), typed as the composable function type the call site expects.
 */
@Suppress("UNCHECKED_CAST")
fun <T> RestartableLambda(key: Int, block: Any, tracked: Boolean): T =
    composableLambdaInstance(key, tracked, block) as T
