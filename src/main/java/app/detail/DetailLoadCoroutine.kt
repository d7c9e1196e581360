/*
 * Loads a movie or a series by id through the view model's repository and writes the result into
 * the view model's shared _uiState flow. Each write is a copy of the current value, so fields the
 * response leaves null keep what was already shown. A movie is finished in one update. A series
 * also fetches saved progress from the store, picks a season and launches syncEpisodeProgress in
 * viewModelScope. The file-private tmdbImageUrl turns relative image paths into full URLs.
 */
package app.detail

import androidx.lifecycle.viewModelScope
import com.velnovex.zalvolia.data.model.SeriesProgressResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Coroutine body that loads the details of a movie or a series. */
internal class DetailLoadCoroutine(
    private val viewModel: DetailViewModel,
    private val itemId: Int,
    private val mediaType: String,
) : suspend (CoroutineScope) -> Unit {
    /** As DetailsLoader launches it: the title's id first, then its view model and type. */
    constructor(itemId: Int, viewModel: DetailViewModel, mediaType: String, continuation: Continuation<*>?) : this(viewModel, itemId, mediaType)

    /**
     * The scope argument is ignored. invoke exists so an instance can be passed wherever a suspend
     * (CoroutineScope) -> Unit lambda is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val _uiState = viewModel._uiState
        val repository = viewModel.repository
        val store = viewModel.store

        // This is an exact string match. Any other mediaType, including a different casing, takes
        // the series path.
        if (mediaType == "Movie") {
            // getOrNull treats a failed Result and a null success the same way.
            val movie = repository.getMovie(itemId).getOrNull()
            // On failure, only the two loading flags are cleared, so any partially shown data
            // stays on screen.
            if (movie == null) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    isLoadingDetails = false,
                )
                return
            }

            // Title and rating are replaced outright, while the nullable fields fall back to the
            // current state. For example, a year of 1999 becomes releaseDate "1999". servers falls
            // back to an empty list instead of the old value.
            _uiState.value = _uiState.value.copy(
                dbId = movie.id,
                title = movie.title,
                overview = movie.overview ?: _uiState.value.overview,
                posterUrl = tmdbImageUrl(movie.posterPath, "https://image.tmdb.org/t/p/w342") ?: _uiState.value.posterUrl,
                backdropUrl = tmdbImageUrl(movie.backdropPath, "https://image.tmdb.org/t/p/w780") ?: _uiState.value.backdropUrl,
                posterPath = movie.posterPath ?: _uiState.value.posterPath,
                backdropPath = movie.backdropPath ?: _uiState.value.backdropPath,
                rating = movie.rating,
                releaseDate = movie.year?.toString() ?: _uiState.value.releaseDate,
                genres = movie.genres ?: _uiState.value.genres,
                type = "Movie",
                servers = movie.servers ?: emptyList(),
                isLoading = false,
            )
        } else {
            // The series and its progress are fetched one after the other, not in parallel.
            val series = repository.getSeries(itemId).getOrNull()
            // Cargar progreso de serie.
            var progResponse: SeriesProgressResponse? = null
            // Exceptions from the store are swallowed, and takeIf turns a response whose exists
            // flag is false into null.
            try {
                progResponse = store.getSeriesProgress(itemId)
                    .getOrNull()
                    ?.takeIf { it.exists }
            } catch (_: Exception) {}

            // Progress is written before the null check, so it is recorded even when the series
            // itself failed to load.
            _uiState.value = _uiState.value.copy(seriesProgress = progResponse)

            if (series == null) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    isLoadingDetails = false,
                )
                return
            }

            // This is the first entry of the list, not the lowest season number.
            val firstSeason = series.seasons?.firstOrNull()?.seasonNumber
            _uiState.value = _uiState.value.copy(
                dbId = series.id,
                title = series.title,
                overview = series.overview ?: _uiState.value.overview,
                posterUrl = tmdbImageUrl(series.posterPath, "https://image.tmdb.org/t/p/w342") ?: _uiState.value.posterUrl,
                backdropUrl = tmdbImageUrl(series.backdropPath, "https://image.tmdb.org/t/p/w780") ?: _uiState.value.backdropUrl,
                posterPath = series.posterPath ?: _uiState.value.posterPath,
                backdropPath = series.backdropPath ?: _uiState.value.backdropPath,
                rating = series.rating,
                releaseDate = series.yearStart?.toString() ?: _uiState.value.releaseDate,
                genres = series.genres ?: _uiState.value.genres,
                type = "TV Series",
                seasonSummaries = series.seasons ?: emptyList(),
                selectedSeason = firstSeason,
                isLoading = true, // Episodios se están cargando
            )

            // Pre-cargar episodios de la temporada relevante para progreso.
            val seasonToLoad = progResponse?.currentSeason ?: firstSeason
            // The server's currentSeason wins over the first season. For example, progress at
            // season 3 selects and loads season 3 even if the list starts at season 1.
            if (seasonToLoad != null) {
                // Actualizar selectedSeason a lo que el servidor dice
                _uiState.value = _uiState.value.copy(selectedSeason = seasonToLoad)

                // This is a separate coroutine, so run returns without waiting, and the sync is
                // tied to the view model's lifetime rather than the caller's.
                viewModel.viewModelScope.launch {
                    viewModel.syncEpisodeProgress(series.id, seasonToLoad, progResponse, applyState = true)
                }
            } else {
                // With no season to load, nothing further will clear isLoading, so it is cleared
                // here.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                )
            }
        }
    }
}

// Relative TMDB paths get the image base URL; blank paths count as missing.
private fun tmdbImageUrl(path: String?, baseUrl: String): String? = when {
    // A null or whitespace-only path yields null, which makes the callers keep their previous URL.
    path.isNullOrBlank() -> null
    // The startsWith check also matches "https". A relative path such as "/abc.jpg" gets the w342
    // or w780 base prepended.
    path.startsWith("http") -> path
    else -> baseUrl + path
}
