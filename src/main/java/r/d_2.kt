/*
 * Lets plain code that holds a composer call LazyRow: b wraps the call in callComposable with the
 * caller's changed flags and picks one of two LazyRow calls by whether a state was given.
 */
package r

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.members.callComposable

/** LazyRow of LazyDsl.kt, for callers with an explicit composer. */
object d_2 {
    /**
     * LazyRow(modifier, state, contentPadding, horizontalArrangement, verticalAlignment) { content }
     * from plain code; the fling behaviour and scrolling always keep their defaults.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun b(
        modifier: Modifier, state: LazyListState?, contentPadding: PaddingValues, horizontalArrangement: Arrangement.Horizontal,
        verticalAlignment: Alignment.Vertical, flingBehavior: Any?, userScrollEnabled: Boolean, content: (LazyListScope) -> Unit,
        composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer, changed) {
        // With no state, LazyRow remembers its own default list state in this composition, so the
        // caller cannot read or drive the scroll position.
        if (state == null) {
            LazyRow(modifier, contentPadding = contentPadding, horizontalArrangement = horizontalArrangement, verticalAlignment = verticalAlignment, content = content)
        } else {
            // Positional call: the false is reverseLayout, so items always start from the leading
            // edge.
            LazyRow(modifier, state, contentPadding, false, horizontalArrangement, verticalAlignment, content = content)
        }
    }
}
