@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.intrinsics

/** The stdlib's COROUTINE_SUSPENDED marker enum (kotlin.coroutines.intrinsics). */
typealias CoroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons
