package app.detail

import com.velnovex.zalvolia.data.model.DbEpisode
import com.velnovex.zalvolia.data.model.DbServer
import com.velnovex.zalvolia.data.model.SeriesProgressResponse

/**
 * Immutable screen state, changed through copy(). Defaults describe the state before details
 * arrive: isLoadingDetails starts true, every other flag false, lists and maps empty, selections
 * null. watchedEpisodeIds is a Set, so duplicate ids collapse to one.
 */
data class DetailUiState(
    val tmdbId: Int = 0,
    val dbId: Int = 0,
    val title: String = "",
    val overview: String = "",
    val posterUrl: String? = null,
    val backdropUrl: String? = null,
    val posterPath: String? = null,  // TMDB poster path
    val backdropPath: String? = null, // TMDB backdrop path
    val rating: Double = 0.0,
    val releaseDate: String = "",
    val type: String = "",
    val cast: List<Cast> = emptyList(),
    // Servidores
    val servers: List<DbServer> = emptyList(),
    val selectedServer: DbServer? = null,
    // Series
    val seasonSummaries: List<SeasonSummary> = emptyList(),
    val episodes: List<DbEpisode> = emptyList(),
    val selectedSeason: Int? = null,
    val selectedEpisode: DbEpisode? = null,
    val episodeServers: List<DbServer> = emptyList(),
    // Estado del reproductor
    val extractedVideoUrl: String? = null,
    val videoHeaders: Map<String, String> = emptyMap(),
    val alternativeQualities: List<Pair<String, String>> = emptyList(),
    val isExtracting: Boolean = false,
    val isLoadingDetails: Boolean = true,
    val isLoadingEpisode: Boolean = false,
    val isLoadingEpisodes: Boolean = false,
    val error: String? = null,
    val contentNotAvailable: Boolean = false,
    val isLoading: Boolean = false,          // details or the first episodes still loading
    val isLoadingSeason: Boolean = false,    // the player is fetching the next season
    val serverError: String? = null,         // the chosen server failed
    val genres: String = "",                 // comma-separated, as the catalogue sends them
    // Progreso de visto
    val watchedEpisodeIds: Set<Int> = emptySet(),
    val nextEpisodeToWatch: DbEpisode? = null,
    val seriesProgress: SeriesProgressResponse? = null,
    // Watchlist
    val isInWatchlist: Boolean = false,
    val isInFavorites: Boolean = false
)
