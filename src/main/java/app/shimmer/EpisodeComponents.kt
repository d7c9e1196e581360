/*
 * Draws the pieces of a title's detail page as Compose UI, all using the colour constants of one
 * object. seasonSelector sorts the seasons and builds one seasonTab per season, reporting the
 * tapped season number back. episodeCard picks its outline, circle tint and trailing indicator
 * from three flags. EpisodeCard forwards to episodeCard, so both names draw the same card. Java
 * callers reach the @JvmStatic entries: RatingBadgeContent and SeasonTabContent call ratingBadge
 * and seasonTab, passing along a composer and flags. Nothing is kept between calls; every value
 * comes from the parameters.
 */
package app.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.velnovex.zalvolia.data.model.DbEpisode
import com.velnovex.zalvolia.data.model.DbSeasonSummary
import java.util.Locale

/**
 * The parts of a title's detail page: episode cards with their watched marks, season tabs, the
 * rating badge, cast cards and the play button, with the colours they share. The lower-case
 * names are the entries the callers reach with an explicit composer.
 */
object EpisodeComponents {

    /**
     * Used for the next-to-watch outline, the watched tint and check mark, the loading spinner,
     * the selected season tab and the play button's container.
     */
    val accentColor = Color(0xFFE50914)
    val accentSecondaryColor = Color(0xFFFF6F61)
    /**
     * Dims the title of a watched episode so that it stands apart from unwatched ones.
     */
    val textSecondaryColor = Color(0xFFB3B3B3)

    // The same colours packed, as the redeem card's layout reads them.
    val accent: Long = accentColor.value.toLong()
    /**
     * ULong.toLong keeps the same 64 bits instead of converting a number, so toULong on the Long
     * gives back the packed colour value unchanged.
     */
    val accentSecondary: Long = accentSecondaryColor.value.toLong()
    val textSecondary: Long = textSecondaryColor.value.toLong()
    /**
     * Shared by the rating star and the "Continuar" label.
     */
    val highlightColor = Color(0xFFFFC107)
    /**
     * Used for the season and episode line, a cast member's character name and the icon shown when
     * there is no photo.
     */
    val dimTextColor = Color(0xFF9E9E9E)
    /**
     * Background of every episode card and of the round photo frame on cast cards.
     */
    val darkSurfaceColor = Color(0xFF1C1C1E)
    val gradientTop = Color(0xFF1E1E24)
    val gradientBottom = Color(0xFF0E0E12)
    val borderHighlight = Color(0xFF3A3A44)

    /** Same card, under the name the episode list calls it by. */
    @Composable
    fun EpisodeCard(
        episode: DbEpisode,
        episodeNumber: Int,
        isLoading: Boolean,
        isWatched: Boolean,
        isNextToWatch: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) = episodeCard(episode, episodeNumber, isLoading, isWatched, isNextToWatch, onClick, modifier)

