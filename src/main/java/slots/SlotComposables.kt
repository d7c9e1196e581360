/*
 * Lets code holding only a Composer lay row-scoped content out in a Row, by calling a stored
 * composable lambda in its compiled Function3 form.
 */
package slots

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** A row slot: the row-scoped content laid out in a Row, called from plain code with its composer. */
object SlotComposables {
    /**
     * content runs inside Row's scope, so it gets that RowScope as its receiver.
     */
    private val slotBody: @Composable (@Composable RowScope.() -> Unit) -> Unit = { content -> Row { content() } }

    /**
     * changed passes through as it is, so the caller's stability bits decide skipping.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun slot(content: Function3<*, *, *, *>, composer: Composer, changed: Int) {
        (slotBody as Function3<Any?, Composer, Int, Unit>)(content, composer, changed)
    }
}
