/*
 * Holds the search screen's shared colours and the result card. The card picks its shape, image
 * scaling and fallback from the result's type, and loads the poster through tmdbImageUrl and
 * Coil's AsyncImage. Under the image it writes a one-line title and a type label with an optional
 * rating.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.LiveTv
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.GenreFilter
import app.home.FocusFrame
import app.home.tmdbImageUrl
import coil.compose.AsyncImage

/** Colour of the search field's placeholder. */
val SearchHintColor = Color(0xFF8A8A9A)

/** Whether the results grid is idle, loading its first page or appending the next one. */
enum class LoadState { Idle, Loading, LoadingMore }

/** The search screen's result card, colours and the kids genre check. */
object MovieComponents {
    val onSurfaceColor = Color(0xFF9B6DFF)
    /** onSurfaceColor as its packed value, for the Java callers. */
    @JvmStatic fun onSurfaceColorValue(): Long = onSurfaceColor.value.toLong()
    val textColor = Color(0xFFB0B0C0)
    /**
     * Backdrop of the image box: it shows while the poster loads, behind a letterboxed logo and
     * under the text fallback.
     */
    private val surfaceColor = Color(0xFF1A1A24)

    /** The kids genre check of the catalog: a family genre and no adult one. */
    fun isFamilyGenre(genres: String?): Boolean = GenreFilter.isKidsFriendly(genres)

    /** A result card: poster (or the channel logo) with the title and rating below. */
    @Composable
    fun MovieCard(result: SearchResult, onClick: () -> Unit) {
        Column(Modifier.padding(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            FocusFrame(onClick = onClick, shape = RoundedCornerShape(10.dp)) {
                // Live channels get a 16:9 box and everything else a 2:3 poster box. A card 120 dp
                // wide is 67.5 dp tall as a channel and 180 dp tall as a poster.
                Box(
                    Modifier.fillMaxWidth().aspectRatio(if (result.type == "tv_channel") 16f / 9f else 2f / 3f).background(surfaceColor),
                    contentAlignment = Alignment.Center,
                ) {
                    // When tmdbImageUrl gives null, a channel shows the live-TV icon and any other
                    // type shows its title inside the box instead.
                    val image = tmdbImageUrl(result.posterPath)
                    if (image != null) {
                        // Fit keeps the whole channel logo visible, while Crop fills the poster
                        // box and trims edges that do not match 2:3.
                        AsyncImage(
                            model = image,
                            contentDescription = result.title,
                            contentScale = if (result.type == "tv_channel") ContentScale.Fit else ContentScale.Crop,
                            modifier = Modifier.fillMaxSize(),
                        )
                    } else if (result.type == "tv_channel") {
                        Icon(Icons.Rounded.LiveTv, contentDescription = null, tint = textColor)
                    } else {
                        Text(result.title, color = textColor, fontSize = 12.sp, modifier = Modifier.padding(8.dp))
                    }
                }
            }
            Text(result.title, color = Color.White, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Any type other than tv_channel and tv, including movie, is labelled Película.
            val label = when (result.type) {
                "tv_channel" -> "Canal en vivo"
                "tv" -> "Serie"
                else -> "Película"
            }
            // Zero or negative ratings print nothing, and 7.46 becomes "  ★ 7.5". The decimal
            // separator follows the device's default locale.
            val rating = if (result.rating > 0) "  ★ %.1f".format(result.rating) else ""
            Text(label + rating, color = textColor, fontSize = 11.sp, maxLines = 1)
        }
    }
}
