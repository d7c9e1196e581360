/*
 * Exposes ComposeUiNode's companion factory and setters, internal to Compose UI, as static fields,
 * so hand-written node emission can pass them to the composer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package s0

import androidx.compose.ui.node.ComposeUiNode

/** ComposeUiNode.Companion: the node factory and setters of an inlined layout node. */
object h_2 {
    /**
     * Returns a new layout node on every call.
     */
    @JvmField val b: () -> Any = ComposeUiNode.Constructor
    @JvmField val c: Function2<*, *, Unit> = ComposeUiNode.SetModifier
    @JvmField val d: Function2<*, *, Unit> = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val e: Function2<*, *, Unit> = ComposeUiNode.SetMeasurePolicy
    /**
     * Stores the composite key hash on the node.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @JvmField val f: Function2<*, *, Unit> = ComposeUiNode.SetCompositeKeyHash
}
