package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** The draw modifiers, for Java callers. */
object a_2 {
    /** Modifier.drawWithContent(onDraw) */
    @JvmStatic
    fun c(modifier: Modifier, onDraw: ContentDrawScope.() -> Unit): Modifier = modifier.drawWithContent(onDraw)
}
