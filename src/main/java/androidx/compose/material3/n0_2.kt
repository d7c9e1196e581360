/*
 * Builds outlined text field colours for code that has no composable context of its own. It takes
 * nine packed colour values, turns them into Color arguments and runs
 * OutlinedTextFieldDefaults.colors inside the caller's composition.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** The text field's TextFieldColors. */
typealias l1_2 = TextFieldColors

/** OutlinedTextFieldDefaults, colours packed (0 = the default colour). */
object n0_2 {
    /**
     * OutlinedTextFieldDefaults.colors with the text, cursor and border colours the code fields
     * set; the other colours stay at the theme's defaults.
     */
    @JvmStatic
    fun c(
        focusedTextColor: Long, unfocusedTextColor: Long, disabledTextColor: Long, errorTextColor: Long,
        cursorColor: Long, focusedBorderColor: Long, unfocusedBorderColor: Long, focusedLabelColor: Long,
        unfocusedLabelColor: Long, composer: Composer, changed: Int,
    ): TextFieldColors {
        // A value of 0 maps to Color.Unspecified. Any other Long is read as Color's packed value.
        fun or(color: Long) = if (color == 0L) Color.Unspecified else Color(color.toULong())
        // The call is wrapped in a composable lambda so that it can run with the composer handed
        // in.
        val content: @Composable () -> TextFieldColors = {
            OutlinedTextFieldDefaults.colors(
                focusedTextColor = or(focusedTextColor),
                unfocusedTextColor = or(unfocusedTextColor),
                disabledTextColor = or(disabledTextColor),
                errorTextColor = or(errorTextColor),
                cursorColor = or(cursorColor),
                focusedBorderColor = or(focusedBorderColor),
                unfocusedBorderColor = or(unfocusedBorderColor),
                focusedLabelColor = or(focusedLabelColor),
                unfocusedLabelColor = or(unfocusedLabelColor),
            )
        }
        // The cast lets plain code invoke the lambda with the composer and changed mask. That way
        // colors runs in the caller's composition and its result is returned directly.
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> TextFieldColors)(composer, changed)
    }
}
