/*
 * Exposes two Compose node-tree lookups as static methods, so Java code can call them on any
 * modifier node.
 */
package nodes

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates

/** Lookups from a modifier node: its layout coordinates and its nearest ancestor with a key. */
object NodeLookup {
    /**
     * Fails rather than returning null when the node has no coordinates, so call it only on an
     * attached node.
     */
    @JvmStatic
    fun requireCoordinator(node: DelegatableNode): LayoutCoordinates = node.requireLayoutCoordinates()

    /**
     * Null when no ancestor registered under the key is found.
     */
    @JvmStatic
    fun findAncestor(node: DelegatableNode, key: Any?): TraversableNode? = node.findNearestAncestor(key)
}
