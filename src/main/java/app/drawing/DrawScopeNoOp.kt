package app.drawing

import androidx.compose.ui.graphics.drawscope.DrawScope

/** Bloque de dibujo que no dibuja nada. */
object DrawScopeNoOp : (DrawScope) -> Unit {
    /**
     * One shared instance, so no new lambda is created for each use.
     */
    override fun invoke(scope: DrawScope) {}
}
