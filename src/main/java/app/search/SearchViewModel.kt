package app.search

import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.zalvolia.content.ApiServiceHolder
import app.zalvolia.repo.ContentRatingRepository
import com.velnovex.zalvolia.data.model.Profile
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SearchViewModel(context: Context) : ViewModel() {

    private val apiServiceHolder = ApiServiceHolder()
    private val repository = ContentRatingRepository()

    /**
     * Read once when the view model is created. A missing or unparseable profile means not kids
     * mode.
     */
    private val kidsMode: Boolean = run {
        val prefs = context.getSharedPreferences("zalvolia_session", Context.MODE_PRIVATE)
        val profileJson = prefs.getString("active_profile", null)
        val profile = profileJson?.let {
            try { Gson().fromJson(it, Profile::class.java) } catch (_: Exception) { null }
        }
        profile?.isKids == true
    }

    private var searchJob: Job? = null

    var results by mutableStateOf<List<SearchResult>>(emptyList())
    var loading by mutableStateOf(false)
    var loadingMore by mutableStateOf(false)
    var error by mutableStateOf<String?>(null)

    /** Label of the selected filter chip. */
    val filter = mutableStateOf<String?>(null)
    /** Current TMDB page (1-based). */
    @JvmField val page = mutableIntStateOf(1)
    /** Max pages returned by the API for this query + filter. */
    @JvmField val maxPages = mutableIntStateOf(1)
    @JvmField val moviePages = mutableIntStateOf(1)  // max pages from the movie search
    @JvmField val seriesPages = mutableIntStateOf(1) // max pages from the series search
    @JvmField val query = mutableStateOf("")
    /** The genre and sort a list route asked for. */
    @JvmField val lastGenre = mutableStateOf<String?>(null)
    @JvmField val lastSort = mutableStateOf<String?>(null)
    /** Set once a list route has loaded, so each visit loads it once. */
    val listLoaded = mutableStateOf(false)

    /** The saved list (watchlist or favourites) a list route loaded. */
    val listItems = mutableStateOf<List<SearchResult>>(emptyList())

    /** The filter label under the name the list mode writes it. */
    val category get() = filter

    /** An actor chosen to search by; a text search clears it. */
    val actorId = mutableStateOf<Int?>(null)
    val actorName = mutableStateOf<String?>(null)

    /** The movies, series and channels searches. */
    val searchRepository = SearchRepository(apiServiceHolder)

    /** The text of the search field. */
    fun getQuery(): String = query.value
    fun currentQuery(): String = query.value

    @JvmName("updateLoading")
    fun setLoading(value: Boolean) { loading = value }
    @JvmName("updateResults")
    fun setResults(value: List<SearchResult>) { results = value }
    @JvmName("updateError")
    fun setError(value: String?) { error = value }

    /** Back to a plain search: empty query, no genre or sort, the first page. */
    fun reset() {
        ClearSearchAction(this, 0).invoke()
    }

    /** Maps the selected filter label to its category; unknown labels mean all. */
    fun currentCategory(): Category = when (filter.value) {
        "Pel\u00edculas" -> Category.movies
        "TV" -> Category.tv
        "Series" -> Category.series
        else -> Category.all
    }

    fun search(
        query: String = this.query.value,
        page: Int = 1,
        append: Boolean = false,
        /** Override the current [filter] for this call. */
        filterOverride: Category? = null,
    ) {
        val cleanQ = query.trim()
        val effectiveFilter = filterOverride ?: currentCategory()
        // Cancelling the previous job keeps an earlier, slower query from overwriting the results
        // of a newer one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Appending uses the separate loadingMore flag and leaves any existing error in place.
            if (append) loadingMore = true else { loading = true; error = null }

            try {
                // These start from the previous counts, so a skipped or failed source keeps its
                // last known page total.
                var totalFetchedMoviePages = moviePages.intValue
                var totalFetchedSeriesPages = seriesPages.intValue

                // Movies, series and channels are fetched in parallel.
                // Channels are TV-only and fetched once on page 1.
                val shouldFetchMovies = (effectiveFilter == Category.all || effectiveFilter == Category.movies) && (page <= moviePages.intValue || page == 1)
                val shouldFetchSeries = (effectiveFilter == Category.all || effectiveFilter == Category.series) && (page <= seriesPages.intValue || page == 1)
                val shouldFetchChannels = page == 1 && effectiveFilter == Category.tv

                val moviesDeferred = if (shouldFetchMovies) {
                    async { searchRepository.searchMovies(cleanQ, page) }
                } else null
                val seriesDeferred = if (shouldFetchSeries) {
                    async { searchRepository.searchSeries(cleanQ, page) }
                } else null
                val channelsDeferred = if (shouldFetchChannels) {
                    async { searchRepository.searchChannels(cleanQ) }
                } else null

                val rawMovies = mutableListOf<SearchResult>()
                val rawSeries = mutableListOf<SearchResult>()
                val channels = mutableListOf<SearchResult>()

                // A failed source is only logged and contributes no items, so the other source's
                // results still appear.
                moviesDeferred?.await()?.onSuccess { data ->
                    totalFetchedMoviePages = data.totalPages
                    val items = if (kidsMode) data.movies.filter { MovieComponents.isFamilyGenre(it.genres) } else data.movies
                    rawMovies.addAll(items.map {
                        SearchResult(it.tmdbId, it.title, it.posterPath, it.rating, "movie")
                    })
                }?.onFailure { e -> Log.e("SearchVM", "Error fetching movies page=$page", e) }

                seriesDeferred?.await()?.onSuccess { data ->
                    totalFetchedSeriesPages = data.totalPages
                    val items = if (kidsMode) data.series.filter { MovieComponents.isFamilyGenre(it.genres) } else data.series
                    rawSeries.addAll(items.map {
                        SearchResult(it.tmdbId, it.title, it.posterPath, it.rating, "tv")
                    })
                }?.onFailure { e -> Log.e("SearchVM", "Error fetching series page=$page", e) }

                // Channel fetch failures are ignored without logging.
                channelsDeferred?.await()?.onSuccess { resp ->
                    resp.channels.forEach { ch ->
                        channels.add(SearchResult(ch.id, ch.name, ch.logoUrl, 0.0, "tv_channel"))
                    }
                }

                // Deduplicate channels by id.
                val uniqueChannels = channels.distinctBy { it.id }

                val newResults: List<SearchResult> = when (effectiveFilter) {
                    // In the "all" category, movies and series are interleaved by rating, highest
                    // first.
                    Category.all -> (rawMovies + rawSeries).sortedByDescending { it.rating }
                    Category.movies -> rawMovies
                    Category.series -> rawSeries
                    else -> uniqueChannels
                }

                this@SearchViewModel.page.intValue = page
                moviePages.intValue = totalFetchedMoviePages
                seriesPages.intValue = totalFetchedSeriesPages
                // Paging continues while either source still has pages.
                maxPages.intValue = maxOf(moviePages.intValue, seriesPages.intValue)

                // Kids mode: keep only the movies and series the repository allows;
                // on failure no results are shown.
                val finalResults = if (kidsMode && newResults.isNotEmpty()) {
                    try {
                        // Duplicate ids are removed so the repository checks each id only once.
                        val movieIds = newResults.filter { it.mediaType == "movie" }.map { it.id }.distinct()
                        val tvIds = newResults.filter { it.mediaType == "tv" }.map { it.id }.distinct()
                        // An empty id list skips the repository call entirely.
                        val allowedMovies: Set<Int> =
                            if (movieIds.isEmpty()) emptySet()
                            else repository.filterAllowedMovies(movieIds)
                        val allowedSeries: Set<Int> =
                            if (tvIds.isEmpty()) emptySet()
                            else repository.filterAllowedSeries(tvIds)

                        newResults.filter { result ->
                            when (result.mediaType) {
                                "movie" -> result.id in allowedMovies
                                "tv" -> result.id in allowedSeries
                                else -> false
                            }
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Log.e("SearchVM", "Kids certification check failed", e)
                        emptyList()
                    }
                } else newResults

                // Appending concatenates pages without removing items repeated across pages.
                results = if (append) results + finalResults else finalResults
            } catch (e: CancellationException) {
                // Cancelled by a newer search, which now owns the results, error and spinners.
                throw e
            } catch (e: Exception) {
                Log.e("SearchVM", "Search failed q=$cleanQ page=$page", e)
                // A failed append keeps the results already shown and sets no error.
                if (!append) { error = "Error de conexi\u00f3n. Verifica tu red."; results = emptyList() }
            }

            // This runs after both success and a caught failure, so both spinners clear unless the
            // search was cancelled.
            loading = false
            loadingMore = false
        }
    }
}
