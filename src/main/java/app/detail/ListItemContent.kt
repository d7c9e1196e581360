/*
 * Builds the per-item content for two lazy lists: one episode card on the detail screen and one
 * search result card in a results grid. Each looks up its item by index in the list passed in and
 * derives its display flags from the given state. It wraps the click action in a remembered
 * lambda, so the card gets the same callback across recompositions.
 */
package app.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.search.MovieComponents
import app.search.SearchResult
import app.shimmer.EpisodeComponents
import com.velnovex.zalvolia.data.model.DbEpisode

/**
 * Single episode entry of the episode list.
 */
@Composable
internal fun LazyItemScope.EpisodeListItemContent(
    episodes: List<DbEpisode>,
    detailState: DetailUiState,
    viewModel: DetailViewModel,
    index: Int
) {
    val episode = episodes[index]
    // The loading indicator shows only on the card whose id matches the selected episode while an
    // episode load is running, and the other cards stay idle.
    val isLoading = detailState.isLoadingEpisode && detailState.selectedEpisode?.id == episode.id
    val isWatched = episode.id in detailState.watchedEpisodeIds
    val isNext = detailState.nextEpisodeToWatch?.id == episode.id

    EpisodeComponents.EpisodeCard(
        episode = episode,
        episodeNumber = episode.episodeNumber,
        isLoading = isLoading,
        isWatched = isWatched,
        isNextToWatch = isNext,
        onClick = remember(viewModel, episode) { { viewModel.selectEpisode(episode) } },
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 3.dp)
    )
}

// ──────────────────────────────────────────────
// Grid de resultados
// ──────────────────────────────────────────────

@Composable
internal fun LazyGridItemScope.SearchResultGridItemContent(
    items: List<SearchResult>,
    onResultSelected: (SearchResult) -> Unit,
    onClick: (Int, String) -> Unit,
    index: Int
) {
    val result = items[index]
    MovieComponents.MovieCard(
        result = result,
        onClick = remember(result, onResultSelected, onClick) {
            {
                // The selection callback runs first and receives the result, then onClick gets its
                // tmdbId and type.
                onResultSelected(result)
                onClick(result.tmdbId, result.type)
            }
        }
    )
}
