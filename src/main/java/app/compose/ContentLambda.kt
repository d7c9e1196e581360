/*
 * Implements one two-argument function whose body is chosen by mode, with three captured values
 * that each mode casts to the types it needs. Mode 0 emits a layout node itself, while modes 1 to
 * 4 and the else branch treat p1 as the Composer and forward the captured values to a composable.
 * Mode 5 runs one step of a scroll dispatch that accumulates into a shared Ref.FloatRef, and mode
 * 6 computes grid slot sizes and positions. Every mode except 6 returns Unit, and arguments that
 * do not match the mode fail their casts with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.C0_2
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import app.compose.members.*
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.q0_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.unit.Density
import app.compose.lambda.ComposableBlock
import app.composition.applyKeyHash
import app.gestures.ScrollLogic
import app.grid.FixedCells
import app.grid.GridSlots
import app.helpers.materializeModifier
import androidx.navigation.NavBackStackEntry
import app.node.NodeSetters
import app.runtime.invalidApplier
import app.runtime.updateChangedFlags
import app.runtime.updateNode
import app.selection.SelectionHost
import app.unit.Direction
import app.unit.LayoutConstraints
import kotlin.jvm.internal.Ref

// [mode] picks which of the lambda bodies below runs.
class ContentLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val mode: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Stores function as third, so the behaviour depends only on mode.
     */
    constructor(
        first: Any?,
        second: Any?,
        function: Function<*>,
        flags: Int,
        mode: Int,
    ) : this(first, second, function, mode)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (mode) {
        // p2 is the changed bitmask. When its low two bits equal 2 and composer.s() returns true,
        // only composer.v() runs and no node is emitted; for example, p2 = 6 gives 6 and 3 = 2.
        0 -> {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 3) == 2 && composer.s()) {
                composer.v()
            } else {
                val modifier = w_2.l(androidx.compose.ui.j_2.a, "Container")
                // The draw block gets a reference that reads the MutableState whenever get() is
                // called, not a value captured at this line.
                val stateReference = StateValueReference(first as MutableState<*>)
                val padding = second as PaddingValues
                val drawModifier = androidx.compose.ui.draw.a_2.c(modifier, DrawBlock(19, stateReference, padding))
                val content = third as ComposableBlock
                val policy = androidx.compose.foundation.layout.p_2.e(androidx.compose.ui.b_2.a, true)
                // keyHash and locals are read before the node work starts, so the setters below
                // apply the values current at this point.
                val keyHash = composer.F()
                val locals = composer.z()
                val materialized = materializeModifier(composer, drawModifier)
                // Emits the container's layout node and composes the content inside it.
                val factory = NodeSetters.factory
                if (composer.t() == null) {
                    invalidApplier()
                }
                composer.r()
                // The branch depends only on composer.m(), and the setters below run after either
                // branch.
                if (composer.m()) {
                    composer.u(factory)
                } else {
                    composer.A()
                }
                updateNode(composer, policy, NodeSetters.setMeasurePolicy)
                updateNode(composer, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                // applyKeyHash runs only when composer.m() is true or composer.g() differs from
                // keyHash.
                if (composer.m() || composer.g() != keyHash) {
                    applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                updateNode(composer, materialized, NodeSetters.setModifier)
                // content runs after all four setters and before composer.J(), and receives 0 as
                // its changed value.
                content.invoke(composer, 0)
                composer.J()
            }
            Unit
        }

        // Modes 1, 3, 4 and the else branch ignore p2 and instead pass a fixed constant through
        // updateChangedFlags.
        1 -> {
            val composer = p1 as Composer
            C0_2.f(first as SnackbarHostState, second as Modifier, third as Function3<*, *, *, *>, composer, updateChangedFlags(7))
            Unit
        }

        2 -> {
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            // Unlike mode 3, this mode asks composer.C, using bit 0 of changed and whether the low
            // two bits differ from 2. If it returns true, q0_2.a gets 0; otherwise composer.v()
            // runs.
            if (composer.C(changed and 1, (changed and 3) != 2)) {
                q0_2.a(first as AndroidComposeView, second as AndroidUriHandler, third as Function2<*, *, *>, composer, 0)
            } else {
                composer.v()
            }
            Unit
        }

        3 -> {
            val composer = p1 as Composer
            q0_2.a(first as Owner, second as UriHandler, third as Function2<*, *, *>, composer, updateChangedFlags(1))
            Unit
        }

        4 -> {
            val composer = p1 as Composer
            com.google.common.primitives.c_2.b(
                first as NavBackStackEntry,
                second as SaveableStateHolder,
                third as ComposableBlock,
                composer,
                updateChangedFlags(457),
            )
            Unit
        }

        5 -> {
            // first holds what has been consumed so far, so delta is only the part not yet
            // dispatched; for example, element 30 and p1 50 give a delta of 20.
            val targetValue = (p1 as Number).toFloat()
            val consumedScroll = first as Ref.FloatRef
            val delta = targetValue - consumedScroll.element
            val scrollLogic = second as ScrollLogic
            val consumed = scrollLogic.reverseIfNeeded(
                scrollLogic.toFloat(
                    (third as NestedScrollScope).a(
                        scrollLogic.toOffset(
                            scrollLogic.reverseIfNeeded(delta)
                        )
                    )
                )
            )
            // If the chain returned 15 of those 20, element becomes 45, and the next call's delta
            // includes the remaining 5.
            consumedScroll.element += consumed
            Unit
        }

        6 -> {
            val density = p1 as Density
            val constraints = p2 as LayoutConstraints
            val paddingValues = first as PaddingValues

            // require throws IllegalArgumentException on an unbounded width, because every slot
            // size is derived from maxWidth.
            require(constraints.maxWidth != Int.MAX_VALUE) {
                "LazyVerticalGrid's width should be bound by parent."
            }

            val layoutDirection = Direction.Ltr

            val startPadding = androidx.compose.foundation.layout.j_2.h(paddingValues, layoutDirection)
            val totalHorizontalPadding =
                androidx.compose.foundation.layout.j_2.g(paddingValues, layoutDirection) + startPadding

            val gridWidth = constraints.maxWidth - density.c1(totalHorizontalPadding)

            val cells = second as FixedCells

            val arrangement = third as Arrangement.Horizontal

            val spacing = density.c1(arrangement.spacing)
            val slotCount = cells.count

            // Example: gridWidth 1000, spacing 10 and 3 cells give slotSizesSum 980, slotSize 326
            // and roundingError 2. The sizes are 327, 327 and 326, which add back to 980.
            val slotSizesSum = gridWidth - (slotCount - 1) * spacing

            val slotSize = slotSizesSum / slotCount

            val roundingError = slotSizesSum % slotCount
            val slotSizeList = ArrayList<Int>(slotCount)
            for (slotIndex in 0 until slotCount) {
                // Distribute the remainder of the division evenly inbetween the slots.
                slotSizeList.add((if (slotIndex < roundingError) 1 else 0) + slotSize)
            }
            val slotSizes = slotSizeList.toIntArray()

            // slotPositions starts as zeros and is handed to arrangement.c together with the sizes
            // before both arrays go into GridSlots.
            val slotPositions = IntArray(slotSizes.size)
            arrangement.c(
                density,
                gridWidth,
                slotSizes,
                layoutDirection,
                slotPositions
            )

            GridSlots(slotSizes, slotPositions)
        }

        else -> {
            val composer = p1 as Composer
            SelectionHost(
                first as Modifier,
                second as androidx.compose.foundation.text.selection.SelectionManager,
                third as ComposableBlock,
                composer,
                updateChangedFlags(385),
            )
            Unit
        }
    }
}
