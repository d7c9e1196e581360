/*
 * Reaches two internal members of Compose's bring-into-view support, with visibility checks
 * suppressed, and exposes them to the rest of the code. The traversal key is the kind of key
 * findNearestAncestor takes to find a responder above a node, and the default parent is the
 * fallback when no responder is found.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package relocation

import androidx.compose.foundation.relocation.BringIntoViewParent
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.foundation.relocation.defaultBringIntoViewParent
import androidx.compose.ui.node.DelegatableNode

/** The traversal key bring-into-view responders register under. */
object BringIntoViewKeys {
    /**
     * Read once, when the object loads.
     */
    @JvmField
    val traverseKey: Any = BringIntoViewResponderNode.TraverseKey
}

/** The bring-into-view parent used when no responder is above the node (the Android view's). */
internal fun DefaultBringIntoViewParent(node: DelegatableNode): BringIntoViewParent = node.defaultBringIntoViewParent()
