/*
 * Supplies lazy-list item content that stacks, in a column, a ShimmerSizedBox of 56, a j_2.d
 * element, and a narrow ShimmerBlock. The object itself serves as the item lambda. The list passes
 * scope, index, composer and change flags to invoke, which wraps the column extension in a
 * composable and calls it with that same composer.
 */
package app.shimmer

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.W_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.b_2

object ItemColumnContent : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Composable
    fun LazyItemScope.invoke() {
        Column(
            verticalArrangement = i_2.c,
            horizontalAlignment = b_2.n
        ) {
            ShimmerSizedBox(56f, Modifier)
            j_2.d(currentComposer, W_2.g(Modifier, 6f))
            ShimmerBlock(modifier = W_2.g(W_2.n(Modifier, 50f), 10f))
        }
    }

    /** The lazy-row item content: this column for any index. */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { scope.invoke() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed or 1)
    }
}
