/*
 * Puts a SelectionContainer behind a plain function. The container call is stored as a composable
 * lambda, and SelectionHost casts that lambda to a four-argument function and invokes it with the
 * modifier, the content, the caller's composer and its changed flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selection

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Created once and shared by every SelectionHost call; the cast in SelectionHost relies on this
 * lambda taking the composer and the changed flags as two trailing arguments at runtime.
 */
private val selectionBody: @Composable (Modifier, @Composable () -> Unit) -> Unit =
    { modifier, content -> SelectionContainer(modifier) { content() } }

/**
 * Text selection around [content] (SelectionContainer), called from plain code with its
 * composer; the container keeps its own selection manager, so [manager] is not used.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun SelectionHost(modifier: Modifier, manager: SelectionManager, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
    (selectionBody as Function4<Any?, Any?, Composer, Int, Unit>)(modifier, content, composer, changed)
}
