/*
 * Wraps each data call of the home screen in a small invokable class that holds the view model and
 * a limit, so HomeRowsLoader can start each one as its own async job. loadHomeRows is the entry
 * point: it opens a coroutine scope and runs the whole load inside it.
 */
package app.home

import kotlinx.coroutines.coroutineScope

// The loads HomeRowsLoader runs in parallel, one per home row. Each hands back the Result of
// its call (lists) or the ids that passed the kids certification check (sets).

/** "Películas" row: the newest [limit] movies. */
class MoviesRowLoader(private val viewModel: HomeViewModel, private val limit: Int) {
    /**
     * Same call as RecentMoviesLoader; the two differ only in the limit the caller passes.
     */
    suspend operator fun invoke() = viewModel.repository.getMovies(1, limit, null, null, "latest")
}

/** "Series" row: the newest [limit] series. */
class SeriesRowLoader(private val viewModel: HomeViewModel, private val limit: Int) {
    suspend operator fun invoke() = viewModel.repository.getSeries(1, limit, null, null, "latest")
}

/** Continue-watching row: the profile's last 15 titles in progress. */
class ContinueWatchingLoader(private val viewModel: HomeViewModel) {
    /**
     * The 15 matches ContinueWatchingReload, so a reload on resume fetches the same number of
     * entries.
     */
    suspend operator fun invoke() = viewModel.remote.getContinueWatching(15)
}

/** "Estrenos" row: the [limit] latest releases; its first title is also the featured banner. */
class PremieresLoader(private val viewModel: HomeViewModel, private val limit: Int) {
    /**
     * Differs from the movie row only in the sort key "release".
     */
    suspend operator fun invoke() = viewModel.repository.getMovies(1, limit, null, null, "release")
}

/** Movies of the "Recién Agregados" row: the [limit] movies added last. */
class RecentMoviesLoader(private val viewModel: HomeViewModel, private val limit: Int) {
    suspend operator fun invoke() = viewModel.repository.getMovies(1, limit, null, null, "latest")
}

/** Series of the "Recién Agregados" row: the [limit] series added last. */
class RecentSeriesLoader(private val viewModel: HomeViewModel, private val limit: Int) {
    suspend operator fun invoke() = viewModel.repository.getSeries(1, limit, null, null, "latest")
}

/** "Favoritos" row: the active profile's favourites. */
class FavoritesRowLoader(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() = viewModel.remote.getFavorites(null)
}

/** Kids mode: of these movie TMDB ids, those whose age certification is allowed. */
class AllowedMovieIdsCheck(private val viewModel: HomeViewModel, private val movieIds: List<Int>) {
    /**
     * The caller removes duplicate ids before the list gets here.
     */
    suspend operator fun invoke(): Set<Int> = viewModel.cache.filterCertifiedMovieIds(movieIds)
}

/** Kids mode: of these series TMDB ids, those whose age certification is allowed. */
class AllowedSeriesIdsCheck(private val viewModel: HomeViewModel, private val seriesIds: List<Int>) {
    suspend operator fun invoke(): Set<Int> = viewModel.cache.filterCertifiedSeriesIds(seriesIds)
}

/** Loads every home row at once; started when the view model is created. */
suspend fun loadHomeRows(viewModel: HomeViewModel) = coroutineScope {
    // coroutineScope returns only when every async job started by load has finished. If one job
    // throws, the others are cancelled and the exception is rethrown. with brings the member
    // extension load into scope.
    with(HomeRowsLoader(viewModel)) { load() }
}
