/*
 * Two unrelated static helpers: t rethrows the failure a coroutine resumed with, and i adds a
 * dp-sized border. The file-level suppression lets t name Result.Failure, which the standard
 * library keeps internal.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.google.common.base

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** A holder of two unrelated statics the callers use: Result's throwOnFailure and border. */
object n_2 {
    /**
     * throwOnFailure(result): rethrows the failure a coroutine resumed with. Kotlin state machines
     * pass their Result boxed; Java ones pass the raw value or Result.Failure.
     */
    @JvmStatic
    fun t(result: Any?) {
        // A successful Result returns its value, which is dropped; any other value passes without
        // effect.
        when (result) {
            is Result<*> -> result.getOrThrow()
            is Result.Failure -> throw result.exception
        }
    }

    /** border(width, brush, shape), width in dp */
    @JvmStatic
    fun i(modifier: Modifier, width: Float, brush: Brush, shape: Shape): Modifier = modifier.border(width.dp, brush, shape)
}
