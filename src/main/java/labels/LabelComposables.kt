/*
 * Draws a plain Material 3 Text from non-composable code by invoking the stored lambda with the
 * text, composer and changed flags.
 */
package labels

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** A text label, called from plain code with its composer. */
object LabelComposables {
    private val labelBody: @Composable (String) -> Unit = { text -> Text(text) }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun label(text: String, composer: Composer, changed: Int) {
        (labelBody as Function3<Any?, Composer, Int, Unit>)(text, composer, changed)
    }
}
