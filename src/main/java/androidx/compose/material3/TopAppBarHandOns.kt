/*
 * Bridges IconButton, TopAppBar and TopAppBarDefaults to plain code. The Java side passes
 * composable slots as raw Function2 and Function3 objects, together with a composer and flags.
 * callComposable runs a block on that composer, and the slots are cast back to composable types
 * before they reach Material3. Bitmask arguments select Material3 defaults per parameter, and
 * packed Longs become Colors.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.members.callComposable

/** IconButton(onClick, modifier, enabled) { content } from plain code. */
object IconButtons {
    /** Bits 2 (modifier) and 4 (enabled) of [default] keep IconButton's defaults; colors always default. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun iconButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, content: Function2<Composer, Int, Any?>,
        composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer, changed) {
        // With the 4 flag set, enabled is true whatever the Boolean says, and a null modifier
        // falls back to Modifier even without the 2 flag. So default = 6 gives a bare, enabled
        // button.
        IconButton(
            onClick = onClick as () -> Unit,
            modifier = if (default and 2 != 0 || modifier == null) Modifier else modifier,
            enabled = default and 4 != 0 || enabled,
            content = content as @Composable () -> Unit,
        )
    }
}

/** TopAppBarDefaults for plain code: the bar's height and its colours from a packed container colour. */
object TopBarDefaults {
    /**
     * Read once when the object loads, as the Dp's float value, so Java gets the expanded height
     * in dp without handling the Dp value class.
     */
    @JvmField
    val height: Float = TopAppBarDefaults.TopAppBarExpandedHeight.value

    /**
     * topAppBarColors is composable, so it runs as a composable lambda on the caller's composer
     * and must be called during composition; all colours other than the container keep their
     * defaults.
     */
    @JvmStatic
    fun colors(containerColor: Long, composer: Composer): TopAppBarColors {
        val content: @Composable () -> TopAppBarColors = { TopAppBarDefaults.topAppBarColors(containerColor = Color(containerColor.toULong())) }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> TopAppBarColors)(composer, 1)
    }
}

/** TopAppBar from plain code: title, navigation icon and colours from plain code. */
object TopBars {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun topBar(
        title: Function2<Composer, Int, Any?>, modifier: Modifier?, navigationIcon: Function2<Composer, Int, Any?>?,
        actions: Function3<RowScope, Composer, Int, Any?>?, expandedHeight: Float, windowInsets: Any?, colors: TopAppBarColors,
        composer: Composer, changed: Int,
    ) = callComposable(composer, changed) {
        // navigationIcon and actions are wrapped in fresh lambdas so that a null slot becomes an
        // empty one. actions runs with the bar's RowScope as its receiver after the unchecked cast
        // through asRowContent.
        TopAppBar(
            title = title as @Composable () -> Unit,
            modifier = modifier ?: Modifier,
            navigationIcon = { (navigationIcon as (@Composable () -> Unit)?)?.invoke() },
            actions = { actions?.asRowContent<@Composable RowScope.() -> Unit>()?.invoke(this) },
            colors = colors,
        )
    }
}

/** Unchecked cast to a composable row-slot type (a plain `as` would check a composable lambda's arity). */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.asRowContent(): T = this as T
