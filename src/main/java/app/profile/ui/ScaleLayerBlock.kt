package app.profile.ui

import app.compose.members.*
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class ScaleLayerBlock(val state: State<*>, val variant: Int) : (GraphicsLayerScope) -> Unit {

    override fun invoke(scope: GraphicsLayerScope) {
        // Both variants apply the same state value to scaleX and scaleY. The state must hold a
        // Number, or the cast throws.
        when (variant) {
            0 -> {
                scope.scaleX = (state.value as Number).toFloat()
                scope.scaleY = (state.value as Number).toFloat()
            }
            else -> {
                scope.scaleX = (state.value as Number).toFloat()
                scope.scaleY = (state.value as Number).toFloat()
            }
        }
    }
}
