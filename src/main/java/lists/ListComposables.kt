/*
 * Shows a list as one Text per item, using its toString, in a column, and an empty list gives an
 * empty column. It is called from plain code with the composer and changed flags.
 */
package lists

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** A column of the list's items as text lines, called from plain code with its composer. */
object ListComposables {
    private val itemColumnBody: @Composable (List<*>) -> Unit = { items -> Column { items.forEach { Text(it.toString()) } } }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun itemColumn(items: List<*>, composer: Composer, changed: Int) {
        (itemColumnBody as Function3<Any?, Composer, Int, Unit>)(items, composer, changed)
    }
}
