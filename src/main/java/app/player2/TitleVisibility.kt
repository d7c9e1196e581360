/*
 * Holds a title and two integers and, inside an animated-visibility scope, renders
 * NextEpisodeLoading with them unchanged.
 */
package app.player2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

class TitleVisibility(
    private val title: String,
    private val animationProgress: Int,
    private val length: Int,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        NextEpisodeLoading(title, animationProgress, length)
    }
}
