@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.text.selection

/** The selection manager of a selection container. */
internal typealias O_2 = SelectionManager
