/*
 * Runs small layout composables from plain code. Each body is kept as a composable lambda and
 * invoked with its one argument, followed by the caller's composer and changed flags.
 */
package hosts

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lambdas.ComposableContent

/** Composables the merged restart lambdas re-run, called from plain code with their composer. */
object ContentHosts {
    /**
     * Box stacks the content at its top start corner.
     */
    private val hostBody: @Composable (@Composable () -> Unit) -> Unit = { content -> Box { content() } }
    /**
     * With no children, the box's size comes only from the modifier.
     */
    private val placeholderBody: @Composable (Modifier) -> Unit = { modifier -> Box(modifier) }

    /** Hosts [content] in a box. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun host(content: ComposableContent, composer: Composer, changed: Int) {
        (hostBody as Function3<Any?, Composer, Int, Unit>)(content, composer, changed)
    }

    /** An empty box taking up [modifier]'s space. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun placeholder(modifier: Modifier, composer: Composer, changed: Int) {
        (placeholderBody as Function3<Any?, Composer, Int, Unit>)(modifier, composer, changed)
    }
}
