@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

// Material 3's ProvideContentColorTextStyle (LocalContentColor + the merged text style around
// content), called from plain code with the caller's composer.
private val provideContentColorTextStyle: @Composable (Color, TextStyle, @Composable () -> Unit) -> Unit =
    { color, style, content -> androidx.compose.material3.internal.ProvideContentColorTextStyle(color, style, content) }

/** Provides [color] (packed) as the content colour and [style] merged into the text style. */
@Suppress("UNCHECKED_CAST")
fun ProvideContentColorTextStyle(color: Long, style: TextStyle, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
    (provideContentColorTextStyle as Function5<Any?, Any?, Any?, Composer, Int, Unit>)(
        Color(color.toULong()), style, content, composer, changed,
    )
}
