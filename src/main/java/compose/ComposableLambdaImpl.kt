package compose

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A composable lambda built outside composition (the singletons' ComposableLambdaImpl),
 * typed as whatever composable function type the call site expects.
 */
@Suppress("UNCHECKED_CAST")
fun <T> ComposableLambdaImpl(key: Int, block: Any, tracked: Boolean): T = composableLambdaInstance(key, tracked, block) as T
