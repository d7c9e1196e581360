@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

/** The flow collector that checks each emission's context (kotlinx SafeCollector). */
internal typealias SafeFlowCollector = kotlinx.coroutines.flow.internal.SafeCollector<*>
