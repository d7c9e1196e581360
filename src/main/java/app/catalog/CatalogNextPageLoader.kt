/*
 * Appends the next catalog page to the view model's state. load sets isLoadingMore and asks the
 * api for currentPage + 1 with the state's genre. On success it appends the fetched titles after
 * the loaded ones, drops repeats by id, advances currentPage and recomputes hasMore. In kids mode
 * the fetched titles pass the genre filter and then the cache's allowed-id check before they are
 * merged. A failed fetch only clears isLoadingMore and leaves currentPage and hasMore as they
 * were, so the next trigger asks for the same page again.
 */
package app.catalog

import android.util.Log

/**
 * Takes everything it needs from the view model.
 */
class CatalogNextPageLoader(private val viewModel: CatalogViewModel) {

    suspend fun load() {
        // cache, kidsMode, state and api are read once here and used for the whole load, across
        // the suspending fetch.
        val cache = viewModel.cache
        val kidsMode = viewModel.kidsMode
        val state = viewModel.state
        val api = viewModel.api
        // Set before the fetch. Callers such as StateCollector skip loadMore while this flag is
        // true.
        state.value =
            state.value.copy(
                isLoadingMore = true,
            )
        // Example: currentPage 2 gives nextPage 3. With totalPages 3, hasMore becomes false after
        // this load.
        val nextPage =
            state.value.currentPage +
                1
        val genre =
            state.value
                .genreName
        if (state.value.type ==
            "movie"
        ) {
            val result =
                api.fetchMovies(
                    nextPage,
                    genre = genre,
                )
            // fold runs exactly one branch, and neither branch touches isLoading or error.
            result.fold(
                onSuccess = { data ->
                    var movies =
                        data.movies
                    if (kidsMode) {
                        // The genre filter runs first, so only kid-friendly titles reach the
                        // certification call.
                        movies =
                            movies.filter {
                                GenreFilter.isKidsFriendly(
                                    it.genres,
                                )
                            }
                        // Kids profiles additionally keep only titles with an allowed certification
                        if (movies.isNotEmpty()) {
                            try {
                                // Each id is sent once even if several titles share it, and every
                                // fetched title whose id comes back allowed is kept.
                                val allowedIds =
                                    cache.getAllowedMovieIds(
                                        movies.map { it.tmdbId }.distinct(),
                                    )
                                movies =
                                    movies.filter { it.tmdbId in allowedIds }
                            } catch (e: Exception) {
                                Log.e(
                                    "CatalogViewModel",
                                    "Certification check failed",
                                    e,
                                )
                                // The page still counts as loaded: currentPage advances and
                                // hasMore is recomputed below, with nothing added to the list.
                                movies = emptyList()
                            }
                        }
                    }
                    state.value =
                        state.value.copy(
                            movies =
                                (
                                    state.value.movies +
                                        movies
                                ).distinctBy {
                                    // Dedup is by id and keeps the first copy, so a title already
                                    // loaded keeps its place. Example: loaded ids [1, 2] plus
                                    // fetched [2, 3] give [1, 2, 3].
                                    it.id
                                },
                            isLoadingMore = false,
                            currentPage = nextPage,
                            hasMore = nextPage < data.totalPages,
                        )
                },
                onFailure = {
                    state.value =
                        state.value.copy(
                            isLoadingMore = false,
                        )
                },
            )
        } else {
            // The series branch mirrors the movie branch field for field, using
            // getAllowedSeriesIds and the series list.
            val result =
                api.fetchSeries(
                    nextPage,
                    genre = genre,
                )
            result.fold(
                onSuccess = { data ->
                    var series =
                        data.series
                    if (kidsMode) {
                        series =
                            series.filter {
                                GenreFilter.isKidsFriendly(
                                    it.genres,
                                )
                            }
                        // Kids profiles additionally keep only titles with an allowed certification
                        if (series.isNotEmpty()) {
                            try {
                                // Ids are made distinct before the call, as in the movie branch.
                                val allowedIds =
                                    cache.getAllowedSeriesIds(
                                        series.map { it.tmdbId }.distinct(),
                                    )
                                series =
                                    series.filter { it.tmdbId in allowedIds }
                            } catch (e: Exception) {
                                Log.e(
                                    "CatalogViewModel",
                                    "Certification check failed",
                                    e,
                                )
                                // A failed check drops the whole fetched page while the page
                                // counter still advances.
                                series = emptyList()
                            }
                        }
                    }
                    state.value =
                        state.value.copy(
                            series =
                                (
                                    state.value.series +
                                        series
                                ).distinctBy {
                                    // Same id-based dedup as for movies: titles already loaded
                                    // keep their order and new repeats are dropped.
                                    it.id
                                },
                            isLoadingMore = false,
                            currentPage = nextPage,
                            hasMore = nextPage < data.totalPages,
                        )
                },
                onFailure = {
                    state.value =
                        state.value.copy(
                            isLoadingMore = false,
                        )
                },
            )
        }
    }
}
