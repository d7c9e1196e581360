/*
 * One-letter Composer extensions for the screens' Kotlin code, each inlined into a call of the
 * runtime's own member, plus an execution check and callComposable. Groups, remembered slots,
 * change checks and node creation follow the runtime's usual order.
 */
@file:Suppress("NOTHING_TO_INLINE", "FunctionName")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose.members

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap

// The short member names of Composer that the screens call, each handing on to the
// runtime's own member. Kotlin callers import app.compose.members.*.

inline fun Composer.L(key: Int) = startReplaceGroup(key)
/**
 * Each L needs a matching D before the enclosing group ends.
 */
inline fun Composer.D() = endReplaceGroup()
/**
 * Returns ComposerCompanion.Empty for a slot never written; callers then compute the value and
 * store it with E.
 */
inline fun Composer.g(): Any? = rememberedValue()
inline fun Composer.E(value: Any?) = updateRememberedValue(value)
/**
 * l compares with equals; K compares the instance, for lambdas and other objects whose equality is
 * identity.
 */
inline fun Composer.l(value: Any?): Boolean = changed(value)
inline fun Composer.K(value: Any?): Boolean = changedInstance(value)
inline fun Composer.i(value: Int): Boolean = changed(value)
inline fun Composer.d(value: Boolean): Boolean = changed(value)
/**
 * When s is true, v reuses the group's previous output instead of running the body.
 */
inline fun Composer.s(): Boolean = skipping
inline fun Composer.v() = skipToGroupEnd()
inline fun <T> Composer.x(local: CompositionLocal<T>): T = consume(local)
/**
 * Node order: r, then u while inserting or A otherwise, then J after the children.
 */
inline fun Composer.m(): Boolean = inserting
inline fun Composer.t(): Applier<*>? = applier
inline fun Composer.r() = startReusableNode()
inline fun <T> Composer.u(noinline factory: () -> T) = createNode(factory)
inline fun Composer.A() = useNode()
inline fun Composer.J() = endNode()
inline fun Composer.z(): CompositionLocalMap = currentCompositionLocalMap
inline fun Composer.F(): Int = compoundKeyHash
/**
 * The effect runs after the composition's changes are applied.
 */
inline fun Composer.M(noinline effect: () -> Unit) = recordSideEffect(effect)

/** Newer runtimes' shouldExecute(parametersChanged, flags), arguments in the callers' order. */
@Suppress("UNUSED_PARAMETER")
inline fun Composer.C(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

/**
 * Runs [content] in the caller's composition: how plain code that holds a composer (a
 * route or item lambda) reaches a @Composable function. The lambda is a restartable composable
 * lambda object at run time, invoked as (composer, changed). The caller's [changed] flags
 * describe its own parameters, not what the lambda captured, so only the force bit is passed on.
 */
@Suppress("UNCHECKED_CAST")
fun callComposable(composer: Composer, changed: Int, content: @androidx.compose.runtime.Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}
