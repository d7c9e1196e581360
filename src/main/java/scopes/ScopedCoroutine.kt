@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package scopes

/** A scope coroutine (coroutineScope, withContext...): transparent to the flow context check. */
internal typealias ScopedCoroutine = kotlinx.coroutines.internal.ScopeCoroutine<*>
