@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.grid

/** A fixed number of grid columns. */
typealias FixedCells = androidx.compose.foundation.lazy.grid.GridCells.Fixed

/** The column count of fixed cells (a private field of GridCells.Fixed, read by name). */
internal val FixedCells.count: Int
    get() = FixedCells::class.java.getDeclaredField("count").apply { isAccessible = true }.getInt(this)

/** The computed sizes and positions of a lazy grid's slots. */
internal typealias GridSlots = androidx.compose.foundation.lazy.grid.LazyGridSlots
