/*
 * Gathers unrelated static helpers on the companion of an abstract class, covering Compose
 * composition, pointer input, back gestures, navigation setup, text caching, lazy values, string
 * formatting and resource closing. The helpers do not call one another or the abstract members,
 * except that b calls the private frameTimeMillis. The only shared state they touch is
 * MinLinesCache.last, which m reads and replaces. The composable helpers must run during
 * composition with the composer they are given, and the suspend ones must run inside a coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.runtime.InternalComposeApi::class)

package com.google.common.base

import android.os.Build
import android.window.BackEvent
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.relocation.BringIntoViewParent
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.q0_2
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import backevent.BackEventInfo
import com.google.common.util.concurrent.c_2
import com.google.common.util.concurrent.m_2
import com.google.common.util.concurrent.AbstractFuture
import androidx.compose.runtime.internal.ComposableLambda
import app.compose.lambdas.ComposableLambdas
import composenav.ComposeDestinationBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.compose.ui.geometry.Rect
import gestures.GestureLoop
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import lambdas.BringIntoViewBounds
import lazyimpl.SimpleLazy
import lazyimpl.UninitializedValue
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import navigation.NavigatorNames
import nodes.NodeLookup
import overscroll.EdgeEffectOverscroll
import overscroll.NoOpOverscroll
import overscroll.OverscrollLocals
import overscroll.OverscrollModifiers
import relocation.BringIntoViewKeys
import relocation.DefaultBringIntoViewParent
import runtime.StateHelpers
import androidx.compose.ui.text.TextStyle
import text.TextStyleResolver
import textfield.MinLinesCache
import app.ui.density.LayoutDirection
import androidx.compose.runtime.collection.MutableVector
import java.io.Closeable
import java.io.IOException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.coroutineContext

/**
 * Subclasses must supply all seven abstract members, but no companion helper calls them, so the
 * helpers work without an instance.
 */
abstract class k_2 {
    abstract fun g(
        future: AbstractFuture<*>,
        expect: c_2?,
        update: c_2?
    ): Boolean

    abstract fun h(future: AbstractFuture<*>, expect: Any?, update: Any?): Boolean

    abstract fun i(
        future: AbstractFuture<*>,
        expect: m_2?,
        update: m_2?
    ): Boolean

    abstract fun n(future: AbstractFuture<*>): c_2?

    abstract fun o(future: AbstractFuture<*>): m_2?

    abstract fun t(p: m_2, newNext: m_2?)

    abstract fun u(p: m_2, value: Thread?)

