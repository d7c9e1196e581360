/*
 * Wraps the player screen in a Material 3 theme with the default dark colour scheme. Every title,
 * episode and back argument passes through unchanged.
 */
package com.velnovex.zalvolia

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import app.player.PlayerScreens

/** PlayerActivity's content: the title's player screen in the app's dark theme. */
@Composable
fun PlayerControlsScreen(
    contentId: Int,
    mediaType: String,
    title: String,
    posterPath: String?,
    backdropPath: String?,
    season: Int,
    episode: Int,
    episodeTitle: String?,
    totalSeasons: Int,
    onBack: () -> Unit,
) {
    MaterialTheme(colorScheme = darkColorScheme()) {
        // The final null fills playerScreen's last argument, left unset here.
        PlayerScreens.playerScreen(contentId, mediaType, title, posterPath, backdropPath, season, episode, episodeTitle, totalSeasons, onBack, null)
    }
}
