package app.shimmer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.W_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.b_2

object ItemColumnContent {
    @Composable
    fun LazyItemScope.invoke() {
        // Children render in this order: sized box, then the middle call, then the block.
        Column(
            verticalArrangement = i_2.c,
            horizontalAlignment = b_2.n
        ) {
            ShimmerSizedBox(56f, null)
            // Unlike the other two children, this call is handed the composer as an explicit
            // argument.
            j_2.d(currentComposer, W_2.g(Modifier, 6f))
            ShimmerBlock(modifier = W_2.g(W_2.n(Modifier, 50f), 10f))
        }
    }

}
