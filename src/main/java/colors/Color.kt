/*
 * Formats a packed colour long through Compose Color's toString.
 */
package colors

import androidx.compose.ui.graphics.Color as ComposeColor

/** A packed colour as Compose prints it ("Color(r, g, b, a, space)"). */
object Color {
    @JvmStatic
    fun describe(packed: Long): String = ComposeColor(packed.toULong()).toString()
}
