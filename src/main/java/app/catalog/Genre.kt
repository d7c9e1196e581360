/*
 * Describes a genre filter entry and picks its chip colours from a fixed palette.
 */
package app.catalog

import androidx.compose.ui.graphics.Color

data class Genre(val id: Int, val name: String, val icon: String, val movieId: Int?, val tvId: Int?) {
    /** The two colours of the genre's chip, picked from the palette by the genre id. */
    val gradientColors: List<Color> get() = GenrePalette[Math.floorMod(id, GenrePalette.size)]
}

/**
 * There are seven pairs, so floorMod keeps the index between 0 and 6 even for negative ids. For
 * example, id 28 picks the first pair and 878 picks the fourth.
 */
private val GenrePalette = listOf(
    listOf(Color(0xFF9B6DFF), Color(0xFFE040FB)),
    listOf(Color(0xFFFF6B6B), Color(0xFFFF8E53)),
    listOf(Color(0xFF36D1DC), Color(0xFF5B86E5)),
    listOf(Color(0xFF11998E), Color(0xFF38EF7D)),
    listOf(Color(0xFFF7971E), Color(0xFFFFD200)),
    listOf(Color(0xFFEC008C), Color(0xFFFC6767)),
    listOf(Color(0xFF4568DC), Color(0xFFB06AB3)),
)
