/*
 * Shows a centred placeholder for a season with no episodes: an icon, a bold heading and a
 * two-line note, in the episode accent and dim text colours. The heading's opacity follows the
 * pulseAlpha state passed in by the caller, so it pulses with whatever animation drives that
 * state.
 */
package app.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.callbacks.CompositionLocalTypography
import app.icons.AppIcons
import app.shimmer.EpisodeComponents

// ──────────────────────────────────────────────
// Estados vacíos y contenido de episodios
// ──────────────────────────────────────────────

@Composable
internal fun ColumnScope.EmptyEpisodesContent(pulseAlpha: State<Float>) {
    // Fills the width and centres each child horizontally, so the icon and both texts line up on
    // one axis whatever their widths.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = AppIcons.UpcomingEpisodes,
            contentDescription = "Episodios próximamente",
            modifier = Modifier.size(40.dp),
            tint = EpisodeComponents.accentColor
        )
        Spacer(Modifier.height(8.dp))
        // Reading pulseAlpha.value here makes this text recompose on each change, and 0.3 is added
        // to the pulse, so a pulse of 0.4 gives an alpha of 0.7.
        Text(
            text = "Episodios próximamente",
            color = EpisodeComponents.accentColor.copy(alpha = pulseAlpha.value + 0.3f),
            fontWeight = FontWeight.Bold,
            style = CompositionLocalTypography.current.titleMedium
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = "Los episodios de esta temporada\n" + "aún no están disponibles.",
            color = EpisodeComponents.dimTextColor,
            textAlign = TextAlign.Center,
            style = CompositionLocalTypography.current.bodySmall
        )
    }
}
