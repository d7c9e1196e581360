/*
 * Passes -1 to R0 when mirrored is true and 1 otherwise.
 */
package app.player2

import androidx.compose.ui.graphics.GraphicsLayerScope

class MirrorLayerAction(private val mirrored: Boolean) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.R0(if (mirrored) -1.0f else 1.0f)
    }
}
