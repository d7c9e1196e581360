@file:JvmName("PointerScopes")

package app.player2

import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The pointer area's size packed like IntSize (width in the high 32 bits, height in the low), for
 * the Java seek handlers: Java cannot call the mangled PointerInputScope.size getter.
 */
fun packedSize(scope: PointerInputScope): Long =
    (scope.size.width.toLong() shl 32) or (scope.size.height.toLong() and 0xFFFFFFFFL)