    companion object {
        @JvmStatic
        fun a(
            keys: Function0<*>,
            modifier: Modifier,
            itemProvider: LazyLayoutPrefetchState,
            content: Function2<*, *, *>,
            composer: Composer,
            changed: Int
        ) {
            val restartGroup = composer.startRestartGroup(2002163445)
            // Each argument adds one of two bits to dirty: 4 or 2 for keys, 32 or 16 for modifier,
            // 256 or 128 for itemProvider, and 2048 or 1024 for content, where the higher value
            // means changed. If nothing changed, that gives 2|16|128|1024 = 1170.
            val dirty = (if (restartGroup.changedInstance(keys)) 4 else 2) or changed or
                (if (restartGroup.changed(modifier)) 32 else 16) or
                (if (restartGroup.changed(itemProvider)) 256 else 128) or
                (if (restartGroup.changedInstance(content)) 2048 else 1024)
            // The mask 0x493 (1171) keeps bit 0 and the four unchanged bits. Skipping happens only
            // when all four arguments report unchanged and bit 0 of changed is clear.
            if ((dirty and 0x493) == 1170 && restartGroup.skipping) {
                restartGroup.skipToGroupEnd()
            } else {
                // The lambda built below gets keysState rather than keys, so it reads the latest
                // keys through that holder instead of the value captured here.
                val keysState = StateHelpers.rememberUpdated(keys, restartGroup)
                com.google.common.math.e_2.g(
                    ComposableLambdas.rememberLambda(
                        -1488997347,
                        androidx.compose.foundation.lazy.layout.b_2(itemProvider, modifier, content, keysState),
                        restartGroup
                    ),
                    restartGroup,
                    6
                )
            }
            // A non-null scope means this group can be recomposed on its own. The restart passes
            // the same arguments with bit 0 of changed set, so the skip test above fails and the
            // body runs again.
            restartGroup.endRestartGroup()?.updateScope { nextComposer, _ ->
                a(keys, modifier, itemProvider, content, nextComposer, changed or 1)
            }
        }

        @JvmStatic
        fun b(backEvent: BackEvent): BackEventInfo {
            // The frame time is read only on SDK 36 or higher and is 0 below that. frameTimeMillis
            // looks the getter up by name with getMethod, so it must not run on older releases
            // where the method is absent.
            return BackEventInfo(
                backEvent.getSwipeEdge(),
                backEvent.getProgress(),
                backEvent.getTouchX(),
                backEvent.getTouchY(),
                if (Build.VERSION.SDK_INT >= 36) frameTimeMillis(backEvent) else 0L
            )
        }

        // Binary search for the interval whose start index covers the given index.
        @JvmStatic
        fun c(index: Int, intervals: MutableVector<Any?>): Int {
            // Precondition: intervals are ordered by ascending startIndex. An empty vector makes
            // high -1, which skips the loop and returns 0.
            var high = intervals.size - 1
            var low = 0
            while (low < high) {
                val mid = (high - low) / 2 + low
                val content = intervals.content
                val start = (content[mid] as IntervalList.Interval<*>).startIndex
                if (start == index) {
                    return mid
                }
                // The equal case has already returned, so here start is greater than index and the
                // answer lies before mid.
                if (start >= index) {
                    high = mid - 1
                    continue
                }
                // Because mid < high, low is now at most high, so content[low] below is within
                // range.
                low = mid + 1
                // If index falls before the next interval's start, mid is the covering interval
                // and the search stops early. For example, with starts [0, 5, 10] and index 7: mid
                // is 1, start 5 < 7, low becomes 2, and 7 < 10 returns 1. With index 12, the loop
                // ends with low 2 and returns 2.
                if (index < (content[low] as IntervalList.Interval<*>).startIndex) {
                    return mid
                }
            }
            return low
        }

        @JvmStatic
        @Throws(IOException::class)
        fun d(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            // A transform takes priority over every type check below.
            if (transform != null) {
                builder.append(transform.invoke(element))
                return
            }
            if (element == null || element is CharSequence) {
                // A null element goes through append(CharSequence?), which writes the four
                // characters "null".
                builder.append(element as CharSequence?)
                return
            }
            // A Char is appended as a single character rather than through toString.
            if (element is Char) {
                builder.append(element)
                return
            }
            builder.append(element.toString())
        }

        @JvmStatic
        suspend fun AwaitPointerEventScope.e() {
            // This starts from the event already in hand, so it returns at once if no pointer in
            // it is pressed.
            var event = currentEvent
            while (event.changes.any { it.pressed }) {
                // Waiting in the Final pass lets every other handler see each event before this
                // loop checks it again, and the loop ends once no change is pressed.
                event = awaitPointerEvent(PointerEventPass.Final)
            }
        }

        @JvmStatic
        suspend fun f(
            scope: PointerInputScope,
            receiver: suspend AwaitPointerEventScope.() -> Unit
        ) {
            val context = coroutineContext
            // The receiver runs inside awaitPointerEventScope, wrapped in GestureLoop together
            // with the caller's coroutine context.
            scope.awaitPointerEventScope(GestureLoop(context, receiver, null))
        }

        @JvmStatic
        fun j(closeable: Closeable?, thrown: Throwable?) {
            if (closeable == null) {
                return
            }
            // With no earlier failure, an exception from close propagates to the caller.
            if (thrown == null) {
                closeable.close()
                return
            }
            try {
                // Here a close failure never escapes; it is added to thrown as suppressed.
                closeable.close()
            } catch (throwable: Throwable) {
                thrown.addSuppressed(throwable)
            }
        }

        @JvmStatic
        fun k(
            navGraphBuilder: NavGraphBuilder,
            route: String?,
            arguments: List<NamedNavArgument> = emptyList(),
            destination: ComposableLambda
        ) {
            // The cast assumes the graph's provider has a ComposeNavigator registered under that
            // navigator's name.
            val navigator = navGraphBuilder.provider
                .getNavigator(NavigatorNames.nameOf(ComposeNavigator::class.java)) as ComposeNavigator
            val destinationBuilder: NavDestination = ComposeDestinationBuilder(navigator, destination)
            if (route == null) {
                // A null route gives id 0 and adds no deep link.
                destinationBuilder.id = 0
            } else {
                // A blank route throws IllegalArgumentException before anything is added.
                require(!route.isBlank()) { "Cannot have an empty route" }

                val newRoute = "android-app://androidx.navigation/$route"

                // The id is the hash of the full prefixed URI, so equal routes yield equal ids.
                destinationBuilder.id = newRoute.hashCode()
                destinationBuilder.addDeepLink(NavDeepLink(newRoute))
            }

            // Drop the deep link that was generated for the previous route.
            val deepLinks = destinationBuilder.deepLinks
            val staleDeepLink = deepLinks.firstOrNull { deepLink ->
                val previousRoute = destinationBuilder.route
                deepLink.uriPattern == (if (previousRoute != null) "android-app://androidx.navigation/$previousRoute" else "")
            }
            deepLinks.remove(staleDeepLink)
            destinationBuilder.route = route
            // Arguments are added by name, in list order, after the route is set.
            for (argument in arguments) {
                destinationBuilder.addArgument(argument.name, argument.argument)
            }
            navGraphBuilder.addDestination(destinationBuilder)
        }

        @JvmStatic
        fun l(toIndex: Int, size: Int) {
            // toIndex equal to size passes, because it is an exclusive end. Negative values are
            // not checked here.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        // Reuses the given or the last created instance while nothing layout-relevant changed.
        @JvmStatic
        fun m(
            previousResult: MinLinesCache?,
            layoutDirection: LayoutDirection,
            style: TextStyle,
            density: Density,
            fontFamilyResolver: FontFamily.Resolver
        ): MinLinesCache {
            // Density is compared only by its density field, and the resolver only by identity. A
            // change in fontScale alone therefore still reuses the instance, while an equal but
            // different resolver object does not.
            if (previousResult != null && layoutDirection == previousResult.layoutDirection &&
                style == previousResult.inputStyle && density.density == previousResult.density.density &&
                fontFamilyResolver === previousResult.fontFamilyResolver
            ) {
                return previousResult
            }
            // The shared last instance is checked only after previousResult misses.
            val last = MinLinesCache.last
            if (last != null && layoutDirection == last.layoutDirection &&
                style == last.inputStyle && density.density == last.density.density &&
                fontFamilyResolver === last.fontFamilyResolver
            ) {
                return last
            }
            // The new instance gets the style with defaults resolved for the layout direction, not
            // the raw style.
            val created = MinLinesCache(
                layoutDirection,
                TextStyleResolver.resolveDefaults(style, layoutDirection),
                density,
                fontFamilyResolver
            )
            // Only a newly built instance replaces the shared last one.
            MinLinesCache.last = created
            return created
        }

        @JvmStatic
        fun p(collector: Function2<*, *, *>): Iterator<Any?> {
            // The cast assumes collector is a suspend SequenceScope block. The block runs only as
            // the iterator is advanced, pausing at each yield.
            return iterator(collector as suspend SequenceScope<Any?>.() -> Unit)
        }

        @JvmStatic
        fun <T> q(initializer: Function0<T>): Lazy<T> {
            // Kotlin's lazy with no mode is synchronized, so concurrent first reads run
            // initializer once.
            return lazy(initializer)
        }

        @JvmStatic
        fun <T> r(fallback: Function0<T>): Lazy<T> {
            // The fields are set after construction, so the returned Lazy holds both the fallback
            // and the marker from the start.
            val impl = SimpleLazy<T>()
            impl.initializer = fallback
            impl.storedValue = UninitializedValue.marker
            return impl
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun s(
            template: String,
            vararg args: Any?
        ): String {
            // The vararg array is rewritten in place, with each element replaced by its string
            // form.
            val values = args as Array<Any?>
            var i = 0

            // Convert arguments to strings, handling nulls and exceptions.
            for (index in values.indices) {
                val arg = values[index]
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        // The identity form avoids calling the failing toString again. The
                        // exception is logged, and the argument is shown as a marker naming its
                        // class and the exception type.
                        val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<$objectToString threw ${e.javaClass.name}>"
                    }
                }
            }

            // Estimate output length and create a StringBuilder.
            val builder = StringBuilder(values.size * 16 + template.length)

            var templateStart = 0

            // Iterate through placeholders and arguments simultaneously.
            while (i < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[i])
                // Adding 2 skips the two characters of "%s" just consumed.
                templateStart = placeholderStart + 2
                i++
            }

            // Whatever follows the last substituted placeholder is copied unchanged, including any
            // %s left without an argument.
            builder.append(template, templateStart, template.length)

            // Handle extra arguments, if any.  Append them in a bracketed, comma-separated list.
            if (i < values.size) {
                builder.append(" [")
                builder.append(values[i])
                for (extra in i + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[extra])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        @JvmStatic
        suspend fun v(modifierLocalDelegatableNode: DelegatableNode, rect: Rect?) {
            // A detached node does nothing, so the coordinator is looked up only on an attached
            // node.
            if (modifierLocalDelegatableNode.node.isAttached) {
                val coordinator = NodeLookup.requireCoordinator(modifierLocalDelegatableNode)
                val parent: BringIntoViewParent? = if (!modifierLocalDelegatableNode.node.isAttached) {
                    null
                } else {
                    // If no ancestor matches the traversal key, a DefaultBringIntoViewParent built
                    // on this node is used instead.
                    NodeLookup.findAncestor(modifierLocalDelegatableNode, BringIntoViewKeys.traverseKey) as BringIntoViewParent?
                        ?: DefaultBringIntoViewParent(modifierLocalDelegatableNode)
                }
                if (parent != null) {
                    // The request passes the coordinator twice, once as the child and once inside
                    // the bounds holder along with rect, which may be null.
                    parent.bringChildIntoView(coordinator, BringIntoViewBounds(15, rect, coordinator))
                }
            }
        }

        @JvmStatic
        fun w(
            modifier: Modifier,
            state: ScrollableState,
            orientation: Orientation,
            enabled: Boolean,
            flingBehavior: FlingBehavior?,
            interactionSource: MutableInteractionSource?,
            composer: Composer
        ): Modifier {
            val context = composer.consume(LocalContext)
            val config = composer.consume(OverscrollLocals.LocalOverscrollConfig)
            val effect: OverscrollEffect
            // A non-null overscroll config selects an edge-effect overscroll, and a null config
            // selects the shared no-op instance.
            if (config != null) {
                // Each branch opens its own replace group with a distinct key, so switching
                // branches discards the other branch's remembered slot.
                composer.startReplaceGroup(1586021609)
                val invalid = composer.changed(context) or composer.changed(config)
                var cached = composer.rememberedValue()
                // The effect is rebuilt whenever the context or the config changes, or on first
                // composition when the slot is still Composer.Empty.
                if (invalid || cached === Composer.Empty) {
                    cached = EdgeEffectOverscroll(context, config)
                    composer.updateRememberedValue(cached)
                }
                effect = cached as EdgeEffectOverscroll
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1586120933)
                // An empty group keeps the group structure the same shape as in the config branch.
                composer.endReplaceGroup()
                effect = NoOpOverscroll.instance
            }
            val vertical = Orientation.Vertical
            // The clip chosen by orientation is applied before the effect's own modifier. The
            // Boolean argument is false only for a horizontal scroll under a right-to-left layout.
            return androidx.compose.foundation.gestures.a_2.b(
                modifier
                    .then(if (orientation == vertical) OverscrollModifiers.verticalClip else OverscrollModifiers.horizontalClip)
                    .then(effect.effectModifier),
                state,
                orientation,
                effect,
                enabled,
                composer.consume(q0_2.n) as LayoutDirection != LayoutDirection.Rtl || orientation == vertical,
                flingBehavior,
                interactionSource
            )
        }

        // BackEvent.getFrameTimeMillis is an Android 16 (API 36) member; the build compiles against
        // API 35, so it is read by name.
        private fun frameTimeMillis(backEvent: BackEvent): Long =
            BackEvent::class.java.getMethod("getFrameTimeMillis").invoke(backEvent) as Long
    }
}