    /**
     * One episode: its number, title and state. A watched episode carries a check mark and
     * "Visto"; the one to continue with is outlined and says "Continuar"; the one whose servers
     * are loading shows a spinner.
     */
    @JvmStatic
    @Composable
    fun episodeCard(
        episode: DbEpisode,
        episodeNumber: Int,
        isLoading: Boolean,
        isWatched: Boolean,
        isNextToWatch: Boolean,
        onClick: () -> Unit,
        modifier: Modifier,
    ) {
        // The same shape goes to both clip and border, so the outline follows the rounded corners
        // of the clipped background.
        val shape = RoundedCornerShape(12.dp)
        // Order matters: clip comes before background so the fill is rounded. clickable comes
        // before padding, so the whole card, padding included, reacts to taps. The border is added
        // only for the next episode; otherwise then receives an empty Modifier.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clip(shape)
                .background(darkSurfaceColor)
                .then(if (isNextToWatch) Modifier.border(1.dp, accentColor, shape) else Modifier)
                .clickable(onClick = onClick)
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A watched episode's number sits on a 25 % accent circle, and every other episode's
            // number sits on an 8 % white one.
            Box(
                modifier = Modifier.size(36.dp).clip(CircleShape)
                    .background(if (isWatched) accentColor.copy(alpha = 0.25f) else Color.White.copy(alpha = 0.08f)),
                contentAlignment = Alignment.Center,
            ) {
                Text("$episodeNumber", color = Color.White, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all width left over after the number circle, so the
            // state indicator stays at the right edge and a long title is cut with an ellipsis.
            Column(Modifier.weight(1f)) {
                // An episode without a title falls back to its number; for example, a null title
                // with episodeNumber 3 gives "Episodio 3".
                Text(
                    text = episode.title ?: "Episodio $episodeNumber",
                    color = if (isWatched) textSecondaryColor else Color.White,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The season comes from the episode, but the number comes from the caller's
                // episodeNumber, not from the episode. Season 2 with episodeNumber 5 reads
                // "T2:E5".
                Text(
                    text = "T${episode.seasonNumber}:E$episodeNumber",
                    color = dimTextColor,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            when {
                // Only the first true branch draws, so loading wins over watched and watched wins
                // over next-to-watch. A watched episode that is loading shows just the spinner.
                // With all three flags false, nothing appears at the end.
                isLoading -> CircularProgressIndicator(Modifier.size(20.dp), color = accentColor, strokeWidth = 2.dp)
                isWatched -> Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = accentColor, modifier = Modifier.size(18.dp))
                    Spacer(Modifier.width(4.dp))
                    Text("Visto", color = accentColor, style = MaterialTheme.typography.labelMedium)
                }
                // Reached only when the episode is neither loading nor watched. A watched episode
                // that is also next to watch still gets the outline from the row modifier, but its
                // label reads "Visto".
                isNextToWatch -> Text("Continuar", color = highlightColor, style = MaterialTheme.typography.labelMedium)
            }
        }
    }

    /** A season's tab: filled when it is the season shown. */
    @JvmStatic
    @Composable
    fun seasonTab(label: String, selected: Boolean, onClick: () -> Unit) {
        // A pill with 20 dp corners. Clipping comes before background and clickable, so both the
        // fill and the tap feedback stay inside the rounded shape.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(if (selected) accentColor else Color.White.copy(alpha = 0.08f))
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            // The label turns bold only for the selected season.
            Text(label, color = Color.White, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
        }
    }

    /** The row of season tabs; [selectedSeason] is the season number shown. */
    @JvmStatic
    @Composable
    fun seasonSelector(
        seasons: List<DbSeasonSummary>,
        selectedSeason: Int,
        onSeasonSelected: (Int) -> Unit,
        modifier: Modifier,
    ) {
        LazyRow(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Tabs are ordered by seasonNumber whatever the input order, and sortedBy builds a new
            // list on each composition. Selection compares season numbers, so two entries with the
            // same number would both show as selected.
            items(seasons.sortedBy { it.seasonNumber }) { season ->
                seasonTab("Temporada ${season.seasonNumber}", season.seasonNumber == selectedSeason) {
                    // Reports the season number, not the tab's position. With seasons 1, 3 and 4,
                    // tapping the second tab reports 3.
                    onSeasonSelected(season.seasonNumber)
                }
            }
        }
    }

    /** The rating out of ten with a star, e.g. "7.8". */
    @JvmStatic
    @Composable
    fun ratingBadge(value: Double, modifier: Modifier) {
        // The caller's modifier comes first, then the clip and a half-transparent black backing,
        // then the inner padding.
        Row(
            modifier = modifier.clip(RoundedCornerShape(8.dp)).background(Color.Black.copy(alpha = 0.5f))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Filled.Star, contentDescription = null, tint = highlightColor, modifier = Modifier.size(16.dp))
            Spacer(Modifier.width(4.dp))
            // Locale.US keeps a dot as the decimal separator whatever the device locale. One
            // decimal place is kept, so 7.84 shows "7.8", 7.86 shows "7.9" and 10.0 shows "10.0".
            Text(String.format(Locale.US, "%.1f", value), color = Color.White, fontWeight = FontWeight.Bold)
        }
    }

    /** A cast member: photo (or a person icon without one), name and character. */
    @JvmStatic
    @Composable
    fun characterCard(name: String, character: String, photoUrl: String?, modifier: Modifier) {
        // The fixed 96 dp width is what makes a long name or character name cut to one line with
        // an ellipsis.
        Column(modifier = modifier.width(96.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier.size(72.dp).clip(CircleShape).background(darkSurfaceColor),
                contentAlignment = Alignment.Center,
            ) {
                // Only a null photoUrl falls back to the person icon; any other value is handed to
                // AsyncImage to load.
                if (photoUrl != null) {
                    // Crop fills the whole 72 dp circle, and the member's name serves as the image
                    // description.
                    AsyncImage(model = photoUrl, contentDescription = name, contentScale = ContentScale.Crop, modifier = Modifier.size(72.dp))
                } else {
                    Icon(Icons.Filled.Person, contentDescription = null, tint = dimTextColor, modifier = Modifier.size(36.dp))
                }
            }
            Spacer(Modifier.height(6.dp))
            Text(name, color = Color.White, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(character, color = dimTextColor, style = MaterialTheme.typography.labelSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }

    /** The play action of the page. */
    @JvmStatic
    @Composable
    fun playButton(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, label: String) {
        // The enabled flag goes to Button unchanged; only the enabled container and content
        // colours are set here.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(containerColor = accentColor, contentColor = Color.White),
        ) {
            // The icon has no description, because the label text next to it already names the
            // action.
            Icon(Icons.Filled.PlayArrow, contentDescription = null)
            Spacer(Modifier.width(6.dp))
            Text(label, fontWeight = FontWeight.Bold)
        }
    }
}
