package app.shimmer

import androidx.compose.foundation.layout.W_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import shape.CornerShapes

enum class ItemContentFactory {
    HEADER,
    LARGE_SPACER,
    SMALL_SPACER,
    FOOTER,
}

@Composable
fun ItemContentFactory.invoke() {
    // This when must cover every constant, so a new constant does not compile until it gets a
    // placeholder here.
    when (this) {
        ItemContentFactory.HEADER -> ShimmerAvatar()
        // Both spacers draw a ShimmerBlock and differ only in modifier and corner radius.
        ItemContentFactory.LARGE_SPACER -> ShimmerBlock(
            modifier = W_2.g(W_2.n(Modifier, 100f), 36f),
            shape = CornerShapes.rounded(20),
        )
        ItemContentFactory.SMALL_SPACER -> ShimmerBlock(
            modifier = j_2.f(W_2.e(Modifier, 1f)),
            shape = CornerShapes.rounded(4),
        )
        ItemContentFactory.FOOTER -> ShimmerThumbnail()
    }
}
