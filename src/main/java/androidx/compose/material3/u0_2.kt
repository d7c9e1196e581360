/*
 * Lets plain code show an outlined text field. Every argument is forwarded unchanged to
 * OutlinedTextField except the line limits, which are normalised first, and the call runs in the
 * caller's composer. A non-positive maxLines means one line for a single-line field and no limit
 * otherwise. A non-positive minLines means one.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

/** OutlinedTextFieldKt's outlined field from plain code (maxLines/minLines 0 = default). */
object u0_2 {
    @JvmStatic
    fun a(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier, enabled: Boolean, textStyle: TextStyle,
        label: (@Composable () -> Unit)?, placeholder: (@Composable () -> Unit)?, leadingIcon: (@Composable () -> Unit)?,
        trailingIcon: (@Composable () -> Unit)?, prefix: (@Composable () -> Unit)?, suffix: (@Composable () -> Unit)?,
        supportingText: (@Composable () -> Unit)?, singleLine: Boolean, maxLines: Int, minLines: Int, shape: Shape,
        colors: TextFieldColors, composer: Composer, changed: Int, changed1: Int, changed2: Int,
    ) {
        // Example: maxLines 0 with singleLine false gives Int.MAX_VALUE. maxLines 0 with
        // singleLine true gives 1. maxLines 4 stays 4 whatever singleLine is.
        val content: @Composable () -> Unit = {
            OutlinedTextField(
                value = value, onValueChange = onValueChange, modifier = modifier, enabled = enabled, textStyle = textStyle,
                label = label, placeholder = placeholder, leadingIcon = leadingIcon, trailingIcon = trailingIcon,
                prefix = prefix, suffix = suffix, supportingText = supportingText, singleLine = singleLine,
                maxLines = if (maxLines > 0) maxLines else if (singleLine) 1 else Int.MAX_VALUE,
                minLines = if (minLines > 0) minLines else 1, shape = shape, colors = colors,
            )
        }
        // Invoked with the caller's composer so the field composes in place.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}
