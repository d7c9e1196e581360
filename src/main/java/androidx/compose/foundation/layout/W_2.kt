/*
 * These size modifiers take their dp as plain floats from Java, and the Int overloads convert and
 * forward to the float ones. c is a single fillMaxSize modifier built at class load and shared by
 * all callers, which works because modifiers are immutable.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** SizeKt's size modifiers, with dp values passed as Float. */
object W_2 {
    /** fillMaxWidth(fraction) */
    @JvmStatic
    fun e(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** height(dp) */
    @JvmStatic
    fun g(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** size(dp) */
    @JvmStatic
    fun k(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** width(dp) */
    @JvmStatic
    fun n(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** widthIn(max = dp): a card that keeps its width on wide screens */
    @JvmStatic
    fun o(modifier: Modifier, maxWidth: Float): Modifier = modifier.widthIn(max = maxWidth.dp)

    // The same with whole dp, as the Kotlin callers write them.
    @JvmStatic
    fun g(modifier: Modifier, height: Int): Modifier = g(modifier, height.toFloat())
    /**
     * This has the same JVM name as the float k but an int parameter, so Java picks by argument
     * type: k(m, 24) forwards as 24f.
     */
    @JvmStatic
    fun k(modifier: Modifier, size: Int): Modifier = k(modifier, size.toFloat())
    @JvmStatic
    fun o(modifier: Modifier, maxWidth: Int): Modifier = o(modifier, maxWidth.toFloat())

    /** Modifier.fillMaxSize() */
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()
}
