/*
 * A graphics-layer block that reads a numeric state and passes it as a float to two calls on the
 * layer scope; the variant picks the branch.
 */
package app.profile.ui

import app.compose.members.*
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * state.value is read on every call, so each run of the block uses the state's current value.
 */
class ScaleLayerBlock(val state: State<*>, val variant: Int) : (GraphicsLayerScope) -> Unit {

    override fun invoke(scope: GraphicsLayerScope) {
        // Both variants apply the same state value through R0 and e0. The state must hold a
        // Number, or the cast throws.
        when (variant) {
            0 -> {
                scope.R0((state.value as Number).toFloat())
                scope.e0((state.value as Number).toFloat())
            }
            else -> {
                scope.R0((state.value as Number).toFloat())
                scope.e0((state.value as Number).toFloat())
            }
        }
    }
}
