/*
 * Forwards each getter to ComposeNodeSetters on every read, so callers always get its current
 * factory and setters.
 */
package app.node

import app.compose.nodes.ComposeNodeSetters

/** The layout-node factory and setters, under the names the container body uses. */
object NodeSetters {
    val factory get() = ComposeNodeSetters.factory
    val setMeasurePolicy get() = ComposeNodeSetters.setMeasurePolicy
    val setLocals get() = ComposeNodeSetters.setCompositionLocals
    val setKeyHash get() = ComposeNodeSetters.setCompositeKeyHash
    val setModifier get() = ComposeNodeSetters.setModifier
}
