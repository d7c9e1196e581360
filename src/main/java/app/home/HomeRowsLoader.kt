/*
 * Builds the whole home state in one pass. It starts ten fetches as async children of the caller's
 * scope, awaits them all and turns each failure into an empty list. In kids mode it narrows the
 * seven catalog rows first by genre, then by an age-certification lookup run as two more
 * concurrent jobs. Trending movies and series merge into one interleaved recently-added row, and
 * the results reach the view model in one updateState call that ends the isLoading window.
 */
package app.home

import com.velnovex.zalvolia.data.model.DbMovie
import com.velnovex.zalvolia.data.model.DbMovieListData
import com.velnovex.zalvolia.data.model.DbSeries
import com.velnovex.zalvolia.data.model.DbSeriesListData
import com.velnovex.zalvolia.data.model.RecentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Orchestrates parallel fetching of home screen data.
 * Handles filtering for Kids Mode.
 */
class HomeRowsLoader(private val viewModel: HomeViewModel) {

    /**
     * Because this extends CoroutineScope, the async fetches are children of the caller's scope
     * and are cancelled with it.
     */
    suspend fun CoroutineScope.load() {
        // The mode is read once so the limits and the filtering in this load agree.
        val isKidsMode = viewModel.kidsMode
        // This is set before any fetch starts and cleared by the final update, so HomeRows shows
        // its placeholder only in this window and only while nothing is loaded.
        viewModel.updateState { it.copy(isLoading = true) }

        // Kids Mode requests three times as many items (60 vs 20, 30 vs 10) because the genre and
        // verification filters below can only shrink the lists.
        val movieFetchLimit = if (isKidsMode) 60 else 20
        val seriesFetchLimit = if (isKidsMode) 30 else 10

        // Movies and series both take movieFetchLimit, so each asks for 20 items, or 60 in kids
        // mode; the other five limited rows take seriesFetchLimit.
        val deferredMovies = async { MoviesRowLoader(viewModel, movieFetchLimit).invoke() }
        val deferredSeries = async { SeriesRowLoader(viewModel, movieFetchLimit).invoke() }
        val deferredContinueWatching = async { ContinueWatchingLoader(viewModel).invoke() }
        val deferredPremieres = async { PremieresLoader(viewModel, seriesFetchLimit).invoke() }
        val deferredTrending = async { RecentMoviesLoader(viewModel, seriesFetchLimit).invoke() }
        val deferredTrendingSeries = async { RecentSeriesLoader(viewModel, seriesFetchLimit).invoke() }
        // The two top-10 rows come from PopularLoader and FeaturedLoader and feed top10Movies and
        // top10Series.
        val deferredTop10Movies = async { PopularLoader(viewModel, seriesFetchLimit).invoke() }
        val deferredTop10Series = async { FeaturedLoader(viewModel, seriesFetchLimit).invoke() }
        // The watchlist and favourites loaders take no limit.
        val deferredWatchlist = async { WatchlistRowLoader(viewModel).invoke() }
        val deferredFavorites = async { FavoritesRowLoader(viewModel).invoke() }

        // Every fetch is started before the first await, so they run concurrently.
        val moviesResult = deferredMovies.await()
        // Awaiting in a fixed order does not serialise the work; the total wait is that of the
        // slowest fetch. A fetch that throws, instead of returning a failed Result, cancels this
        // scope.
        val seriesResult = deferredSeries.await()
        val continueWatchingResult = deferredContinueWatching.await()
        val premieresResult = deferredPremieres.await()
        val trendingResult = deferredTrending.await()
        val trendingSeriesResult = deferredTrendingSeries.await()
        val top10MoviesResult = deferredTop10Movies.await()
        val top10SeriesResult = deferredTop10Series.await()
        val watchlistResult = deferredWatchlist.await()
        val favoritesResult = deferredFavorites.await()

        // A failed fetch becomes an empty row instead of aborting the others.
        var movies = moviesResult.getOrNull()?.movies ?: emptyList()
        // Series results are read through the series field of their list data, and movie results
        // through movies.
        var series = seriesResult.getOrNull()?.series ?: emptyList()
        // The continue-watching, watchlist and favourites results are already lists.
        val continueWatching = continueWatchingResult.getOrNull() ?: emptyList()
        var premieres = premieresResult.getOrNull()?.movies ?: emptyList()
        var trending = trendingResult.getOrNull()?.movies ?: emptyList()
        var trendingSeries = trendingSeriesResult.getOrNull()?.series ?: emptyList()
        var top10Movies = top10MoviesResult.getOrNull()?.movies ?: emptyList()
        var top10Series = top10SeriesResult.getOrNull()?.series ?: emptyList()
        val watchlist = watchlistResult.getOrNull() ?: emptyList()
        val favorites = favoritesResult.getOrNull() ?: emptyList()

        // Kids filtering touches only the seven catalog rows; continueWatching, watchlist and
        // favorites pass through unfiltered.
        if (isKidsMode) {
            // GenreFilter.isKidsFriendly is tested on each item's genres, and each row keeps its
            // order.
            val kidsMovies = movies.filter { GenreFilter.isKidsFriendly(it.genres) }
            val kidsSeries = series.filter { GenreFilter.isKidsFriendly(it.genres) }
            val kidsPremieres = premieres.filter { GenreFilter.isKidsFriendly(it.genres) }
            val kidsTrending = trending.filter { GenreFilter.isKidsFriendly(it.genres) }
            val kidsTrendingSeries = trendingSeries.filter { GenreFilter.isKidsFriendly(it.genres) }
            val kidsTop10Movies = top10Movies.filter { GenreFilter.isKidsFriendly(it.genres) }
            val kidsTop10Series = top10Series.filter { GenreFilter.isKidsFriendly(it.genres) }

            // The genre-filtered lists are assigned before verification so they remain in place if
            // verification throws.
            movies = kidsMovies
            series = kidsSeries
            premieres = kidsPremieres
            trending = kidsTrending
            trendingSeries = kidsTrendingSeries
            top10Movies = kidsTop10Movies
            top10Series = kidsTop10Series

            // The try covers building both id lists and both awaits, so a failure at any of those
            // steps lands in the catch.
            try {
                // Ids are deduplicated across rows so each title is verified once, and movie and
                // series ids are kept in separate sets.
                val movieIds = (kidsMovies + kidsPremieres + kidsTrending + kidsTop10Movies).map { it.tmdbId }.distinct()
                val seriesIds = (kidsSeries + kidsTrendingSeries + kidsTop10Series).map { it.tmdbId }.distinct()

                // Both certification checks start before either is awaited, so they run side by
                // side in the same scope.
                val deferredVerifiedMovieIds = async { AllowedMovieIdsCheck(viewModel, movieIds).invoke() }
                val deferredVerifiedSeriesIds = async { AllowedSeriesIdsCheck(viewModel, seriesIds).invoke() }
                val verifiedMovieIds = deferredVerifiedMovieIds.await()
                val verifiedSeriesIds = deferredVerifiedSeriesIds.await()

                // Each list is filtered from its genre-filtered version, so an item must pass both
                // the genre check and verification.
                movies = kidsMovies.filter { it.tmdbId in verifiedMovieIds }
                // Example: a series with tmdbId 7 that passed the genre check but is missing from
                // verifiedSeriesIds is dropped from every series row.
                series = kidsSeries.filter { it.tmdbId in verifiedSeriesIds }
                premieres = kidsPremieres.filter { it.tmdbId in verifiedMovieIds }
                trending = kidsTrending.filter { it.tmdbId in verifiedMovieIds }
                trendingSeries = kidsTrendingSeries.filter { it.tmdbId in verifiedSeriesIds }
                top10Movies = kidsTop10Movies.filter { it.tmdbId in verifiedMovieIds }
                top10Series = kidsTop10Series.filter { it.tmdbId in verifiedSeriesIds }
            } catch (e: Exception) {
                // Verification failed: keep the genre-filtered lists
            }
        }

        // Only the movies and series fetches set the error, and a movies failure takes priority.
        // This is null when both succeed.
        val error = if (moviesResult.isFailure) {
            // Example: if both fail, the movies message wins, and if only series fails, its
            // message is used. A failure whose exception has no message gives null, which HomeRows
            // treats as no error.
            moviesResult.exceptionOrNull()?.message
        } else {
            seriesResult.exceptionOrNull()?.message
        }

        // Interleave trending movies and trending series into one row
        val recentMovies = trending.map { RecentItem(it.tmdbId, it.title, it.posterPath, it.genres, "movie") }
        // The "movie" or "tv" tag travels with each item, so anything reading the merged row can
        // tell the two kinds apart.
        val recentSeries = trendingSeries.map { RecentItem(it.tmdbId, it.title, it.posterPath, it.genres, "tv") }
        val recentItems = ArrayList<RecentItem>()
        // The rows are interleaved by index, and the longer list's tail is appended. For example,
        // 3 movies and 1 series give M0, S0, M1, M2.
        val max = maxOf(recentMovies.size, recentSeries.size)
        for (index in 0 until max) {
            if (index < recentMovies.size) {
                recentItems.add(recentMovies[index])
            }
            if (index < recentSeries.size) {
                recentItems.add(recentSeries[index])
            }
        }

        // The featured movie falls back to the first movie, and is null when both lists are empty.
        viewModel.updateState {
            // One state write publishes every row together. featuredMovie is read from the
            // filtered lists, so in kids mode it has passed the same checks. The trending lists
            // reach the state only through recentlyAdded.
            it.copy(
                isLoading = false,
                featuredMovie = premieres.firstOrNull() ?: movies.firstOrNull(),
                movies = movies,
                series = series,
                continueWatching = continueWatching,
                premieres = premieres,
                recentlyAdded = recentItems,
                top10Movies = top10Movies,
                top10Series = top10Series,
                watchlist = watchlist,
                favorites = favorites,
                error = error
            )
        }
    }
}
