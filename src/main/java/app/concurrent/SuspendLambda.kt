@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.concurrent

/**
 * The stdlib's base class of compiled suspend lambdas. Subclasses are state machines: create()
 * builds a fresh instance, invokeSuspend(result) runs up to the next suspension. Their files carry
 * the same @file:Suppress, since the stdlib keeps the class internal.
 */
typealias SuspendLambda = kotlin.coroutines.jvm.internal.SuspendLambda
