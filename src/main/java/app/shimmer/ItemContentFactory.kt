/*
 * Enumerates four shimmer placeholders, each usable directly as a lazy item lambda. invoke ignores
 * scope and index, wraps the extension below in a composable, and calls it with the supplied
 * composer. The extension picks the element by constant, and both spacer cases draw visible
 * blocks.
 */
package app.shimmer

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.W_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import shape.CornerShapes

enum class ItemContentFactory : (Any, Int, Composer, Int) -> Unit {
    HEADER,
    LARGE_SPACER,
    SMALL_SPACER,
    FOOTER,
    ;

    /** The lazy-row or lazy-grid item content: this placeholder for any index. */
    override fun invoke(scope: Any, index: Int, composer: Composer, changed: Int) {
        // Resolves to the no-argument composable extension below, with this constant as receiver.
        val content: @Composable () -> Unit = { invoke() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed or 1)
    }
}

@Composable
fun ItemContentFactory.invoke() {
    when (this) {
        ItemContentFactory.HEADER -> ShimmerAvatar()
        ItemContentFactory.LARGE_SPACER -> ShimmerBlock(
            modifier = W_2.g(W_2.n(Modifier, 100f), 36f),
            shape = CornerShapes.rounded(20),
        )
        ItemContentFactory.SMALL_SPACER -> ShimmerBlock(
            modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f),
            shape = CornerShapes.rounded(4),
        )
        ItemContentFactory.FOOTER -> ShimmerThumbnail()
    }
}
