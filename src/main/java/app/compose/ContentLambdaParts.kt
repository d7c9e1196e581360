/*
 * Short-named extensions forward to Density, Arrangement, NestedScrollScope and ScrollingLogic
 * members. DrawBlock draws an outlined field's container with the label's gap cut from its top
 * border. The file-level suppression lets the forwarders reach ScrollingLogic, which the
 * foundation library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

// The names ContentLambda's bodies use for Density, Arrangement and nested-scroll members.

/** dp.roundToPx() */
internal fun Density.c1(dp: Dp): Int = dp.roundToPx()

/** Places [sizes] along [totalSize] into [outPositions] (Arrangement.Horizontal.arrange). */
internal fun Arrangement.Horizontal.c(density: Density, totalSize: Int, sizes: IntArray, direction: LayoutDirection, outPositions: IntArray) =
    with(density) { arrange(totalSize, sizes, direction, outPositions) }

/** Dispatches a user scroll through the nested-scroll chain; returns what was consumed. */
internal fun NestedScrollScope.a(offset: Offset): Offset = scrollBy(offset, NestedScrollSource.UserInput)

/**
 * Draw bodies; kind 19 is an outlined text field's outline cutout: the container is drawn with a
 * gap where the label sits on the border (the label's size from [first], a state read through a
 * StateValueReference; the field's padding from [second]).
 */
class DrawBlock(val kind: Int, private val first: Any?, private val second: Any?) : (ContentDrawScope) -> Unit {
    // first must hold a StateValueReference whose value is a Size, and second a PaddingValues;
    // anything else fails these casts while drawing.
    override fun invoke(scope: ContentDrawScope) = with(scope) {
        @Suppress("UNCHECKED_CAST")
        val labelSize = (first as StateValueReference).get() as Size
        val padding = second as PaddingValues
        val labelWidth = labelSize.width
        // A label width of 0, with no label or before it is measured, draws the outline whole.
        if (labelWidth > 0f) {
            val innerPadding = 4.dp.toPx()
            // Example at density 2: a start padding of 16dp is 32px and innerPadding is 8px, so
            // leftLtr = 24; a 100px label gives rightLtr = 24 + 100 + 16 = 140. In LTR the gap
            // spans 24..140; in RTL on a 400px field it mirrors to 260..376.
            val leftLtr = padding.calculateStartPadding(layoutDirection).toPx() - innerPadding
            val rightLtr = leftLtr + labelWidth + 2 * innerPadding
            // coerceAtLeast(0) keeps the gap inside the field when the start padding is under 4dp,
            // while rightLtr still comes from the uncoerced value.
            val left = if (layoutDirection == LayoutDirection.Rtl) size.width - rightLtr else leftLtr.coerceAtLeast(0f)
            val right = if (layoutDirection == LayoutDirection.Rtl) size.width - leftLtr.coerceAtLeast(0f) else rightLtr
            val labelHeight = labelSize.height
            // ClipOp.Difference draws everywhere except this rectangle, centred on y = 0 where the
            // top border runs; drawContent is qualified because clipRect's block is a plain
            // DrawScope without it.
            clipRect(left, -labelHeight / 2, right, labelHeight / 2, ClipOp.Difference) { this@with.drawContent() }
        } else {
            drawContent()
        }
    }
}

// ScrollingLogic's conversions are member extensions; these call them from a plain receiver.

internal fun androidx.compose.foundation.gestures.ScrollingLogic.reverseIfNeeded(value: Float): Float = with(this) { value.reverseIfNeeded() }

/**
 * with(this) makes the logic the dispatch receiver its member extensions need; toOffset below
 * relies on the same.
 */
internal fun androidx.compose.foundation.gestures.ScrollingLogic.toFloat(offset: Offset): Float = with(this) { offset.toFloat() }

internal fun androidx.compose.foundation.gestures.ScrollingLogic.toOffset(value: Float): Offset = with(this) { value.toOffset() }
