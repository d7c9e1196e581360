/*
 * Loads the first catalog page into the view model's state. run marks loading and clears the
 * error, then fetches movies or series according to the state's type and genre. On success the
 * page replaces the list outright and sets the page number and hasMore. On failure only the
 * loading flag drops and the error message is stored. In kids mode the fetched titles are narrowed
 * by genre and then by the cache's certification check before anything is published.
 */
package app.catalog

import android.util.Log
import com.velnovex.zalvolia.data.model.DbMovie
import com.velnovex.zalvolia.data.model.DbSeries

/**
 * Holds only the view model; state, api, cache and kidsMode are read from it each time they are
 * needed.
 */
internal class CatalogFirstPageLoader(private val viewModel: CatalogViewModel) {
    suspend fun run() {
        val s = viewModel.state.value
        // Clears any earlier error before fetching. Genre and type are read only after this copy.
        viewModel.state.value = s.copy(isLoading = true, error = null)
        val genre = viewModel.state.value.genreName
        // Any type other than "movie" loads series.
        if (viewModel.state.value.type == "movie") {
            loadMovies(genre)
        } else {
            loadSeries(genre)
        }
    }

    private suspend fun loadMovies(genre: String?) {
        // Only the first page is loaded here. hasMore is set while page is below totalPages, so
        // totalPages 3 gives true and 1 gives false.
        val page = 1
        // Only one of onSuccess and onFailure runs, and a failure leaves the movie and series
        // lists as they were.
        viewModel.api.fetchMovies(page, genre)
            .onSuccess { r ->
                var movies = r.movies
                // The filter runs before state is written, so an unfiltered list is never
                // published in kids mode.
                if (viewModel.kidsMode) {
                    movies = kidsMovies(movies)
                }
                // The list replaces any earlier one instead of appending to it, so a reload starts
                // over at page 1. Each copy keeps the state fields this step does not set.
                viewModel.state.value = viewModel.state.value.copy(
                    movies = movies,
                    isLoading = false,
                    currentPage = page,
                    hasMore = page < r.totalPages,
                )
            }
            .onFailure { e ->
                viewModel.state.value = viewModel.state.value.copy(isLoading = false, error = e.message)
            }
    }

    /**
     * Mirrors loadMovies for series and writes the series list instead.
     */
    private suspend fun loadSeries(genre: String?) {
        val page = 1
        viewModel.api.fetchSeries(page, genre)
            .onSuccess { r ->
                var series = r.series
                if (viewModel.kidsMode) {
                    series = kidsSeries(series)
                }
                viewModel.state.value = viewModel.state.value.copy(
                    series = series,
                    isLoading = false,
                    currentPage = page,
                    hasMore = page < r.totalPages,
                )
            }
            .onFailure { e ->
                viewModel.state.value = viewModel.state.value.copy(isLoading = false, error = e.message)
            }
    }

    // Keeps kid-friendly genres, then only titles that pass the certification check;
    // if the check fails, no titles are shown.
    private suspend fun kidsMovies(movies: List<DbMovie>): List<DbMovie> {
        // GenreFilter.isKidsFriendly decides for each title from its genres. Titles it rejects are
        // never sent for certification.
        val kidFriendly = movies.filter { GenreFilter.isKidsFriendly(it.genres) }
        // With no kid-friendly titles, the certification call is skipped.
        if (kidFriendly.isEmpty()) return kidFriendly
        return try {
            // Duplicate ids are checked once; every title sharing a certified id is kept.
            val accessibleIds = viewModel.cache.filterCertifiedMovieIds(kidFriendly.map { it.tmdbId }.distinct())
            // Filtering the kid-friendly list rather than the id set keeps the fetched order.
            kidFriendly.filter { it.tmdbId in accessibleIds }
        } catch (e: Exception) {
            Log.e("CatalogViewModel", "Certification check failed", e)
            // An empty list returned here is published by the caller as a successful empty page
            // with no error set.
            emptyList()
        }
    }

    /**
     * Same rules as kidsMovies: genre filter first, then certification, and no series on failure.
     */
    private suspend fun kidsSeries(series: List<DbSeries>): List<DbSeries> {
        val kidFriendly = series.filter { GenreFilter.isKidsFriendly(it.genres) }
        if (kidFriendly.isEmpty()) return kidFriendly
        return try {
            val accessibleIds = viewModel.cache.filterCertifiedSeriesIds(kidFriendly.map { it.tmdbId }.distinct())
            kidFriendly.filter { it.tmdbId in accessibleIds }
        } catch (e: Exception) {
            Log.e("CatalogViewModel", "Certification check failed", e)
            emptyList()
        }
    }
}
